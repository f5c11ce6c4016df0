/*
 * Builds a screen under a banner ad with three parts, all drawn from ImageData: a banner of images
 * 20 to 34, a list of buttons, and a three-column grid of images 39 to 98. A tap on the banner, a
 * button or the grid only records the choice in pendingButton, pendingIndex and pendingPaths, then
 * calls startAfterAd. After onAdClosed, handlePendingAction carries out the choice and resets both
 * position markers. onPickResult maps picker request codes to editor screens.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaResult;
import com.real.time.camera.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.activity.PsCropActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;
import pictrue.qokghi.editor.activity.PsGraffitiActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.PsStickerActivity;
import pictrue.qokghi.editor.activity.PsTxtActivity;
import pictrue.qokghi.editor.ad.AdFragment;
import pictrue.qokghi.editor.adapter.BannerAdapter;
import pictrue.qokghi.editor.adapter.ButtonAdapter;
import pictrue.qokghi.editor.adapter.MediaAdapter;
import pictrue.qokghi.editor.decoration.GridSpacingDecoration;
import pictrue.qokghi.editor.entity.BtnModel;
import pictrue.qokghi.editor.util.ImageData;

public class HomeFrament extends AdFragment {

    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Set from the tapped button's position. It keeps its previous value when that position has no
     * case, and stays null if no case has ever matched.
     */
    private MagicFilterType filterType;
    private ButtonAdapter btnAdapter;
    private MediaAdapter mediaAdapter;
    /**
     * Image paths belonging to pendingIndex; each banner or grid tap replaces it with the range
     * the tapped item came from.
     */
    private List<String> pendingPaths = new ArrayList<>();
    /**
     * Position of the tapped button, or -1 when none is waiting.
     */
    private int pendingButton = -1;
    /**
     * Position tapped in the banner or grid, or -1 when none is waiting.
     */
    private int pendingIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("滤镜使用");
        showBannerAd(fl);
        setupLists();
        setupBanner();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerForActivityResult(new PickerMediaContract(), result -> onPickResult(result));
    }

    @Override
    protected void onAdClosed() {
        // Posting defers the action until the ad-close callback has returned.
        topBar.post(() -> handlePendingAction());
    }

    private void onPickResult(PickerMediaResult result) {
        if (result.isSuccess()) {
            // Acts only on success, and then only on the first picked file.
            String path = result.getResultData().get(0).getPath();
            switch (result.getRequestCode()) {
                case 1:
                    PsGraffitiActivity.Companion.start(getContext(), result.getResultData().get(0).getPath());
                    break;
                case 2:
                    PsStickerActivity.Companion.start(getContext(), path);
                    break;
                case 3:
                    PsFilterActivity.Companion.start(getContext(), path);
                    break;
                case 4:
                    PsTxtActivity.Companion.start(getContext(), result.getResultData().get(0).getPath());
                    break;
                case 5:
                    PsMosaicActivity.Companion.start(getContext(), path);
                    break;
                case 7:
                    PsCropActivity.Companion.start(getContext(), path);
                    break;
                default:
                    break;
            }
        }
    }

    private void setupBanner() {
        // subList(20, 35) covers indices 20 to 34, which is 15 images; ImageData must hold at
        // least 35 entries or subList throws.
        BannerAdapter bannerAdapter = new BannerAdapter(ImageData.getImages().subList(20, 35));
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.setOnBannerListener((data, position) -> onBannerClick(data, position));
    }

    private void setupLists() {
        btnList.setLayoutManager(new LinearLayoutManager(mActivity));
        btnAdapter = new ButtonAdapter(BtnModel.getData());
        btnList.setAdapter(btnAdapter);

        // Three columns with 13 dp spacing, converted to pixels for the current screen density.
        list1.setLayoutManager(new GridLayoutManager(mActivity, 3));
        list1.addItemDecoration(new GridSpacingDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 13), QMUIDisplayHelper.dp2px(mActivity, 13)));
        mediaAdapter = new MediaAdapter();
        list1.setAdapter(mediaAdapter);
        // subList(39, 99) gives 60 images at indices 39 to 98, so at least 99 entries are needed.
        mediaAdapter.setList(ImageData.getImages().subList(39, 99));

        btnAdapter.setOnItemClickListener((baseAdapter, view, position) -> onButtonClick(baseAdapter, view, position));
        mediaAdapter.setOnItemClickListener((baseAdapter, view, position) -> onMediaClick(baseAdapter, view, position));
    }

    // A filter button opens the camera with that filter; an image opens the preview at its index
    private void handlePendingAction() {
        // A pending button is checked before a pending index. Position 0 picks TENDER, 1 NOSTALGIA
        // and 2 SKINWHITEN, and the filter is sent as the filterType extra.
        if (pendingButton != -1) {
            switch (pendingButton) {
                case 0:
                    filterType = MagicFilterType.TENDER;
                    break;
                case 1:
                    filterType = MagicFilterType.NOSTALGIA;
                    break;
                case 2:
                    filterType = MagicFilterType.SKINWHITEN;
                    break;
                default:
                    break;
            }
            // For a button position beyond 2 the camera still opens, carrying whatever filterType
            // was last set.
            Intent intent = new Intent(getContext(), CameraActivity.class);
            intent.putExtra("filterType", filterType);
            startActivity(intent);
        } else if (pendingIndex != -1) {
            f.a.a.a selector = f.a.a.a.l();
            selector.F(requireContext());
            selector.H(pendingIndex);
            selector.G(pendingPaths);
            selector.I(true);
            selector.J(true);
            selector.K();
        }

        // Both markers are reset but pendingPaths is kept; it is replaced on the next banner or
        // grid tap.
        pendingButton = -1;
        pendingIndex = -1;
    }

    private void onBannerClick(Object data, int position) {
        pendingIndex = position;
        // Banner positions index into the same 15-image range the banner shows, so position 0 is
        // image 20.
        pendingPaths = ImageData.getImages().subList(20, 35);
        startAfterAd();
    }

    private void onButtonClick(BaseQuickAdapter baseAdapter, View view, int position) {
        pendingButton = position;
        startAfterAd();
    }

    private void onMediaClick(BaseQuickAdapter baseAdapter, View view, int position) {
        pendingIndex = position;
        // Grid position 0 maps to image 39, matching the range given to the adapter in setupLists.
        pendingPaths = ImageData.getImages().subList(39, 99);
        startAfterAd();
    }
}
