/*
 * Plays a single video in a NiceVideoPlayer, with the title and source passed through the
 * launching intent. init configures the player with a controller and starts playback at once. The
 * player is released through NiceVideoPlayerManager when the screen stops and again on destroy.
 * Pressing back first leaves full screen before the normal back handling runs.
 */
package pictrue.qokghi.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import pictrue.qokghi.editor.ad.BaseActivity;

public class SimplePlayer extends BaseActivity {
    @BindView(com.torravia.camera.photo.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.torravia.camera.photo.R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * rawId is handed straight to setUp as the video source, with no request headers.
     */
    public static void playVideo(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void goBack() {
        // Back while in full screen only exits full screen and returns; a later press reaches
        // BaseActivity's back handling.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.goBack();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here stops playback as soon as the screen is no longer visible, not only when
        // it is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected int getLayoutId() {
        return com.torravia.camera.photo.R.layout.activity_simple_play;
    }
}
