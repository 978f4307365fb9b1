/*
 * Fills one row per completed task in a history list: the name, the finish date, a "+" prefixed
 * value in the bold DIN typeface, and the task type.
 */
package com.bm.live2.user.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberDoneTaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoneTaskHistoryAdapter extends BaseQuickAdapter<MemberDoneTaskBean, BaseViewHolder> {
    private Context context;


    public DoneTaskHistoryAdapter(List<MemberDoneTaskBean> data, Context context) {
        super(R.layout.h_lj);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDoneTaskBean item, int position) {


        int tv_jingyanzhi = R.id.tv_jingyanzhi;
        ((TextView) helper.getView(tv_jingyanzhi)).setTypeface(TextSpanHelper.createDinBoldTypeface());
        helper.setText(R.id.tv_name, item.getTaskName());
        helper.setText(R.id.tv_time, "" + item.getFinishedDate());
        // A null value, or an exception while reading it, shows the placeholder text instead of
        // "+value"; a value of 15 shows as "+15".
        try {
            if (item.getValue() == null) {
                helper.setText(tv_jingyanzhi, "+对应值");
            } else {
                helper.setText(tv_jingyanzhi, "+" + item.getValue());
            }

        } catch (Exception e) {
            helper.setText(R.id.tv_jingyanzhi, "+对应值");
        }

        // TextUtils.isEmpty is true for both null and "", so either case shows "-".
        helper.setText(R.id.tv_style, TextUtils.isEmpty(item.getTaskType()) ? "-" : item.getTaskType());

    }
}
