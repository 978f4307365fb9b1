/*
 * Binds DotaDataBattle rows into two layouts: a typeFirst header row with team logos, and
 * typeDefault rows that show a match time, a league name and, optionally, one team's logo and
 * name. The single showTeamInfo flag drives both row kinds. When it is false, the header shows the
 * host and away logos around "VS" and the rows hide the team block. When it is true, the header
 * shows only the host name and logo, and each row shows its right-side team. The flag is read only
 * during binding, so rows already on screen change only after they are rebound.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.dota.DotaDataBattle;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 对战数据左侧列表
 */
public class DotaDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {

    /**
     * Used only as the context for image loads.
     */
    private Context context;

    /**
     * Defaults to false, which selects the two-logo "VS" header and rows without team info.
     */
    private boolean showTeamInfo;

    public DotaDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        // Each item's own item type picks the layout: typeFirst rows are bound as the header, and
        // typeDefault rows as ordinary rows.
        addItemType(ListItemType.typeFirst, R.layout.f_f);
        addItemType(ListItemType.typeDefault, R.layout.f_s);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DotaDataBattle item, int position) {
        // Null items are skipped, so a recycled view keeps whatever it showed last.
        if (item == null) return;
        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindVsItem(helper, item);
        } else {
            bindNormalItem(helper, item);
        }
    }

    private void bindNormalItem(@NotNull BaseViewHolder helper, DotaDataBattle battle) {
        helper.setText(R.id.tv_item_time, battle.getMatchTimeStr());
        helper.setText(R.id.tv_item_league_name, battle.getLeagueName());
        // The team block is shown only when showTeamInfo is set, and its logo and name are filled
        // only then.
        helper.setGone(R.id.ll_item_team, showTeamInfo);
        if (showTeamInfo) {
            ImgLoadUtil.loadWithHolder1t(context, battle.getRightLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));
            helper.setText(R.id.tv_item_team_name, battle.getRightName());
        }
    }

    private void bindVsItem(@NotNull BaseViewHolder helper, DotaDataBattle bindData) {
        // The host logo is always loaded; the second logo slot holds the away logo only in VS mode
        // and is hidden otherwise.
        ImgLoadUtil.loadWithHolder1t(context, bindData.getHostLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));
        if (!showTeamInfo) {
            helper.setText(R.id.tv_item_team_name, "VS");
            helper.setVisible(R.id.iv_item_away_logo, true);
            ImgLoadUtil.loadWithHolder1t(context, bindData.getAwayLogo(), (ImageView) helper.getView(R.id.iv_item_away_logo));
        } else {
            helper.setText(R.id.tv_item_team_name, bindData.getHostName());
            helper.setVisible(R.id.iv_item_away_logo, false);
        }
        // Both branches set visibility explicitly because recycled header views may carry the
        // other mode's state.
        helper.setGone(R.id.tv_item_team, showTeamInfo);
    }

    public void setShowTeamInfo(boolean showTeamInfo) {
        this.showTeamInfo = showTeamInfo;
    }
}
