/*
 * Lists LogModel entries with BaseQuickAdapter, inflating item_article for each row and putting
 * only the entry's title into its title view. The constructor gives the row layout but no data.
 */
package com.torravia.camera.photo.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torravia.camera.photo.R;
import com.torravia.camera.photo.entity.LogModel;

/** A row per diary entry, with its title. */
public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    public LogAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LogModel item) {
        holder.setText(R.id.title, item.getTitle());
    }
}
