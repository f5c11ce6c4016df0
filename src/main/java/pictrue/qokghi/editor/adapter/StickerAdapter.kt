package pictrue.qokghi.editor.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.real.time.camera.R
import pictrue.qokghi.editor.entity.StickerModel

/** Sticker kinds or stickers by their icons; the chosen one shows its check icon. */
class StickerAdapter(data: List<StickerModel>) :
    BaseQuickAdapter<StickerModel, BaseViewHolder>(R.layout.item_sticker, data.toMutableList()) {
    var selected = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: StickerModel) {
        holder.setImageResource(R.id.image, if (data.indexOf(item) == selected) item.checkIcon else item.icon)
    }
}
