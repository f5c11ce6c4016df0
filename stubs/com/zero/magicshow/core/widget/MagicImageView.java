package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the magicshow GL image view, a renderer that is not rebuilt here (see README). It
 * keeps the picture it is given and draws it on the view's canvas through a colour matrix for
 * the filter and the adjustments; no GL surface is used. i() renders what it shows, and
 * getBitmap() returns that (the picture itself until then). Sharpening is not rendered.
 */
public class MagicImageView extends GLSurfaceView {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Map<MagicFilterType, Float> adjustments = new EnumMap<>(MagicFilterType.class);
    private MagicFilterType filter = MagicFilterType.NONE;
    private Bitmap picture;
    private Bitmap result;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        picture = bitmap;
        result = bitmap;
        invalidate();
    }

    public void setFilter(MagicFilterType type) {
        filter = type;
        update();
    }

    /** Sets one adjustment (BRIGHTNESS, CONTRAST, ...) to a value in its filter range. */
    public void h(float value, MagicFilterType type) {
        adjustments.put(type, value);
        update();
    }

    /** Renders the picture as it is shown, for getBitmap(). */
    public void i() {
        Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(picture, 0, 0, paint);
        result = out;
    }

    public Bitmap getBitmap() {
        return result;
    }

    private void update() {
        ColorMatrix matrix = filterMatrix(filter);
        for (Map.Entry<MagicFilterType, Float> adjustment : adjustments.entrySet()) {
            float value = adjustment.getValue();
            switch (adjustment.getKey()) {
                case BRIGHTNESS:
                    matrix.postConcat(scale(1, 1, 1, value * 255));
                    break;
                case CONTRAST:
                    matrix.postConcat(scale(value, value, value, 128 * (1 - value)));
                    break;
                case EXPOSURE:
                    float gain = (float) Math.pow(2, value);
                    matrix.postConcat(scale(gain, gain, gain, 0));
                    break;
                case HUE:
                    ColorMatrix hue = new ColorMatrix();
                    hue.setRotate(2, value);
                    matrix.postConcat(hue);
                    break;
                case SATURATION:
                    ColorMatrix saturation = new ColorMatrix();
                    saturation.setSaturation(value);
                    matrix.postConcat(saturation);
                    break;
                default:
                    break;
            }
        }
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        invalidate();
    }

    static ColorMatrix filterMatrix(MagicFilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case TENDER:
                matrix.setSaturation(0.7f);
                matrix.postConcat(scale(1.05f, 1.05f, 1.05f, 20));
                break;
            case NOSTALGIA:
                matrix.set(new float[]{0.39f, 0.77f, 0.19f, 0, 0, 0.35f, 0.69f, 0.17f, 0, 0,
                        0.27f, 0.53f, 0.13f, 0, 0, 0, 0, 0, 1, 0});
                break;
            case SKINWHITEN:
                matrix.set(scale(1.1f, 1.1f, 1.1f, 30));
                break;
            case BLACKWHITE:
                matrix.setSaturation(0);
                break;
            case WARM:
                matrix.set(scale(1.15f, 1.05f, 0.85f, 0));
                break;
            default:
                break;
        }
        return matrix;
    }

    static ColorMatrix scale(float red, float green, float blue, float add) {
        return new ColorMatrix(new float[]{red, 0, 0, 0, add, 0, green, 0, 0, add, 0, 0, blue, 0, add, 0, 0, 0, 1, 0});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture != null) {
            // Fitted into the view, centred, keeping its shape.
            float scale = Math.min((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
            canvas.translate((getWidth() - picture.getWidth() * scale) / 2, (getHeight() - picture.getHeight() * scale) / 2);
            canvas.scale(scale, scale);
            canvas.drawBitmap(picture, 0, 0, paint);
        }
    }

    // No GL thread runs, so the surface's callbacks have nothing to hand on to.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }
}
