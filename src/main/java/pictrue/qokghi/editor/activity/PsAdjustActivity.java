/*
 * Lets the user tune brightness, contrast, exposure, hue, saturation and sharpening of the shared
 * picture in FileUtils.pictureBitmap, with a live preview. A radio group chooses which adjustment
 * the single seek bar controls. Switching buttons reconfigures the bar and restores the raw value
 * last kept for that adjustment. Each seek change is stored raw in its own field, converted by
 * toFilterValue and interpolate into the filter's range, and sent to the image view with
 * adjustType. Confirming with changed values calls requestCapture, and captureResult renders the
 * picture on a worker thread, writes it back to FileUtils.pictureBitmap and finishes with
 * RESULT_OK.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.core.widget.TwoLineSeekBar;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.HashMap;

import pictrue.qokghi.editor.ViewIds;
import pictrue.qokghi.editor.ad.BaseActivity;
import pictrue.qokghi.editor.util.FileUtils;

public final class PsAdjustActivity extends BaseActivity {
    /**
     * Filled lazily by findCachedViewById and keyed by view id, so the map exists only after the
     * first lookup.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Filter type sent with every seek change. The radio group listener keeps it in step with the
     * checked button, and it starts at brightness.
     */
    private MagicFilterType adjustType = MagicFilterType.BRIGHTNESS;
    /**
     * Raw seek bar values, one per adjustment, in seek units and not filter units. They are
     * restored to the bar when their button is checked and compared with their defaults by the
     * confirm button.
     */
    private float brightness;
    /**
     * Contrast starts at -50 because that seek position maps to filter value 1.0: (-50 + 100) / 2
     * = 25, and 25% of 0..4 is 1.0.
     */
    private float contrast = -50.0F;
    private float exposure;
    private float hue;
    private float saturation;
    private float sharpen;

    // Stores the seek bar value for the checked adjustment and maps it onto that filter's range.
    private final float toFilterValue(float value) {
        // The checked button picks the range, not adjustType. With no button checked the id is -1,
        // and the default case returns 0 without storing anything.
        switch (((RadioGroup) findCachedViewById(ViewIds.rg_adjust)).getCheckedRadioButtonId()) {
            case com.real.time.camera.R.id.rb_adjust_brightness:
                this.brightness = value;
                // The seek bar runs -100..100, so (value + 100) / 2 turns it into a whole percentage
                // before interpolation. For example, value = 40 gives 70, and 70% of -0.5..0.5 is
                // 0.2. Because of rounding, two seek steps can share one filter step: -1 gives
                // 49.5, which rounds to 50, the same as 0.
                return interpolate(Math.round((value + 100) / 2), -0.5f, 0.5f);
            case com.real.time.camera.R.id.rb_adjust_contrast:
                this.contrast = value;
                // Seek 0 gives 50%, which is filter contrast 2.0. The -50 default gives 1.0.
                return interpolate(Math.round((value + 100) / 2), 0.0f, 4.0f);
            case com.real.time.camera.R.id.rb_adjust_exposure:
                this.exposure = value;
                // The neutral seek position 0 gives 50% of -2..2, which is exposure 0.
                return interpolate(Math.round((value + 100) / 2), -2.0f, 2.0f);
            case com.real.time.camera.R.id.rb_adjust_hue:
                this.hue = value;
                // Hue takes the bar's 0..360 value straight in, turns it into a percentage of 360
                // and back, so the result moves in steps of 3.6. For example, 90 gives 25 and then
                // 90, while 1 rounds to 0.
                return interpolate(Math.round(100 * value / 360.0f), 0.0f, 360.0f);
            case com.real.time.camera.R.id.rb_adjust_saturation:
                this.saturation = value;
                // Neutral seek 0 gives saturation 1.0, the midpoint of 0..2.
                return interpolate(Math.round((value + 100) / 2), 0.0f, 2.0f);
            case com.real.time.camera.R.id.rb_adjust_sharpening:
                this.sharpen = value;
                // Seek 0 gives sharpness 0, and -100 gives -4.
                return interpolate(Math.round((value + 100) / 2), -4.0f, 4.0f);
            default:
                return 0.0f;
        }
    }

    /**
     * Installs the group listener before checking brightness so that the initial check reaches it
     * and sets up the bar. The seek listener is attached only after that.
     */
    private final void initListeners() {
        ((RadioGroup) findCachedViewById(ViewIds.rg_adjust)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets adjustType, calls the bar's w and x with that adjustment's
                // numbers (0 and 360 for hue, -100 and 100 otherwise, -50 for contrast), restores
                // the stored raw value and shows it as text, such as "-50.0" for untouched
                // contrast.
                switch (checkedId) {
                    case com.real.time.camera.R.id.rb_adjust_brightness:
                        adjustType = MagicFilterType.BRIGHTNESS;
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).setValue(brightness);
                        ((TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust)).setText(String.valueOf(brightness));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_contrast:
                        adjustType = MagicFilterType.CONTRAST;
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, -50, 1);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).setValue(contrast);
                        ((TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust)).setText(String.valueOf(contrast));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_exposure:
                        adjustType = MagicFilterType.EXPOSURE;
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).setValue(exposure);
                        ((TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust)).setText(String.valueOf(exposure));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_hue:
                        adjustType = MagicFilterType.HUE;
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(0, 360, 0, 1);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).setValue(hue);
                        ((TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust)).setText(String.valueOf(hue));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_saturation:
                        adjustType = MagicFilterType.SATURATION;
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).setValue(saturation);
                        ((TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust)).setText(String.valueOf(saturation));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_sharpening:
                        adjustType = MagicFilterType.SHARPEN;
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).setValue(sharpen);
                        ((TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust)).setText(String.valueOf(sharpen));
                        return;
                    // An unknown id leaves adjustType and the bar unchanged.
                    default:
                        return;
                }
            }
        });
        ((RadioGroup) findCachedViewById(ViewIds.rg_adjust)).check(com.real.time.camera.R.id.rb_adjust_brightness);
        ((TwoLineSeekBar) findCachedViewById(ViewIds.two_line_seek_bar)).setOnSeekChangeListener(new TwoLineSeekBar.a() {
            // Converts the raw value with toFilterValue, which also records it in the field for
            // the checked adjustment. It then passes the result and adjustType to the image view.
            @Override
            public void a(float value, float step) {
                ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).h(toFilterValue(value), adjustType);
            }

            // Only updates the label, so the label shows seek units rather than filter units.
            @Override
            public void b(float value, float step) {
                ((TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust)).setText(String.valueOf(value));
            }
        });
    }

    // Maps a 0..100 percentage linearly onto [from, to].
    private final float interpolate(int percent, float from, float to) {
        // For example, interpolate(70, -0.5, 0.5) is 1.0 * 70 / 100 - 0.5 = 0.2. A percent outside
        // 0..100 extrapolates past the bounds.
        return (to - from) * percent / 100.0f + from;
    }

    @Override
    protected int getLayoutId() {
        return com.real.time.camera.R.layout.activity_ps_adjust;
    }

    /**
     * The top bar buttons are set up first, so they exist even when the method finishes early for
     * a missing picture.
     */
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).setTitle("调整");
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).addLeftImageButton(com.real.time.camera.R.mipmap.ic_ps_cancel, com.real.time.camera.R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel closes without setting a result and leaves FileUtils.pictureBitmap as it
                // was.
                PsAdjustActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).addRightImageButton(com.real.time.camera.R.mipmap.ic_ps_sure, com.real.time.camera.R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nothing changed from the defaults: just close.
                if (contrast == -50.0F
                        && exposure == 0.0F
                        && saturation == 0.0F
                        && sharpen == 0.0F
                        && brightness == 0.0F
                        && hue == 0.0F) {
                    // Only final values count, so moving brightness to 20 and back to 0 still
                    // takes this branch.
                    PsAdjustActivity.this.finish();
                } else {
                    // The rendering itself happens in captureResult below.
                    requestCapture();
                }
            }
        });
        // With no picture there is nothing to adjust. Returning here skips the sizing and
        // initListeners.
        if (FileUtils.pictureBitmap == null) {
            finish();
            return;
        }
        ((MagicImageView) findCachedViewById(ViewIds.magic_image)).setZOrderOnTop(false);
        // Posting to the frame delays the sizing until the frame has been laid out, because its
        // width and height read 0 before layout.
        findCachedViewById(ViewIds.fl_picture).post(new Runnable() {
            @Override
            public final void run() {
                // Fit the image view into the picture frame keeping the bitmap's aspect ratio.
                View magicImage = PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image);
                ViewGroup.LayoutParams layoutParams = magicImage.getLayoutParams();
                float pictureRatio = (float) FileUtils.pictureBitmap.getWidth() / FileUtils.pictureBitmap.getHeight();
                View frame = PsAdjustActivity.this.findCachedViewById(ViewIds.fl_picture);
                int height;
                // A 4000x3000 bitmap (ratio 1.33) in a 1080x1200 frame (ratio 0.9) is relatively
                // wider, so it gets 1080 wide and 1080 / 1.33 = 810 high. A relatively taller
                // bitmap fills the frame's height instead.
                if (pictureRatio > (float) frame.getWidth() / frame.getHeight()) {
                    layoutParams.width = frame.getWidth();
                    height = (int) (frame.getWidth() / pictureRatio);
                } else {
                    layoutParams.width = (int) (pictureRatio * frame.getHeight());
                    height = frame.getHeight();
                }
                layoutParams.height = height;
                magicImage.setLayoutParams(layoutParams);
                ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).setImageBitmap(FileUtils.pictureBitmap);
                ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).setFilter(MagicFilterType.IMAGE_ADJUST);
            }
        });
        initListeners();
    }

    @Override
    protected void captureResult() {
        // The rest is posted to the top bar so that showLoading and the thread start run on the UI
        // thread.
        super.captureResult();
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).post(new Runnable() {
            @Override
            public final void run() {
                // This shows the loading indicator with empty text. It is hidden again on the UI
                // thread before finishing.
                showLoading("");
                // Render the adjusted picture off the UI thread, then return it to the caller.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).i();
                            // The sleep is the only call here that throws InterruptedException,
                            // which the catch below handles.
                            Thread.sleep(1000L);
                            // The adjusted bitmap replaces the shared static picture, and the
                            // screen then finishes with RESULT_OK.
                            FileUtils.pictureBitmap = ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).getBitmap();
                            // Hiding the loading view, setting the result and finishing have to
                            // run on the UI thread, so they are posted back to it.
                            PsAdjustActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    hideLoading();
                                    PsAdjustActivity.this.setResult(RESULT_OK);
                                    PsAdjustActivity.this.finish();
                                }
                            });
                        } catch (InterruptedException e) {
                            // rethrow is declared to return RuntimeException, so the interruption
                            // leaves run unchanged and ends the worker thread without reaching the
                            // finishing step.
                            throw PsAdjustActivity.<RuntimeException>rethrow(e);
                        }
                    }
                }).start();
            }
        });
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through. The return type
        // only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Looks each view up once and answers later calls from viewCache. A null result is stored too,
     * but get then returns null, so that lookup is repeated on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }
}
