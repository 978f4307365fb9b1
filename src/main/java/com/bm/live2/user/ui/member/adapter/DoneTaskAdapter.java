/*
 * Fills one row per completed task in a BaseQuickAdapter list: the task name, the finish date, a
 * "+" prefixed value drawn in the bold DIN typeface, and an icon picked by task id.
 */
package com.bm.live2.user.ui.member.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberDoneTaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoneTaskAdapter extends BaseQuickAdapter<MemberDoneTaskBean, BaseViewHolder> {
    private Context context;

    public DoneTaskAdapter(List<MemberDoneTaskBean> data, Context context) {
        super(R.layout.h_ld);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDoneTaskBean item, int position) {
        helper.setText(R.id.tv_integral_team_name, item.getTaskName());
        // Concatenating with an empty string turns the date into text, so a null date is shown as
        // "null" instead of throwing.
        helper.setText(R.id.tv_mem_time, "" + item.getFinishedDate());
        int id = R.id.tv_mem_value;

        ((TextView) helper.getView(id)).setTypeface(TextSpanHelper.createDinBoldTypeface());
        // A null value shows the placeholder text; otherwise the value gets a "+" prefix, so 20
        // becomes "+20". If reading the value throws, the catch shows the same placeholder.
        try {
            if (item.getValue() == null) {
                helper.setText(id, "+对应值");
            } else {
                helper.setText(id, "+" + item.getValue());
            }

        } catch (Exception e) {
            helper.setText(R.id.tv_mem_value, "+对应值");
        }

        // Task ids map to six icons by range: 1-4, 5-7, 8-11, 12, 13-15 and 16-18. Any other id
        // matches no case and leaves the ImageView as it was, so a recycled row keeps the icon of
        // the item it showed before.
        switch (item.getTaskId()) {
            case 1:
            case 2:
            case 3:
            case 4:
                ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5g);
                break;
            case 5:
            case 6:
            case 7:
                ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5y);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5p);
                break;
            case 12:
                ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_66);
                break;
            case 13:
            case 14:
            case 15:
                ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_59);
                break;
            case 16:
            case 17:
            case 18:
                ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5u);
                break;
        }


    }
}
