package pictrue.qokghi.editor.ad;

/**
 * Stand-in for the ad service's settings: ads are a service that is not built here, and no ad
 * shows (see README).
 */
public class AdConfig {
    public static boolean adDisabled = false;
    public static int adMode = 2;
}
