/*
 * Binds ranked league entries from MatchLibBest into a list, each row showing rank, logo, name and
 * up to three value columns. The number of value columns comes from setColumn. The row style and
 * click target come from the constructor's type: type 1 opens the team detail route, and type 2
 * shows the entry's team block and opens the basketball player detail screen.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.MatchLibBest;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 联赛列表adapter
 */
public class MatchLibTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {

    /**
     * How many of the three value cells in tv_data are shown. It starts at 1 and is read on every
     * bind, so a change reaches only rows bound after it unless the list is refreshed.
     */
    private int column=1;

    private Context context;

    private int type;

    public MatchLibTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data,int type) {
        super(R.layout.h_jy, data);
        this.context = context;
        this.type=type;
    }

    /**
     * A value of 3 or more shows all three cells, and 0 or less hides them all.
     */
    public void setColumn(int columnM){
        this.column=columnM;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest item, int position) {
        helper.setText(R.id.tv_item_team_num, item.getRank());
        ImgLoadUtil.loadDefault(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_team_icon));
        helper.setText(R.id.tv_item_name, item.getName());

        LinearLayout linearLayout=helper.getView(R.id.tv_data);
        // Each cell is visible when column reaches its 1-based position, so column 2 shows total
        // and extraTotal and hides thirdTotal; tv_data must have at least three children.
        if(column>=1){
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            ((TextView)linearLayout.getChildAt(0)).setText(item.getTotal());
        }else{
            linearLayout.getChildAt(0).setVisibility(View.GONE);
        }

        if(column>=2){
            linearLayout.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView)linearLayout.getChildAt(1)).setText(item.getExtraTotal());
        }else{
            linearLayout.getChildAt(1).setVisibility(View.GONE);
        }

        if(column>=3){
            linearLayout.getChildAt(2).setVisibility(View.VISIBLE);
            ((TextView)linearLayout.getChildAt(2)).setText(item.getThirdTotal());
        }else{
            linearLayout.getChildAt(2).setVisibility(View.GONE);
        }


        // Type 1 and type 2 pass opposite flags to setGone for llTeamInfoLayout, so the team info
        // block differs between the two styles. Any other type sets neither icon nor click
        // handler.
        if(type==1){
            ImgLoadUtil.loadDefault(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            helper.setGone(R.id.llTeamInfoLayout,false);
            helper.getView( R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route receives sportId 1 and the id parsed as an int, so
                    // getTeamOrPlayerId must be a numeric string.
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", 1)
                            .withInt("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                            .navigation(mContext);
                }
            });
        }else if(type==2){
            ImgLoadUtil.loadDefault(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
            //拓展内容
            helper.setText(R.id.tv_item_name02, item.getTeamName());
            helper.setGone(R.id.llTeamInfoLayout,true);
            ImgLoadUtil.loadDefault(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasketBallPlayerDetailActivity.start(mContext,String.valueOf(item.getTeamOrPlayerId()),false);
                }
            });

        }
    }

}
