/*
 * Shows 30 videos from a bundled JSON asset in reversed order beneath a banner ad. A tap on a
 * video or on either of two buttons does not act at once: it is stored in selectedVideo or
 * pendingClickId, then startAfterAd is called. The stored choice is carried out only when
 * onAdClosed runs, and both fields are reset after each run.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

import java.util.Collections;
import java.util.List;

import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.activity.MoreArticleActivity;
import pictrue.qokghi.editor.activity.SimplePlayer;
import pictrue.qokghi.editor.ad.AdFragment;
import pictrue.qokghi.editor.adapter.ArticleAdapter;
import pictrue.qokghi.editor.entity.VideoModel;
import pictrue.qokghi.editor.util.AssetJsonLoader;

public class ArticleFrament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private ArticleAdapter adapter;
    private VideoModel selectedVideo;
    /**
     * -1 means no button is pending; otherwise this holds the id of the tapped view.
     */
    private int pendingClickId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void init() {
        topBar.setTitle("活学现用");
        showBannerAd(fl);
        // subList needs at least 30 loaded entries or it throws IndexOutOfBoundsException, and the
        // result is a view over the loaded list.
        List<VideoModel> videoModels = AssetJsonLoader.loadVideos(mActivity, "json/拍摄技巧及编辑.json").subList(0, 30);

        list1.setLayoutManager(new LinearLayoutManager(mActivity));
        // Reverses those 30 items in place, so the 30th loaded entry is shown first.
        Collections.reverse(videoModels);
        adapter = new ArticleAdapter(videoModels);
        list1.setAdapter(adapter);

        adapter.setOnItemClickListener((baseAdapter, view, position) -> onArticleClick(baseAdapter, view, position));
    }

    @Override
    protected void onAdClosed() {
        // Posting to the list's message queue runs the action after the ad-close callback has
        // returned.
        list1.post(() -> runPendingAction());
    }

    private void onArticleClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedVideo = adapter.getItem(position);
        startAfterAd();
    }

    // Runs the action chosen before the ad was shown, then clears it
    private void runPendingAction() {
        // A stored video is checked before a stored button, and the lines below clear both in
        // either case.
        if (selectedVideo != null) {
            SimplePlayer.playVideo(mActivity, selectedVideo.title, selectedVideo.url);
        } else if (pendingClickId != -1) {
            switch (pendingClickId) {
                case R.id.qib1:
                    MoreArticleActivity.show(mActivity, 0);
                    break;
                case R.id.qib2:
                    startActivity(new Intent(mActivity, CameraActivity.class));
                    break;
                default:
                    break;
            }
        }
        selectedVideo = null;
        pendingClickId = -1;
    }

    @OnClick
    public void onClick(View view) {
        pendingClickId = view.getId();
        startAfterAd();
    }
}
