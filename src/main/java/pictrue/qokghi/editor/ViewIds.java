package pictrue.qokghi.editor;

import com.real.time.camera.R;

/**
 * The view ids that TestFragment and PsAdjustActivity look up, each the R.id of the same name.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int btnPhoto = R.id.btnPhoto;
    public static final int btnMultiPhoto = R.id.btnMultiPhoto;
    public static final int btnVideo = R.id.btnVideo;
    public static final int btnAudio = R.id.btnAudio;
    public static final int top_bar = R.id.top_bar;
    public static final int fl_picture = R.id.fl_picture;
    public static final int magic_image = R.id.magic_image;
    public static final int tv_adjust = R.id.tv_adjust;
    public static final int two_line_seek_bar = R.id.two_line_seek_bar;
    public static final int rg_adjust = R.id.rg_adjust;

    private ViewIds() {
    }
}
