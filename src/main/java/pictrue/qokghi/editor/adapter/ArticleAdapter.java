/*
 * Lists VideoModel items in item_article rows, putting each item's title field into the title
 * view. The rows come from the list given to the constructor.
 */
package pictrue.qokghi.editor.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.real.time.camera.R;

import java.util.List;

import pictrue.qokghi.editor.entity.VideoModel;

/** A row per video, with its title. */
public class ArticleAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public ArticleAdapter(List<VideoModel> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoModel item) {
        holder.setText(R.id.title, item.title);
    }
}
