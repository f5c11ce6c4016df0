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

    private ViewIds() {
    }
}
