package com.zero.magicshow.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the magicshow countdown (see README): shows the seconds set, and counts them down
 * on screen before calling its listener.
 */
public class CountDownView extends TextView {
    public interface Listener {
        void onCountDownEnd();
    }

    private Listener listener;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSecond(String second) {
        setText(second);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Counts down from this many seconds, one a second, then calls the listener. */
    public void r(int seconds) {
        setText(String.valueOf(seconds));
        postDelayed(() -> {
            if (seconds > 1) {
                r(seconds - 1);
            } else if (listener != null) {
                listener.onCountDownEnd();
            }
        }, 1000);
    }
}
