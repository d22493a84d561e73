/*
 * Shows one sign group as pages of ten entries, with previous, next and random page controls above
 * and below the list. init takes the group that MenuActivity left in GlobalData and wires the ad
 * button. displayData works out the page count and picks a random start page, and display rebuilds
 * the list for currentIndex. Tapping an entry copies its text to the clipboard, and points from
 * MyPointsManager can be spent to hide the ad area, a choice SettingsUtil keeps.
 */
package org.galnodex.android.asign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import net.youmi.android.appoffers.YoumiOffersManager;

import org.galnodex.android.asign.domain.Domain;
import org.galnodex.android.asign.domain.Sign;
import org.galnodex.android.asign.domain.SignGroup;
import org.galnodex.android.dakilerlib.framework.BaseDetailActivity;

public class DetailActivity extends BaseDetailActivity<SignGroup>{
	
	private LinearLayout mainList;
	private SignGroup data;
	/**
	 * Entries per page; display uses it for the slice bounds and displayData for the page count.
	 */
	private int PAGE_SIZE = 10;
	/**
	 * Page count, at least 1 once displayData has run.
	 */
	private int pageNumber = 0;
	/**
	 * Zero-based page being shown; the control bar handlers keep it in 0..pageNumber-1 by
	 * wrapping.
	 */
	private int currentIndex;
	private Random random = new Random(System.currentTimeMillis());
	private Button mAdButton;
	private View mAdView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.detail);
	    init();
    executeTask();
	  }
	
	/**
	 * Called in onCreate before executeTask, so data and the views are ready before any page is
	 * displayed.
	 */
	public void init() {
	    super.init();
  		
	    mainList = (LinearLayout)findViewById(R.id.MainList);
	    
	    // load data
	    GlobalData globalData = (GlobalData)getApplication();
	    // MenuActivity stores the chosen group here before it starts this activity. After the process
	    // is killed the field is null again, so the group is found again by the index in the intent.
	    if (globalData.signGroup == null) {
	    	globalData.signGroup = Domain.getInstance(this).getGroups().get(getIntent().getIntExtra("index", 0));
	    }
	    data = globalData.signGroup;
	    
	    topBannerTitleText.setText(data.getType());
	    
	    // load view
  		mainList = (LinearLayout)findViewById(R.id.MainList);
  		
  		mAdView = findViewById(R.id.AdView);
  		mAdButton = (Button)findViewById(R.id.AdButton);
  		// Runs before the listener is set, so the ad area starts hidden when ad removal was
  		// already bought.
  		refreshAdButtonState();
  		
  		mAdButton.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					handleClickAdButton();
				}
  			
  		});
  	}
	
	
	/**
	 * Spends 50 points to remove ads if the balance allows; otherwise asks whether to open the
	 * offers wall, handing it the MyPointsManager instance.
	 */
	private void handleClickAdButton(){
		
		MyPointsManager pm = MyPointsManager.getInstance();
		int currentPoints = pm.queryPoints(this);
		
		// 如果积分达到50分,那么扣除积分并取消广告
		if(currentPoints >= 50){
			pm.spendPoints(this, 50);
			// The flag is persisted, so refreshAdButtonState here and on later launches hides both
			// ad views.
			SettingsUtil.setAdPurchased(this, true);
			
			refreshAdButtonState();
			Toast.makeText(this, "广告已经取消", 1500).show();
		}else{
			// 点数不足,提示点数信息,并且提供获取积分按钮
			new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("需要50积分来取消广告，目前积分" + currentPoints + "。现在是否获取积分？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					YoumiOffersManager.showOffers(DetailActivity.this, 0, MyPointsManager.getInstance());
				}
				
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
				
			}).create().show();
		}
	}
	
	private void refreshAdButtonState(){
		// 刷新ad button的视图
  		// 1. 当广告没有取消时, 显示ad button
  		// 2. 当已经取消广告时, 隐藏ad button
  		if(SettingsUtil.adPurchased(this) == false){
  			mAdButton.setVisibility(View.VISIBLE);
  			mAdView.setVisibility(View.VISIBLE);
  		}else{
  			mAdButton.setVisibility(View.GONE);
  			mAdView.setVisibility(View.GONE);
  		}
	}


	@Override
	public void displayData(SignGroup data) {
		this.data = data;
		// Ceiling division in integers: 25 entries give 24/10+1 = 3 pages, and an empty list gives
		// -1/10+1 = 1 because integer division truncates toward zero, so the one page shows no
		// entries.
		pageNumber = (data.getList().size() -1)/ PAGE_SIZE + 1;
		// The starting page is random in 0..pageNumber-1.
		currentIndex = random.nextInt(pageNumber);
		display();
	}
	
	/**
	 * Rebuilds the whole list for currentIndex: a control bar, a separator before each entry, one
	 * closing separator and a second control bar.
	 */
	private void display(){
		//**********************************
		// 1. 读取开始坐标和结束坐标
		int startIndex = currentIndex * PAGE_SIZE;
		// Clamped for the last page: with 25 entries and currentIndex 2, start is 20 and end is
		// min(25, 30) = 25, so five entries show.
		int endIndex = Math.min(data.getList().size(), currentIndex * PAGE_SIZE + PAGE_SIZE);
		//**********************************
		// 2.清空主View
		mainList.removeAllViews();
		//**********************************
		// 3.添加上部分行的控制条
		View controlBar1 = buildControlBar();
		mainList.addView(controlBar1);
		//**********************************
		// 4.添加短信内容
		for(int i = startIndex ; i < endIndex ; i++){
			// 添加分隔行
			View separator = getSeparator();
			mainList.addView(separator);
			
			// 加载短信
			Sign sign = data.getList().get(i);
			View row = layoutInflater.inflate(R.layout.item, null);
			TextView text = (TextView)row.findViewById(R.id.SMSItem_Content);
			// Declared final so the row's click listener can capture this entry's text.
			final String s = sign.getContent();
			text.setText( s);
			mainList.addView(row);
			
			// 短信点击事件: 复制到剪切板
			row.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
					cm.setText(s);
					Toast.makeText(DetailActivity.this, "已经复制到剪切板", 1500).show();
				}
				
			});
		}
		
		//**********************************
		// 5.添加一个附加分隔行
		View separator = getSeparator();
		mainList.addView(separator);
		
		//**********************************
		// 6.添加下部分行的控制条
		View controlBar2 = buildControlBar();
		mainList.addView(controlBar2);
		
		//**********************************
	}
	/**
	 * Each call inflates a fresh bar, so the top and bottom bars are separate views whose handlers
	 * change the same currentIndex.
	 */
	private View buildControlBar(){
		View controlBar =  layoutInflater.inflate(R.layout.control_bar, null);
		// 上一页
		View prevButton = controlBar.findViewById(R.id.PrevButton);
		// 下一页
		View nextButton = controlBar.findViewById(R.id.NextButton);
		// 随机页
		View randomButton = controlBar.findViewById(R.id.RandomButton);
		
		prevButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Wraps backwards: from page 0 with 3 pages it goes to page 2.
				currentIndex--;
				if(currentIndex < 0){
					currentIndex = pageNumber-1;
				}
				display();
			}
		});
		
		nextButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				currentIndex++;
				// Wraps from the last page back to page 0.
				if(currentIndex >= pageNumber){
					currentIndex = 0;
				}
				display();
			}
		});
		
		randomButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Can pick the page already shown.
				currentIndex = random.nextInt(pageNumber);
				display();
			}
			
		});
		
		return controlBar;
	}


	@Override
	public SignGroup parseData() {
		GlobalData globalData = (GlobalData)getApplication();
    return globalData.signGroup;
	}
	
}
