/*
 * Shows two side-by-side wheel pickers, styled alike for the day or night skin, and returns the
 * pair of values the user confirms. The option lists, starting values and both callbacks come in
 * through the constructor. initView finds the views, initData fills and preselects both wheels,
 * and bindEvent wires the buttons and the left wheel. Moving the left wheel hands its new value
 * and the right picker to onLeftChanged. Confirm vibrates, reads both wheels, calls onConfirm and
 * closes the dialog.
 */
package com.bm.live2.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.widget.picker.OptionPickerView;
import com.bm.live2.common.widget.picker.listener.OnOptionSelectedListener;
import com.bm.live2.common.widget.picker.wheel.WheelView;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class RankSelectDialog extends BaseDialogFragment {

    private List<String> leftOptions;
    private List<String> rightOptions;
    private String leftSelected;
    private String rightSelected;

    /**
     * The Integer that each callback returns is ignored here.
     */
    private Function2<String, String, Integer> onConfirm;
    private Function2<String, OptionPickerView<String>, Integer> onLeftChanged;
    /**
     * Assigned in initView; setupPickers and bindEvent both dereference them.
     */
    private OptionPickerView<String> leftPicker, rightPicker;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * All six values are kept in plain fields; nothing is put into the fragment's arguments.
     */
    public RankSelectDialog(List<String> leftOptions, List<String> rightOptions, String leftSelected, String rightSelected
            , Function2<String, String, Integer> onConfirm,
                            Function2<String, OptionPickerView<String>, Integer> onLeftChanged) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        this.rightSelected = rightSelected;
        this.leftSelected = leftSelected;
        this.onConfirm = onConfirm;
        this.onLeftChanged = onLeftChanged;
    }

    /**
     * Both option lists must be non-null. Each wheel gets the same text size, line spacing, seven
     * visible rows, divider and non-cyclic scrolling.
     */
    private void setupPickers() {
        leftPicker.setData(leftOptions);
        leftPicker.setTextSize(16, true);
        leftPicker.setAutoFitTextSize(true);

        boolean isNightMode = SkinUpdateManager.getInstance().isNightMode();

        if (isNightMode) {
            leftPicker.setSelectedItemTextColorRes(R.color.color_ffffff);
            leftPicker.setNormalItemTextColorRes(R.color.grey_99);
        } else {
            leftPicker.setSelectedItemTextColorRes(R.color.color_222222);
            leftPicker.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }


        leftPicker.setLineSpacing(16, true);
        leftPicker.setVisibleItems(7);
        leftPicker.setShowDivider(true);
        leftPicker.setDividerColorRes(R.color.color_divider);
        leftPicker.setDividerHeight(1f);

        WheelView<String> wheelView = leftPicker.getOptionsWv1();
        wheelView.setCyclic(false);

        rightPicker.setData(rightOptions);
        rightPicker.setTextSize(16, true);
        rightPicker.setAutoFitTextSize(true);

        if (SkinUpdateManager.getInstance().isNightMode()) {
            rightPicker.setSelectedItemTextColorRes(R.color.color_ffffff);
            rightPicker.setNormalItemTextColorRes(R.color.grey_99);
        } else {
            rightPicker.setSelectedItemTextColorRes(R.color.color_222222);
            rightPicker.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }

        rightPicker.setLineSpacing(16, true);
        rightPicker.setVisibleItems(7);
        rightPicker.setShowDivider(true);
        rightPicker.setDividerColorRes(R.color.color_divider);
        rightPicker.setDividerHeight(1f);
        rightPicker.getOptionsWv1().setCyclic(false);

        // Preselects by string equality and stops at the first match; a value missing from the
        // list leaves the wheel at the picker's starting position.
        for (int index = 0; index < leftOptions.size(); index++) {
            if (leftOptions.get(index).equals(leftSelected)) {
                leftPicker.setOpt1SelectedPosition(index);
                break;
            }
        }

        for (int index = 0; index < rightOptions.size(); index++) {
            if (rightOptions.get(index).equals(rightSelected)) {
                rightPicker.setOpt1SelectedPosition(index);
                break;
            }
        }
    }

    /**
     * Cancel closes without calling either callback and leaves the stored selections unchanged.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Vibrates on every confirm, even when no callback is set.
        VibratorManager.Companion.vibrate();
        if (onConfirm != null) {
            // The fields are overwritten with the on-screen values, so afterwards they hold the
            // last confirmed pair.
            leftSelected = leftPicker.getOpt1SelectedData();
            rightSelected = rightPicker.getOpt1SelectedData();
            if (onConfirm != null) {
                onConfirm.invoke(leftSelected, rightSelected);
            }
        }
        dismiss();
    }

    @Override
    protected void bindEvent() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        leftPicker.setOnOptionsSelectedListener(new OnOptionSelectedListener<String>() {
            @Override
            public void onOptionsSelected(int opt1Position, @Nullable String opt1Value,
                          int opt2Position, @Nullable String opt2Value,
                          int opt3Position, @Nullable String opt3Value) {
                // Only the first-level value is used, and the right picker is passed in so the
                // callback can change its data or position directly.
                if (onLeftChanged != null) {
                    onLeftChanged.invoke(opt1Value, rightPicker);
                }


            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_io;
    }

    @Override
    protected void initData() {
        setupPickers();
    }

    @Override
    protected void initView() {
        leftPicker = findView(R.id.opv_dialog_round_select1);
        rightPicker = findView(R.id.opv_dialog_round_select2);
        cancelButton = findView(R.id.tv_dialog_round_cancel);
        confirmButton = findView(R.id.tv_dialog_round_confirm);

        setBottomGravity(true);
        setFullWidth(true);
    }
}
