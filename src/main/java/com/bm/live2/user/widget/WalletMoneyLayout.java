/*
 * Combines a row of preset amount choices with a field for typing an amount. setData keeps the raw
 * amount strings, gives formatted labels to the ChooseMoneyLayout, preselects the first label and
 * binds its selection callback. Picking a preset clears the typed amount and passes the raw value
 * to the listener set by setOnChangeMoneyListener. getText returns whatever was typed, trimmed.
 */
package com.bm.live2.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.user.R;

/**
 * @description: 金额选择组件
 */
public class WalletMoneyLayout extends LinearLayout {
    /**
     * Receives the raw amount string of a chosen preset; while it is null, choices are not
     * reported.
     */
    private ChooseMoneyLayout.onChoseMoneyListener<String> changeMoneyListener;
    private ChooseMoneyLayout chooseMoneyLayout;
    private EditText inputEditText;
    /**
     * Raw amounts from setData, indexed by the position the chooser reports.
     */
    private String[] moneyData;

    public WalletMoneyLayout(Context context) {
        super(context);
        initViews();
    }

    public WalletMoneyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WalletMoneyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Builds one label per amount: the value, a comma, then the yuan sign and the value, so "50"
     * gives "50,¥ 50"; the output keeps the input's length and order.
     */
    private String[] buildMoneyLabels(String[] moneyData) {
        String[] labels = new String[moneyData.length];
        for (int i = 0; i < moneyData.length; i++) {
            labels[i] = moneyData[i] + ",¥ " + moneyData[i];
        }
        return labels;
    }

    private void initViews() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.h_6p, this);
        chooseMoneyLayout = inflate.findViewById(R.id.money_chose_money);
        inputEditText = inflate.findViewById(R.id.cetInputMoney);
        inputEditText.setHint(StringChartEncrypt.user_wallet_money_hint);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//首位输入0时清空
                // Only a lone leading zero is cleared: typing "0" as the first character empties
                // the field, while "10", or a pasted "05", stays as it is.
                if (!TextUtils.isEmpty(s) && s.length() == 1 && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });
    }

    private void bindChoseListener() {
        // Replaced on every setData call; the chooser's own payload is ignored, and the value at
        // the same position in moneyData is reported instead.
        chooseMoneyLayout.setOnChoseMoneyListener(new ChooseMoneyLayout.onChoseMoneyListener() {
            @Override
            public void onChoseMoney(int position, boolean isUsed, Object data) {
                // Clears the typed amount, so getText reads empty after a preset is picked.
                inputEditText.setText("");
                if (changeMoneyListener != null) {
                    changeMoneyListener.onChoseMoney(position, isUsed, moneyData[position]);
                }
            }
        });
    }

    public EditText getCommonEditText() {
        return inputEditText;
    }

    public String getText() {
        return getCommonEditText().getText().toString().trim();
    }

    public void setData(String[] data) {
        this.moneyData = data;
        chooseMoneyLayout.setMoneyData(buildMoneyLabels(data));
        // Preselects index 0 of the new list; chooseMoneyLayout exists because every constructor
        // inflates the views before setData can be called.
        chooseMoneyLayout.setDefaultPositon(0);
        bindChoseListener();
    }

    public void setOnChangeMoneyListener(ChooseMoneyLayout.onChoseMoneyListener<String> changeMoneyListener) {
        this.changeMoneyListener = changeMoneyListener;
    }

}
