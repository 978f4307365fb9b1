/*
 * Binds expert ranking entries into cells of the h_pe layout. Each cell shows an avatar over a
 * placeholder background and a marker when the new count is positive. It also shows a text joining
 * the parsed sumCount, the s_d string and winCount, and the nickname. Each cell's right margin is
 * set from the screen width so that five cells and a fixed inset share one row.
 */
package com.bm.live2.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialDetailHotExpertAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {
    public MaterialDetailHotExpertAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.h_pe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int positon) {
        ImageView anchor = (ImageView) helper.itemView.findViewById(R.id.iv_anchor);
        TextView red = (TextView) helper.itemView.findViewById(R.id.tv_red_continuous);
        TextView tv_percent = (TextView) helper.itemView.findViewById(R.id.tv_percent);
        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
        // 头像
        anchor.setBackground(mContext.getResources().getDrawable(R.drawable.h_d));
        ImgLoadUtil.loadImage(mContext, item.getHeadImgUrl(), anchor);
        // 红单次数
        if (item.getNewCount() > 0){
            red.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so the cell layout does not
            // shift between entries.
            red.setVisibility(View.INVISIBLE);
        }
        // 正确率
        String winRate = StringParser.parseString(item.sumCount);
        tv_percent.setText(winRate + AppUtils.getString2(R.string.s_d) + item.winCount);
        // Checks the text the view now holds, so the percent view is hidden only when the combined
        // text set above is empty.
        if (TextUtils.isEmpty(tv_percent.getText())){
            tv_percent.setVisibility(View.INVISIBLE);
        }else{
            tv_percent.setVisibility(View.VISIBLE);
        }
        // 姓名
        tv_name.setText(item.getNickname());
        // offset is five dp_60 widths plus one dp_12 inset, and the leftover screen width is split
        // into five right margins. For example, with dp_60 at 180 px, dp_12 at 36 px and a 1080 px
        // screen, offset is 936 and each margin is (1080 - 936) / 5 = 28.8, cast to 28. A screen
        // narrower than offset gives a negative margin.
        float offset = mContext.getResources().getDimension(R.dimen.dp_60) * 5 + mContext.getResources().getDimension(R.dimen.dp_12);
        float offsetMargin = 1.0f * (ScreenUtils.getScreenWidth() - offset) / 5;
        // The margin is applied only when the item view carries RecyclerView layout params;
        // setLayoutParams re-applies them so the change takes effect.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.rightMargin = (int) offsetMargin;
            helper.itemView.setLayoutParams(params);
        }
    }
}
