package pictrue.qokghi.editor.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The base of every screen: sets the layout, binds its views, then runs init, initViews and
 * initData. Ads are a stand-in (see README), so each "show an ad, then act" call acts at once.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;
    protected Context context;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void showLoading(String message) {
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message).create();
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void showErrorTip(View view, String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message).create();
        tip.show();
        view.postDelayed(tip::dismiss, 1500);
    }

    protected void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    protected void startCamera() {
    }

    /**
     * Runs when the screen comes back after a permission request: from the system's dialog, or
     * from the settings page that grants access to all files.
     */
    protected void refresh() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    protected void showInterstitialAd() {
        onAdClosed();
    }

    protected void showBanner(ViewGroup container) {
    }

    protected void showDoubleBanner(ViewGroup top, ViewGroup bottom) {
    }

    protected void onAdClosed() {
    }

    protected void requestCapture() {
        captureResult();
    }

    protected void captureResult() {
    }
}
