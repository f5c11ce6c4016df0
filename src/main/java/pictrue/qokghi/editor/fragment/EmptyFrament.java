/*
 * Inherits all behaviour from AdFragment and only supplies the fragment_empty layout.
 */
package pictrue.qokghi.editor.fragment;

import com.real.time.camera.R;

import pictrue.qokghi.editor.ad.AdFragment;

public class EmptyFrament extends AdFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
