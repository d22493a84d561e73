/*
 * Stand-in for the Youmi offers wall's points listener: the wall calls it when the user has
 * earned points. The stand-in wall never does; only a test's own call reaches it.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public interface PointsEarnedListener {
	public void onPointsEarned(Context context, int points);
}
