/*
 * Binds visitor records, showing a masked phone number, the creation time cut at its last colon,
 * and the commission value divided by 100.
 */
package com.bm.live2.user.ui.account.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bm.live2.user.R;
import com.bm.live2.user.data.VisitorRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorRecord.RecordsBean, BaseViewHolder> {

    public VisitorRecordAdapter(@Nullable List<VisitorRecord.RecordsBean> data) {
        super(R.layout.h_6u, data);
    }

    /**
     * Strings of 8 or more characters keep the first three characters and everything from index 7,
     * with four asterisks between them: 12345678901 becomes 123****8901. Shorter strings are
     * returned unchanged, and null or empty gives an empty string.
     */
    public static String maskMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 8) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            } else {
                return mobile;
            }
        } else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecord.RecordsBean item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_phone, maskMobile(item.getMobile()));
        // Cuts at the last colon, so 12:30:45 shows as 12:30; an empty or null value is passed
        // through unchanged.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getCreateTsStr()) ? item.getCreateTsStr() : item.getCreateTsStr().substring(0, item.getCreateTsStr().lastIndexOf(":")));
        helper.setText(R.id.tv_score, "+ " + item.getCommiss() / 100);
    }
}
