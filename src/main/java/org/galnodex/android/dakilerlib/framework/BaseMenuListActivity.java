/*
 * Gives menu-list screens a load-then-show flow. init() binds the title and the LinearLayout that
 * holds the rows, and throws if either view is missing, so it must succeed before a task runs.
 * executeTask() runs parseData() in the background, then rebuilds the list from the returned
 * items. Each item becomes a row through displayItem(), and separators from getSeparator() go
 * between rows when insertSeparator() is true.
 */
package org.galnodex.android.dakilerlib.framework;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.galnodex.android.dakilerlib.R;
import org.galnodex.android.dakilerlib.activity.BaseLoadingActivity;
import org.galnodex.android.dakilerlib.util.ResourceUtil;

public abstract class BaseMenuListActivity<MenuItem> extends BaseLoadingActivity {
	
	public final static String ID_TOPBANNER_TITLETEXT = "TopBanner_TitleText";
	public final static String ID_MAINLIST = "MainList";

	protected TextView topBannerTitleText;
	protected LinearLayout mainList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	protected void init(){
		super.init();
		String packageName = getPackageName();
		int topBannerTitleTextResId = ResourceUtil.getResourceIdByName(packageName, "id", ID_TOPBANNER_TITLETEXT);
		topBannerTitleText = (TextView)findViewById(topBannerTitleTextResId);
		if(topBannerTitleText == null){
			throw new NullPointerException("Failed to find TextView with id: " + ID_TOPBANNER_TITLETEXT);
		}
		int mainListResId = ResourceUtil.getResourceIdByName(packageName, "id", ID_MAINLIST);
		mainList = (LinearLayout)findViewById(mainListResId);
		if(mainList == null){
			throw new NullPointerException("Failed to find LinearLayout with id: " + ID_MAINLIST);
		}
	}
	
	/**
	 * 显示菜单数据
	 * @param menuItemArray	菜单内容数组
	 */
	private void display(ArrayList<MenuItem> menuItemArray){
		
		// 清空主列表
		mainList.removeAllViews();
		
		// 显示菜单，遍历菜单内容数据
		for (int index = 0; index < menuItemArray.size(); index++){
			MenuItem currentItem = menuItemArray.get(index);
			
			// 显示单个菜单项目，并将其加入主列表
			View menuItemLayoutView = displayItem(currentItem);
			
			mainList.addView(menuItemLayoutView);
			// 如果该项目的显示设置要求加入一行分割线，则加入
			if(insertSeparator() == true){
				// 如果该菜单项目不是最后一个，则在其下面显示一行分割线
				if(index != menuItemArray.size() - 1){
					// Separators go only between rows: three items give three rows and two
					// separators, five children in all. insertSeparator() is asked again for each
					// item.
					View separator = getSeparator();
					mainList.addView(separator);
				}
			}
		}
	}
	
	/**
	 * 显示单个菜单项目，并返回对应的View
	 * @param currentItem	当前要显示的菜单项目
	 * @return	显示该项目的对应的View
	 */
	public abstract View displayItem(MenuItem currentItem);

	/**
	 * 是否要插入分割线的标志
	 * @return	true或false
	 */
	public abstract boolean insertSeparator();
	
	/**
	 * 解析菜单数据，并返回一个菜单内容数组
	 * @return	菜单内容数组
	 */
	public abstract ArrayList<MenuItem> parseData();
	
	/**
	 * 在异步任务中解析数据，并显示在屏幕上
	 */
	private class MenuTask extends AsyncTask<Void, Void, ArrayList<MenuItem>>{
		
		@Override
		protected void onPreExecute(){
			showLoading();
		}
		
		
		@Override
		protected void onPostExecute(ArrayList<MenuItem> menuItemArray){
			// 如果解析数据失败（通常是网络错误），则显示错误信息
			if(menuItemArray == null || menuItemArray.size() == 0){
				// An empty list is treated like a failure, so a menu with no items shows the
				// network-error text rather than an empty list.
				showError(getString(R.string.NetworkError));
			}
			// 解析成功，显示内容
			else{
				showContent();
				// display() clears the previous rows first, so running the task again replaces the
				// list instead of appending to it.
				display(menuItemArray);
			}
			
		}

		@Override
		public ArrayList<MenuItem> doInBackground(Void... arg0) {
			ArrayList<MenuItem> menuItemArray = null;
			try{
				// This runs off the UI thread, so parseData() must not touch views; any exception
				// it throws becomes a null result and therefore the error state.
				menuItemArray = parseData();
			}
			catch(Exception e){
			}
			return menuItemArray;
		}
		
	}
	
	/**
	 * 执行异步任务并显示
	 */
	protected void executeTask(){
		MenuTask menuTask = new MenuTask();
		menuTask.execute();
	}

}
