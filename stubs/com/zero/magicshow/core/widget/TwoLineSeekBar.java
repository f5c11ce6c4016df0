package com.zero.magicshow.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the magicshow library's seek bar (see README): a SeekBar over a range of values
 * with a step, that reports each value the user moves it to.
 */
public class TwoLineSeekBar extends SeekBar {
    /** a applies the value, b shows it; both get each value the user moves the bar to. */
    public interface a {
        void a(float value, float step);

        void b(float value, float step);
    }

    private float min;
    private float step = 1;
    private float defaultValue;
    private a listener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    float value = min + progress * step;
                    listener.a(value, step);
                    listener.b(value, step);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Sets the range, the default value and the step, and moves the bar to the default. */
    public void x(int min, int max, int defaultValue, int step) {
        this.min = min;
        this.step = step;
        this.defaultValue = defaultValue;
        setMax(Math.round((max - min) / this.step));
        setValue(defaultValue);
    }

    /** Moves the bar back to its default value. */
    public void w() {
        setValue(defaultValue);
    }

    public void setValue(float value) {
        setProgress(Math.round((value - min) / step));
    }

    public void setOnSeekChangeListener(a listener) {
        this.listener = listener;
    }
}
