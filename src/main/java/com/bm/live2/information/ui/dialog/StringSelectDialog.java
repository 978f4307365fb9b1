/*
 * A dialog anchored at the bottom and spanning the full width that shows a single wheel of strings
 * and reports the confirmed string and its list index to a listener. Callers supply the options,
 * title and listener through chained setters. applyOptions, run from initData, copies them into
 * the picker, styles it for night or day mode and pre-selects selectedValue when one is present.
 * Cancel only dismisses. Confirm vibrates, reports the selection to a registered listener and then
 * dismisses.
 */
package com.bm.live2.information.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.picker.OptionPickerView;
import com.bm.live2.common.widget.picker.wheel.WheelView;
import com.bm.live2.information.R;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.List;

public class StringSelectDialog extends BaseDialogFragment {

    private OptionPickerView<String> pickerView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;

    private List<String> options;
    private OnSelectListener selectListener;
    private String title;
    private String selectedValue;

    @Override
    protected int getLayoutId() {
        return R.layout.x_f;
    }

    @Override
    protected void initView() {

        pickerView = findView(R.id.opv_dialog_date_select);
        cancelView = findView(R.id.tv_dialog_season_cancel);
        confirmView = findView(R.id.tv_dialog_season_confirm);
        titleView = findView(R.id.tvTitle);

        setBottomGravity(true);
        setFullWidth(true);
    }

    @Override
    protected void initData() {
        applyOptions();
    }

    /**
     * Leaves the picker empty and the title untouched when no options were supplied. The title
     * only replaces the layout text when it is non-empty.
     */
    private void applyOptions() {
        if (options == null) {
            return;
        }

        if (!StringUtils.isNullOrEmpty(title)) {
            titleView.setText(title);
        }

        pickerView.setData(options);
        pickerView.setTextSize(16f , true);
        pickerView.setAutoFitTextSize(true);
        // The day or night palette is chosen once, at the moment the options are applied.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            pickerView.setSelectedItemTextColorRes(R.color.color_ccffffff);
            pickerView.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            pickerView.setSelectedItemTextColorRes(R.color.color_505B71);
            pickerView.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        pickerView.setLineSpacing(16f, true);
        pickerView.setVisibleItems(7);

        pickerView.setShowDivider(true);
        pickerView.setDividerColorRes(R.color.color_skin_match_line_top);
        pickerView.setDividerHeight(1f);

        WheelView<String> opt1Wv = pickerView.getOptionsWv1();
        // A non-cyclic wheel stops at the first and last items instead of wrapping around.
        opt1Wv.setCyclic(false);

        // With no preselected value, the wheel keeps the picker's default position.
        if (selectedValue == null) {
            return;
        }

        // Selects the first item equal to selectedValue. For ["A","B","A"] with "A", position 0 is
        // chosen. If nothing matches, the default position is kept.
        for (int i=0; i<options.size(); i++) {
            String item = options.get(i);
            if (TextUtils.equals(item, selectedValue)) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    @Override
    protected void bindEvent() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The vibration fires even when no listener is set, and the dialog is dismissed in either
     * case.
     */
    private void onConfirmClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        if (selectListener != null) {
            String selectedData = pickerView.getOpt1SelectedData();
            // indexOf returns the first occurrence, so with duplicates such as ["A","B","A"]
            // picking the last item reports index 0. It returns -1 if the string is absent.
            int index = options.indexOf(selectedData);
            selectListener.onSelect(selectedData, index);
        }
        dismiss();
    }

    /**
     * The setters return this for chaining. Their values are read only in applyOptions, which runs
     * from initData.
     */
    public StringSelectDialog setOptions(List<String> options) {
        this.options = options;
        return this;
    }

    public StringSelectDialog setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public StringSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Receives the confirmed string together with its index in the options list.
     */
    public interface OnSelectListener {
        void onSelect(String selectedValue, int index);
    }
}
