/*
 * Fills each map ranking row with the map's rounded logo, its name, its match count with a unit
 * suffix, and two win rates with a percent sign appended.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.ImageView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MapRankingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MapRandingRcvAdapter extends BaseQuickAdapter<MapRankingBean, BaseViewHolder> {


    public MapRandingRcvAdapter(List<MapRankingBean> datas) {
        super(R.layout.q_l, datas);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MapRankingBean item, int position) {
        ImgLoadUtil.loadRounded(mContext, item.mapLogoUrl, (ImageView) helper.getView(R.id.iv_mag_bg), 0,12,false);
        // The rates are appended as given, so a value of 52.5 shows as "52.5%"; no rounding or
        // formatting happens here.
        helper.setText(R.id.tv_ct_rate, item.adWRCt + "%");
        helper.setText(R.id.tv_map_name, item.mapName);
        helper.setText(R.id.tv_game_turn, item.matchCount + "场");

        helper.setText(R.id.tv_t_rate, item.adWRT + "%");
    }
}
