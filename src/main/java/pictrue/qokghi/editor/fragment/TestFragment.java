/*
 * Lets the user pick photos, videos or audio through a PickerMediaContract launcher and reports
 * the outcome against the top bar. onAttach registers the launcher together with its result
 * callback. initListeners wires four buttons, and each launches a request tagged with its own
 * code: 1 for a single photo, 2 for several photos, 3 for video and 4 for audio. The callback
 * switches on that code to build the message it passes to showTip through showResult. Views are
 * fetched through findChildView, which memoises lookups in viewCache, and onDestroyView empties
 * that cache.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaItem;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.real.time.camera.R;

import java.util.HashMap;

import pictrue.qokghi.editor.ViewIds;
import pictrue.qokghi.editor.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    /**
     * Created in onAttach and null until then, which is why each button handler checks it before
     * launching.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    /**
     * Maps a boxed view id to the View found for it. findChildView creates it lazily, and
     * onDestroyView empties it.
     */
    private HashMap viewCache;

    /**
     * Static accessors that the anonymous listeners and the callback use to reach the launcher and
     * to show a message through the inherited showTip.
     */
    public static final ActivityResultLauncher getPickLauncher(TestFragment testFragment) {
        return testFragment.pickLauncher;
    }

    public static final void showResult(TestFragment testFragment, View view, String str) {
        testFragment.showTip(view, str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {
    }

    /**
     * Each button builds a fresh PickerMediaParameter and tags it with a request code that the
     * callback in onAttach switches on. Changing a code here means changing the matching case
     * there.
     */
    @Override
    protected void initListeners() {
        ((QMUITopBarLayout) findChildView(ViewIds.topBar)).setTitle(R.string.app_name);
        ((Button) findChildView(ViewIds.btnPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.picture();
                    // The callback reads code 1 back as a single picture and uses the first item's
                    // path.
                    request.requestCode(1);
                    launcher.launch(request);
                }
            }
        });
        ((Button) findChildView(ViewIds.btnMultiPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.picture();
                    // Codes 2 to 4 are reported only by the number of items returned.
                    request.max(9);
                    request.requestCode(2);
                    launcher.launch(request);
                }
            }
        });
        ((Button) findChildView(ViewIds.btnVideo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.video();
                    request.max(9);
                    request.requestCode(3);
                    launcher.launch(request);
                }
            }
        });
        ((Button) findChildView(ViewIds.btnAudio)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.audio();
                    request.max(9);
                    request.requestCode(4);
                    launcher.launch(request);
                }
            }
        });
    }

    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    
    /**
     * Returns the cached view for id, or otherwise looks it up under the fragment root and caches
     * the result. While getView() is null, for example before the view exists or after it is
     * destroyed, it returns null and caches nothing.
     */
    public View findChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View existing = root.findViewById(id);
        // A null lookup result is stored as well. The cache check only returns non-null entries,
        // so that id is looked up again on the next call.
        this.viewCache.put(Integer.valueOf(id), existing);
        return existing;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here because registerForActivityResult must be called before the fragment is
        // created. The callback outlives view recreation, so it fetches the top bar through
        // findChildView each time.
        this.pickLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // When isSuccess() is false, the callback returns without touching any view.
                if (!result.isSuccess()) {
                    return;
                }
                QMUITopBarLayout topBar;
                switch (result.getRequestCode()) {
                    case 1: {
                        topBar = (QMUITopBarLayout) findChildView(ViewIds.topBar);
                        Object first = result.getResultData().get(0);
                        showResult(TestFragment.this, topBar, ((PickerMediaItem) first).getPath());
                        break;
                    }
                    case 2:
                        topBar = (QMUITopBarLayout) findChildView(ViewIds.topBar);
                        // For example, picking three images gives the message 选择了3张图片, which is
                        // shown against the top bar.
                        showResult(TestFragment.this, topBar, "选择了" + result.getResultData().size() + "张图片");
                        break;
                    case 3:
                        topBar = (QMUITopBarLayout) findChildView(ViewIds.topBar);
                        showResult(TestFragment.this, topBar, "选择了" + result.getResultData().size() + "个视频");
                        break;
                    case 4:
                        topBar = (QMUITopBarLayout) findChildView(ViewIds.topBar);
                        showResult(TestFragment.this, topBar, "选择了" + result.getResultData().size() + "个音频");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is gone stops a recreated view hierarchy from being
        // served views from the old one.
        clearViews();
    }
}
