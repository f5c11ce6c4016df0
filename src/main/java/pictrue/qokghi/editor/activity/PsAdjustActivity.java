package pictrue.qokghi.editor.activity;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * A screen that edits FileUtils.pictureBitmap with six adjustments through one shared seek bar. It
 * keeps one raw seek value per adjustment.
 */
public final class PsAdjustActivity extends BaseActivity {
    /**
     * Created on first use by findCachedViewById. It maps view ids to views.
     */
    private HashMap viewCache;
    private MagicFilterType adjustType = MagicFilterType.BRIGHTNESS;
    private float brightness;
    /**
     * Starts at -50 to match the value passed for contrast when its button is checked and the
     * value compared in the save check.
     */
    private float contrast = -50.0F;
    private float exposure;
    private float hue;
    private float saturation;
    private float sharpen;

    /**
     * The static helpers below are called from the anonymous listeners. commitAdjust only hides
     * the loading indicator, showTitle only shows it, and saveAdjust only calls requestCapture.
     */
    public static final float convertSeekValue(PsAdjustActivity psAdjustActivity, float f2) {
        return psAdjustActivity.toFilterValue(f2);
    }

    public static final float getBrightness(PsAdjustActivity psAdjustActivity) {
        return psAdjustActivity.brightness;
    }

    public static final float getContrast(PsAdjustActivity psAdjustActivity) {
        return psAdjustActivity.contrast;
    }

    public static final float getExposure(PsAdjustActivity psAdjustActivity) {
        return psAdjustActivity.exposure;
    }

    public static final float getHue(PsAdjustActivity psAdjustActivity) {
        return psAdjustActivity.hue;
    }

    public static final float getSaturation(PsAdjustActivity psAdjustActivity) {
        return psAdjustActivity.saturation;
    }

    public static final float getSharpen(PsAdjustActivity psAdjustActivity) {
        return psAdjustActivity.sharpen;
    }

    public static final MagicFilterType getAdjustType(PsAdjustActivity psAdjustActivity) {
        return psAdjustActivity.adjustType;
    }

    public static final void commitAdjust(PsAdjustActivity psAdjustActivity) {
        psAdjustActivity.hideLoading();
    }

    public static final void setAdjustType(PsAdjustActivity psAdjustActivity, MagicFilterType bVar) {
        psAdjustActivity.adjustType = bVar;
    }

    public static final void showTitle(PsAdjustActivity psAdjustActivity, String str) {
        psAdjustActivity.showLoading(str);
    }

    public static final void saveAdjust(PsAdjustActivity psAdjustActivity) {
        psAdjustActivity.requestCapture();
    }

    // Stores the seek bar value for the checked adjustment and maps it onto that filter's range.
    private final float toFilterValue(float f2) {
        RadioGroup rg_adjust = (RadioGroup) findCachedViewById(ViewIds.rg_adjust);
        switch (rg_adjust.getCheckedRadioButtonId()) {
            case com.real.time.camera.R.id.rb_adjust_brightness:
                // The raw seek value is kept rather than the filter value. The radio listener puts
                // this raw value back into the bar and the label, and the save check compares it.
                this.brightness = f2;
                // The seek bar runs -100..100, so (f2 + 100) / 2 turns it into a whole percentage
                // before interpolation. For example, f2 = 40 gives 70, and 70% of -0.5..0.5 is
                // 0.2. Because of rounding, two seek steps can share one filter step: -1 gives
                // 49.5, which rounds to 50, the same as 0.
                return interpolate(Math.round((f2 + 100) / 2), -0.5f, 0.5f);
            case com.real.time.camera.R.id.rb_adjust_contrast:
                this.contrast = f2;
                // Contrast starts at -50, which becomes 25% of 0..4, so the image opens at a
                // filter value of 1.0.
                return interpolate(Math.round((f2 + 100) / 2), 0.0f, 4.0f);
            case com.real.time.camera.R.id.rb_adjust_exposure:
                this.exposure = f2;
                return interpolate(Math.round((f2 + 100) / 2), -2.0f, 2.0f);
            case com.real.time.camera.R.id.rb_adjust_hue:
                this.hue = f2;
                // Hue uses a 0..360 bar, so it is scaled to a percentage and back again. The round
                // trip snaps it to 3.6-degree steps: 100 becomes 28%, and 28% of 0..360 is 100.8.
                return interpolate(Math.round(100 * f2 / 360.0f), 0.0f, 360.0f);
            case com.real.time.camera.R.id.rb_adjust_saturation:
                this.saturation = f2;
                return interpolate(Math.round((f2 + 100) / 2), 0.0f, 2.0f);
            case com.real.time.camera.R.id.rb_adjust_sharpening:
                this.sharpen = f2;
                return interpolate(Math.round((f2 + 100) / 2), -4.0f, 4.0f);
            default:
                // Reached when no radio button is checked.
                return 0.0f;
        }
    }

    private final void initListeners() {
        ((RadioGroup) findCachedViewById(ViewIds.rg_adjust)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
                switch (i2) {
                    case com.real.time.camera.R.id.rb_adjust_brightness:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.BRIGHTNESS);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        // This puts the stored raw value for this adjustment back into the bar and
                        // the label.
                        TwoLineSeekBar two_line_seek_bar = (TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar);
                        two_line_seek_bar.setValue(PsAdjustActivity.getBrightness(PsAdjustActivity.this));
                        TextView tv_adjust = (TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust);
                        tv_adjust.setText(String.valueOf(PsAdjustActivity.getBrightness(PsAdjustActivity.this)));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_contrast:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.CONTRAST);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, -50, 1);
                        TwoLineSeekBar two_line_seek_bar2 = (TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar);
                        two_line_seek_bar2.setValue(PsAdjustActivity.getContrast(PsAdjustActivity.this));
                        TextView tv_adjust2 = (TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust);
                        tv_adjust2.setText(String.valueOf(PsAdjustActivity.getContrast(PsAdjustActivity.this)));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_exposure:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.EXPOSURE);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        TwoLineSeekBar two_line_seek_bar3 = (TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar);
                        two_line_seek_bar3.setValue(PsAdjustActivity.getExposure(PsAdjustActivity.this));
                        TextView tv_adjust3 = (TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust);
                        tv_adjust3.setText(String.valueOf(PsAdjustActivity.getExposure(PsAdjustActivity.this)));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_hue:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.HUE);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(0, 360, 0, 1);
                        TwoLineSeekBar two_line_seek_bar4 = (TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar);
                        two_line_seek_bar4.setValue(PsAdjustActivity.getHue(PsAdjustActivity.this));
                        TextView tv_adjust4 = (TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust);
                        tv_adjust4.setText(String.valueOf(PsAdjustActivity.getHue(PsAdjustActivity.this)));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_saturation:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.SATURATION);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        TwoLineSeekBar two_line_seek_bar5 = (TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar);
                        two_line_seek_bar5.setValue(PsAdjustActivity.getSaturation(PsAdjustActivity.this));
                        TextView tv_adjust5 = (TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust);
                        tv_adjust5.setText(String.valueOf(PsAdjustActivity.getSaturation(PsAdjustActivity.this)));
                        return;
                    case com.real.time.camera.R.id.rb_adjust_sharpening:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.SHARPEN);
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).w();
                        ((TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar)).x(-100, 100, 0, 1);
                        TwoLineSeekBar two_line_seek_bar6 = (TwoLineSeekBar) PsAdjustActivity.this.findCachedViewById(ViewIds.two_line_seek_bar);
                        two_line_seek_bar6.setValue(PsAdjustActivity.getSharpen(PsAdjustActivity.this));
                        TextView tv_adjust6 = (TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust);
                        tv_adjust6.setText(String.valueOf(PsAdjustActivity.getSharpen(PsAdjustActivity.this)));
                        return;
                    default:
                        return;
                }
            }
        });
        ((RadioGroup) findCachedViewById(ViewIds.rg_adjust)).check(com.real.time.camera.R.id.rb_adjust_brightness);
        TwoLineSeekBar two_line_seek_bar = (TwoLineSeekBar) findCachedViewById(ViewIds.two_line_seek_bar);
        two_line_seek_bar.setOnSeekChangeListener(new TwoLineSeekBar.a() {
            @Override
            public void a(float f2, float f3) {
                ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).h(PsAdjustActivity.convertSeekValue(PsAdjustActivity.this, f2), PsAdjustActivity.getAdjustType(PsAdjustActivity.this));
            }

            @Override
            public void b(float f2, float f3) {
                TextView textView = (TextView) PsAdjustActivity.this.findCachedViewById(ViewIds.tv_adjust);
                // The label shows the raw seek value, not the filter value.
                textView.setText(String.valueOf(f2));
            }
        });
    }

    // Maps a 0..100 percentage linearly onto [f2, f3].
    private final float interpolate(int i2, float f2, float f3) {
        return (((f3 - f2) * ((float) i2)) / 100.0f) + f2;
    }

    @Override
    protected int getLayoutId() {
        return com.real.time.camera.R.layout.activity_ps_adjust;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).setTitle("调整");
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).addLeftImageButton(com.real.time.camera.R.mipmap.ic_ps_cancel, com.real.time.camera.R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsAdjustActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).addRightImageButton(com.real.time.camera.R.mipmap.ic_ps_sure, com.real.time.camera.R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nothing changed from the defaults: just close.
                if (PsAdjustActivity.getContrast(PsAdjustActivity.this) == -50.0F
                        && PsAdjustActivity.getExposure(PsAdjustActivity.this) == 0.0F
                        && PsAdjustActivity.getSaturation(PsAdjustActivity.this) == 0.0F
                        && PsAdjustActivity.getSharpen(PsAdjustActivity.this) == 0.0F
                        && PsAdjustActivity.getBrightness(PsAdjustActivity.this) == 0.0F
                        && PsAdjustActivity.getHue(PsAdjustActivity.this) == 0.0F) {
                    PsAdjustActivity.this.finish();
                } else {
                    PsAdjustActivity.saveAdjust(PsAdjustActivity.this);
                }
            }
        });
        // This returns before initListeners, so when there is no picture, no radio or seek
        // listener is ever attached.
        if (FileUtils.pictureBitmap == null) {
            finish();
            return;
        }
        ((MagicImageView) findCachedViewById(ViewIds.magic_image)).setZOrderOnTop(false);
        ((FrameLayout) findCachedViewById(ViewIds.fl_picture)).post(new Runnable() {
            @Override
            public final void run() {
                // Fit the image view into the picture frame keeping the bitmap's aspect ratio.
                GLSurfaceView magicImage = (MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image);
                ViewGroup.LayoutParams layoutParams = magicImage.getLayoutParams();
                Bitmap picture = FileUtils.pictureBitmap;
                float pictureWidth = picture.getWidth();
                Bitmap picture1 = FileUtils.pictureBitmap;
                float pictureRatio = pictureWidth / picture1.getHeight();
                FrameLayout frame = (FrameLayout) PsAdjustActivity.this.findCachedViewById(ViewIds.fl_picture);
                float frameWidth = frame.getWidth();
                FrameLayout frame1 = (FrameLayout) PsAdjustActivity.this.findCachedViewById(ViewIds.fl_picture);
                int height;
                // The two aspect ratios decide which side limits the fit. A 4000x3000 bitmap
                // (1.33) in a 1080x1500 frame (0.72) is wider, so it gets width 1080 and height
                // 810.
                if (pictureRatio > frameWidth / frame1.getHeight()) {
                    FrameLayout frame2 = (FrameLayout) PsAdjustActivity.this.findCachedViewById(ViewIds.fl_picture);
                    layoutParams.width = frame2.getWidth();
                    FrameLayout frame3 = (FrameLayout) PsAdjustActivity.this.findCachedViewById(ViewIds.fl_picture);
                    height = (int) (frame3.getWidth() / pictureRatio);
                } else {
                    FrameLayout frame2 = (FrameLayout) PsAdjustActivity.this.findCachedViewById(ViewIds.fl_picture);
                    // A taller picture fills the frame height and scales its width. For example,
                    // 1000x2000 (0.5) in 1080x1500 gives 750x1500.
                    layoutParams.width = (int) (pictureRatio * frame2.getHeight());
                    FrameLayout frame3 = (FrameLayout) PsAdjustActivity.this.findCachedViewById(ViewIds.fl_picture);
                    height = frame3.getHeight();
                }
                layoutParams.height = height;
                GLSurfaceView magicImage1 = (MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image);
                magicImage1.setLayoutParams(layoutParams);
                ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).setImageBitmap(FileUtils.pictureBitmap);
                ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).setFilter(MagicFilterType.IMAGE_ADJUST);
            }
        });
        initListeners();
    }

    @Override
    protected void captureResult() {
        super.captureResult();
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).post(new Runnable() {
            @Override
            public final void run() {
                // This shows the loading indicator with empty text. commitAdjust hides it again on
                // the UI thread before finishing.
                PsAdjustActivity.showTitle(PsAdjustActivity.this, "");
                // Render the adjusted picture off the UI thread, then return it to the caller.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image)).i();
                            // The bitmap is read after a fixed one-second pause following the call
                            // above.
                            Thread.sleep(1000L);
                            MagicImageView magicImage = (MagicImageView) PsAdjustActivity.this.findCachedViewById(ViewIds.magic_image);
                            // The adjusted bitmap replaces the shared static picture, and the
                            // screen then finishes with RESULT_OK (-1).
                            FileUtils.pictureBitmap = magicImage.getBitmap();
                            PsAdjustActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    PsAdjustActivity.commitAdjust(PsAdjustActivity.this);
                                    PsAdjustActivity.this.setResult(-1);
                                    PsAdjustActivity.this.finish();
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interruption propagates out of run() as the original
                            // InterruptedException.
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
        // T is erased, so the cast never fails and the thrown object keeps its real type. The
        // RuntimeException return type only exists so callers can write throw.
        throw (T) thrown;
    }

    public View findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A lookup that finds nothing is stored as null, so a missing view is searched for again
        // on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
