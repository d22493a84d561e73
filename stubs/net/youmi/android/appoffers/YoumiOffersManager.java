/*
 * Stand-in for the Youmi offers wall: an ad service is not rebuilt here. It logs the calls,
 * shows no wall and never calls the listener, so no points are ever earned through it.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.util.Log;

public class YoumiOffersManager {
	public static void init(Context context, String appId, String appSecret) {
		Log.i("YoumiOffersManager", "init " + appId);
	}

	public static void showOffers(Context context, int type, PointsEarnedListener listener) {
		Log.i("YoumiOffersManager", "showOffers " + type + " for " + listener);
	}
}
