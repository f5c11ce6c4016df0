/*
 * Wires SettingFragment to its inflated layout. The constructor looks up each required view under
 * source, assigns the four field views onto the target, and attaches debounced click listeners
 * that forward to target.viewClick. It keeps the clicked views and the target so that unbind can
 * later null the fragment's fields and detach every listener. unbind works once; a second call
 * throws.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * The four views that carry listeners are held here so that unbind can remove their listeners.
     */
    private View noticeView;

    private View adviceView;

    private View privacyView;

    private View userView;

    private SettingFragment target;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // qib_user_notice is both a bound field and a click source, so one lookup feeds both the
        // cast into the field and the listener setup. findRequiredView fails with the quoted
        // description if the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.noticeView = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive before it re-enables
        // itself, so a fast double tap reaches viewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        // These three rows have no field in the fragment; they are looked up only to receive the
        // click listener.
        view = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
        this.adviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
        this.privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
        this.userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    public void unbind() {
        SettingFragment target = this.target;
        // target doubles as the "still bound" flag. It is cleared first, so a repeat call finds it
        // null and reaches the exception below.
        if (target != null) {
            this.target = null;
            target.topBar = null;
            target.qib_user_notice = null;
            target.flFeed = null;
            target.tvProvider = null;
            this.noticeView.setOnClickListener(null);
            this.noticeView = null;
            this.adviceView.setOnClickListener(null);
            this.adviceView = null;
            this.privacyView.setOnClickListener(null);
            this.privacyView = null;
            this.userView.setOnClickListener(null);
            this.userView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
