package com.bm.live2.common.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that folds to {@link #setMaxFoldLines maxFoldLines} lines with a "全文" (full text) link
 * at the end and unfolds with a "收起" (fold) link. The fold state lives in the bound
 * {@link ExpandableStatusFix} when there is one. A listener hears taps on the links; with
 * needRealExpandOrContract false the tap only goes to the listener and the text stays as it is.
 */
public class ExpandableTextView extends AppCompatTextView {

    /** A tap on the "全文"/"收起" link, with the state the text was in. */
    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final String ELLIPSIS = "…";
    private static final String EXPAND_TEXT = "全文";
    private static final String CONTRACT_TEXT = "收起";

    private int maxFoldLines = 4;
    private int linkColor = Color.parseColor("#4A90E2");
    private CharSequence content = "";
    private ExpandableStatusFix statusFix;
    private StatusType status = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener listener;
    private boolean needRealExpandOrContract = true;
    private int lastWidth;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        // Only the links take taps; a tap beside them goes on to the row (setMovementMethod made
        // the text clickable).
        setClickable(false);
        setLongClickable(false);
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setMaxFoldLines(int lines) {
        maxFoldLines = lines;
        render();
    }

    public void setLinkColor(int color) {
        linkColor = color;
        render();
    }

    /** Keeps the fold state in data (and shows it as data has it). */
    public void bind(ExpandableStatusFix data) {
        statusFix = data;
        if (data != null && data.getStatus() == null) {
            data.setStatus(StatusType.STATUS_CONTRACT);
        }
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean needRealExpandOrContract) {
        this.listener = listener;
        this.needRealExpandOrContract = needRealExpandOrContract;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        setExpandOrContractClickListener(listener, true);
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        render();
    }

    private StatusType currentStatus() {
        return statusFix != null && statusFix.getStatus() != null ? statusFix.getStatus() : status;
    }

    private void setCurrentStatus(StatusType type) {
        status = type;
        if (statusFix != null) {
            statusFix.setStatus(type);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != lastWidth) {
            lastWidth = w;
            post(this::render);
        }
    }

    private ClickableSpan link(final StatusType from) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (needRealExpandOrContract) {
                    setCurrentStatus(from == StatusType.STATUS_CONTRACT ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                    render();
                }
                if (listener != null) {
                    listener.onClick(from);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        };
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || content.length() == 0) {
            setText(content);
            return;
        }
        Layout layout = makeLayout(content, width);
        if (layout.getLineCount() <= maxFoldLines) {
            setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (currentStatus() == StatusType.STATUS_EXPAND) {
            builder.append(content).append(' ');
            int start = builder.length();
            builder.append(CONTRACT_TEXT);
            builder.setSpan(link(StatusType.STATUS_EXPAND), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int end = layout.getLineEnd(maxFoldLines - 1);
            String tail = ELLIPSIS + " " + EXPAND_TEXT;
            CharSequence shown = content.subSequence(0, end);
            // drop characters until the folded text and the link fit in maxFoldLines
            while (shown.length() > 0 && makeLayout(trimEnd(shown) + tail, width).getLineCount() > maxFoldLines) {
                shown = shown.subSequence(0, shown.length() - 1);
            }
            builder.append(trimEnd(shown)).append(ELLIPSIS).append(' ');
            int start = builder.length();
            builder.append(EXPAND_TEXT);
            builder.setSpan(link(StatusType.STATUS_CONTRACT), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    private static String trimEnd(CharSequence text) {
        String s = text.toString();
        int end = s.length();
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(0, end);
    }

    private Layout makeLayout(CharSequence text, int width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .build();
        }
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    /** Only a touch on a link is the text's; any other goes on to the row around it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        Layout layout = getLayout();
        if (!handled || layout == null || !(getText() instanceof Spanned)) {
            return false;
        }
        int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
        return ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
