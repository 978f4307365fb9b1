/*
 * Renders a standings list through BaseMultiItemQuickAdapter's multi-type scheme: each
 * LeagueCupStat reports an item type from 0 to 3, which the constructor maps to a layout. convert
 * fills in only type 0, a group heading with name and logo, and type 2, a team row. Types 1 and 3
 * are shown as their layouts stand. The two team names passed in mark the rows to highlight.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.LeagueCupStat;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class AnaFBCpaAdapter extends BaseMultiItemQuickAdapter<LeagueCupStat, BaseViewHolder> {

    String teamNameOne = "";
    String teamNameTwo = "";


    public AnaFBCpaAdapter(List<LeagueCupStat> data, String teamNameOne, String teamNameTwo) {
        super(data);
        // These type keys must match the values LeagueCupStat.getItemType returns, or a row has no
        // layout registered.
        addItemType(0, R.layout.h_8e);
        addItemType(1, R.layout.h_8z);
        addItemType(2, R.layout.h_8q);
        addItemType(3, R.layout.h_8a);
        this.teamNameOne = teamNameOne;
        this.teamNameTwo = teamNameTwo;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueCupStat item, int position) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.groupName, item.getTeamName());
                ImgLoadUtil.loadDefault(mContext, item.getTeamLogo(), helper.getView(R.id.groupLogo));
                break;
            case 2:
                // Rows are striped by rank: odd ranks use the first skin color, even ranks the
                // second.
                int bgColor = item.getRank()%2 != 0? SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_0affffff):SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_F6F7F9_05ffffff);
                // Rows for either of the two named teams are drawn in red; all others use the skin
                // text color.
                int textColor = item.getTeamName().equals(teamNameOne) || item.getTeamName().equals(teamNameTwo) ? 0xFFF26161: SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF);
                LinearLayout container = helper.getView(R.id.container);
                container.setBackgroundColor(bgColor);
                // Children are filled by position: rank, name, total, wins/draws/losses, goals and
                // lost goals, then score. For example, 5 wins, 2 draws and 1 loss show "5/2/1".
                // Children past index 5 only get the text color.
                for (int i = 0; i < container.getChildCount(); i++) {
                    TextView value = (TextView) container.getChildAt(i);
                    value.setTextColor(textColor);
                    if(i==0) {
                        value.setText(item.getRank() + "");
                    }else if(i==1){
                        value.setText(item.getTeamName() + "");
                    }else if(i == 2){
                        value.setText(item.getTotalNum() + "");
                    }else if(i == 3){
                        value.setText(item.getWinNum() + "/"+item.getDrawNum()+"/"+item.getLoseNum());
                    }else if(i == 4){
                        value.setText(item.getGoals() + "/"+item.getLoseGoals());
                    }else if(i == 5){
                        value.setText(item.getScore() + "");
                    }
                }
                break;
        }
    }
}
