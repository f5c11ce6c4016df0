/*
 * Injects Tab3Frament's list and topbar from the inflated source view, and fails if either id is
 * missing. unbind nulls both fields once; calling it again throws IllegalStateException because
 * target has already been cleared.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

public class Tab3Frament_ViewBinding implements Unbinder {
    private Tab3Frament target;

    public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
        this.target = target;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    public void unbind() {
        Tab3Frament target = this.target;
        if (target != null) {
            this.target = null;
            target.list = null;
            target.topbar = null;
            // This return keeps a successful unbind from falling through to the throw.
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
