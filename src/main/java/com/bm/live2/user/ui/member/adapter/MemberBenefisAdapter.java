/*
 * Fills one row per member privilege: the privilege name, its value in the bold DIN typeface, and
 * an icon chosen by privilege id. Empty values are shown as "0", and a privilege whose name
 * contains the exchange-rate term gets a ":1" ratio suffix.
 */
package com.bm.live2.user.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberQuanYiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberBenefisAdapter extends BaseQuickAdapter<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean, BaseViewHolder> {
    private Context context;

    public MemberBenefisAdapter(List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> data, Context context) {
        super(R.layout.h_6n);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean item, int position) {
        int viewId = R.id.tv_mem_integral;
        ((TextView) helper.getView(viewId)).setTypeface(TextSpanHelper.createDinBoldTypeface());
        helper.setText(R.id.tv_integral_team_name, item.getPrivilegeName());
        String privilegeValue = item.getPrivilegeValue();
        // TextUtils.isEmpty covers both null and "", so a missing value displays as "0" rather
        // than blank or "null".
        if (TextUtils.isEmpty(privilegeValue)) {
            privilegeValue = "0";
        }
        // Exchange-rate privileges are shown as a ratio
        if (item.getPrivilegeName().contains("汇率")) {
            // A value of "5" is shown as "5:1", and an empty value as "0:1". The name check calls
            // contains directly, so a null privilege name throws a NullPointerException.
            helper.setText(viewId, privilegeValue + ":1");
        } else {
            helper.setText(viewId, "" + privilegeValue);
        }


        // Ids 1 to 6 each have their own icon; every other id, such as 0 or 7, falls to the last
        // branch, so each bind sets the icon and a recycled row never keeps an old one.
        if (item.getPrivilegeId() == 1) {
            ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_51);
        } else if (item.getPrivilegeId() == 2) {
            ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_66);
        } else if (item.getPrivilegeId() == 3) {
            ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5o);
        } else if (item.getPrivilegeId() == 4) {
            ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_50);
        } else if (item.getPrivilegeId() == 5) {
            ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_65);
        } else if (item.getPrivilegeId() == 6) {
            ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_58);
        } else {
            ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.n_5t);
        }


    }
}
