/*
 * Binds vote options to rows and switches between voting and result display. With showResult false
 * a row shows only the centred option text at zero progress. With it true a row shows the option's
 * percentage as progress and its vote count.
 */
package com.bm.live2.information.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.data.bean.VoteItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.util.List;

public class VoteAdapter extends BaseQuickAdapter<VoteItem, BaseViewHolder> {

    private boolean showResult;//是否显示结果

    public VoteAdapter(@Nullable List<VoteItem> data) {
        super(R.layout.j_h, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteItem item, int position) {
        if(item==null){
            return;
        }
        ProgressBar progressBar= helper.itemView.findViewById(R.id.progress_bar);
        TextView contentView= helper.itemView.findViewById(R.id.tv_content);
        TextView numView= helper.itemView.findViewById(R.id.tv_num);
        if(showResult){
            // The ratio is a percentage string written by VoteLayout; for example "42" parses to
            // 42.0 and fills the bar to 42.
            progressBar.setProgress((int)(StringParser.parseFloat(item.getRatio())));
            numView.setVisibility(View.VISIBLE);
            numView.setText(item.getVoteSum()+ BaseCommonConstant.TEXT_VOTES_SUFFIX);
            contentView.setTextColor(Color.parseColor("#787878"));
            contentView.setGravity(Gravity.LEFT);
            contentView.setText(item.getVoteOption());
        }else{
            progressBar.setProgress(0);
            // GONE rather than INVISIBLE, so the vote count takes no space while voting.
            numView.setVisibility(View.GONE);
            contentView.setTextColor(Color.parseColor("#cb9a66"));
            contentView.setGravity(Gravity.CENTER);
            contentView.setText(item.getVoteOption());
        }
    }

    /**
     * Does not redraw the rows by itself; it takes effect on the next bind, which is why
     * VoteLayout sets the list after calling it.
     */
    public void setShowResult(boolean showResult){
        this.showResult=showResult;
    }
}
