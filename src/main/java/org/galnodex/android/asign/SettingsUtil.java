/*
 * Stores purchase flags in one private preferences file: one flag for ads and one per game id,
 * each reading false until written.
 */
package org.galnodex.android.asign;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsUtil {
    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_AD = "ad";
    public static final String KEY_GAME = "game";

    public static SharedPreferences getSps(Context ctx) {
        return ctx.getSharedPreferences(KEY_SETTINGS, Context.MODE_PRIVATE);
    }

    public static boolean adPurchased(Context ctx) {
        SharedPreferences sps = getSps(ctx);
        return sps.getBoolean(KEY_AD, false);
    }

    public static void setAdPurchased(Context ctx, boolean purchased) {
        SharedPreferences sps = getSps(ctx);
        // commit writes synchronously, so the flag is saved before this method returns.
        sps.edit().putBoolean(KEY_AD, purchased).commit();
    }

    public static boolean isPurchased(Context ctx, int id) {
        SharedPreferences sps = getSps(ctx);
        // The key is the game prefix plus the id, so id 7 uses key game7 and each id gets its own
        // flag.
        return sps.getBoolean(KEY_GAME + id, false);
    }

    public static void setPurchased(Context ctx, int id, boolean purchased) {
        SharedPreferences sps = getSps(ctx);
        sps.edit().putBoolean(KEY_GAME + id, purchased).commit();
    }
}
