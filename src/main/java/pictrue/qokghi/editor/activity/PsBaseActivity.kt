package pictrue.qokghi.editor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.real.time.camera.R
import pictrue.qokghi.editor.ad.BaseActivity
import pictrue.qokghi.editor.util.ImageSaver

/**
 * The picture editors' base: PsAdjustActivity's top bar, where cancel closes and sure saves the
 * edited picture with ImageSaver and closes, over the picture at the path the editor was
 * started with. With no picture there, the editor closes at once.
 */
abstract class PsBaseActivity : BaseActivity() {
    protected abstract val editTitle: String

    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)
        topBar.setTitle(editTitle)
        topBar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            result()?.let { ImageSaver.saveBitmap(this, it) }
            finish()
        }
        openPicture()
    }

    protected open fun openPicture() {
        val picture = intent.getStringExtra(PATH)?.let { BitmapFactory.decodeFile(it) }
        if (picture == null) finish() else initEditor(picture)
    }

    /** Shows the opened picture and sets up the edit. */
    protected abstract fun initEditor(picture: Bitmap)

    /** The edited picture to save; null saves nothing. */
    protected abstract fun result(): Bitmap?

    companion object {
        const val PATH = "path"

        fun open(context: Context, editor: Class<out PsBaseActivity>, path: String) {
            context.startActivity(Intent(context, editor).putExtra(PATH, path))
        }
    }
}
