/*
 * Shows a player's common heroes using two row kinds. Type 1 rows show hero statistics and type 0
 * rows only set one fixed label. Hero rows pass fields through DefaultV.orDefaultZero, load the
 * logo with the base adapter's mContext, and add a percent sign to the win rate. They build the
 * win/loss text as e.g. winNum 12 and loseNum 5 giving "12W-5L", and join kpr, dpr and apr with
 * slashes.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.ImageView;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.DefaultV;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.PlayerDetailHeroData;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 玩家常用英雄
 */
public class PlayerCommonHeroAdapter extends BaseMultiItemQuickAdapter<PlayerDetailHeroData, BaseViewHolder> {
    public PlayerCommonHeroAdapter() {
        super(new ArrayList<>());
        this.addItemType(0, R.layout.q_n);
        this.addItemType(1, R.layout.q_5);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PlayerDetailHeroData item, int position) {
        // Any type other than 1 falls to the branch that only sets one label.
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_times, DefaultV.orDefaultZero(item.playCount));
            ImgLoadUtil.loadWithHolder1y(this.mContext, item.heroLogo, (ImageView) helper.getView(R.id.iv_hero_logo));
            helper.setText(R.id.tv_hero_name, DefaultV.orDefaultZero(item.heroName));
            helper.setText(R.id.tv_wt, DefaultV.orDefaultZero(item.adWR) + "%");
            helper.setText(R.id.tv_win_lost, item.winNum + "W-" + item.loseNum + "L");
            helper.setText(R.id.tv_kda, DefaultV.orDefaultZero(item.kda));
            helper.setText(R.id.tv_kda_desc, item.kpr + "/" + item.dpr + "/" + item.apr);
        } else {
            helper.setText(R.id.tv_sl, StringChartEncrypt.sl);
        }
    }
}
