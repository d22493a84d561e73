/*
 * Builds an activity whose layout and contents come entirely from its launching Intent: a layout
 * name and a serialized list of items. onCreate registers one handler per view class, then
 * inflates the named layout. For each item it resolves the item's id name, finds that view and
 * passes the view to the handler registered for its class. Items whose id is absent from the
 * layout, or whose view class has no handler, are skipped silently.
 */
package org.galnodex.android.dakilerlib.framework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.galnodex.android.dakilerlib.activity.BaseActivity;
import org.galnodex.android.dakilerlib.framework.autofill.AutoFillItem;
import org.galnodex.android.dakilerlib.framework.autofill.IAutoFillHandler;
import org.galnodex.android.dakilerlib.framework.autofill.ImageViewHandler;
import org.galnodex.android.dakilerlib.framework.autofill.TextViewHandler;
import org.galnodex.android.dakilerlib.util.ResourceUtil;

/**
 * 自动填充布局的的Activity
 * 只需要获取布局名称，并使用常用的id约定数据，即可完成自动填充
 * @see IAutoFillHandler
 */
public class AutoFillActivity extends BaseActivity {

	// 以下是约定的键，用于获取Intent中的参数，使用AutoFillActivity的intent必须将参数装入Bundle中，否则不能正常使用
	private static final String KEY_LAYOUT = "layout";
	private static final String KEY_DATA = "data";

	// 所有可用的自动填充处理器
	private HashMap<Class<? extends View>, IAutoFillHandler> map;

	public AutoFillActivity(){
		map = new HashMap<Class<? extends View>,IAutoFillHandler>();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化所有处理器
		initHandlers();
		// display() needs the handlers registered first, since each item is dispatched through the
		// map.
		display();
	}

	/**
	 * 初始化默认自动填充处理器
	 */
	private void initHandlers() {
		// 初始化所有默认处理器
		TextViewHandler textViewHandler = new TextViewHandler();
		ImageViewHandler imageViewHandler = new ImageViewHandler();

		// 添加到map的关键字
		map.put(textViewHandler.getHandleClass(), textViewHandler);
		map.put(imageViewHandler.getHandleClass(), imageViewHandler);

	}

	/**
	 * 显示自动填充内容
	 */
	private void display() {
		// 获取Intent中的数据
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String layoutName = bundle.getString(KEY_LAYOUT);
		// The data extra must hold an ArrayList of AutoFillItem; the cast is unchecked, so a wrong
		// element type only fails when the loop reads it.
		@SuppressWarnings("unchecked")
		ArrayList<AutoFillItem> autoFillData = (ArrayList<AutoFillItem>) bundle
				.getSerializable(KEY_DATA);
		// 获取布局id，并显示布局
		int layoutId = ResourceUtil.getResourceIdByName(getPackageName(),
				"layout", layoutName);
		setContentView(layoutId);

		// 遍历所有自动填充项，让他们显示在屏幕上
		for (AutoFillItem autoFillItem : autoFillData) {
			displayItem(autoFillItem);
		}
	}

	/**
	 * 显示单个自动填充项目
	 * @param autoFillItem
	 */
	private void displayItem(AutoFillItem autoFillItem) {

		// 获取该项在布局中的id
		String idName = autoFillItem.getId();
		int id = ResourceUtil.getResourceIdByName(getPackageName(),
				"id", idName);

		// 如果是约定名字的id，则正常显示在布局中
		View targetView = findViewById(id);
		if (targetView != null) {
			// 获取该view的类型
			Class<? extends View> type = targetView.getClass();
			// 获取对应的自动填充处理器，并进行处理
			IAutoFillHandler handler = map.get(type);
			if (handler != null) {
				handler.handle(this, targetView, autoFillItem);
			}
		}
	}
}
