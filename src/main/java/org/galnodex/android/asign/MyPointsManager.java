package org.galnodex.android.asign;

import android.content.Context;

import net.youmi.android.appoffers.PointsEarnedListener;

/**
 * Keeps the points balance in the "settings" preferences, so it lasts across starts and is 0 on a
 * new install. The offers wall adds earned points through onPointsEarned.
 */
public class MyPointsManager implements PointsEarnedListener {
    public static final String KEY_POINTS = "points";
    private static final MyPointsManager instance = new MyPointsManager();

    public static MyPointsManager getInstance() {
        return instance;
    }

    public int queryPoints(Context ctx) {
        return SettingsUtil.getSps(ctx).getInt(KEY_POINTS, 0);
    }

    public void spendPoints(Context ctx, int points) {
        addPoints(ctx, -points);
    }

    @Override
    public void onPointsEarned(Context ctx, int points) {
        addPoints(ctx, points);
    }

    private synchronized void addPoints(Context ctx, int points) {
        SettingsUtil.getSps(ctx).edit().putInt(KEY_POINTS, queryPoints(ctx) + points).commit();
    }
}
