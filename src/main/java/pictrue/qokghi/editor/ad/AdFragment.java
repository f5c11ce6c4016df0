package pictrue.qokghi.editor.ad;

import android.view.ViewGroup;

import pictrue.qokghi.editor.base.BaseFragment;

/**
 * A page with ad slots. Ads are a stand-in (see README): no ad shows, and startAfterAd goes on
 * at once to onAdClosed.
 */
public abstract class AdFragment extends BaseFragment {
    protected void showBannerAd(ViewGroup container) {
    }

    protected void showFeedAd(ViewGroup container) {
    }

    protected void startAfterAd() {
        onAdClosed();
    }

    protected void onAdClosed() {
    }
}
