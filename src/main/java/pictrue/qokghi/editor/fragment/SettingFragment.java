/*
 * Builds the general settings screen. It inflates fragment_setting_ui, sets the top bar title and
 * shows the personalized-recommendation toggle with an icon that matches NoticeSettings. It then
 * loads a feed ad into flFeed through the inherited showFeedAd. Views are injected by
 * SettingFragment_ViewBinding, which also routes clicks on four rows into viewClick, where a row
 * opens the feedback page or a privacy page, or flips the recommendation setting.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

import pictrue.qokghi.editor.activity.FeedbackActivity;
import pictrue.qokghi.editor.activity.PrivacyActivity;
import pictrue.qokghi.editor.ad.AdFragment;
import pictrue.qokghi.editor.ad.NoticeSettings;

/**
 * currentclass：通用设置
 */

public class SettingFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    /**
     * Optional provider caption. initView hides tvProvider when this is null or empty, and
     * otherwise shows it with this text.
     */
    private String                 providerText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的").setTextColor(Color.WHITE);
        // The icon follows the stored setting each time the view is built, so it stays in step
        // with what the toggle in viewClick last saved.
        if (NoticeSettings.isPersonalized()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The personalized-recommendation switch is only offered on these channels
        if (getString(R.string.channel).equals("xiaomi") || getString(R.string.channel).equals("baidu")) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(providerText)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(providerText);
        }
        // Called after every bound view is set up; flFeed is the container the feed ad goes into.
        showFeedAd(flFeed);
    }


    /**
     * The annotation names no ids. Clicks arrive because SettingFragment_ViewBinding attaches a
     * listener to qib_user_notice, qib_advice, qib_private and qib_user, and the switch then
     * dispatches on the clicked view's id.
     */
    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_user:
                PrivacyActivity.show(getContext(), 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.show(getContext(), 0);
                break;
            case R.id.qib_user_notice:
                // Flips the setting from its current value and updates the icon, the stored value
                // and the toast together. For example, when it is on, the icon becomes the closed
                // one, setPersonalized(false) is called and the 已关闭 toast is shown.
                if (NoticeSettings.isPersonalized()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    NoticeSettings.setPersonalized(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    NoticeSettings.setPersonalized(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
