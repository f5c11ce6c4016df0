/*
 * A drawing editor, left open so PsMosaicActivity can swap the brush. initEditor copies the
 * picture into the mutable edited bitmap and shows it. On each touch it draws a segment from the
 * last point to the current one, and result returns edited with every stroke.
 */
package pictrue.qokghi.editor.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import com.real.time.camera.R
import pictrue.qokghi.editor.view.PictureView

/** 涂鸦: the finger draws lines over the picture. */
open class PsGraffitiActivity : PsBaseActivity() {
    protected lateinit var edited: Bitmap
    private var lastX = 0f
    private var lastY = 0f

    override val editTitle = "涂鸦"

    override fun getLayoutId() = R.layout.activity_ps_edit

    /** What the finger paints with. */
    protected open fun brush(picture: Bitmap) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        // Stroke width grows with the picture: a 1000-pixel-wide picture gets 1000 / 50 + 2 = 22
        // pixels.
        strokeWidth = picture.width / 50f + 2
    }

    override fun initEditor(picture: Bitmap) {
        edited = picture.copy(Bitmap.Config.ARGB_8888, true)
        // Style and cap are set after brush(), so a subclass's brush always gets a round stroke.
        val brush = brush(picture).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        findViewById<PictureView>(R.id.picture).apply {
            setImageBitmap(edited)
            // ACTION_DOWN only records the point, so a new stroke does not join the end of the
            // last one; MOVE and UP draw from it.
            onTouch = { action, x, y ->
                if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                    Canvas(edited).drawLine(lastX, lastY, x, y, brush)
                }
                lastX = x
                lastY = y
            }
        }
    }

    override fun result(): Bitmap = edited

    companion object {
        fun start(context: Context, path: String) = open(context, PsGraffitiActivity::class.java, path)
    }
}
