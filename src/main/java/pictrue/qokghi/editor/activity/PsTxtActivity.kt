/*
 * A text editor. initEditor makes a mutable copy, edited, and reveals the layout's edit_text box.
 * When a touch ends and text has been typed, that text is drawn in yellow on edited. Nothing is
 * erased: each tap adds another copy, and result returns edited with all of them.
 */
package pictrue.qokghi.editor.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.real.time.camera.R
import pictrue.qokghi.editor.view.PictureView

/** 文字: the typed text goes on the picture where the user taps. */
class PsTxtActivity : PsBaseActivity() {
    private lateinit var edited: Bitmap

    override val editTitle = "文字"

    override fun getLayoutId() = R.layout.activity_ps_edit

    override fun initEditor(picture: Bitmap) {
        edited = picture.copy(Bitmap.Config.ARGB_8888, true)
        val text = findViewById<EditText>(R.id.edit_text).apply { visibility = View.VISIBLE }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.YELLOW
            // Text size follows the picture: 800 wide gives 100-pixel text.
            textSize = picture.width / 8f
        }
        findViewById<PictureView>(R.id.picture).apply {
            setImageBitmap(edited)
            onTouch = { action, x, y ->
                if (action == MotionEvent.ACTION_UP && text.text.isNotEmpty()) {
                    // drawText treats y as the baseline, so the text sits above the tapped point.
                    Canvas(edited).drawText(text.text.toString(), x, y, paint)
                }
            }
        }
    }

    override fun result(): Bitmap = edited

    companion object {
        fun start(context: Context, path: String) = open(context, PsTxtActivity::class.java, path)
    }
}
