/*
 * Shows past CS battles in two row types: a typeFirst header with team logos and typeDefault
 * battle rows with time and league. A mirrored flag switches both kinds between a host-versus-away
 * view and a single-team view. The adapter starts with an empty list, and each item's type value
 * picks one of the two layouts registered in the constructor.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.dota.CsDataBattle;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CsDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {

    /**
     * Set through setMirrored and read on every bind. False shows both teams; true shows a single
     * team by name.
     */
    private boolean mirrored;
    private Context context;

    public CsDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.f_f);
        addItemType(ListItemType.typeDefault, R.layout.f_s);

        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsDataBattle item, int position) {
        if (null == item) {
            return;
        }

        // The holder's view type, not a field of the item, decides which binder runs, so it
        // matches the layout the holder was inflated from.
        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindLeftItem(helper, item);
        } else {
            bindRightItem(helper, item);
        }
    }


    /**
     * Header binder: the host logo is always loaded. Unmirrored, the name slot shows the fixed
     * text VS with the away logo beside it. Mirrored, it shows the host name and the away logo is
     * hidden.
     */
    private void bindLeftItem(BaseViewHolder helper, CsDataBattle item) {
        ImgLoadUtil.loadWithHolder1t(context,item.getHostLogo(),(ImageView) helper.getView(R.id.iv_item_team_logo));
        if (!mirrored) {
            helper.setText(R.id.tv_item_team_name, "VS");
            helper.setVisible(R.id.iv_item_away_logo, true);
            ImgLoadUtil.loadWithHolder1t(context,item.getAwayLogo(),(ImageView) helper.getView(R.id.iv_item_away_logo));
        } else {
            helper.setText(R.id.tv_item_team_name, item.getHostName());
            helper.setVisible(R.id.iv_item_away_logo, false);
        }

        // The visibility of tv_item_team follows the mirrored flag through setGone.
        helper.setGone(R.id.tv_item_team, mirrored);
    }

    /**
     * Battle binder: time and league are always set. The team block's visibility follows the flag,
     * and its logo and name come from the item's right side and are filled in only in mirrored
     * mode.
     */
    private void bindRightItem(BaseViewHolder helper, CsDataBattle item) {
        helper.setText(R.id.tv_item_time,item.getMatchTimeStr());
        helper.setText(R.id.tv_item_league_name, item.getLeagueName());

        helper.setGone(R.id.ll_item_team, mirrored);
        if (mirrored) {
            ImgLoadUtil.loadWithHolder1t(context,item.getRightLogo(),(ImageView) helper.getView(R.id.iv_item_team_logo));
            helper.setText(R.id.tv_item_team_name, item.getRightName());
        }
    }

     /**
      * Changing the flag does not redraw anything. Call a notify method afterwards so rows that
      * are already bound pick up the new mode.
      */
     public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }
}
