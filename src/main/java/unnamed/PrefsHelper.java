/*
 * Static getters and setters for boolean and int settings. Each call opens the same private
 * SharedPreferences file by name, so any Context of the app reads and writes the same values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the app's settings, all in one SharedPreferences file. */
public class PrefsHelper {
    /**
     * Changing this name points every read at a different file, so stored settings would fall back
     * to the defaults the callers pass.
     */
    private static final String PREFS_NAME = "echo_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
