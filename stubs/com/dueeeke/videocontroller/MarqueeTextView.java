// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.MarqueeTextView): a
// single-line text that scrolls (marquee) while it asks for focus.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    private boolean needFocus;

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Whether the text keeps scrolling as if focused. */
    public void setNeedFocus(boolean needFocus) {
        this.needFocus = needFocus;
        if (needFocus) setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public boolean isFocused() {
        return needFocus || super.isFocused();
    }
}
