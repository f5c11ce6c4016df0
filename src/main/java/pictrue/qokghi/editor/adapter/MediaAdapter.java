/*
 * Shows each string of its data as a picture: convert parses it into a Uri and hands it to the
 * row's ImageView, which suits addresses such as the android.resource ones that ImageData builds.
 */
package pictrue.qokghi.editor.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.real.time.camera.R;

/** The grid of pictures, each given by its address. */
public class MediaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MediaAdapter() {
        super(R.layout.item_media);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.<ImageView>getView(R.id.image).setImageURI(Uri.parse(item));
    }
}
