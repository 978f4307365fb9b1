/*
 * Binds standings rows of three item types, each mapped to its own layout in the constructor. Type
 * 1 shows a group title. Type 2 shows a rank and then the team data. Type 3 also draws a rank flag
 * and a row background before the team data. setItemData fills the team columns and logo for types
 * 2 and 3 alike.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.api.data.IntegralUseData;
import com.bm.live2.score.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralAdapter extends BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> {

    public IntegralAdapter(List<IntegralUseData.IntegralBean> data) {
        super(data);
        addItemType(1, R.layout.h_z5);
        addItemType(2, R.layout.h_zn);
        addItemType(3, R.layout.h_a0);
    }


    /**
     * 积分数据
     */
    private void setItemData(BaseViewHolder helper, IntegralUseData.IntegralBean item) {
        // Only layouts that contain this view get it; a team name longer than 7 characters shows
        // it, and its background depends on whether bgColor is empty.
        if (helper.getView(R.id.iv_team_name_length) != null){
            helper.setVisible(R.id.iv_team_name_length,item.getTeamName().length()>7 ? true : false);
            if (item.getTeamName().length()>7) {
                helper.setBackgroundRes(R.id.iv_team_name_length, TextUtils.isEmpty(item.getBgColor()) ? R.drawable.n_iz : R.drawable.n_is);
            }
        }
        helper.setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_lose, item.getWinType())
                .setText(R.id.tv_integral_win, item.getLose())
                .setText(R.id.tv_win_num, item.getWinNum())
                .setText(R.id.tv_integral_integral, item.getIntegral());
        ImageView iv = helper.getView(R.id.iv_team_logo);
        // With a null logo the placeholder is shown.
        if (item.getTeamLogo() != null)
            Glide.with(mContext).load(item.getTeamLogo()).placeholder(R.drawable.h_6l).into(iv);
        else {
            Glide.with(mContext).clear(iv);
            iv.setImageResource(R.drawable.h_6l);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUseData.IntegralBean item, int position) {
        // The item reports its own type, and this must match the layout registered for that type
        // in the constructor.
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_group, item.getTitle());
        }
        else if (item.getItemType() == 2) {
            helper.setText(R.id.tv_integral_rank, item.getRank());
            setItemData(helper, item);
        }
        else {
            try {
                View rank_flag = helper.getView(R.id.rank_flag);
                // Position is the adapter position, so group and header rows count too. Positions
                // 0 to 5 show the flag, and only 3 to 5 get the #679dff colour set here.
                rank_flag.setVisibility(position < 6 ? View.VISIBLE : View.INVISIBLE);
                if (position < 6 && position >= 3) {
                    rank_flag.setBackgroundColor(Color.parseColor("#679dff"));
                }
                TextView tv_rank = helper.getView(R.id.tv_integral_rank);
                // A non-empty bgColor must be a colour string Color.parseColor accepts. If it is
                // not, the exception is caught below and the rest of the row is left unbound.
                if (!TextUtils.isEmpty(item.getBgColor())) {
                    helper.getView(R.id.rl_foot_item_layout).setBackgroundColor(Color.parseColor(item.getBgColor()));
                }else{
                    helper.getView(R.id.rl_foot_item_layout).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                tv_rank.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
                tv_rank.setText(item.getRank());
                setItemData(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
