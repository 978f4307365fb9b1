/*
 * Wraps a single WheelView that takes the whole width of the horizontal layout and forwards each
 * styling setter to it unchanged, except setDividerHeight, which always passes px. Selection flows
 * the other way. The wheel listener is installed once in the constructor and relays each settled
 * position and item to whichever OnOptionSelectedListener is current, so that listener can be set
 * or replaced at any time.
 */
package com.bm.live2.common.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bm.live2.common.widget.picker.listener.OnOptionSelectedListener;
import com.bm.live2.common.widget.picker.wheel.WheelView;

import java.util.List;

/**
 * A picker of one list of options on a {@link WheelView}; the styling calls go to the wheel, and
 * a change of the option under the wheel is reported to the {@link OnOptionSelectedListener}
 * (opt2/opt3 unused: -1 and null).
 */
public class OptionPickerView<T> extends LinearLayout {

    private final WheelView<T> optionsWv1;
    private OnOptionSelectedListener<T> onOptionSelectedListener;

    public OptionPickerView(Context context) {
        this(context, null);
    }

    public OptionPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        optionsWv1 = new WheelView<>(context);
        // A width of 0 with weight 1 makes the wheel take all the horizontal space of this layout.
        addView(optionsWv1, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Fires only when the wheel settles on a new position after a drag or fling.
        optionsWv1.setOnItemSelectedListener((wheelView, data, position) -> {
            // The listener field is read at callback time, so one set after construction is still
            // reached.
            if (onOptionSelectedListener != null) {
                onOptionSelectedListener.onOptionsSelected(position, data, -1, null, -1, null);
            }
        });
    }

    public WheelView<T> getOptionsWv1() {
        return optionsWv1;
    }

    /**
     * The wheel may reset its selection to 0 here, if reset is on or the old position is past the
     * new data; no selection is reported for that.
     */
    public void setData(List<T> data) {
        optionsWv1.setData(data);
    }

    public void setOnOptionsSelectedListener(OnOptionSelectedListener<T> listener) {
        onOptionSelectedListener = listener;
    }

    /**
     * An out-of-range position is ignored by the wheel, and a valid one is applied without
     * notifying the listener.
     */
    public void setOpt1SelectedPosition(int position) {
        optionsWv1.setSelectedItemPosition(position);
    }

    public int getOpt1SelectedPosition() {
        return optionsWv1.getSelectedItemPosition();
    }

    public T getOpt1SelectedData() {
        return optionsWv1.getSelectedItemData();
    }

    public void setTextSize(float size, boolean isSp) {
        optionsWv1.setTextSize(size, isSp);
    }

    public void setNormalItemTextSize(float size, boolean isSp) {
        optionsWv1.setNormalItemTextSize(size, isSp);
    }

    public void setSelectedItemTextSize(float size, boolean isSp) {
        optionsWv1.setSelectedItemTextSize(size, isSp);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        optionsWv1.setAutoFitTextSize(autoFit);
    }

    public void setNormalItemTextColorRes(int colorRes) {
        optionsWv1.setNormalItemTextColorRes(colorRes);
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        optionsWv1.setSelectedItemTextColorRes(colorRes);
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        optionsWv1.setLineSpacing(spacing, isDp);
    }

    public void setVisibleItems(int count) {
        optionsWv1.setVisibleItems(count);
    }

    public void setShowDivider(boolean show) {
        optionsWv1.setShowDivider(show);
    }

    public void setDividerColorRes(int colorRes) {
        optionsWv1.setDividerColorRes(colorRes);
    }

    /** Divider thickness in px. */
    public void setDividerHeight(float height) {
        // false tells the wheel the value is already in px.
        optionsWv1.setDividerHeight(height, false);
    }

    public void setResetSelectedPosition(boolean reset) {
        // Affects only later setData calls, not the current selection.
        optionsWv1.setResetSelectedPosition(reset);
    }
}
