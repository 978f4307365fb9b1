/*
 * Binds ranking rows for experts, each with a rank number, the nickname, the follow state and one
 * statistic line. Two setters change how later rows are drawn: displayType picks the statistic and
 * useOneBasedRank picks the rank offset. Only the follow area is registered as a child click.
 */
package com.bm.live2.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpertCelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {
    /**
     * 1 shows count and wins, 2 shows the response rate, 3 shows the winning streak, and any other
     * value hides the line.
     */
    private int displayType = 1;
    /**
     * When false, ranks start at 3, so position 0 shows "3". When true, position 0 shows "1".
     */
    private boolean useOneBasedRank = false;

    public ExpertCelebrityAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.h_gr, data);
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setUseOneBasedRank(boolean useOneBasedRank) {
        this.useOneBasedRank = useOneBasedRank;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        FollowLayout1 followView = helper.getView(R.id.flow_expert_attention);
        TextView tvExpertRank = helper.getView(R.id.tv_expert_rank);
        // The layout_label view is used here as a plain TextView.
        TextView statText = helper.getView(R.id.layout_label);

        bindStatText(statText, item);

        helper.addOnClickListener(R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname());

        tvExpertRank.setText("");
        tvExpertRank.setBackgroundResource(R.drawable.t_e);
        tvExpertRank.setText(String.valueOf(useOneBasedRank ? position + 1 : position + 3));

        followView.setSelected(item.isAttention);
    }

    private void bindStatText(TextView statText, ProphecyListBean.RankingBean item) {
        statText.setVisibility(View.VISIBLE);
        if (displayType == 1) {
            // Both counts are parsed as ints. For example, 10 and 7 read "10中7".
            statText.setText(StringParser.parseInt(item.sumCount) + "中" + StringParser.parseInt(item.winCount + ""));
        } else if (displayType == 2) {
            // An empty rate shows "0%". Otherwise the rate is wrapped, so "80" reads "近80%".
            statText.setText(TextUtils.isEmpty(item.getResponseRate()) ? "0%" : ("近" + item.getResponseRate() + "%"));
        } else if (displayType == 3) {
            statText.setText(item.getContinuousRedStr() + "连红");
        } else {
            statText.setVisibility(View.GONE);
        }
    }
}
