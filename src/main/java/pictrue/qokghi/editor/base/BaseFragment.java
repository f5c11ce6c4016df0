/*
 * Holds the lifecycle that every page shares: onAttach keeps the host, onCreateView inflates
 * getLayoutId and binds the ButterKnife fields, and onViewCreated then calls the three hooks in a
 * fixed order. Views are therefore bound before any hook runs, and subclasses supply only the
 * layout and the hooks they need.
 */
package pictrue.qokghi.editor.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The base of every page: inflates the layout, binds its views, then runs initView,
 * initListeners and init.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListeners();
        init();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void init() {
    }

    protected void showTip(View view, String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(message).create();
        tip.show();
        // The tip closes itself after 1.5 s, posted on the given view's message queue.
        view.postDelayed(tip::dismiss, 1500);
    }
}
