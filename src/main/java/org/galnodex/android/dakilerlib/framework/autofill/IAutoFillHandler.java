/*
 * Fills one kind of view from an AutoFillItem; getHandleClass names which view class it handles.
 */
package org.galnodex.android.dakilerlib.framework.autofill;

import android.content.Context;
import android.view.View;

public interface IAutoFillHandler {
	public Class<? extends View> getHandleClass();
	public void handle(Context context, View view, AutoFillItem item);
}
