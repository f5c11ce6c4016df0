/*
 * Shows a screen titled 语录 from fragment_tab4, with a top bar and a RecyclerView that
 * Tab4Fragment_ViewBinding injects before initView sets the title.
 */
package pictrue.qokghi.editor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

import pictrue.qokghi.editor.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");
    }

    /**
     * The empty body means closing an ad triggers no action in this fragment.
     */
    @Override
    protected void onAdClosed() {
    }

}
