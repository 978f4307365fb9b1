/*
 * Shows a formatted form of a stored time and keeps it current. The time in milliseconds lives in
 * definiteTime (-1 when none), updateText passes it to the listener's formatTime, and the refresh
 * runnable reruns that every 60 seconds while the view is attached and the time is positive.
 * Attaching restarts the cycle and detaching cancels it. A string time is parsed first, and one
 * that gives no positive value is shown as raw text with the cycle stopped.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bm.live2.information.ui.detail.OnTimeRefreshHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a creation time relative to now ("3 minutes ago"), refreshed once a minute while the
 * view is attached. The time is given as milliseconds or as "yyyy-MM-dd HH:mm:ss"; text that is
 * neither is shown as it is.
 */
public class TimerTextView extends AppCompatTextView {

    /** Turns a time (ms) into the text shown. */
    public interface OnTimeRefreshListener {
        String formatTime(long time);
    }

    private static final long REFRESH_MS = 60_000L;

    /**
     * The default formatter; if it is replaced with null, later updates leave the current text as
     * it is.
     */
    private OnTimeRefreshListener listener = new OnTimeRefreshHandler();
    private long definiteTime = -1;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updateText();
            // Re-posts itself only while a time is set and the view is attached, so detaching ends
            // the chain.
            if (definiteTime > 0 && isAttachedToWindow()) {
                postDelayed(this, REFRESH_MS);
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimeRefreshListener(OnTimeRefreshListener listener) {
        this.listener = listener;
        updateText();
    }

    public void setDefiniteTime(long time) {
        definiteTime = time;
        restart();
    }

    public void setDefiniteTime(String time) {
        long parsed = parse(time);
        // Covers zero, negative and unparseable input: "0" or "abc" clear the time and show the
        // input text unchanged, and null shows empty text.
        if (parsed <= 0) {
            definiteTime = -1;
            removeCallbacks(refresh);
            setText(time == null ? "" : time);
            return;
        }
        setDefiniteTime(parsed);
    }

    private static long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            // Plain digits are taken as epoch milliseconds; the trimmed text must fit in a long.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException ignored) {
        }
        try {
            // Any other text must match the pattern and is read in the default time zone; a new
            // formatter is built on each call.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time.trim()).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    private void restart() {
        // Removing first keeps at most one refresh pending, even after repeated setDefiniteTime
        // calls or re-attaching.
        removeCallbacks(refresh);
        updateText();
        if (definiteTime > 0 && isAttachedToWindow()) {
            postDelayed(refresh, REFRESH_MS);
        }
    }

    private void updateText() {
        if (definiteTime > 0 && listener != null) {
            setText(listener.formatTime(definiteTime));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending refresh so it never runs against a detached view.
        removeCallbacks(refresh);
        super.onDetachedFromWindow();
    }
}
