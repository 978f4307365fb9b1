/*
 * Binds DotaTeamBattle rows in a multi-type list: `convert` checks the holder's view type, so rows
 * of `ListItemType.typeFirst` get a team title and every other row gets a hero stats row. Stats
 * rows alternate their background by the item's own color index, load the hero logo and fill the
 * pick, ban, win-rate and KDA texts.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.dota.DotaTeamBattle;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * @describe:dota战队英雄数据的适配器
 */
public class DotaTeamRcvAdapter extends BaseMultiItemQuickAdapter<DotaTeamBattle, BaseViewHolder> {

    private Context context;

    protected DotaTeamRcvAdapter() {
        super(null);
    }

    private void bindBattle(BaseViewHolder helper, DotaTeamBattle item) {
        // The stripe comes from the item's color index, not its adapter position: indexes 0, 2 and
        // 4 get 0xFFF8FAFD, indexes 1 and 3 get white.
        if (item.getItemColorIndex() % 2 == 0) {
            helper.itemView.setBackgroundColor(0xFFF8FAFD);
        } else {
            helper.itemView.setBackgroundColor(0xFFFFFFFF);
        }

        ImgLoadUtil.loadWithHolderNp(helper.itemView.getContext(), item.getLogo(), (ImageView) helper.getView(R.id.iv_battle_hero_logo));
        helper.setText(R.id.tv_battle_hero_name, item.getName());

        helper.setText(R.id.tv_battle_pick, item.getPick());
        helper.setText(R.id.tv_battle_ban, item.getBan());
        helper.setText(R.id.tv_battle_wt, item.getWRate());
        helper.setText(R.id.tv_battle_kda, item.getKda());
    }

    private void bindTeamTitle(BaseViewHolder helper, DotaTeamBattle item) {
        helper.setText(R.id.tv_title_team_name, item.getTitle());
        // The second label's text is the shared constant `StringChartEncrypt.sl`, the same one the
        // KOG title rows use.
        helper.setText(R.id.tv_sl, StringChartEncrypt.sl);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DotaTeamBattle item, int index) {
        // A null item returns early, so a recycled holder keeps whatever it showed for its
        // previous item.
        if (item == null) return;
        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindTeamTitle(helper, item);
        } else {
            bindBattle(helper, item);
        }
    }
}
