/*
 * Lists withdrawal accounts and styles each row by bankType. The value "1" shows the ali-pay views
 * with a fixed background and logo. Any other value shows the bank views, with a background and
 * icon chosen by bank name through BankConfigUtils. The holder name is masked in both branches,
 * while the account number is masked differently in each. Taps on the unbind view reach the
 * item-child click listener.
 */
package com.bm.live2.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.WdAccount;
import com.bm.live2.user.utils.BankConfigUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 提现账号列表
 **/
public class WdAccountListAdapter extends BaseQuickAdapter<WdAccount, BaseViewHolder> {
    public WdAccountListAdapter() {
        // The adapter starts with an empty mutable list, so records have to be supplied after it
        // is built.
        super(R.layout.h_6j, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, WdAccount item, int position) {

        //bankType 1支付宝 其他为银行卡
        ViewGroup layoutBg = (ViewGroup) helper.getView(R.id.layout_bg);
        ImageView ivLogo = (ImageView) helper.getView(R.id.iv_logo);

        ViewGroup layoutBankName = (ViewGroup) helper.getView(R.id.layout_bank_name);
        TextView tvBankName = (TextView) helper.getView(R.id.tv_bank_name);
        TextView tvBankAccountName = (TextView) helper.getView(R.id.tv_bank_account_name);
        TextView tvBankAccountNum = (TextView) helper.getView(R.id.tv_bank_account_num);
        // The bank account number is drawn in the DIN bold typeface from TextSpanHelper.
        tvBankAccountNum.setTypeface(TextSpanHelper.createDinBoldTypeface());
        TextView tvAliPayAccountNum = (TextView) helper.getView(R.id.tv_ali_pay_account_num);
        TextView tvAliPayAccountName = (TextView) helper.getView(R.id.tv_ali_pay_account_name);

        // Registering tv_un_band routes its taps to the adapter's item-child click listener, along
        // with this row's position.
        helper.addOnClickListener(R.id.tv_un_band);


        //默认都不显示
        layoutBankName.setVisibility(View.GONE);
        tvBankAccountNum.setVisibility(View.GONE);
        tvAliPayAccountNum.setVisibility(View.GONE);
        tvAliPayAccountName.setVisibility(View.GONE);

        String bankType = item.getBankType();
        String sName = StringUtils.maskName(item.getName());
        // Writing "1".equals(bankType) means a null bankType does not throw and falls into the
        // bank card branch.
        if ("1".equals(bankType)) {
            //支付宝
            tvAliPayAccountNum.setVisibility(View.VISIBLE);
            tvAliPayAccountName.setVisibility(View.VISIBLE);
            String accountNumber = item.getAccount();
            // The account is masked by StringUtils.maskEmailOrPhone and shown after a string
            // resource label.
            tvAliPayAccountNum.setText(AppUtils.getString(R.string.h_yg) +  StringUtils.maskEmailOrPhone(accountNumber));
            tvAliPayAccountName.setText(AppUtils.getString(R.string.h_yy) + sName);
            layoutBg.setBackgroundResource(R.drawable.h_h0);
            ivLogo.setImageResource(R.drawable.h_3r);
        } else {
            //银行卡
            layoutBankName.setVisibility(View.VISIBLE);
            tvBankAccountNum.setVisibility(View.VISIBLE);
            tvBankName.setText(item.getBankName());
            tvBankAccountName.setText(sName);
            // The account number is masked by maskWithSpacing using fixed arguments.
            tvBankAccountNum.setText(StringUtils.maskWithSpacing(item.getAccount(), true, 4, 4, 4));
            // Both the background and the logo are keyed on the bank name, so rows for the same
            // bank look the same.
            layoutBg.setBackgroundResource(BankConfigUtils.getBankBackground(item.getBankName()));
            ivLogo.setImageResource(BankConfigUtils.getBankIcon(item.getBankName()));
        }
    }
}
