/*
 * Builds one table column per privilege. convert clears the row's LinearLayout and adds, in order,
 * a 42dp header cell with the privilege name, a 0.5dp divider, and then, for each entry of
 * getLevelToValueList, a 42dp value cell followed by its own divider. Cells are created in code on
 * every bind and take skin colours, so the column follows the current skin.
 */
package com.bm.live2.user.ui.member.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class MemberLevelDetailRightAdapter extends BaseQuickAdapter<MemberQuanRuleAndShuomingBean, BaseViewHolder> {

    public MemberLevelDetailRightAdapter() {
        super(R.layout.h_5r);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQuanRuleAndShuomingBean item, int layoutPosition) {
        if (item == null) {
            return;
        }

        LinearLayout layout_container = (LinearLayout) helper.getView(R.id.layout_container);
        // A recycled row still holds the previous privilege's cells; without clearing them, the
        // new cells would be appended below the old ones.
        layout_container.removeAllViews();

        // Must not be null, because it is tested with contains for each value cell.
        String privilegeName = item.getPrivilegeName();
        // Header cell: its text is padded with two spaces on each side, and it is the only cell
        // that gets a background colour.
        TextView tv1 = new TextView(mContext);
        //设置宽
        tv1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
//设置高
        tv1.setHeight(DpUtil.dp2px( 42));
//设置背景色
        tv1.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f5fbfbfb_0AFFFFFF));
//设置字体大小
        tv1.setTextSize(11);
//设置字体颜色
        tv1.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_505B71_ccffffff));
        //设置gravity
        tv1.setGravity(Gravity.CENTER);
//设置TextView的内容
        tv1.setText("  "+privilegeName+"  ");

        layout_container.addView(tv1);


        TextView line = new TextView(mContext);
        //设置宽
        line.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
//设置高
        line.setHeight(DpUtil.dp2px( 0.5F));
//设置背景色
        line.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_dividing));
        layout_container.addView(line);

        // An empty level list leaves only the header and its divider; with n levels the column
        // holds 2 + 2n views.
        for (int i =  0; i < item.getLevelToValueList().size(); i++) {

            String text = "";
            TextView tv = new TextView(mContext);
            //设置宽
            tv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
//设置高
            tv.setHeight(DpUtil.dp2px( 42));
//设置字体大小
            tv.setTextSize(11);
//设置字体颜色
            tv.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_505B71_ccffffff));
            //设置gravity
            tv.setGravity(Gravity.CENTER);
//设置TextView的内容

            if (privilegeName.contains("汇率")){
                // An empty value or "0" shows "-" in both branches.
                if (TextUtils.isEmpty(item.getLevelToValueList().get(i).getValue())||"0".equals(item.getLevelToValueList().get(i).getValue())){
                    text = "-";
                }else {
                    // Exchange-rate privileges (names containing 汇率) show the value as a ratio, so
                    // "10" becomes "10:1"; other privileges show the raw value.
                    text = item.getLevelToValueList().get(i).getValue()+":1";
                }
            }else {
                if (TextUtils.isEmpty(item.getLevelToValueList().get(i).getValue())||"0".equals(item.getLevelToValueList().get(i).getValue())){
                    text = "-";
                }else {
                    text = item.getLevelToValueList().get(i).getValue();
                }
            }
            tv.setText(text);
            TextView line2 = new TextView(mContext);
            //设置宽
            line2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
//设置高
            line2.setHeight(DpUtil.dp2px( 0.5F));
//设置背景色
            line2.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_dividing));

            layout_container.addView(tv);
            layout_container.addView(line2);


        }
    }


}
