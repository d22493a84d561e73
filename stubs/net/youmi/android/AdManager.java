/*
 * Stand-in for the Youmi ad SDK's AdManager: an ad service is not rebuilt here. It only logs the
 * call; no ads are fetched or shown.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	public static void init(Context context, String appId, String appSecret, int requestInterval, boolean testMode) {
		Log.i("AdManager", "init " + appId + " interval " + requestInterval + " test " + testMode);
	}
}
