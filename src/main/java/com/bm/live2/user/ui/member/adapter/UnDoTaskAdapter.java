/*
 * Fills the rows of the member task list from DailyTaskDetailListBean items, all with one layout.
 * Each row shows the task name, a "+value" reward in a DIN bold face, a status label and an icon
 * chosen by task id. The whole bind runs inside one try block, so a failure part way through
 * leaves the rest of that row as the recycled view had it.
 */
package com.bm.live2.user.ui.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberUnDoneTaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class UnDoTaskAdapter extends BaseQuickAdapter<MemberUnDoneTaskBean.DailyTaskDetailListBean, BaseViewHolder> {
    private Context context;


    public UnDoTaskAdapter(List<MemberUnDoneTaskBean.DailyTaskDetailListBean> data, Context context) {
        super(R.layout.h_58, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberUnDoneTaskBean.DailyTaskDetailListBean item, int layoutPosition) {
        try {
            TextView tv_brand_name = helper.getView(R.id.tv_mem_value);
            tv_brand_name.setTypeface(TextSpanHelper.createDinBoldTypeface()); //设置字体

            helper.setText(R.id.tv_integral_team_name, item.getTaskName());
            TextView tv_status = helper.getView(R.id.tv_integral_integral);
            // A null value, or an exception while reading it, shows the placeholder +对应值;
            // otherwise the value gets a plus sign, so 20 shows +20.
            try {
                if (item.getValue()==null){
                    helper.setText(R.id.tv_mem_value, "+对应值");
                }else {
                    helper.setText(R.id.tv_mem_value, "+"+item.getValue());
                }
            }catch (Exception e){
                helper.setText(R.id.tv_mem_value, "+对应值");
            }
                // Reset on every bind because rows with a null status set the label to GONE, and a
                // recycled view would keep that.
                tv_status.setVisibility(View.VISIBLE);
            if (item.getStatus() != null) {
                // Status 0 shows pending (待完成) in white on m_9; 1 and any other non-null code show
                // completed (已完成) in grey on the skinned m_8.
                if (item.getStatus() == 0) {
                    tv_status.setText("待完成");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    tv_status.setBackground(mContext.getDrawable(R.drawable.m_9));
                } else if (item.getStatus() == 1) {
                    tv_status.setText("已完成");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.color_9BA7BD));
                    tv_status.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.m_8));
                } else {
                    tv_status.setText("已完成");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.color_9BA7BD));
                    tv_status.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.m_8));
                }
            } else {
                tv_status.setVisibility(View.GONE);
            }
            // Task ids map to icon groups: 1–4, 5–7, 8–11, 12, 13–15 and 16–18. Any other id sets
            // no image.
            switch (item.getTaskId()){
                case 1 :
                case 2 :
                case 3 :
                case 4 :
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5g);
                break;
                case 5 :
                case 6 :
                case 7 :
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5y);
                    break;
                case 8 :
                case 9 :
                case 10 :
                case 11 :
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5p);
                    break;
                case 12 :
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_66);
                    break;
                case 13 :
                case 14 :
                case 15 :
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_59);
                    break;
                case 16 :
                case 17 :
                case 18 :
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5u);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
