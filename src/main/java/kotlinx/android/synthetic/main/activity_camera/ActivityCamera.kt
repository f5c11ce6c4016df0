// The view accessors of layout activity_camera, as the Kotlin Android Extensions plugin made
// them: one extension property on Activity per view id.
package kotlinx.android.synthetic.main.activity_camera

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.real.time.camera.R
import com.zero.magicshow.core.widget.CameraFocusView
import com.zero.magicshow.core.widget.CountDownView

/**
 * Each getter runs findViewById again on every read and caches nothing, so code that reads a view
 * often should keep it in a local. The lookup searches whatever layout the activity shows at that
 * moment. The property type is non-null, so reading one whose id is not in that layout throws
 * instead of returning null.
 */
val Activity.fl_container: FrameLayout get() = findViewById(R.id.fl_container)
val Activity.fl_camera: FrameLayout get() = findViewById(R.id.fl_camera)
val Activity.view_cover: View get() = findViewById(R.id.view_cover)
val Activity.empty_view: QMUIEmptyView get() = findViewById(R.id.empty_view)
val Activity.camera_focus_view: CameraFocusView get() = findViewById(R.id.camera_focus_view)
val Activity.countdown_view: CountDownView get() = findViewById(R.id.countdown_view)
val Activity.qib_back: View get() = findViewById(R.id.qib_back)
/**
 * Only qib_flash is typed as QMUIAlphaImageButton, so callers can reach its button methods without
 * a cast. The other buttons are plain View, which is enough to attach click listeners.
 */
val Activity.qib_flash: QMUIAlphaImageButton get() = findViewById(R.id.qib_flash)
val Activity.qib_switch_camera: View get() = findViewById(R.id.qib_switch_camera)
val Activity.qib_count_down: View get() = findViewById(R.id.qib_count_down)
val Activity.qib_album: View get() = findViewById(R.id.qib_album)
val Activity.qib_take_photo: View get() = findViewById(R.id.qib_take_photo)
val Activity.qib_filter: View get() = findViewById(R.id.qib_filter)
val Activity.cl_filter: View get() = findViewById(R.id.cl_filter)
val Activity.recycler_camera_filter: RecyclerView get() = findViewById(R.id.recycler_camera_filter)
/**
 * The two filter-original views are typed ImageView, so their pictures can be set directly.
 */
val Activity.qiv2_filter_original: ImageView get() = findViewById(R.id.qiv2_filter_original)
val Activity.qiv2_filter_original_check: ImageView get() = findViewById(R.id.qiv2_filter_original_check)
