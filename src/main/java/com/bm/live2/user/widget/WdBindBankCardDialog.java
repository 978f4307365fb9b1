/*
 * Shows a bottom sheet where the user picks one bank name from a BankListView and then confirms or
 * cancels. setBankList copies the names into the dialog's own list, and the picker's loop callback
 * records the current position. The submit button reports the name at that position through
 * onSelectListener and then dismisses. Cancel reports onCancel and dismisses as well.
 */
package com.bm.live2.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现绑定银行卡弹窗
 */
public class WdBindBankCardDialog extends Dialog {
    private TextView cancelButton;
    //选中的银行卡标记
    private int selectedIndex;
    private onSelectListener selectListener;
    private TextView submitButton;
    //银行卡列表
    private List<String> bankNames = new ArrayList<>();
    private BankListView bankListView;

    public interface onSelectListener {
        void onBankSelected(String str);

        void onCancel();
    }

    public void setOnSelectListener(onSelectListener onselectlistener) {
        this.selectListener = onselectlistener;
    }

    /**
     * bankListView is only found in onCreate, so call this once the dialog has been created; an
     * empty list is ignored and leaves the previous names in place.
     */
    public void setBankList(List<String> list) {
        if (!list.isEmpty()) {
            bankNames.clear();
            bankNames.addAll(list);
            bankListView.setDataList(bankNames);
        }
    }

    public WdBindBankCardDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.h_n0);
        // Any failure during setup is printed and swallowed; the dialog keeps whatever views and
        // listeners were wired before the failure.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            findViews();
            bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        cancelButton = (TextView) findViewById(R.id.tv_cancel_bank_card);
        submitButton = (TextView) findViewById(R.id.tv_submit_bank_card);
        bankListView = (BankListView) findViewById(R.id.picker_code);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    selectListener.onCancel();
                }
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedIndex starts at 0, so confirming without scrolling picks the first name;
                // an index past the end skips the callback but still dismisses.
                if (selectListener != null && selectedIndex < bankNames.size()) {
                    selectListener.onBankSelected(bankNames.get(selectedIndex));
                }
                dismiss();
            }
        });

        // Each loop stop overwrites selectedIndex, so only the last position counts.
        bankListView.setLoopListener(position -> setSelectedIndex(position));
    }

    private void setSelectedIndex(int i) {
        selectedIndex = i;
    }
}
