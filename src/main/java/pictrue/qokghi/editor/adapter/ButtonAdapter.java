/*
 * Lists BtnModel items in item_article rows, putting each item's name field into the title view.
 * The rows come from the list passed to the constructor and on to BaseQuickAdapter.
 */
package pictrue.qokghi.editor.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.real.time.camera.R;

import java.util.List;

import pictrue.qokghi.editor.entity.BtnModel;

/** The filter buttons, each with its word. */
public class ButtonAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    public ButtonAdapter(List<BtnModel> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BtnModel item) {
        holder.setText(R.id.title, item.name);
    }
}
