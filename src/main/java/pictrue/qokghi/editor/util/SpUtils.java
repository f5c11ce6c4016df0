/*
 * Wraps one private SharedPreferences file chosen by name. Its typed getters take a default for a
 * missing key, and its setters commit each value on its own.
 */
package pictrue.qokghi.editor.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings kept under one name, in SharedPreferences. */
public class SpUtils {
    private final SharedPreferences preferences;

    public SpUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the value.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
