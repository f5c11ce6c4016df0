/*
 * Binds EditFrament to its layout. The mosaic button is stored in the masaike field and also gets
 * a click listener, the FrameLayout goes into fl, and the other five tool buttons only get
 * listeners. Every listener forwards to the fragment's single onClick, which tells the tools apart
 * by view id.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.real.time.camera.R;

public class EditFrament_ViewBinding implements Unbinder {
  public EditFrament_ViewBinding(final EditFrament target, View source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and castView then checks the view's
    // type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.masaike, "field 'masaike' and method 'onClick'");
    target.masaike = Utils.castView(view, R.id.masaike, "field 'masaike'", QMUIAlphaImageButton.class);
    // Debounced, so a quick second tap on any of these buttons is dropped instead of queuing a
    // second tool.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.wenzi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiezhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvjing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.puzzle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
