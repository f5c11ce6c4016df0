/*
 * Runs the app's main screen, with a bottom bar of five tabs over a pager of five fragments that
 * cannot be swiped, plus a banner ad. Tabs and pages are matched by position, so the order in
 * initTabs and the order in initPager must stay the same. Index 2 is a blank tab whose clicks are
 * consumed, paired with the EmptyFrament page. A click on the camera button only shows an
 * interstitial ad, and CameraActivity is started later from the onAdClosed override.
 */
package pictrue.qokghi.editor;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.real.time.camera.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.ad.AdConfig;
import pictrue.qokghi.editor.ad.AdManager;
import pictrue.qokghi.editor.ad.BaseActivity;
import pictrue.qokghi.editor.base.BaseFragment;
import pictrue.qokghi.editor.fragment.ArticleFrament;
import pictrue.qokghi.editor.fragment.EditFrament;
import pictrue.qokghi.editor.fragment.EmptyFrament;
import pictrue.qokghi.editor.fragment.HomeFrament;
import pictrue.qokghi.editor.fragment.SettingFragment;

public class MainActivity extends BaseActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.qib_camera)
    QMUIAlphaImageButton qibCamera;
    /**
     * Page list shared with FragmentAdapter; its index order is the tab order, so inserting or
     * reordering here shifts every tab's page.
     */
    private ArrayList<BaseFragment> fragments;

    private Map<Class, BaseFragment> cacheMap = new HashMap<>();

    private void initPager() {
        //对配置 viewPager 的封装
        fragments = new ArrayList<>();
        // Positions 0 to 4, where EmptyFrament at 2 lines up with the blank middle tab built in
        // initTabs.
        fragments.add(new ArticleFrament());
        fragments.add(new HomeFrament());
        fragments.add(new EmptyFrament());
        fragments.add(new EditFrament());
        fragments.add(new SettingFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        //不可以滑动
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs from being rebuilt from the adapter's page titles, so the
        // custom tabs added in initTabs stay in place.
        tabSegment.setupWithViewPager(viewPager, false);

        tabSegment.setOnTabClickListener(new QMUIBasicTabSegment.OnTabClickListener() {
            @Override
            public boolean onTabClick(QMUITabView qmuiTabView, int position) {
                // Returning true consumes the click on the blank middle tab, so it is never
                // selected and its empty page never appears; every other position returns false
                // and switches normally.
                if (position == 2) {
                    return true;//不跳转
                }
                return false;
            }
        });
    }

    /**
     * 底部控件配置器
     */
    private void initTabs() {
        //对配置 tabs 的创建
        QMUITabBuilder mTabBuilder;
        // One builder is reused for all five tabs and its settings carry over to each later build,
        // which is why every tab sets its own drawables, text and flags again before build.
        mTabBuilder = tabSegment.tabBuilder();//拿到配置器实例
        mTabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD)
                .setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.dp2px(this, 11), QMUIDisplayHelper.dp2px(this, 11))
                .setDynamicChangeIconColor(false);

        //创建Tab
        mTabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        mTabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        mTabBuilder.setText("首页");
        mTabBuilder.setDynamicChangeIconColor(false);
        mTabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = mTabBuilder.build(this);

        mTabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        mTabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        mTabBuilder.setText("滤镜相机");
        mTabBuilder.setDynamicChangeIconColor(false);
        mTabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = mTabBuilder.build(this);

        //创建Tab 中间的
        mTabBuilder.setText("").setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.empty_tab))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.empty_tab))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false);
        QMUITab bottomItem = mTabBuilder.build(this);

        mTabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        mTabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        mTabBuilder.setText("编辑");
        mTabBuilder.setDynamicChangeIconColor(false);
        mTabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = mTabBuilder.build(this);

        mTabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        mTabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        mTabBuilder.setText("我的");
        mTabBuilder.setDynamicChangeIconColor(false);
        mTabBuilder.skinChangeWithTintColor(false);
        QMUITab tab4 = mTabBuilder.build(this);

        // The order of addTab gives the tab positions 0 to 4 and must match the fragments list.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(bottomItem);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Refreshes the segment so the tabs added above are laid out and drawn.
        tabSegment.notifyDataChanged();
    }

    private void openCamera() {
        startActivity(new Intent(activity, CameraActivity.class));
    }

    private void onCameraClick(View view) {
        // Opens nothing itself; the camera starts once the ad is closed (see onAdClosed).
        showInterstitialAd();
    }

    private void initBanner() {
        // With ads disabled, neither the ad manager nor the banner is touched.
        if (AdConfig.adDisabled) {
            return;
        }
        // Only in mode 2 is the shared AdManager given this activity and told to load before the
        // banner is shown.
        if (AdConfig.adMode == 2) {
            AdManager adsManager = AdManager.getInstance();
            adsManager.setActivity(MainActivity.this);
            adsManager.load(false);
        }
        showBanner(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        //使用自定义的动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Tabs first, so that initPager's setupWithViewPager finds the tabs already present and
        // the click filter applies to them.
        initTabs();
        initPager();
        initBanner();

        qibCamera.setOnClickListener(v -> {
            onCameraClick(v);
        });
    }

    @Override
    protected void onAdClosed() {
        // Posting runs the start of the camera screen after the current callback has finished on
        // the UI thread, not inside it.
        qibCamera.post(() -> {
            openCamera();
        });
    }

    /**
     * Serves the pre-built fragment instances by position, so getItem returns the same object for
     * a given index each time it is asked.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
