/*
 * Lays out a half-time/full-time results table with nine outcome cells per item, the three draw
 * combinations sitting in tv_8 to tv_10. Each item's root is one seventh of the screen width. An
 * item of type "3" is the header and restores each child's tag text. Other items get a side label
 * with match count and all nine counts, and showDrawStats, fixed at construction, decides whether
 * the draw cells are shown.
 */
package com.bm.live2.score.ui.detail.adapter.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.MatchHalfFullInfoBean;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 上下盘半全场
 */
public class AnaFBHalfFullAdapter extends BaseMultiItemQuickAdapter<MatchHalfFullInfoBean, BaseViewHolder> {

    private boolean showDrawStats;

    public AnaFBHalfFullAdapter(List<MatchHalfFullInfoBean> data, boolean showDrawStats) {
        super(data);
        this.showDrawStats = showDrawStats;
        // Only type 0 is registered, mapping to layout h_8f, so every item must report type 0.
        addItemType(0,R.layout.h_8f);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHalfFullInfoBean item, int positions) {

        LinearLayout ll_root = helper.getView(R.id.root);
        ViewGroup.LayoutParams param = ll_root.getLayoutParams();

        param.width=ScreenUtils.getScreenWidth(ll_root.getContext())/7;
        ll_root.setLayoutParams(param);

        // Each child of root must be a TextView whose tag holds its header text.
        if(TextUtils.equals(item.getHostGuestType(),"3")){
            for (int i = 0; i < ll_root.getChildCount(); i++) {
                TextView tv_item = (TextView) ll_root.getChildAt(i);
                tv_item.setText((CharSequence) tv_item.getTag());
            }
        }else{
            // Label: "0" gives 总, "1" 主, "2" 客, otherwise 全场; tv_1 then shows it with the match
            // count, e.g. 总(24).
            String hostGuset = "全场";
            if(TextUtils.equals(item.getHostGuestType(),"0")){
                hostGuset = "总";
            }else if(TextUtils.equals(item.getHostGuestType(),"1")){
                hostGuset = "主";
            }else if(TextUtils.equals(item.getHostGuestType(),"2")){
                hostGuset = "客";
            }

            helper.setText(R.id.tv_2,item.getWinAndWin()+"").setText(R.id.tv_3,item.getWinAndLose()+"")
                    .setText(R.id.tv_4,item.getDrawAndWin()+"").setText(R.id.tv_5,item.getDrawAndLose()+"")
                    .setText(R.id.tv_6,item.getLoseAndWin()+"").setText(R.id.tv_7,item.getLoseAndLose()+"")
                    .setText(R.id.tv_8,item.getWinAndDraw()+"").setText(R.id.tv_9,item.getDrawAndDraw()+"")
                    .setText(R.id.tv_10,item.getLoseAndDraw()+"");

            // Visibility is set in both branches because rows are recycled; GONE removes the three
            // draw cells from the layout instead of leaving blank space.
            if(showDrawStats){
                helper.setText(R.id.tv_1,hostGuset+"("+item.getMatchSize()+")");
                helper.getView(R.id.tv_8).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_9).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_10).setVisibility(View.VISIBLE);
            }else{
                helper.setText(R.id.tv_1,hostGuset+"("+item.getMatchSize()+")");
                helper.getView(R.id.tv_8).setVisibility(View.GONE);
                helper.getView(R.id.tv_9).setVisibility(View.GONE);
                helper.getView(R.id.tv_10).setVisibility(View.GONE);
            }
        }
    }
}
