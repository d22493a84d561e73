/*
 * Sets a TextView's text from an AutoFillItem, either from the data itself or from the contents of
 * a named asset file, as chosen by the item's params.
 */
package org.galnodex.android.dakilerlib.framework.autofill;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.galnodex.android.dakilerlib.util.AssetUtil;

public class TextViewHandler implements IAutoFillHandler {
	/**
	 * Keys read from the item's params; KEY_MODE takes MODE_TEXT or MODE_FILE.
	 */
	public static final String KEY_MODE = "mode";
	public static final String KEY_ENCODING = "encoding";
	
	public static final String MODE_TEXT = "text";
	public static final String MODE_FILE = "file";

	@Override
	public Class<? extends View> getHandleClass() {
		return TextView.class;
	}

	@Override
	public void handle(Context context, View view, AutoFillItem item) {
		TextView textView = (TextView) view;
		HashMap<String, String> params = item.getParams();
		Object data = item.getData();
		// With no mode param the mode is text. The params map must not be null, and any other mode
		// value leaves the view unchanged.
		String mode = MODE_TEXT;
		if (params.containsKey(KEY_MODE)){
			mode = params.get(KEY_MODE);
		}
		if (mode.equals(MODE_TEXT)){
			String textData = (String) data;
			textView.setText(textData);
		}
		else if (mode.equals(MODE_FILE)){
			// In file mode the data is the asset file name, which is decoded with the encoding
			// param or with UTF-8 when that param is absent.
			String encoding = params.get(KEY_ENCODING);
			if (encoding == null){
				encoding = "UTF-8";
			}
			String fileName = (String) data;
			String fileContent = AssetUtil.load(context, fileName, encoding);
			textView.setText(fileContent);
		}
	}

}
