/*
 * A filter editor. initEditor stores the picture in FileUtils.pictureBitmap, shows it in a
 * MagicImageView, and fills a horizontal list from FilterAdapter. A tapped filter is applied only
 * when select(position) returns true. The adjust button opens PsAdjustActivity with no extras. On
 * RESULT_OK the view shows whatever FileUtils.pictureBitmap holds at that point, so the picture is
 * handed over through that static field and not through the intent.
 */
package pictrue.qokghi.editor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.real.time.camera.R
import com.zero.magicshow.core.widget.MagicImageView
import pictrue.qokghi.editor.adapter.FilterAdapter
import pictrue.qokghi.editor.util.FileUtils

/** 滤镜: applies a filter to the picture, or opens PsAdjustActivity on it and shows the result. */
class PsFilterActivity : PsBaseActivity() {
    private lateinit var magicImage: MagicImageView
    /**
     * Registered in a property initializer, so it is in place before the activity starts, as the
     * Activity Result API requires.
     */
    private val adjustLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            magicImage.setImageBitmap(FileUtils.pictureBitmap)
        }
    }

    override val editTitle = "滤镜"

    override fun getLayoutId() = R.layout.activity_ps_filter

    override fun initEditor(picture: Bitmap) {
        // adjustLauncher reads the adjusted picture back from this same field.
        FileUtils.pictureBitmap = picture
        magicImage = findViewById(R.id.magic_image)
        magicImage.setImageBitmap(picture)
        val filters = FilterAdapter()
        filters.setOnItemClickListener { _, _, position ->
            if (filters.select(position)) {
                // The filter changes only when select reports true for the tapped row.
                magicImage.setFilter(filters.getFilterType(position))
            }
        }
        findViewById<RecyclerView>(R.id.recycler_filter).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = filters
        }
        findViewById<View>(R.id.btn_adjust).setOnClickListener {
            adjustLauncher.launch(Intent(this, PsAdjustActivity::class.java))
        }
    }

    override fun result(): Bitmap {
        magicImage.i()
        return magicImage.bitmap
    }

    companion object {
        fun start(context: Context, path: String) = open(context, PsFilterActivity::class.java, path)
    }
}
