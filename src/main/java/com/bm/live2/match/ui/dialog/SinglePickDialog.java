/*
 * A dialog fragment, placed at the bottom of the screen, that shows a non-cyclic wheel of strings
 * and returns the chosen string on confirm. Callers configure it with the chained setters before
 * it is shown, because initView reads options and selectedValue once while building the wheel.
 * bindEvent wires cancel to a plain dismiss and confirm to a dismiss followed by a callback with
 * the wheel's current item.
 */
package com.bm.live2.match.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.widget.picker.wheel.WheelView;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseDialogFragment;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.List;

public class SinglePickDialog extends BaseDialogFragment {

    private WheelView<String> wheelView;
    private TextView cancelView;
    private TextView confirmView;

    private OnConfirmClickListener confirmListener;
    /**
     * Strings shown in the wheel; must be set through setOptions before the view is built, since
     * setupWheel reads it.
     */
    private List<String> options;
    // 选中项
    private String selectedValue;

    @Override
    protected int getLayoutId() {
        return R.layout.r_0;
    }

    @Override
    protected void initView() {
        wheelView = findView(R.id.wv_dialog_picker);
        cancelView = findView(R.id.tv_dialog_cancel);
        confirmView = findView(R.id.tv_dialog_confirm);

        setupWheel();
        setBottomGravity(true);
    }

    private void setupWheel() {
        wheelView.setData(options);
        wheelView.setTextSize(17.0F, true);
        wheelView.setAutoFitTextSize(true);
        // Colours follow the night-mode flag as it stands when the view is built; it is not read
        // again while the dialog is open.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            wheelView.setSelectedItemTextColorRes(R.color.color_ccffffff);
            wheelView.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            wheelView.setSelectedItemTextColorRes(R.color.color_505B71);
            wheelView.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        wheelView.setLineSpacing(15.0F, true);
        wheelView.setVisibleItems(7);
        wheelView.setCyclic(false);
        wheelView.setShowDivider(true);
        // Divider colour is a fixed ARGB value, the same in day and night mode.
        wheelView.setDividerColor(0xFFE7F0FC);
        wheelView.setDividerHeight(0.5F, true);
        // indexOf compares with equals; if selectedValue is null or not in the list it returns -1
        // and the wheel keeps its default position.
        int index = options.indexOf(selectedValue);
        if (index >= 0) {
            wheelView.setSelectedItemPosition(index);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Dismissing first means the dialog closes even when no listener is set; the wheel is
        // still held in a field, so its selection can be read afterwards.
        dismiss();
        if (confirmListener == null || wheelView == null) {
            return;
        }
        // This is whichever option string is selected, whatever it holds, despite the variable and
        // callback parameter names.
        String date = wheelView.getSelectedItemData();
        confirmListener.onConfirm(date);
    }

    public interface OnConfirmClickListener {
        /**
         * 确认按钮点击回调
         *
         * @param date 当前选中日期
         */
        void onConfirm(String date);
    }


    /**
     * Each setter returns this so calls chain, e.g. new
     * SinglePickDialog().setOptions(list).setSelectedValue(value).setOnConfirmClickListener(l).
     */
    public SinglePickDialog setOptions(List<String> options) {
        this.options = options;
        return this;
    }

    public SinglePickDialog setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public SinglePickDialog setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        return this;
    }

}
