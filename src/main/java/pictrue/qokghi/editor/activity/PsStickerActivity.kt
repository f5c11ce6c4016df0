/*
 * A sticker editor. picture stays untouched, and compose redraws edited from it with the current
 * sticker centred on x, y. A touch moves that point to the finger and recomposes. Tapping a
 * sticker decodes its checkIcon resource and recomposes. Tapping a kind swaps the sticker list,
 * which starts with the first kind's stickers.
 */
package pictrue.qokghi.editor.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.real.time.camera.R
import pictrue.qokghi.editor.adapter.StickerAdapter
import pictrue.qokghi.editor.entity.StickerModel
import pictrue.qokghi.editor.view.PictureView

/** 贴纸: a sticker of the chosen kind goes on the picture, and the finger moves it. */
class PsStickerActivity : PsBaseActivity() {
    private lateinit var picture: Bitmap
    private lateinit var edited: Bitmap
    private var sticker: Bitmap? = null
    private var x = 0f
    private var y = 0f

    override val editTitle = "贴纸"

    override fun getLayoutId() = R.layout.activity_ps_sticker

    override fun initEditor(picture: Bitmap) {
        this.picture = picture
        edited = picture.copy(Bitmap.Config.ARGB_8888, true)
        // The sticker starts at the picture's centre until the first touch.
        x = picture.width / 2f
        y = picture.height / 2f
        val view = findViewById<PictureView>(R.id.picture)
        view.setImageBitmap(edited)
        view.onTouch = { _, touchX, touchY ->
            x = touchX
            y = touchY
            compose()
        }
        val stickers = StickerAdapter(StickerModel.getStickerModel1())
        stickers.setOnItemClickListener { _, _, position ->
            sticker = BitmapFactory.decodeResource(resources, stickers.getItem(position).checkIcon)
            compose()
            // invalidate makes the view redraw edited, which compose changed in place.
            view.invalidate()
        }
        // selected = 0 marks the first kind, matching the sticker list built from
        // getStickerModel1.
        val kinds = StickerAdapter(StickerModel.getStickerTypeModel()).apply { selected = 0 }
        kinds.setOnItemClickListener { _, _, position ->
            kinds.selected = position
            // Positions 0 to 2 map to sets 1 to 3, and any later position maps to set 4.
            stickers.setList(
                when (position) {
                    0 -> StickerModel.getStickerModel1()
                    1 -> StickerModel.getStickerModel2()
                    2 -> StickerModel.getStickerModel3()
                    else -> StickerModel.getStickerModel4()
                }
            )
        }
        show(R.id.list_kinds, kinds)
        show(R.id.list_stickers, stickers)
    }

    private fun show(listId: Int, adapter: StickerAdapter) {
        findViewById<RecyclerView>(listId).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    /** The picture with the sticker, a quarter of its width, centred where the finger is. */
    private fun compose() {
        val canvas = Canvas(edited)
        // Drawing the original first removes the sticker from its previous spot.
        canvas.drawBitmap(picture, 0f, 0f, null)
        // The sticker is stretched to a square a quarter of the picture's width on each side,
        // whatever its own shape: on an 800-pixel picture, 200×200 around the finger.
        val half = picture.width / 8f
        // Until a sticker is chosen, compose only restores the picture.
        sticker?.let { canvas.drawBitmap(it, null, RectF(x - half, y - half, x + half, y + half), null) }
    }

    override fun result(): Bitmap = edited

    companion object {
        fun start(context: Context, path: String) = open(context, PsStickerActivity::class.java, path)
    }
}
