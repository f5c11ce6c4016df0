/*
 * A crop editor on PsBaseActivity. The original picture is kept, and shown is a mutable copy
 * redrawn on every touch event as the picture plus frame's white outline. frame spans from the
 * point where the finger went down to its current point, clipped to the picture. result cuts that
 * rectangle out, or returns the whole picture when frame is empty.
 */
package pictrue.qokghi.editor.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import com.real.time.camera.R
import pictrue.qokghi.editor.view.PictureView

/** 裁剪: the finger draws the frame to keep; sure keeps what is inside it. */
class PsCropActivity : PsBaseActivity() {
    private lateinit var picture: Bitmap
    private lateinit var shown: Bitmap
    private val frame = RectF()
    private var startX = 0f
    private var startY = 0f

    override val editTitle = "裁剪"

    override fun getLayoutId() = R.layout.activity_ps_edit

    override fun initEditor(picture: Bitmap) {
        this.picture = picture
        shown = picture.copy(Bitmap.Config.ARGB_8888, true)
        val line = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
        }
        findViewById<PictureView>(R.id.picture).apply {
            setImageBitmap(shown)
            // Only ACTION_DOWN resets the start corner, and later events reuse it. minOf and maxOf
            // keep the frame valid whichever way the finger drags. A frame lying wholly outside
            // the picture becomes empty.
            onTouch = { action, x, y ->
                if (action == MotionEvent.ACTION_DOWN) {
                    startX = x
                    startY = y
                }
                frame.set(minOf(startX, x), minOf(startY, y), maxOf(startX, x), maxOf(startY, y))
                if (!frame.intersect(0f, 0f, picture.width.toFloat(), picture.height.toFloat())) frame.setEmpty()
                Canvas(shown).apply {
                    // Redrawing the original first wipes out the previous outline.
                    drawBitmap(picture, 0f, 0f, null)
                    drawRect(frame, line)
                }
            }
        }
    }

    override fun result(): Bitmap {
        // round snaps frame to whole pixels. If the result has no width or height, as when nothing
        // was dragged, the whole picture is kept.
        val keep = Rect().also { frame.round(it) }
        return if (keep.isEmpty) picture else Bitmap.createBitmap(picture, keep.left, keep.top, keep.width(), keep.height())
    }

    companion object {
        fun start(context: Context, path: String) = open(context, PsCropActivity::class.java, path)
    }
}
