/*
 * Runs a filtered camera screen that shows a live preview, lets the user pick a filter, flash,
 * countdown and lens, and then hands either a captured photo or an album picture to
 * PsFilterActivity before closing. The lens, filter position and countdown are saved under one
 * preferences file and read back when the screen opens or the preview is rebuilt. initData must
 * run initCameraFocus first, because it creates spUtils, which the filter list, click handlers and
 * startCamera all read. The preview itself is only built when both permission checks pass, either
 * at start or later through refresh.
 */
package pictrue.qokghi.editor.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.real.time.camera.R
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView2
import g.c.a.j
import kotlinx.android.synthetic.main.activity_camera.*
import org.greenrobot.eventbus.EventBus
import pictrue.qokghi.editor.ad.BaseActivity
import pictrue.qokghi.editor.adapter.FilterAdapter
import pictrue.qokghi.editor.entity.RefreshWorkEvent
import pictrue.qokghi.editor.util.ImageSaver
import pictrue.qokghi.editor.util.SpUtils

@SuppressLint("all")
class CameraActivity : BaseActivity() {
    /**
     * Preference file and keys; the filter position is stored as an adapter index, with -1 meaning
     * no filter.
     */
    private val spName = "sp_camear"
    private val sizeKey = "camera_size"
    private val backKey = "camera_is_back"
    private val filterKey = "camera_filter"
    private val countDownKey = "camera_count_down"

    private var cameraSize = 0
    private var cameraView: MagicCameraView2? = null
    private lateinit var spUtils: SpUtils
    private lateinit var filterAdapter: FilterAdapter
    private var filterType = MagicFilterType.NONE
    private var countDown = 0

    override fun getLayoutId() = R.layout.activity_camera

    override fun initData() {
        if (intent.hasExtra("filterType")) {
            // The cast throws if the extra is present but holds another type.
            filterType = intent.getSerializableExtra("filterType") as MagicFilterType
        }
        initCameraFocus()
        initFilterList()
        bindClickListeners()
        // Without both permissions, an empty view is shown instead of the preview, and its button
        // requests the same two permission strings.
        if (j.d(this, "android.permission.CAMERA")
            && j.d(this, "android.permission.MANAGE_EXTERNAL_STORAGE")
        ) {
            startCamera()
        } else {
            empty_view.show(
                false,
                "",
                "未未授予相机权限及储存权限，无法使用",
                "去授权"
            ) {
                j.l(this, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE")
            }
        }
    }

    override fun startCamera() {
        super.startCamera()

        view_cover.visibility = View.VISIBLE
        empty_view.hide()
        // The preview is rebuilt once the container has been laid out, so its size is known
        fl_container.post {
            fl_camera.removeAllViews()

            cameraView = MagicCameraView2(this)

            cameraView?.setZOrderOnTop(false)
            // The ratio is height over width, so a 1080 by 1920 container gives about 1.78.
            cameraView?.setRatio((fl_camera.height.toFloat()) / fl_camera.width)
            cameraView?.setIsBackCamera(spUtils.getBoolean(backKey, true))
            // Once the view's filters are ready, this reapplies the saved position; -1, written by
            // the original button, leaves the preview unfiltered.
            cameraView?.setInitFilterListener {
                val position = spUtils.getInt(filterKey, -1)
                if (position != -1) {
                    cameraView?.setFilter(filterAdapter.getFilterType(position))
                }
            }
            cameraView?.setTakePhotoListener {
                runOnUiThread { qib_flash.isSelected = false }
                // The bitmap is saved on the listener's own thread, and only the UI changes are
                // posted to the main thread.
                var path = ImageSaver.saveBitmap(this@CameraActivity, it)
                runOnUiThread {
                    qib_take_photo.isClickable = true
                    // Puts the countdown label back to the stored seconds after the countdown run.
                    if (countDown > 0) {
                        countdown_view.setSecond(countDown.toString())
                    }
                    PsFilterActivity.start(this@CameraActivity, path)
                    EventBus.getDefault().post(RefreshWorkEvent())
                    finish()
                }
            }
            fl_camera.addView(cameraView)
        }
    }

    private fun initCameraFocus() {
        spUtils = SpUtils(this, spName)
        // Defaults are the current field values, 0 for both, when nothing has been saved.
        cameraSize = spUtils.getInt(sizeKey, cameraSize)
        countDown = spUtils.getInt(countDownKey, countDown)
        if (countDown > 0) {
            countdown_view.setSecond(countDown.toString())
        }
        // Any touch on the preview hides the filter panel and asks the engine to focus at the
        // touch point, with a callback once it finishes. Returning false leaves the event
        // unconsumed.
        fl_camera.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    setFilterPanelShown(false)
                    if (cameraView != null) {
                        camera_focus_view.t(event.x, event.y)
                        cameraView?.cameraEngine2?.j(
                            event.x,
                            event.y
                        ) { camera_focus_view.q() }
                    }
                }
            }
            false
        }
    }

    private fun bindClickListeners() {
        qib_count_down.setOnClickListener {
            toggleCountDown()
        }
        // When the countdown finishes, this calls the same engine method that takePhoto calls
        // directly when countDown is 0.
        countdown_view.setListener {
            cameraView?.cameraEngine2?.w()
        }
        qib_flash.setOnClickListener {
            toggleFlash()
        }
        qib_switch_camera.setOnClickListener {
            switchCamera()
        }
        qib_back.setOnClickListener {
            goBack()
        }

        // The launcher is registered during initData, before the activity starts, as the result
        // API requires. Only the first picked item's path is passed on.
        val launcherAlbum = registerForActivityResult(PickerMediaContract()) {
            if (it.isSuccess) {
                PsFilterActivity.start(this, it.resultData[0].path)
                finish()
            }
        }
        qib_album.setOnClickListener {
            setFilterPanelShown(false)
            launcherAlbum.launch(PickerMediaParameter().apply {
                picture()
            })
        }
        qib_take_photo.setOnClickListener {
            takePhoto()
        }
        qib_filter.setOnClickListener {
            setFilterPanelShown(!(cl_filter.visibility == View.VISIBLE))
        }
    }

    private fun setFilterPanelShown(shown: Boolean) {
        cl_filter.visibility = if (shown) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun toggleCountDown() {
        setFilterPanelShown(false)
        // Toggles between off (0) and a fixed 3 seconds, and saves the value so the next launch
        // keeps it.
        if (countDown == 0) {
            countDown = 3
            countdown_view.setSecond("3")
        } else {
            countDown = 0
            countdown_view.setSecond("")
        }
        spUtils.putInt(countDownKey, countDown)
    }

    private fun toggleFlash() {
        setFilterPanelShown(false)
        // The selected state follows the engine's return value, and falls back to false when no
        // preview exists.
        qib_flash.isSelected =
            cameraView?.cameraEngine2?.v(!qib_flash.isSelected) ?: false
        if (qib_flash.isSelected) {
            qib_flash.setImageResource(R.mipmap.flash_f)
        } else {
            qib_flash.setImageResource(R.mipmap.flah_t)
        }
    }

    private fun takePhoto() {
        setFilterPanelShown(false)
        // The shutter stays disabled until the take-photo listener re-enables it after saving.
        qib_take_photo.isClickable = false
        if (countDown > 0) {
            countdown_view.r(countDown)
        } else {
            cameraView?.cameraEngine2?.w()
        }
    }

    private fun switchCamera() {
        // Clicking a selected flash button runs toggleFlash, which also hides the panel.
        if (qib_flash.isSelected) {
            qib_flash.performClick()
        } else {
            setFilterPanelShown(false)
        }
        // Stores the opposite of p()'s result as the back-camera flag, which startCamera reads the
        // next time it builds the view. With no preview, this stores true.
        var isBack = cameraView?.p() ?: false
        spUtils.putBoolean(backKey, !isBack)
    }

    private fun initFilterList() {

        filterAdapter = FilterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (select(position)) {
                    cameraView?.setFilter(getFilterType(position))
                    qiv2_filter_original_check.visibility = View.GONE
                    spUtils.putInt(filterKey, position)
                }
            }
        }
        recycler_camera_filter.apply {
            layoutManager = LinearLayoutManager(
                this@CameraActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = filterAdapter
        }
        qiv2_filter_original.setOnClickListener {
            qiv2_filter_original_check.visibility = View.VISIBLE
            // Clearing the adapter selection and saving -1 keeps this state in line with the
            // sentinel checked in the init-filter listener.
            filterAdapter.select(-1)
            cameraView?.setFilter(MagicFilterType.NONE)
            spUtils.putInt(filterKey, -1)
        }
        // Applies the filter passed in by the caller once the list is ready
        qib_filter.postDelayed({
            if (filterType != MagicFilterType.NONE) {
                // The caller's filter is looked up by type, so the position comes from the
                // adapter's order and not from the saved key.
                val position = filterAdapter.indexOfFilter(filterType)
                if (filterAdapter.select(position)) {
                    cameraView?.setFilter(filterType)
                    recycler_camera_filter.scrollToPosition(position)
                }
            }
        }, 300)
    }

    /**
     * Called when the screen needs re-checking. It starts the camera if both permissions now pass,
     * and otherwise leaves the empty view in place.
     */
    override fun refresh() {
        super.refresh()
        if (j.d(this, "android.permission.CAMERA")
            && j.d(this, "android.permission.MANAGE_EXTERNAL_STORAGE")
        ) {
            startCamera()
        }
    }

    override fun goBack() {
        // While the filter panel is open, back closes the panel only, and a second back leaves the
        // screen.
        if (cl_filter.visibility == View.VISIBLE) {
            setFilterPanelShown(false)
        } else {
            super.goBack()
        }
    }
}
