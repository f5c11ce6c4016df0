/*
 * Shows the about screen: sets the title, adds a top-bar image button on the right that closes the
 * activity, and writes a fixed version label into the bound text view.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

import pictrue.qokghi.editor.ad.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.version)
    TextView version;

    private void onBackClick(View view) {
        AboutActivity.this.finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        // The button uses the back icon but is placed on the right; a click finishes the activity.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> {
            onBackClick(v);
        });

        version.setText("V1.1");
    }
}
