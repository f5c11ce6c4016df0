/*
 * Adapts a list of strings for the banner library. Each page is an ImageView built in code to fill
 * the page, and onBindView parses the string as a Uri and passes it to setImageURI.
 */
package pictrue.qokghi.editor.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The banner's pictures, each given by its address. */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<String, BannerAdapter.Holder> {
    public BannerAdapter(List<String> images) {
        super(images);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without stretching and cuts off whatever overflows.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    /**
     * setImageURI decodes on the UI thread and reads content, file and android.resource URIs.
     */
    @Override
    public void onBindView(Holder holder, String data, int position, int size) {
        ((ImageView) holder.itemView).setImageURI(Uri.parse(data));
    }

    /**
     * Holder only wraps the ImageView; onBindView reaches the view through itemView.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView image) {
            super(image);
        }
    }
}
