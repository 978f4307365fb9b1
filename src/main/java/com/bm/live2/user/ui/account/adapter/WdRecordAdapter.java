/*
 * Binds RemittanceRecord entries. Each row shows a fixed label, the masked account, the creation
 * time cut at its last colon, the amount divided by 100 with a minus sign, and a status text and
 * color looked up by status index.
 */
package com.bm.live2.user.ui.account.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.user.R;
import com.bm.live2.user.data.RemittanceRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WdRecordAdapter extends BaseQuickAdapter<RemittanceRecord.RecordsBean, BaseViewHolder> {
    /**
     * Statuses 0, 1 and 2 index both this array and statusColors, so the two arrays must keep the
     * same length and order for each text to match its color.
     */
    private String[] statusTexts = {"待审核", "已受理", "已完成"};
    private String[] statusColors = {"#CB9A66", "#333333", "#89db89"};

    public WdRecordAdapter(@Nullable List<RemittanceRecord.RecordsBean> data) {
        super(R.layout.h_6d, data);
    }

    /**
     * Keeps the first and last characters and replaces every character between them with an
     * asterisk: abcdef becomes a****f and abc becomes a*c. Strings shorter than 3 are returned
     * unchanged, and null or empty gives an empty string.
     */
    public static String maskAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            if (account.length() >= 3) {
                String str3;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < account.length(); i++) {
                    if (i == 0) {
                        builder.append(account.substring(0, 1));
                    } else if (i == account.length() - 1) {
                        builder.append(account.substring(account.length() - 1, account.length()));
                    } else {
                        builder.append("*");
                    }
                }
                str3 = builder.toString();
                return str3;
            } else {
                return account;
            }
        } else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RemittanceRecord.RecordsBean item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_wd, StringChartEncrypt.tx + "到");
        helper.setText(R.id.tv_wd_account, maskAccount(item.getAccount()));
        // Same trimming as the visitor list: 12:30:45 becomes 12:30, and an empty or null value
        // passes through.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime() : item.getCreateTime().substring(0, item.getCreateTime().lastIndexOf(":")));
        // getMoney() is divided by 100 before display, and a minus sign is prefixed.
        helper.setText(R.id.tv_money, "-" + item.getMoney() / 100);
        // A status outside 0 to 2 throws here and is caught, clearing the status text.
        try {
            helper.setText(R.id.tv_status, statusTexts[item.getStatus()]);
            helper.setTextColor(R.id.tv_status, Color.parseColor(statusColors[item.getStatus()]));
        } catch (Exception e) {
            // Clearing the text matters because a recycled row would otherwise keep the previous
            // record's status text.
            helper.setText(R.id.tv_status, "");

        }
    }
}
