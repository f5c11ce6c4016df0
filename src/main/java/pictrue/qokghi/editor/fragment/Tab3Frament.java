/*
 * Shows a screen titled 壁纸 from fragment_tab3, with a top bar and a RecyclerView that
 * Tab3Frament_ViewBinding injects before initView sets the title.
 */
package pictrue.qokghi.editor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

import pictrue.qokghi.editor.ad.AdFragment;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("壁纸");
    }

    /**
     * The empty body means closing an ad triggers no action in this fragment.
     */
    @Override
    protected void onAdClosed() {
    }

}
