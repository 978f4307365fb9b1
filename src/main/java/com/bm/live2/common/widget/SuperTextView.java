/*
 * Builds a horizontal settings row in code: a label, a right-aligned text that takes the remaining
 * width, and a switch that is appended only when a switch method is first called. Rows that never
 * use the switch never hold one. The switch reports changes through a single listener field, which
 * can be swapped at any time.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row: a text on the left, a text on the right, and a switch at the right end that
 * is made the first time the row is used as a switch.
 */
public class SuperTextView extends LinearLayout {

    /** The row's switch was turned. */
    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    private final TextView leftTextView;
    private final TextView rightTextView;
    private SwitchCompat switchView;
    private OnSwitchCheckedChangeListener switchListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp of side padding, also reused as the gap before the right text; the top and bottom
        // padding from the layout are kept.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        leftTextView = new TextView(context);
        // the row's label, as the layout gives it (app:sLeftTextString)
        leftTextView.setText(attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "sLeftTextString"));
        addView(leftTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the right text fill the space between the label and the
        // switch, which keeps the switch at the far end.
        LayoutParams rightParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        rightParams.leftMargin = padding;
        addView(rightTextView, rightParams);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    public String getLeftString() {
        // TextView stores null text as an empty string, so an unset label reads back as "" rather
        // than null.
        return leftTextView.getText().toString();
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    /**
     * Creates the switch on the first call and adds it last, after the right text; later calls
     * return the same instance. Its listener reads switchListener when it fires, so a listener set
     * afterwards still receives events.
     */
    private SwitchCompat switchView() {
        if (switchView == null) {
            switchView = new SwitchCompat(getContext());
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (switchListener != null) {
                    switchListener.onCheckedChanged(buttonView, isChecked);
                }
            });
            addView(switchView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return switchView;
    }

    public SuperTextView setSwitchChecked(boolean checked) {
        // CompoundButton notifies on a real state change, so this also reaches the row's listener
        // if one is set; set the state before the listener to avoid that.
        switchView().setChecked(checked);
        return this;
    }

    public boolean getSwitchIsChecked() {
        // Returns false without creating a switch when none exists yet.
        return switchView != null && switchView.isChecked();
    }

    public SuperTextView setOnSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchListener = listener;
        // Called for its side effect: a row given only a listener still gets a visible switch.
        switchView();
        return this;
    }
}
