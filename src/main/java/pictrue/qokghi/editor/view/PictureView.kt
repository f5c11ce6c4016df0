package pictrue.qokghi.editor.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** Shows a picture fitted into the view, and hands on each touch in the picture's own pixels. */
class PictureView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var onTouch: ((action: Int, x: Float, y: Float) -> Unit)? = null

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val point = floatArrayOf(event.x, event.y)
        Matrix().also { imageMatrix.invert(it) }.mapPoints(point)
        onTouch?.invoke(event.actionMasked, point[0], point[1])
        invalidate()
        return true
    }
}
