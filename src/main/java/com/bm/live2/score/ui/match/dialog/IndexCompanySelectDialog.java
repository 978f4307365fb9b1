/*
 * Shows a bottom, full-width wheel picker of index companies and reports the company the user
 * confirms. Callers chain setCompanies, setSelectedCompany and setCompanySelectListener before the
 * dialog is shown. initView finds the picker and the two buttons, and initData then styles the
 * wheel for the day or night skin and scrolls it to the entry whose book id matches the
 * preselected company. Confirm passes the wheel's current entry to the listener and closes the
 * dialog; cancel only closes it.
 */
package com.bm.live2.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.widget.picker.OptionPickerView;
import com.bm.live2.common.widget.picker.wheel.WheelView;
import com.bm.live2.match.R;
import com.bm.live2.score.data.CompanyWheel;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.List;

/**
 * 指数公司选择弹窗
 */
public class IndexCompanySelectDialog extends BaseDialogFragment {

    /**
     * Read once by setupPicker; while it is null the wheel is left unconfigured and empty.
     */
    private List<CompanyWheel> companies;
    private OptionPickerView<CompanyWheel> optionPicker;
    /**
     * Used only to place the wheel at the start, matched by book id rather than by object
     * identity.
     */
    private CompanyWheel selectedCompany;
    private OnCompanySelectListener companySelectListener;

    private TextView cancelButton;
    private TextView confirmButton;

    private void setupPicker() {
        // Without data there is nothing to style or select, so the whole setup is skipped, colours
        // and divider included.
        if (companies == null) {
            return;
        }

        optionPicker.setData(companies);
        optionPicker.setTextSize(16, true);
        optionPicker.setAutoFitTextSize(true);

        boolean isNightMode = SkinUpdateManager.getInstance().isNightMode();

        if (isNightMode) {
            optionPicker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            optionPicker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            optionPicker.setSelectedItemTextColorRes(R.color.color_505B71);
            optionPicker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }

        optionPicker.setLineSpacing(16, true);
        optionPicker.setVisibleItems(7);
        optionPicker.setShowDivider(true);
        optionPicker.setDividerColorRes(com.bm.live2.score.R.color.color_skin_match_line_top);
        optionPicker.setDividerHeight(1f);

        WheelView<CompanyWheel> wheelView = optionPicker.getOptionsWv1();
        wheelView.setCyclic(false);

        // With no preselection the wheel stays at the position the picker starts at.
        if (selectedCompany == null) {
            return;
        }

        // Stops at the first match, so with duplicate book ids the earliest entry is selected;
        // TextUtils.equals also treats two null ids as equal.
        for (int index = 0; index < companies.size(); index++) {
            CompanyWheel company = companies.get(index);
            if (TextUtils.equals(company.getBookId(), selectedCompany.getBookId())) {
                optionPicker.setOpt1SelectedPosition(index);
                break;
            }
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (companySelectListener != null) {
            // This reads the wheel, not the field of the same name, so the listener gets what is
            // on screen at confirm time.
            CompanyWheel selectedCompany = optionPicker.getOpt1SelectedData();
            companySelectListener.onCompanySelected(selectedCompany);
        }
        dismiss();
    }

    @Override
    protected void bindEvent() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public IndexCompanySelectDialog setCompanies(List<CompanyWheel> companies) {
        this.companies = companies;
        return this;
    }

    public IndexCompanySelectDialog setCompanySelectListener(OnCompanySelectListener companySelectListener) {
        this.companySelectListener = companySelectListener;
        return this;
    }

    public IndexCompanySelectDialog setSelectedCompany(CompanyWheel selectedCompany) {
        this.selectedCompany = selectedCompany;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return com.bm.live2.score.R.layout.h_iy;
    }

    @Override
    protected void initData() {
        setupPicker();
    }

    @Override
    protected void initView() {
        optionPicker = findView(com.bm.live2.score.R.id.opv_dialog_date_select);
        cancelButton = findView(com.bm.live2.score.R.id.tv_dialog_season_cancel);
        confirmButton = findView(com.bm.live2.score.R.id.tv_dialog_season_confirm);

        setBottomGravity(true);
        setFullWidth(true);
    }

    public interface OnCompanySelectListener {
        void onCompanySelected(CompanyWheel companyWheel);
    }
}
