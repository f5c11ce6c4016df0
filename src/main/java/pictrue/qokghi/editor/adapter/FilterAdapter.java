/*
 * Shows five camera filters, each row with its name and a check mark on the one selected. The data
 * is a mutable copy of FILTERS. convert finds each item's index in that data, uses it to pick the
 * entry of NAMES, and compares it with selected. select moves the mark and redraws every row.
 */
package pictrue.qokghi.editor.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.real.time.camera.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The filters that the camera and the filter editor offer, with a mark on the chosen one.
 */
public class FilterAdapter extends BaseQuickAdapter<MagicFilterType, BaseViewHolder> {
    private static final MagicFilterType[] FILTERS = {MagicFilterType.TENDER, MagicFilterType.NOSTALGIA,
            MagicFilterType.SKINWHITEN, MagicFilterType.BLACKWHITE, MagicFilterType.WARM};
    /**
     * Parallel to FILTERS: the name at index i labels the filter at index i, so both arrays must
     * keep the same order and length.
     */
    private static final String[] NAMES = {"柔嫩", "怀旧", "美白", "黑白", "暖阳"};
    /**
     * -1 means no row is marked; the check icon shows only where a row's index equals this value.
     */
    private int selected = -1;

    public FilterAdapter() {
        super(R.layout.item_filter, new ArrayList<>(Arrays.asList(FILTERS)));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MagicFilterType item) {
        // The name comes from the item's index in the data, not from the holder's position, so
        // every item must be one of FILTERS for NAMES to have an entry.
        int position = indexOfFilter(item);
        holder.setText(R.id.tv_filter_name, NAMES[position]);
        holder.setVisible(R.id.iv_filter_check, position == selected);
    }

    /** Marks the filter at this position (-1 marks none); true when that changed the choice. */
    public boolean select(int position) {
        if (position == selected) {
            return false;
        }
        selected = position;
        notifyDataSetChanged();
        return true;
    }

    public MagicFilterType getFilterType(int position) {
        return getItem(position);
    }

    public int indexOfFilter(MagicFilterType type) {
        return getData().indexOf(type);
    }
}
