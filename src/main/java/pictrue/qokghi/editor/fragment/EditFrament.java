/*
 * Offers six editing tools under a banner ad. A tool tap records a tool number in pendingTool and
 * calls startAfterAd. When onAdClosed fires, the jigsaw tool opens at once; every other tool
 * launches a picture picker whose request code is the tool number. The picker result arrives in
 * onPickResult, which uses that code to open the matching editor with the picked file path.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.real.time.camera.R;

import pictrue.qokghi.editor.activity.JigsawModelActivity;
import pictrue.qokghi.editor.activity.PsCropActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;
import pictrue.qokghi.editor.activity.PsGraffitiActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.PsStickerActivity;
import pictrue.qokghi.editor.activity.PsTxtActivity;
import pictrue.qokghi.editor.ad.AdFragment;

public class EditFrament extends AdFragment {

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.masaike)
    QMUIAlphaImageButton masaike;
    private ActivityResultLauncher<PickerMediaParameter> resultLauncher;
    /**
     * Tool number 0 to 5 chosen by the last tap, or -1 when nothing is waiting.
     */
    private int pendingTool = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void init() {
        showBannerAd(fl);
    }

    @Override
    protected void onAdClosed() {
        // Posted to the view's queue so the launch runs after the ad callback has returned.
        masaike.post(() -> launchPendingTool());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered while the fragment attaches, because AndroidX requires result launchers to be
        // registered before the fragment is started.
        resultLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickResult(result));
    }

    @OnClick
    public void onClick(View view) {
        // Mapping: puzzle 0, tuya 1, tiezhi 2, lvjing 3, wenzi 4, masaike 5. Any other id leaves
        // the previous value unchanged before startAfterAd runs.
        switch (view.getId()) {
            case R.id.puzzle:
                pendingTool = 0;
                break;
            case R.id.tuya:
                pendingTool = 1;
                break;
            case R.id.tiezhi:
                pendingTool = 2;
                break;
            case R.id.lvjing:
                pendingTool = 3;
                break;
            case R.id.wenzi:
                pendingTool = 4;
                break;
            case R.id.masaike:
                pendingTool = 5;
                break;
            default:
                break;
        }
        startAfterAd();
    }

    // The jigsaw opens directly; every other tool first picks a picture, tagged with the tool number
    private void launchPendingTool() {
        if (pendingTool != -1) {
            if (pendingTool == 0) {
                startActivity(new Intent(mContext, JigsawModelActivity.class));
            } else {
                ActivityResultLauncher<PickerMediaParameter> launcher = resultLauncher;
                PickerMediaParameter request = new PickerMediaParameter();
                request.picture();
                // The tool number travels as the request code. For example, a tap on lvjing sends
                // 3, which onPickResult later turns into the filter editor.
                request.requestCode(pendingTool);
                launcher.launch(request);
            }
        }
        // Cleared after every run so that a later ad close with no new tap launches nothing.
        pendingTool = -1;
    }

    private void onPickResult(PickerMediaResult result) {
        // A cancelled or failed pick opens nothing; on success only the first picked file is used.
        if (result.isSuccess()) {
            String path = result.getResultData().get(0).getPath();
            // Request codes match the numbers set in onClick; codes 6 and 7 both lead to the crop
            // editor.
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
                case 6:
                case 7:
                    PsCropActivity.Companion.start(getContext(), path);
                    break;
                default:
                    break;
            }
        }
    }
}
