/*
 * Start screen that lists the sign categories as a grid of three per row and opens DetailActivity
 * for the tapped one. onCreate starts an analytics session and sets up the ad and offers SDKs
 * before init builds the view. InitTask then shows the loading panel while Domain.getInstance runs
 * off the UI thread, and fills the grid when it finishes. Paid categories must first be unlocked
 * by spending points, and SettingsUtil records each unlock by item id. The chosen group reaches
 * DetailActivity both through GlobalData and as an index extra.
 */
package org.galnodex.android.asign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

import net.youmi.android.AdManager;
import net.youmi.android.appoffers.YoumiOffersManager;

import org.galnodex.android.asign.domain.Domain;
import org.galnodex.android.asign.domain.FetchItem;
import org.galnodex.android.asign.domain.SignGroup;
import org.galnodex.android.dakilerlib.activity.BaseActivity;
import org.galnodex.android.dakilerlib.component.LoadingHolder;

public class MenuActivity extends BaseActivity{

	private LayoutInflater mLayoutInflater;
	private TextView mTitleText;
	
	private View mMainContent;
	private LinearLayout mMainList;
	
	/**
	 * This is the LoadingHolder imported from the library package, which the single-type import
	 * makes take precedence over the same-named class in this package.
	 */
	private LoadingHolder holder;
	
	public static final int MENU_HELP = Menu.FIRST;
	public static final int MENU_ABOUT= Menu.FIRST + 1;
	
	
	private GoogleAnalyticsTracker tracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    mLayoutInflater = LayoutInflater.from(this);

	    // 加载统计
	    tracker = GoogleAnalyticsTracker.getInstance();
      tracker.startNewSession("YOUR_GA_TRACKING_ID", 60, this);
      
      // 加载AD
      AdManager.init(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", 30, false);
      YoumiOffersManager.init(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET");
	    
	    // 加载布局
	    setContentView(R.layout.page_menu);
	    
	    // 初始化界面元素
	    init();
  }
	
	public void init(){
  	mTitleText = (TextView)findViewById(R.id.TopBanner_TitleText);
  	mTitleText.setText("个性签名大全");
  	
  	mMainList = (LinearLayout)findViewById(R.id.MainList);
  	mMainContent = findViewById(R.id.MainContent);
  	
  	holder = new LoadingHolder(findViewById(R.id.LoadingPanel));
  	
  	// The grid is built only in onPostExecute, after the domain instance has been obtained.
  	new InitTask().execute();
  }
	
	private class InitTask extends AsyncTask<Void, Void, String>{

		@Override
		protected void onPreExecute() {
			holder.showLoading();
			mMainContent.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(Void... params) {
			// The result is dropped; the call is made here so that whatever getInstance does on
			// first use runs off the UI thread, before showList and the click handlers call it
			// again.
			Domain.getInstance(MenuActivity.this);
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			holder.hide();
			mMainContent.setVisibility(View.VISIBLE);
			showList();
		}
		
	}
	
	/**
	 * Lays items out three to a row: item 7 goes into the third row (7/3 = 2), slot Panel2 (7%3 =
	 * 1), with background shelf_book3 (7%5 = 2).
	 */
	private void showList(){
		ArrayList<FetchItem> list = FetchItem.getItems();
		View row = null;
		for(int i = 0 ; i < list.size() ; i++){
			final int index = i;
			final FetchItem item = list.get(i);
			
			// 每三项添加一个新行
			if(i%3 == 0){
				// row changes only here, so items 1 and 2 of each group of three reuse the row
				// inflated for the item before them.
				row = mLayoutInflater.inflate(R.layout.item_row, null);
				mMainList.addView(row);
			}
			
			View panel = null;
			TextView text = null;
			
			if(i%3 == 0){
				panel = row.findViewById(R.id.Panel1);
				text = (TextView)row.findViewById(R.id.Text1);
			}else if(i%3 == 1){
				panel = row.findViewById(R.id.Panel2);
				text = (TextView)row.findViewById(R.id.Text2);
			}else{
				panel = row.findViewById(R.id.Panel3);
				text = (TextView)row.findViewById(R.id.Text3);
			}
			
			// Each slot is made visible only when an item fills it, so unfilled slots in a final
			// partial row keep the visibility the layout gives them.
			panel.setVisibility(View.VISIBLE);
			int bg = getBgByIndex(i);
			panel.setBackgroundResource(bg);
			text.setText(item.type);
			
			panel.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					
					// 如果该菜单项免费或已经激活,那么直接进入
					if(item.point == 0 || SettingsUtil.isPurchased(MenuActivity.this, item.id)){
						tracker.trackPageView("/" + item.type);
						// 点击后, 进入这个菜单项中
						SignGroup sg = Domain.getInstance(MenuActivity.this).getGroups().get(index);
						
						GlobalData globalData = (GlobalData)getApplication();
						globalData.signGroup = sg;
						
						Intent intent = new Intent(MenuActivity.this, DetailActivity.class);
						// DetailActivity.init reads this extra as its fallback index into Domain's
						// groups.
						intent.putExtra("index", index);
				  	startActivity(intent);
					}else{
						// 检测是否具有该积分
						MyPointsManager pm = MyPointsManager.getInstance();
						int currentPoint = pm.queryPoints(MenuActivity.this);
						if(currentPoint >= item.point){
							pm.spendPoints(MenuActivity.this, item.point);
							SettingsUtil.setPurchased(MenuActivity.this, item.id, true);
							// Unlocking does not open the category; a second tap then takes the
							// first branch.
							Toast.makeText(MenuActivity.this,"激活成功，再次点击进入", 1500).show();
						}else{
							new AlertDialog.Builder(MenuActivity.this).setTitle("提示")
								.setMessage("需要" + item.point + "积分来激活" + item.type + 
										"，您目前的积分为" + currentPoint + "。是否现在就获取积分？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialog, int which) {
										YoumiOffersManager.showOffers(MenuActivity.this, 0, MyPointsManager.getInstance());
									}
									
								}).setNegativeButton("取消", new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
									
								}).create().show();
						}
					}
				}
			});
			
		}
		
	}
	
	/**
	 * Cycles through five shelf backgrounds by i%5; a negative i gives a negative remainder and
	 * falls through to shelf_book5.
	 */
	public int getBgByIndex(int i){
		int ret = i%5;
		
		return (ret==0)?R.drawable.shelf_book1:
			(ret==1)?R.drawable.shelf_book2:
			(ret==2)?R.drawable.shelf_book3:
			(ret==3)?R.drawable.shelf_book4:
			R.drawable.shelf_book5;
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		menu.add(Menu.NONE, MENU_HELP, Menu.NONE, R.string.Help).setIcon(R.drawable.menu_help);
		menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, R.string.About).setIcon(R.drawable.menu_info);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Stays false for any id other than the two added in onCreateOptionsMenu, so those items
	    // are reported as not handled.
	    boolean ret = false;
	    switch (item.getItemId()) {
      	case MENU_ABOUT:
      		showDialog(getString(R.string.About),getString(R.string.AboutContent));
      		ret = true;
      		break;
      	case MENU_HELP:
      		showDialog(getString(R.string.Help),getString(R.string.HelpContent));
      		ret = true;
      		break;
	    }
	    return ret;
	}
}
