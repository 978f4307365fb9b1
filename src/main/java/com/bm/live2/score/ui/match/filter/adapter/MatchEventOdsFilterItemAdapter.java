/*
 * Renders one odds value per cell of the odds filter grid, showing the value text, an item count,
 * and a select icon and colours driven by the FilterOdsBean's selected flag. MatchFilterOdsAdapter
 * creates one instance per title group and feeds it that group's result list. A tap toggles the
 * bean's flag and posts a MatchFilterSingleEvent keyed by the bean's select key on the shared
 * "MatchEventFilterRxBusEvent" channel.
 */
package com.bm.live2.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.base.recycler.BaseRecyclerAdapter;
import com.bm.live2.baselib.base.recycler.BaseViewHolder;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchFilterSingleEvent;
import com.bm.live2.score.data.FilterOdsBean;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchEventOdsFilterItemAdapter extends BaseRecyclerAdapter<FilterOdsBean> {

    /**
     * Given as oddsType by MatchFilterOdsAdapter and forwarded in each event.
     */
    private int filterType;

    public MatchEventOdsFilterItemAdapter(@NotNull Context context, int filterType) {
        super(context);
        this.filterType = filterType;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder<FilterOdsBean> onCreateItemHolder(@org.jetbrains.annotations.NotNull ViewGroup viewGroup, int i) {
        // Unlike the league and country item adapters, this one always uses h_zs, whatever the
        // grid width.
        return new MatchEventFilterItemHolder(getContext(), viewGroup, R.layout.h_zs);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<FilterOdsBean> {
        public MatchEventFilterItemHolder(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull ViewGroup group, int layoutId) {
            super(context, group, layoutId);
        }

        @Override
        public void bindData(FilterOdsBean item) {
            // Appends "球" unless the value equals StringChartEncrypt.string_encrypt6, so a value
            // "2" shows as "2球". getoValue() must not be null here, since equals is called on it.
            String text = item.getoValue() + (item.getoValue().equals(StringChartEncrypt.string_encrypt6) ? "" : "球");
            setText(R.id.tvMatchEventFilterLeagueName, text);
            // The count shown is getSize(), not a match count field.
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(item.getSize()));
            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            itemView.setBackgroundResource(R.drawable.c_e);
            // Background and selected flag are reset on each bind, so a reused cell reflects only
            // the current bean.
            itemView.setSelected(item.isSelected());
            if (item.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            }
            // The boolean from setViewSelected, given the bean's flag, picks the look. The true
            // branch shows n_aa and one highlight colour for both texts.
            if (setViewSelected(R.id.ivMatchEventFilterSelect, item.isSelected())) {
                setImageResource(ivMatchEventFilterSelect, R.drawable.n_aa);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_67B6FF_A4D3FF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_67B6FF_A4D3FF));
            } else {
                // The false branch shows n_az and gives the name and the count different skin
                // colours.
                setImageResource(ivMatchEventFilterSelect, R.drawable.n_az);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_B6BFCE_66FFFFFF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_d0d7e5_4cffffff));
            }
        }

        @Override
        protected void onItemClick(FilterOdsBean bean) {
            super.onItemClick(bean);
            // Toggling before posting makes the event carry the state after the tap.
            bean.setSelected(!bean.isSelected());
            // Uses the four-argument constructor, which takes the select key instead of an id plus
            // a type code, along with filterType, the size and the new flag.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(new MatchFilterSingleEvent(bean.getSelectKey(), filterType, bean.getSize(), bean.isSelected()));
        }
    }
}
