// Stand-in for JPush (not served by any registry): reaches no network; the push alias is kept
// locally in SharedPreferences "jpush_alias".
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_alias";
    private static final String KEY_ALIAS = "alias";

    public static void init(Context context) {
        Log.d(TAG, "init, alias=" + alias(context));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
        Log.d(TAG, "setAlias #" + sequence + ": " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
        Log.d(TAG, "deleteAlias #" + sequence);
    }

    /**
     * Real JPush hands the alias to the app's JPushMessageReceiver; this stub only logs it, so no
     * callback ever arrives.
     */
    public static void getAlias(Context context, int sequence) {
        Log.d(TAG, "getAlias #" + sequence + ": " + alias(context));
    }

    private static String alias(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ALIAS, null);
    }
}
