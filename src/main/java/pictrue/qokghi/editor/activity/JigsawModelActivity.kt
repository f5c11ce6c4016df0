/*
 * A collage editor built on PsBaseActivity. Its openPicture override needs no path: it binds three
 * buttons that open the media picker for 2, 3 or 4 pictures, passing that count as both the
 * maximum and the request code. The picker callback decodes the chosen files. If enough decode,
 * join draws them into one 800-pixel square, which is shown and kept as the result that sure
 * saves.
 */
package pictrue.qokghi.editor.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.real.time.camera.R
import pictrue.qokghi.editor.view.PictureView

/** 拼图: picks 2, 3 or 4 pictures and joins them into one picture in a layout of that many cells. */
class JigsawModelActivity : PsBaseActivity() {
    /**
     * Stays null until a collage is made, so result() returns null and sure saves nothing before
     * then.
     */
    private var joined: Bitmap? = null
    private val picker = registerForActivityResult(PickerMediaContract()) { result ->
        val pictures = result.resultData.mapNotNull { BitmapFactory.decodeFile(it.path) }
        // requestCode carries the cell count chosen in openPicture. mapNotNull drops files that
        // fail to decode, and if fewer than that count remain nothing changes: asked for 3 with 2
        // decoded, no collage is made.
        if (pictures.size >= result.requestCode) {
            joined = join(pictures.take(result.requestCode))
            findViewById<PictureView>(R.id.picture).setImageBitmap(joined)
        }
    }

    override val editTitle = "拼图"

    override fun getLayoutId() = R.layout.activity_jigsaw

    override fun openPicture() {
        listOf(R.id.jigsaw2, R.id.jigsaw3, R.id.jigsaw4).forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener {
                // i is 0, 1 and 2 for the three buttons, so i + 2 asks for 2, 3 or 4 pictures.
                picker.launch(PickerMediaParameter().picture().max(i + 2).requestCode(i + 2))
            }
        }
    }

    /**
     * Empty because the openPicture override never calls it.
     */
    override fun initEditor(picture: Bitmap) {
    }

    override fun result() = joined

    private fun join(pictures: List<Bitmap>): Bitmap {
        val half = SIZE / 2
        // With SIZE 800 and half 400, two pictures take the left and right halves. Three put one
        // in the left half and stack two in the right half. Any other count, here 4, fills the
        // four quadrants.
        val cells = when (pictures.size) {
            2 -> listOf(Rect(0, 0, half, SIZE), Rect(half, 0, SIZE, SIZE))
            3 -> listOf(Rect(0, 0, half, SIZE), Rect(half, 0, SIZE, half), Rect(half, half, SIZE, SIZE))
            else -> listOf(Rect(0, 0, half, half), Rect(half, 0, SIZE, half), Rect(0, half, half, SIZE), Rect(half, half, SIZE, SIZE))
        }
        val out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        pictures.zip(cells).forEach { (picture, cell) ->
            // The middle of the picture, in the cell's shape, fills the cell.
            val scale = minOf(picture.width.toFloat() / cell.width(), picture.height.toFloat() / cell.height())
            val w = (cell.width() * scale).toInt()
            val h = (cell.height() * scale).toInt()
            val middle = Rect((picture.width - w) / 2, (picture.height - h) / 2, (picture.width + w) / 2, (picture.height + h) / 2)
            canvas.drawBitmap(picture, middle, cell, paint)
        }
        return out
    }

    private companion object {
        const val SIZE = 800
    }
}
