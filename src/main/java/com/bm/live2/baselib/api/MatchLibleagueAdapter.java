/*
 * Binds each MatchLib to the item_match_lib_league layout, showing its cnAlias text and loading
 * its logo with Glide. A click on the row opens the tournament detail screen for that item's sport
 * type, tournament id and season id.
 */
package com.bm.live2.baselib.api;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.glide.Glide;

/**
 * 描述：联赛adapter
 */
public class MatchLibleagueAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {
    public MatchLibleagueAdapter(){
        super(R.layout.item_match_lib_league);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchLib item, int position) {
        helper.setText(R.id.tv_name,item.getCnAlias());
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));

        // The listener is set on every bind and replaces the one left on a recycled row, so a
        // click always uses the item currently shown. mContext is cast to Activity, so the adapter
        // must run in an Activity context.
        helper.getConvertView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tournament and season ids are passed as their decimal text; for example, 42
                // becomes "42".
                ActivityLauncher.launchMatchLibDetail((Activity) mContext, new MatchLibDetailParams(
                        item.getSportType(), item.getTournamentId() + "", item.getSeasonId() + ""
                ));
            }
        });
    }


}
