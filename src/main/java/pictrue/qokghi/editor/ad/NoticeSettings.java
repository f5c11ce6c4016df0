/*
 * Keeps one boolean in the private SharedPreferences file notice_settings under "personalized".
 * Each call looks the preferences up again through App.getContext().
 */
package pictrue.qokghi.editor.ad;

import android.content.Context;
import android.content.SharedPreferences;

import pictrue.qokghi.editor.App;

/**
 * The personalized-recommendation choice, stored so that it outlives the screen.
 */
public class NoticeSettings {
    private static final String KEY = "personalized";

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("notice_settings", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalized() {
        // Returns true until setPersonalized stores a value.
        return preferences().getBoolean(KEY, true);
    }

    public static void setPersonalized(boolean personalized) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences().edit().putBoolean(KEY, personalized).apply();
    }
}
