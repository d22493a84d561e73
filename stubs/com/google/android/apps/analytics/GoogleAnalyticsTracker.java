/*
 * Stand-in for Google Analytics' GoogleAnalyticsTracker, which no registry serves. It logs the
 * calls and sends nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		Log.i("GoogleAnalyticsTracker", "startNewSession " + accountId + " every " + dispatchPeriod + "s");
	}

	public void trackPageView(String page) {
		Log.i("GoogleAnalyticsTracker", "trackPageView " + page);
	}
}
