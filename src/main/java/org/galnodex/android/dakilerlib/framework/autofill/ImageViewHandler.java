/*
 * Sets an ImageView's picture from an AutoFillItem whose data is either a drawable name or a
 * resource id.
 */
package org.galnodex.android.dakilerlib.framework.autofill;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.galnodex.android.dakilerlib.util.ResourceUtil;

public class ImageViewHandler implements IAutoFillHandler {

	@Override
	public Class<? extends View> getHandleClass() {
		return ImageView.class;
	}

	@Override
	public void handle(Context context, View view, AutoFillItem item) {
		ImageView iv = (ImageView) view;
		Object data = item.getData();
		String packageName = context.getPackageName();
		// A String is taken as a drawable name and turned into an id through ResourceUtil, looking
		// in the app's own package.
		if (data instanceof String){
			String dataStr = (String) data;
			int res = ResourceUtil.getResourceIdByName(packageName, "drawable", dataStr);
			//TODO res checking
			iv.setImageResource(res);
		}
		else if (data instanceof Integer){
			// An Integer is used directly as the resource id; data of any other type leaves the
			// image unchanged.
			int dataInt = (Integer)data;
			iv.setImageResource(dataInt);
		}
	}

}
