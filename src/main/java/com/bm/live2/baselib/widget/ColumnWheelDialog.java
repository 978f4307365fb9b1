/*
 * Bottom-sheet single-wheel picker: size setters only store values, the first show() runs
 * onCreate, which inflates the layout and builds the wheel from those values once, and the title,
 * item and button setters then write into the built views. Cancel and OK hand the clamped selected
 * item to their callbacks, whose return value decides whether the dialog closes.
 */
package com.bm.live2.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

/**
 * A bottom dialog with one wheel (the single-column sibling of ThreeColumnWheelDialog, same
 * layout): a title, Cancel and OK. The views exist after show(), so setTitle, setItems and the
 * buttons must be called after it; sizes (text, spacing, shown rows, height, padding) before it.
 */
public class ColumnWheelDialog<T extends IWheel> extends Dialog {

    private OnClickCallBack<T> cancelCallback;
    private OnClickCallBack<T> okCallback;
    /**
     * Set by initViews during the first show(); the title, item and button setters check it and
     * throw until then.
     */
    private boolean initialized = false;
    private float textSize;
    private int itemVerticalSpace;
    private int showCount;
    private int wheelHeight;
    /**
     * -1 means unset, keeping the layout's own padding; 0 is a real value that clears it.
     */
    private int wheelPadding = -1;
    private LinearLayout wheelContainer;
    private WheelItemView wheel;
    private TextView titleView;
    private TextView cancelView;
    private TextView okView;
    /**
     * Kept beside the wheel so its selected index can be mapped back to an item of type T.
     */
    private T[] items;

    public ColumnWheelDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
    }

    /** How many rows the wheel shows at once (its height follows the text size and spacing). */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /** A fixed height of the wheel in pixels. */
    public void setWheelHeight(int wheelHeight) {
        this.wheelHeight = wheelHeight;
    }

    /** Padding around the wheel in pixels. */
    public void setWheelPadding(int wheelPadding) {
        this.wheelPadding = wheelPadding;
    }

    @Override
    public void setTitle(CharSequence title) {
        checkInitialized();
        titleView.setText(title);
    }

    public void setItems(T[] items) {
        checkInitialized();
        this.items = items;
        wheel.setItems(items);
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T> callback) {
        checkInitialized();
        cancelView.setText(text);
        cancelCallback = callback;
    }

    public void setOkButton(CharSequence text, OnClickCallBack<T> callback) {
        checkInitialized();
        okView.setText(text);
        okCallback = callback;
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }
    }

    /**
     * Clamps the wheel's index into the array: with 5 items an index of 7 gives items[4] and -1
     * gives items[0]; with no items, or none set, the callbacks get null.
     */
    private T selected() {
        if (items == null || items.length == 0) {
            return null;
        }
        int index = wheel.getSelectedIndex();
        return items[Math.max(0, Math.min(index, items.length - 1))];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Anchors the window to the bottom at full width with a transparent background, so the
            // layout's own shape shows and the bottom slide animation applies.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
        }
        setContentView(R.layout.o_a);
        // Reads the size fields now, once; changing them after the first show() does not reach the
        // wheel.
        initViews();
    }

    private void initViews() {
        initialized = true;
        wheelContainer = findViewById(R.id.wheel_id_picker_container);
        wheelContainer.setGravity(Gravity.CENTER);
        if (wheelPadding >= 0) {
            wheelContainer.setPadding(wheelPadding, wheelPadding, wheelPadding, wheelPadding);
        }
        wheel = new WheelItemView(wheelContainer.getContext());
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A fixed wheelHeight wins; otherwise showCount rows of text plus spacing, e.g. 5 × (40 +
        // 20) = 300 px; with neither set the wheel wraps its content.
        if (wheelHeight > 0) {
            height = wheelHeight;
        } else if (showCount > 0 && textSize > 0) {
            height = (int) (showCount * (textSize + itemVerticalSpace));
        }
        // Width 0 with weight 1 lets the wheel take the container's free width.
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
        if (textSize > 0) {
            wheel.setTextSize(textSize);
        }
        if (itemVerticalSpace > 0) {
            wheel.setItemVerticalSpace(itemVerticalSpace);
        }
        wheel.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        wheel.setMaskLineColor(SkinCompatResources.getColor(getContext(), R.color.skin_E9EDF4_181920));
        wheel.setTotalOffsetX(0);
        titleView = findViewById(R.id.wheel_id_title_bar_title);
        cancelView = findViewById(R.id.wheel_id_title_bar_cancel);
        okView = findViewById(R.id.wheel_id_title_bar_ok);
        cancelView.setOnClickListener(v -> {
            // A null callback, or one returning false, dismisses; the selected item is passed on
            // cancel too.
            if (cancelCallback == null || !cancelCallback.onClick(v, selected())) {
                dismiss();
            }
        });
        okView.setOnClickListener(v -> {
            // While the wheel still scrolls its index is not final, so OK taps are ignored rather
            // than reporting an item mid-scroll.
            if (wheel.isScrolling()) {
                return; // still scrolling
            }
            if (okCallback == null || !okCallback.onClick(v, selected())) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // After super.show() the window is set again to full width (-1, MATCH_PARENT) and
            // wrapped height (-2, WRAP_CONTENT).
            window.setLayout(-1, -2);
        }
    }

    /** Cancel / OK callback; returning true keeps the dialog open. */
    public interface OnClickCallBack<D> {
        boolean onClick(View v, D item);
    }
}
