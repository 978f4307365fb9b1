/*
 * Builds a standings table from MatchIntegral items of three view types: a group header, a column
 * title row and a team row. The showRoundDiff flag set at construction picks the fifth data column
 * for every team row and the matching title. Team rows are filled by child position inside a fixed
 * container: rank, a nested team cell with logo and name, the win, avg and lose counts, the chosen
 * column, then the total score.
 */
package com.bm.live2.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.common.utils.DefaultV;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchIntegral;
import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MatchIntegralAdapter extends BaseMultiItemQuickAdapter<MatchIntegral, BaseViewHolder> {

    private boolean showRoundDiff;

    public MatchIntegralAdapter(Context context, boolean showRoundDiff) {
        super(new ArrayList<>());
        this.showRoundDiff = showRoundDiff;
        // 0: group header, 1: column title header, 2: team row
        addItemType(0, R.layout.i_i);
        addItemType(1, R.layout.i_j);
        addItemType(2, R.layout.i_h);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchIntegral item) {
        // Any item type other than 0, 1 or 2 binds nothing.
        if (item.getItemType() == 0) {
            helper.setText(R.id.groupName, item.getShowStageName());
        } else if (item.getItemType() == 1) {
            // The same flag picks this title and the team rows' fifth column, which keeps the
            // header and the data in step.
            helper.setText(R.id.tv_title_name, showRoundDiff ? "回合差" : "小分");
        } else if (item.getItemType() == 2) {
            LinearLayout liv = helper.findView(R.id.integralContainer);
            // Rows whose layout lacks the container are left unbound.
            if (liv == null) return;
            ((TextView) liv.getChildAt(0)).setText(DefaultV.orDefaultZero(item.getRank() + ""));
            ((TextView) liv.getChildAt(2)).setText(item.getWinCount() + "");
            ((TextView) liv.getChildAt(3)).setText(item.getAvgCount() + "");
            ((TextView) liv.getChildAt(4)).setText(item.getLoseCount() + "");
            ((TextView) liv.getChildAt(5)).setText(showRoundDiff ? String.valueOf(item.getRoundDif()) : DefaultV.orEmpty(item.getScore()));
            ((TextView) liv.getChildAt(6)).setText(item.getTotalScore() + "");

            // Child 1 is a nested LinearLayout whose first child is the logo and second is the
            // name; reordering the layout's children breaks these casts.
            ImageView imageView = (ImageView) (((LinearLayout) liv.getChildAt(1)).getChildAt(0));
            TextView tv = (TextView) (((LinearLayout) liv.getChildAt(1)).getChildAt(1));

            ImgLoadUtil.loadWithHolder1t(getContext(), item.getTeamLogo(), imageView);
            tv.setText(item.getTeamName());
        }
    }

}
