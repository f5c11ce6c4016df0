package pictrue.qokghi.editor.ad;

import android.app.Activity;

/**
 * Stand-in for the ad service's loader: it keeps the activity it is given and loads nothing
 * (see README).
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void load(boolean show) {
    }
}
