/*
 * Lists basketball leader entries in a two- or three-column table, with the row layout chosen once
 * in the constructor from column. type decides what a row stands for. With 1 the row shows a logo
 * and opens the team detail page with sportId 2. With 2 it shows the player's team logo and name
 * plus the player's logo and opens BasketBallPlayerDetailActivity. The three-column form adds an
 * extra total and a third value that appears only when the first total parses as a positive
 * number.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.MatchLibBest;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchLibBasketballTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {
    /**
     * Values 1 and 2 select the row behaviour in convert; any other value binds only the text
     * columns and attaches no click.
     */
    private int type;
    private int column;//列数,2列3列
    /**
     * Used for image loading; the click handlers use the adapter's mContext instead.
     */
    private Context context;

    public MatchLibBasketballTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data,int type,int column) {
        super(column==3?R.layout.h_jr:R.layout.h_jo,data);
        this.type = type;
        this.column = column;
        this.context = context;
    }

    /**
     * Changes only which branch the next convert takes, so rows already bound keep their content
     * until the adapter refreshes them.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest item,int position) {

        // Three-column rows show total, extra total and, conditionally, third total; any other
        // column value uses the single-data-column branch.
        if(column==3){
            // Ranks are one-based: position 0 shows 1.
            helper.setText(R.id.tv_item_team_num, String.valueOf(position+1));
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_chushou, item.getTotal());
            helper.setText(R.id.tv_mingzhong, item.getExtraTotal());
            float total=0;
            // A null or non-numeric total is caught and leaves total at 0, so the third column
            // shows a dash; e.g. "12" shows getThirdTotal(), while "0" or "abc" shows "-".
            try {
                total=Float.parseFloat(item.getTotal());
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                Float.parseFloat(item.getExtraTotal());
            }catch (Exception e){
                e.printStackTrace();
            }
            if(total>0){
                helper.setText(R.id.tv_mingzhonglv,item.getThirdTotal());
            }else{
                helper.setText(R.id.tv_mingzhonglv,"-");
            }
            if (type==1) {
                ImgLoadUtil.loadDefault(context, item.getLogo(),  helper.getView(R.id.iv_item_icon02));
                // setGone is called with false for team rows and true for player rows, so the
                // team-info block is set differently for the two types.
                helper.setGone(R.id.llTeamInfoLayout,false);
                //点击事件
                helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // teamOrPlayerId is parsed to an int when the row is clicked, not when it
                        // is bound.
                        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                                .withSerializable("sportId", 2)
                                .withSerializable("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                                .navigation(mContext);
                    }
                });
            } else if (type==2) {
                ImgLoadUtil.loadDefault(context, item.getTeamLogo(),  helper.getView(R.id.iv_item_icon01));
                helper.setText(R.id.tv_item_name02, item.getTeamName());
                helper.setGone(R.id.llTeamInfoLayout,true);
                ImgLoadUtil.loadDefault(context, item.getLogo(),  helper.getView(R.id.iv_item_icon02));
                // Player rows take the click on the whole item view, while team rows take it only
                // on fl_body.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasketBallPlayerDetailActivity.start(mContext,item.getTeamOrPlayerId(),true);
                    }
                });

            }

        }else{
            // The two-column branch repeats the same type handling but shows only getTotal(), in
            // tv_item_data.
            helper.setText(R.id.tv_item_team_num, String.valueOf(position+1));
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_item_data, item.getTotal());

            if (type==1) {
                ImgLoadUtil.loadDefault(context, item.getLogo(),  helper.getView(R.id.iv_item_icon02));
                helper.setGone(R.id.llTeamInfoLayout,false);
                //点击事件
                helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                                .withSerializable("sportId", 2)
                                .withSerializable("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                                .navigation(mContext);
                    }
                });
            } else if (type==2) {
                ImgLoadUtil.loadDefault(context, item.getTeamLogo(),  helper.getView(R.id.iv_item_icon01));
                helper.setText(R.id.tv_item_name02, item.getTeamName());
                helper.setGone(R.id.llTeamInfoLayout,true);
                ImgLoadUtil.loadDefault(context, item.getLogo(),  helper.getView(R.id.iv_item_icon02));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasketBallPlayerDetailActivity.start(mContext,item.getTeamOrPlayerId(),true);
                    }
                });

            }
        }

    }
}
