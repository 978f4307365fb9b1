/*
 * Binds one row per odds company, showing each team's two values, one from the getters ending in 0
 * and one without it, next to a trend marker. All four markers follow the same rule. A positive
 * change value shows drawable n_8s, a negative one shows n_8f, and zero sets the marker INVISIBLE,
 * so it still keeps its space and the columns stay aligned. Every branch sets the visibility
 * explicitly, because a recycled holder may still show the marker from another company. Null items
 * are skipped.
 */
package com.bm.live2.match.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchOdsItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MatchOdsRcvAdapter extends BaseQuickAdapter<MatchOdsItem, BaseViewHolder> {

    public MatchOdsRcvAdapter() {
        super(R.layout.u_u);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchOdsItem item, int itemPos) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_item_name, item.getCompanyName());
        helper.setText(R.id.tv_homeValue0, String.valueOf(item.getHomeValue0()));
        helper.setText(R.id.tv_homeValue, String.valueOf(item.getHomeValue()));
        helper.setText(R.id.tv_awayValue0, String.valueOf(item.getAwayValue0()));
        helper.setText(R.id.tv_awayValue, String.valueOf(item.getAwayValue()));

        ImageView homeValue0Bg = helper.getView(R.id.iv_homeValue0);
        ImageView homeValueBg = helper.getView(R.id.iv_homeValue);
        ImageView awayValue0Bg = helper.getView(R.id.iv_awayValue0);
        ImageView awayValueBg = helper.getView(R.id.iv_awayValue);

        // For example, getHomeTeamAOdsUp0() = 2 shows n_8s, -1 shows n_8f, and 0 hides the marker.
        if (item.getHomeTeamAOdsUp0() > 0) {
            homeValue0Bg.setVisibility(View.VISIBLE);
            homeValue0Bg.setImageResource(R.drawable.n_8s);
        } else if (item.getHomeTeamAOdsUp0() < 0) {
            homeValue0Bg.setVisibility(View.VISIBLE);
            homeValue0Bg.setImageResource(R.drawable.n_8f);
        } else {
            // INVISIBLE rather than GONE, so the value next to the marker does not move.
            homeValue0Bg.setVisibility(View.INVISIBLE);
        }

        if (item.getHomeTeamAOdsUp() > 0) {
            homeValueBg.setVisibility(View.VISIBLE);
            homeValueBg.setImageResource(R.drawable.n_8s);
        } else if (item.getHomeTeamAOdsUp() < 0) {
            homeValueBg.setVisibility(View.VISIBLE);
            homeValueBg.setImageResource(R.drawable.n_8f);
        } else {
            homeValueBg.setVisibility(View.INVISIBLE);
        }

        if (item.getAwayTeamAOdsUp0() > 0) {
            awayValue0Bg.setVisibility(View.VISIBLE);
            awayValue0Bg.setImageResource(R.drawable.n_8s);
        } else if (item.getAwayTeamAOdsUp0() < 0) {
            awayValue0Bg.setVisibility(View.VISIBLE);
            awayValue0Bg.setImageResource(R.drawable.n_8f);
        } else {
            awayValue0Bg.setVisibility(View.INVISIBLE);
        }

        if (item.getAwayTeamAOdsUp() > 0) {
            awayValueBg.setVisibility(View.VISIBLE);
            awayValueBg.setImageResource(R.drawable.n_8s);
        } else if (item.getAwayTeamAOdsUp() < 0) {
            awayValueBg.setVisibility(View.VISIBLE);
            awayValueBg.setImageResource(R.drawable.n_8f);
        } else {
            awayValueBg.setVisibility(View.INVISIBLE);
        }

    }
}
