/*
 * Lists Dota hero statistics as a title row per team followed by hero rows. Title rows take the
 * team logo and name from the MatchInfo passed in, choosing host or away by the item's flag, and
 * they adjust their own top margin. Hero rows show the hero image and name plus five rate values,
 * each followed by a percent sign.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.lol.DotaBattle;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DotaBattleRcvAdapter extends BaseMultiItemQuickAdapter<DotaBattle, BaseViewHolder> {

    /**
     * Shared by every title row and supplies the logo and name for both teams.
     */
    private MatchInfo matchInfo;
    private Context context;
    /**
     * Top margin of the title layout as first inflated. It stays null until the first title row
     * binds.
     */
    private Integer titleTopMargin;

    public DotaBattleRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.f_e);
        addItemType(ListItemType.typeDefault, R.layout.f_a);

        this.context = context;
        this.matchInfo = matchInfo;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DotaBattle item, int position) {
        if (null == item) {
            return;
        }

        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindTitleItem(helper, item, position);
        } else {
            bindBattleItem(helper, item);
        }
    }

    private void bindTitleItem(BaseViewHolder helper, DotaBattle item, int position) {
        // The label text comes from StringChartEncrypt.sl and is the same on every title row.
        helper.setText(R.id.tv_sl, StringChartEncrypt.sl);

        if (item.isHostFlag()) {
            ImgLoadUtil.loadWithHolder1t(context,matchInfo.getHostLogo(),(ImageView) helper.getView(R.id.iv_title_team_logo));
            helper.setText(R.id.tv_title_team_name, matchInfo.getHostName());
        } else {
            ImgLoadUtil.loadWithHolder1t(context,matchInfo.getAwayLogo(),(ImageView) helper.getView(R.id.iv_title_team_logo));
            helper.setText(R.id.tv_title_team_name, matchInfo.getAwayName());
        }

        // The margin is read only on the first title bind, before anything changes it, so later
        // binds can restore the layout's value. Reading it on every bind would pick up the 4dp
        // already written to a recycled view. A title at position 0 keeps the original margin, and
        // any later title gets 4dp converted to pixels.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (titleTopMargin == null) {
            titleTopMargin = params.topMargin;
        }

        if (position != 0) {
            params.topMargin = CommondUtil.dpToPxInt(4);
        } else {
            params.topMargin = titleTopMargin;
        }

        // Setting the params again makes the view lay out with the new margin.
        helper.itemView.setLayoutParams(params);
    }

    private void bindBattleItem(BaseViewHolder helper, DotaBattle item) {

        item.getItemColorIndex();

        ImgLoadUtil.loadWithHolder1y(context,item.getHeroImg(),(ImageView) helper.getView(R.id.iv_battle_hero_logo));

        helper.setText(R.id.tv_battle_hero_name, item.getHeroName());
        // Each rate gets a percent sign appended as is, so a win rate of 52.3 shows 52.3%. Going
        // by the getters, tv_battle_role_type holds the win rate, and the pick, ban, wt and kda
        // views hold the first-blood, first-tower, five-kill and ten-kill rates.
        helper.setText(R.id.tv_battle_role_type, item.getWRate() + "%");

        helper.setText(R.id.tv_battle_pick, item.getOneBloodRate() + "%");
        helper.setText(R.id.tv_battle_ban, item.getOneTowerRate() + "%");

        helper.setText(R.id.tv_battle_wt, item.getFiveKillRate() + "%");
        helper.setText(R.id.tv_battle_kda, item.getTenKillRate() + "%");
    }
}
