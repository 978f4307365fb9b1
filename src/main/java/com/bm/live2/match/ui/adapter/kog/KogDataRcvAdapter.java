/*
 * Renders KOG profile data with two row kinds, chosen in `convert` by the holder's view type.
 * `typeFirst` rows show a team's record: an optional title, the win/lose/win-rate counts, a draw
 * count only when it is not "0", and a colored bar that marks the host side. Other rows show one
 * match, and the league header appears only when that match's league differs from the row above.
 * The constructor's context is kept for every image load.
 */
package com.bm.live2.match.ui.adapter.kog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.kog.KogData;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * @desc: 农耐荣耀--资料
 */
public class KogDataRcvAdapter extends BaseMultiItemQuickAdapter<KogData, BaseViewHolder> {

    private Context context;

    /**
     * The adapter starts with an empty list, and each item's type must be one of the two
     * registered types so that a layout exists for it.
     */
    public KogDataRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.u_9);//item战队战绩信息
        addItemType(ListItemType.typeDefault, R.layout.u_p);//item对阵信息

        this.context = context;
    }

    private void bindMatchItem(BaseViewHolder helper, KogData item) {
        // The adapter position is used directly as an index into `getData()`, so the adapter
        // position and the data index are taken to be the same.
        int index = helper.getAdapterPosition();

        FrameLayout titleLayout = helper.getView(R.id.fl_item_league);
        // Position 0 has no previous item, so the league title is always shown for
        // the first row.
        if (index > 0) {
            // Example: at position 3, the index becomes 2 and this item's league ID is compared
            // with `getData().get(2)`. If the IDs match, the header is hidden. A previous index at
            // or past the data size also hides the header. Commons-codec `StringUtils.equals`
            // treats two null IDs as equal.
            index--;
            // 与上一条属于不同联赛时显示联赛标题
            if (index < getData().size()
                    && !StringUtils.equals(item.getLeagueId(), getData().get(index).getLeagueId())) {
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.GONE);
            }
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_league_name, item.getLeagueName());
        ImgLoadUtil.loadWithHolder1t(context, item.getLeagueLogo(), (ImageView) helper.getView(R.id.iv_league_logo));

        // The series length is appended to "BO", so "3" gives "BO3". `getBo()` must not return
        // null, because `String.concat` throws on a null argument.
        helper.setText(R.id.tv_item_bo, "BO".concat(item.getBo()));
        helper.setText(R.id.tv_top_team_name, item.getHomeTeamName());
        helper.setText(R.id.tv_bottom_team_name, item.getAwayTeamName());

        ImgLoadUtil.loadWithHolder1t(context, item.getHomeTeamLogo(), (ImageView) helper.getView(R.id.iv_top_team_logo));
        ImgLoadUtil.loadWithHolder1t(context, item.getAwayTeamLogo(), (ImageView) helper.getView(R.id.iv_bottom_team_logo));

        // The scores are turned into Strings so that the text overload of `setText` is used, not
        // the int overload that takes a string resource ID.
        helper.setText(R.id.tv_top_team_score, String.valueOf(item.getHomeTeamScore()));
        helper.setText(R.id.tv_bottom_team_score, String.valueOf(item.getAwayTeamScore()));

        helper.setText(R.id.tv_item_date, item.getMatchTime());
    }

    //////文本显示
    private void bindTitleItem(BaseViewHolder helper, KogData item) {
        String str = item.getTitle();
        // A null or empty title toggles both the flag icon and the title view together; only a
        // non-empty title is written into the title view.
        if (TextUtils.isEmpty(str)) {
            helper.setGone(R.id.iv_item_flag, false);
            helper.setGone(R.id.tv_item_title, false);
        } else {
            helper.setGone(R.id.iv_item_flag, true);
            helper.setGone(R.id.tv_item_title, true);
            helper.setText(R.id.tv_item_title, str);
        }
        // The label is the shared constant `StringChartEncrypt.sl`, the same one the Dota title
        // rows use.
        helper.setText(R.id.tv_flag_wt, StringChartEncrypt.sl);

        helper.setText(R.id.tv_item_team_name, item.getTitleTeamName());
        helper.setText(R.id.tv_item_win, item.getWinCount());
        helper.setText(R.id.tv_item_lose, item.getLoseCount());
        helper.setText(R.id.tv_item_wt, item.getWRate());

        ImgLoadUtil.loadWithHolder1t(context, item.getTitleTeamLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));

        //平局，为0则不用显示
        if (!"0".equals(item.getAvgCount())) {
            helper.setText(R.id.tv_item_draw, item.getAvgCount());
            helper.setVisibleGone(R.id.tv_flag_draw, true);
            helper.setVisibleGone(R.id.tv_item_draw, true);
        } else {
            helper.setVisibleGone(R.id.tv_flag_draw, false);
            helper.setVisibleGone(R.id.tv_item_draw, false);
        }

        View barView = helper.getView(R.id.view_item_flag);
        // The host flag picks one of two fixed bar colors, so the team's side is visible at a
        // glance.
        if (item.isHostFlag()) {
            barView.setBackgroundColor(0xFF4980F1);
        } else {
            barView.setBackgroundColor(0xFFF84442);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, KogData item, int index) {
        // A null item is skipped, and the recycled holder keeps its old contents.
        if (item == null) return;
        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindTitleItem(helper, item);
        } else {
            bindMatchItem(helper, item);
        }
    }
}
