/*
 * Hosts tab pages as child activities inside one container. init() binds the title, the content
 * area and the RadioGroup. displayTabs() adds one RadioButton for each TabItem in the tabs list,
 * which is filled from outside before the call. Checking a button clears the content area, starts
 * that tab's activity class through the LocalActivityManager and embeds its window's decor view at
 * full size. displayTabs() checks no button, so no page appears until one is checked.
 */
package org.galnodex.android.dakilerlib.framework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.galnodex.android.dakilerlib.activity.BaseActivityGroup;
import org.galnodex.android.dakilerlib.util.ResourceUtil;

/**
 * Tab选项卡的父容器Activity，提供显示Tab的必须内容，并在必要的内容处留下可继承的方法，
 * 每个tab标签页面对应的类名列表需在外部设定。
 */
public class BaseTabGroupActivity extends BaseActivityGroup {

	public final static String ID_TOPBANNER_TITLETEXT = "TopBanner_TitleText";
	public final static String ID_MAINCONTENT = "MainContent";
	public final static String ID_RADIOGROUP = "RadioGroup";
	
	protected TextView topBannerTitleText;
	protected LinearLayout mainContent;
	
	protected RadioGroup radioGroup;
	/**
	 * The list order here becomes the order of the buttons.
	 */
	protected ArrayList<TabItem> tabs;
	
	public BaseTabGroupActivity(){
		tabs = new ArrayList<TabItem>();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 初始化页面
	 */
	protected void init() {
		String packageName = getPackageName();
		// Banner上的标题
		int topBannerTitleTextResId = ResourceUtil.getResourceIdByName(packageName, "id", ID_TOPBANNER_TITLETEXT);
		topBannerTitleText = (TextView)findViewById(topBannerTitleTextResId);
		if(topBannerTitleText == null){
			throw new NullPointerException("Failed to find TextView with id: " + ID_TOPBANNER_TITLETEXT);
		}
		
		// 主显示区域
		int mainContentResId = ResourceUtil.getResourceIdByName(packageName, "id", ID_MAINCONTENT);
		mainContent = (LinearLayout)findViewById(mainContentResId);
		if(mainContent == null){
			throw new NullPointerException("Failed to find LinearLayout with id: " + ID_MAINCONTENT);
		}
		
		// RadioGroup容器
		int radioGroupResId = ResourceUtil.getResourceIdByName(packageName, "id", ID_RADIOGROUP);
		radioGroup = (RadioGroup)findViewById(radioGroupResId);
		if(radioGroup == null){
			throw new NullPointerException("Failed to find RadioGroup with id: " + ID_RADIOGROUP);
		}
	}
	
	/**
	 * 显示tab内容
	 */
	protected void displayTabs(){
		// Requires init() to have bound radioGroup first.
		for(int i = 0; i < tabs.size(); i++){
			final TabItem tabItem = tabs.get(i);
			String display = tabItem.getDisplay();
			int imageResId = tabItem.getImageResId();
			int bgResId = tabItem.getBgResId();
			RadioButton radioButton = new RadioButton(this);
			radioButton.setBackgroundResource(bgResId);
			// 如果有按钮样式资源，则替换原始按钮样式
			if(imageResId != -1){
				// An imageResId of -1 leaves the default radio indicator in place.
				radioButton.setButtonDrawable(imageResId);
			}
			radioButton.setText(display);
			radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The listener fires on both check and uncheck. Acting only on check means
					// that switching tabs runs show() once, for the newly selected tab.
					if(isChecked){
						removeAll();
						show(tabItem);
					}
				}
			});
			radioGroup.addView(radioButton);
		}
	}
	
	/**
	 * 删除所有的tab对应的显示内容
	 */
	private void removeAll(){
		mainContent.removeAllViews();
	}
	
	/**
	 * 显示tab对应标签的Activity内容
	 * 找不到该类时抛出异常并给出类名
	 * @param item		该标签的页面项
	 */
	private void show(TabItem item){
		String className = item.getClassName();
		Class<?> clazz = null;
		try {
			// className must be a fully qualified class name. A failed lookup is rethrown as an
			// unchecked exception with the name attached.
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Tab class not found: " + className, e);
		}
		// Tab对应的Activity的Intent
		Intent intent = new Intent(BaseTabGroupActivity.this, clazz);
		// 子Activity显示的窗口
		Window subView = getLocalActivityManager().startActivity(item.getDisplay(), intent);

		// 获取子Activity的View
		View subViewDecor = subView.getDecorView();
		// layout参数设为全屏
		subViewDecor.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// 加入TabGroup中
		mainContent.addView(subViewDecor);
	}

}
