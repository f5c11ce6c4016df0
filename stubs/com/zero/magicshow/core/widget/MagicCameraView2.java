package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.SurfaceView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

/**
 * Stand-in for the magicshow camera preview: the camera is a device, not rebuilt here (see
 * README). The preview is a plain surface, blue from the back camera and brown from the front, shown through the chosen filter; a picture is a
 * bitmap of the preview's size in that colour. The init-filter listener runs once the preview
 * is on screen.
 */
public class MagicCameraView2 extends SurfaceView {
    public interface InitFilterListener {
        void onInitFilter();
    }

    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }

    private final Paint paint = new Paint();
    private boolean backCamera = true;
    private InitFilterListener initFilterListener;
    private TakePhotoListener takePhotoListener;
    public final CameraEngine cameraEngine2 = new CameraEngine();

    public MagicCameraView2(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** Height over width of the preview; the stand-in fills its view whatever the ratio. */
    public void setRatio(float ratio) {
    }

    public void setIsBackCamera(boolean back) {
        backCamera = back;
    }

    public void setInitFilterListener(InitFilterListener listener) {
        initFilterListener = listener;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    public void setFilter(MagicFilterType type) {
        paint.setColorFilter(new ColorMatrixColorFilter(MagicImageView.filterMatrix(type)));
        invalidate();
    }

    /** Switches to the other camera; answers whether the back camera was the one in use. */
    public boolean p() {
        boolean wasBack = backCamera;
        backCamera = !backCamera;
        invalidate();
        return wasBack;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (initFilterListener != null) {
                initFilterListener.onInitFilter();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(backCamera ? 0xFF4A7FB5 : 0xFFB5654A);
        canvas.drawPaint(paint);
    }

    /** The camera itself: focus, flash and the shutter. */
    public class CameraEngine {
        private boolean flash;

        /** Focuses at this point of the preview, then calls back. */
        public void j(float x, float y, Runnable focused) {
            postDelayed(focused, 500);
        }

        /** Sets the flash; answers whether it is on. */
        public boolean v(boolean on) {
            flash = on;
            return flash;
        }

        /** Takes a picture of the preview's size and hands it to the take-photo listener. */
        public void w() {
            if (takePhotoListener != null) {
                Bitmap picture = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
                onDraw(new Canvas(picture));
                takePhotoListener.onTakePhoto(picture);
            }
        }
    }
}
