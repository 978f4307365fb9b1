/*
 * Bottom dialog with up to three wheel pickers, each bound to an array of IWheel items, plus
 * cancel and OK buttons that pass the selected items to callbacks. The views exist only after
 * show() has run onCreate, which sets up the window and builds the wheels. setTitle,
 * setCancelButton, setOkButton and setItems throw IllegalStateException if called earlier.
 * setTextSize and setItemVerticalSpace take effect only when set before show, because they are
 * applied while the wheels are built. A wheel with null or empty items is hidden; it yields null
 * in the callbacks and is skipped when offsets and selections are applied.
 */
package com.bm.live2.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

public class ThreeColumnWheelDialog<T0 extends IWheel, T1 extends IWheel, T2 extends IWheel>
        extends Dialog {
    /**
     * Only checked for emptiness in the OK handler: while it is non-empty, an OK tap during a
     * wheel scroll does nothing.
     */
    private CharSequence scrollingHint = "Scrolling, wait a minute.";
    private OnClickCallBack<T0, T1, T2> cancelCallback = null;
    private OnClickCallBack<T0, T1, T2> okCallback = null;

    private boolean initialized = false;


    private float textSize;
    private int itemVerticalSpace;
    private int dividerColor = Color.parseColor("#dddddd");
    private WheelItemView firstWheel;
    private WheelItemView secondWheel;
    private WheelItemView thirdWheel;
    private TextView titleView;
    private TextView cancelView;
    private TextView okView;
    /**
     * Set by setItems and kept so the button handlers can map each wheel's selected index back to
     * an item.
     */
    private T0[] items0;
    private T1[] items1;
    private T2[] items2;

    public ThreeColumnWheelDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    /**
     * Private, so callers always get the common_dialog theme.
     */
    private ThreeColumnWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancelButton(CharSequence text,
                                OnClickCallBack<T0, T1, T2> callback) {
        checkInitialized();
        cancelView.setText(text);
        cancelCallback = callback;
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
    }

    /**
     * A width of -1 uses the wheel_picker_total_offset_x dimension. Arrays are bound before
     * offsets are set because binding decides which wheels are shown.
     */
    public void setItems(T0[] data0, T1[] data1, T2[] data2, int wheel_textCtrlWidth) {
        checkInitialized();

        if (wheel_textCtrlWidth == -1) {
            wheel_textCtrlWidth = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.wheel_picker_total_offset_x);
        }

        items0 = data0;
        items1 = data1;
        items2 = data2;
        bindItems(firstWheel, data0);
        bindItems(secondWheel, data1);
        bindItems(thirdWheel, data2);

        setTotalOffsets(wheel_textCtrlWidth);
    }

    private void addIfShown(List<WheelItemView> list, WheelItemView wheel) {
        if (wheel.isShown()) {
            list.add(wheel);
        }
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException(
                    "View wasn't initialized, call show() first.");
        }
    }

    /**
     * Hidden wheels are skipped, so an index for a column with no items is ignored.
     */
    private void setWheelIndex(WheelItemView wheel, int index,
                               boolean setCurrentFirst) {
        if (!wheel.isShown()) {
            return;
        }

        wheel.setSelectedIndex(index, setCurrentFirst);
    }

    @Override
    public void setTitle(CharSequence title) {
        checkInitialized();
        titleView.setText(title);
    }

    /**
     * Runs from onCreate after setContentView, so findViewById can reach the container and title
     * bar. initialized is set first, so the setters stop throwing from here on. The three wheels
     * split the container's width equally, each with width 0 and weight 1.
     */
    private void initViews() {
        initialized = true;
        LinearLayout wheelContainer = findViewById(R.id.wheel_id_picker_container);
        wheelContainer.setGravity(Gravity.CENTER);
        firstWheel = new WheelItemView(wheelContainer.getContext());
        wheelContainer.addView(firstWheel, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        secondWheel = new WheelItemView(wheelContainer.getContext());
        wheelContainer.addView(secondWheel, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        thirdWheel = new WheelItemView(wheelContainer.getContext());
        wheelContainer.addView(thirdWheel, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // A size or spacing of zero or less leaves the wheel defaults in place.
        if (this.textSize > 0.0f) {
            firstWheel.setTextSize(this.textSize);
            secondWheel.setTextSize(this.textSize);
            thirdWheel.setTextSize(this.textSize);
        }
        firstWheel.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        secondWheel.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        thirdWheel.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        if (this.itemVerticalSpace > 0) {
            firstWheel.setItemVerticalSpace(this.itemVerticalSpace);
            secondWheel.setItemVerticalSpace(this.itemVerticalSpace);
            thirdWheel.setItemVerticalSpace(this.itemVerticalSpace);
        }
        firstWheel.setMaskLineColor(SkinCompatResources.getColor(getContext(), R.color.skin_E9EDF4_181920));
        secondWheel.setMaskLineColor(SkinCompatResources.getColor(getContext(), R.color.skin_E9EDF4_181920));
        thirdWheel.setMaskLineColor(SkinCompatResources.getColor(getContext(), R.color.skin_E9EDF4_181920));

        // Offsets start at 0 and are worked out again by setItems once it is known which wheels
        // are shown.
        firstWheel.setTotalOffsetX(0);
        secondWheel.setTotalOffsetX(0);
        thirdWheel.setTotalOffsetX(0);
        titleView = (TextView) findViewById(R.id.wheel_id_title_bar_title);
        cancelView = (TextView) findViewById(R.id.wheel_id_title_bar_cancel);
        okView = (TextView) findViewById(R.id.wheel_id_title_bar_ok);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, the button only dismisses the dialog.
                if (cancelCallback == null) {
                    dismiss();
                    return;
                }

                // Only a shown wheel is indexed, so a hidden column gives null and its array is
                // never read.
                T0 v0 = firstWheel.isShown() ? items0[firstWheel
                        .getSelectedIndex()] : null;
                T1 v1 = secondWheel.isShown() ? items1[secondWheel
                        .getSelectedIndex()] : null;
                T2 v2 = thirdWheel.isShown() ? items2[thirdWheel
                        .getSelectedIndex()] : null;
                // A callback that returns true keeps the dialog open.
                if (cancelCallback.onItemsClick(v, v0, v1, v2) == false) {
                    dismiss();
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback == null) {
                    dismiss();
                    return;
                }
                // Unlike cancel, OK is ignored mid-scroll, so the callback never receives an index
                // the wheel is still moving away from.
                if (isAnyWheelScrolling()
                        && !TextUtils.isEmpty(scrollingHint)) {
                    return;
                }
                T0 v0 = firstWheel.isShown() ? items0[firstWheel
                        .getSelectedIndex()] : null;
                T1 v1 = secondWheel.isShown() ? items1[secondWheel
                        .getSelectedIndex()] : null;
                T2 v2 = thirdWheel.isShown() ? items2[thirdWheel
                        .getSelectedIndex()] : null;
                if (okCallback.onItemsClick(v, v0, v1, v2) == false) {
                    dismiss();
                }
            }
        });
    }

    private boolean isAnyWheelScrolling() {
        return isWheelScrolling(firstWheel)
                || isWheelScrolling(secondWheel)
                || isWheelScrolling(thirdWheel);
    }

    private boolean isWheelScrolling(WheelItemView wheel) {
        return wheel.isShown() && wheel.isScrolling();
    }

    /**
     * Every shown wheel is reset to 0. Only when all three are shown do the outer ones get
     * +widthOffset and -widthOffset; for example, an offset of 40 gives 40, 0 and -40. With two or
     * fewer shown wheels, all stay at 0.
     */
    private void setTotalOffsets(int widthOffset) {
        List<WheelItemView> shownWheels = new ArrayList<>();
        addIfShown(shownWheels, firstWheel);
        addIfShown(shownWheels, secondWheel);
        addIfShown(shownWheels, thirdWheel);
        for (int i = 0; i < shownWheels.size(); i++) {
            shownWheels.get(i).setTotalOffsetX(0);
        }
        if (shownWheels.size() > 2) {
            // 第一个和最后一个有偏移
            shownWheels.get(0).setTotalOffsetX(widthOffset);
            shownWheels.get(shownWheels.size() - 1)
                    .setTotalOffsetX(-widthOffset);
        }
    }

    private void bindItems(WheelItemView wheel, IWheel[] items) {
        // A null or empty array hides the wheel with GONE; otherwise the wheel is shown and
        // filled.
        boolean gone = items == null || items.length == 0;
        wheel.setVisibility(gone ? View.GONE : View.VISIBLE);
        if (!gone) {
            wheel.setItems(items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in window setup is printed and ignored, so the content view is still set and
        // the views are still built.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initViews must come after setContentView, because it looks up views in this layout.
        setContentView(R.layout.o_a);
        initViews();
    }

    public void setOkButton(CharSequence text, OnClickCallBack<T0, T1, T2> callback) {
        checkInitialized();
        okView.setText(text);
        this.okCallback = callback;
    }

    /** Row spacing of the wheels; the same as setItemVerticalSpace. */
    public void setItemSpacing(int itemSpacing) {
        setItemVerticalSpace(itemSpacing);
    }

    /** The same as setSelectedIndexes. */
    public void setSelected(int first, int second, int third, boolean setCurrentFirst) {
        setSelectedIndexes(first, second, third, setCurrentFirst);
    }

    /**
     * Needs show() to have run first; a hidden wheel ignores its index.
     */
    public void setSelectedIndexes(int first, int second, int third, boolean setCurrentFirst) {
        setWheelIndex(firstWheel, first, setCurrentFirst);
        setWheelIndex(secondWheel, second, setCurrentFirst);
        setWheelIndex(thirdWheel, third, setCurrentFirst);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are applied again after show, so
            // the dialog spans the full width.
            window.setLayout(-1, -2);
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * A callback for OK and Cancel button.
     */
    public interface OnClickCallBack<D0, D1, D2> {
        /**
         * Callback when click OK or Cancel button.
         *
         * @param v       The clicked button
         * @param item0   The current selected item of the first wheel
         * @param item1   The current selected item of the second wheel
         * @param item2   The current selected item of the third wheel
         * @return True if handled by you, the dialog will not dismiss itself.
         * False if not handle, then the dialog will dismiss.
         */
        boolean onItemsClick(View v, D0 item0, D1 item1, D2 item2);
    }

}
