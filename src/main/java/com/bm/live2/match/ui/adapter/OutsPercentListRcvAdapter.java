/*
 * Lists betting options as two-sided percentage bars in team colours. updateLayoutWeights sets the
 * four bar colours from MatchUtil, using the game type and each team's game id. The colour fields
 * are 0 until it runs, and later calls reach only rows bound afterwards. Each row shows the option
 * name, passes the raw percentA and percentB strings to the bar, and writes its percentage labels.
 */
package com.bm.live2.match.ui.adapter;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.OptionPercent;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.match.widget.PercentLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 玩法百分比列表适配器
 */
public class OutsPercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {
    private boolean recalculatePercent;
    /**
     * Host colours go to the left side of the bar and away colours to the right. These are colour
     * values, not layout weights.
     */
    private int weightA1, weightB1, weightA2, weightB2;

    public OutsPercentListRcvAdapter(List<OptionPercent> list) {
        super(R.layout.q_3, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OptionPercent item, int itemPos) {
        helper.setText(R.id.tv_percent_center, item.getName());

        PercentLayout percentLayout = helper.getView(R.id.layout_percent);
        // The colours are set before the percentages so the bar is coloured by the team of its own
        // side.
        percentLayout.setLeftColors(weightA1, weightB1);
        percentLayout.setRightColors(weightA2, weightB2);
        percentLayout.setPercentStrings(item.getPercentA(), item.getPercentB());

        float pA = StringParser.parseFloat(item.getPercentA());
        float pB = StringParser.parseFloat(item.getPercentB());
        String pAStr = "0%", pBStr = "0%";

        if (recalculatePercent) {
            float pSum = pA + pB;
            if (pSum != 0) {
                pAStr = ArithUtil.multiply3(ArithUtil.divideRounded(pA, pSum, 2), 100, 0) + "%";
                pBStr = ArithUtil.multiply3(ArithUtil.divideRounded(pB, pSum, 2), 100, 0) + "%";
            }
        } else {
            pAStr = item.getPercentA();
            pBStr = item.getPercentB();
        }

        helper.setText(R.id.tv_percent_left, pAStr);
        helper.setText(R.id.tv_percent_right, pBStr);
    }

    /**
     * 更新进度条颜色
     */
    public void updateLayoutWeights(int type, int hostGameId, int awayGameId) {
        // The same type is used for both teams, and each side looks up its accent colour and its
        // text colour.
        weightA1 = MatchUtil.getTeamAccentColor(type, hostGameId);
        weightB1 = MatchUtil.getTeamTextColor(type, hostGameId);
        weightA2 = MatchUtil.getTeamAccentColor(type, awayGameId);
        weightB2 = MatchUtil.getTeamTextColor(type, awayGameId);
    }

}
