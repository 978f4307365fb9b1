/*
 * An edit text with a prefix (fixedText) that the user can neither delete nor place the cursor
 * inside. Delete presses that would touch the prefix are swallowed, selection moves into it are
 * pushed to its end, and getContentText returns the trimmed text after it. setFixedText only
 * records the prefix; its length is what the guards use, and it is not inserted into the text.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.github.zalsabex.supportappcompat.widget.SkinCompatEditText;

public class LiveChatEditText extends SkinCompatEditText {

    private SpannableStringBuilder fixedText = new SpannableStringBuilder();

    public LiveChatEditText(Context context) {
        super(context);
    }

    /**
     * With a bare cursor, deletion is blocked at or before the prefix end: for a 5-char prefix, a
     * cursor at 5 would erase char 4. With a range, only starts below 5 are blocked, so a range
     * starting at 5 may be deleted.
     */
    private boolean canDelete() {
        boolean result = true;
        if (getSelectionStart() == getSelectionEnd()) {
            if (getSelectionStart() <= getFixLen()) {
                result = false;
            }
        } else if (getSelectionStart() < getFixLen()) {
            result = false;
        }
        return result;
    }

    /**
     * A null prefix counts as length 0, which turns every guard off.
     */
    private int getFixLen() {
        return fixedText != null ? fixedText.length() : 0;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the press so the prefix keeps its chars; key-up events and other
        // keys pass through unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && !canDelete()) {
            return !canDelete();
        }
        return super.dispatchKeyEvent(event);
    }

    public String getContentText() {
        // Trimmed before slicing. For prefix "@Ann " (5 chars) and text "@Ann hello ", trim gives
        // "@Ann hello" and substring(5) gives "hello". Text no longer than the prefix gives "".
        String text = getText().toString().trim();
        if (text.length() > getFixLen()) {
            return text.substring(getFixLen()).trim();
        }
        return "";
    }



    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        try {
            // A tap at 2 inside a 5-char prefix moves the cursor to 5. If the text is no longer
            // than the prefix, the cursor goes to the text end instead.
            if (getSelectionStart() < getFixLen()) {
                CharSequence text = this.getText();
                if (text != null) {
                    if (text.length() <= getFixLen()) {
                        setSelection(text.length());
                    } else {
                        setSelection(getFixLen());
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setFixedText(SpannableStringBuilder fixedText) {
        this.fixedText = fixedText;
    }

    public LiveChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
