/*
 * Renders one country per grid cell of a match filter, with the country name, its match count, and
 * a select icon and text colours that follow the item's selected flag. MatchFilterCountryAdapter
 * creates one instance per group row and passes it that group's result list. A tap flips the flag
 * on the MatchFilterDataLeagueBean itself and posts a MatchFilterSingleEvent on the
 * "MatchEventFilterRxBusEvent" LiveEventBus channel. Selection state lives on the shared beans,
 * not in the adapter.
 */
package com.bm.live2.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.base.recycler.BaseRecyclerAdapter;
import com.bm.live2.baselib.base.recycler.BaseViewHolder;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchFilterSingleEvent;
import com.bm.live2.score.data.MatchFilterDataLeagueBean;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchCountryFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {
    /**
     * Copied unchanged into every MatchFilterSingleEvent this adapter posts.
     */
    private int filterType;
    /**
     * Chooses the cell layout: 1 gives h_zf and any other value gives h_zs.
     * MatchFilterCountryAdapter passes its grid span count here, so a one-column grid gets h_zf
     * and a three-column grid gets h_zs.
     */
    private int layoutStyle;

    public MatchCountryFilterItemAdapter(@NotNull Context context, int filterType, int layoutStyle) {
        super(context);
        this.filterType = filterType;
        this.layoutStyle = layoutStyle;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateItemHolder(@org.jetbrains.annotations.NotNull ViewGroup viewGroup, int i) {
        return new MatchEventFilterItemHolder(getContext(), viewGroup, layoutStyle == 1 ? R.layout.h_zf : R.layout.h_zs);
    }

    /**
     * Views are recycled, so bindData sets text, background, selected flag, icon and colours on
     * every call rather than relying on an earlier bind.
     */
    class MatchEventFilterItemHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {
        public MatchEventFilterItemHolder(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull ViewGroup group, int layoutId) {
            super(context, group, layoutId);
        }

        @Override
        public void bindData(MatchFilterDataLeagueBean item) {
            // Country rows show getCountry(), while the league adapter shows getCnAlias() in the
            // same view id.
            setText(R.id.tvMatchEventFilterLeagueName, item.getCountry());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(item.getMatchCount()));
            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            // Background and the itemView selected flag are reapplied on each bind, so a recycled
            // cell takes the new item's state.
            itemView.setBackgroundResource(R.drawable.c_e);
            itemView.setSelected(item.isSelected());
            if (item.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            }
            // The branch follows the boolean that setViewSelected returns after being given the
            // item's flag. True shows n_aa and gives both texts the same highlight skin colour;
            // false shows n_az.
            if (setViewSelected(R.id.ivMatchEventFilterSelect, item.isSelected())) {
                setImageResource(ivMatchEventFilterSelect, R.drawable.n_aa);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_67B6FF_A4D3FF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_67B6FF_A4D3FF));
            } else {
                // In the unselected look, name and count take different skin colours.
                setImageResource(ivMatchEventFilterSelect, R.drawable.n_az);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_B6BFCE_66FFFFFF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_d0d7e5_4cffffff));
            }
        }

        @Override protected void onItemClick(MatchFilterDataLeagueBean bean) {
            super.onItemClick(bean);
            // Toggling before the post means the event carries the new state: an unselected bean
            // becomes selected and the event's last argument is true. This method does not rebind
            // the row itself.
            bean.setSelected(!bean.isSelected());
            // Identifies the item by category id and sends the constant 3 where the league adapter
            // sends 1. Listeners match on the exact channel string shared by all three item
            // adapters.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(new MatchFilterSingleEvent(bean.getCategoryId(), 3, filterType, bean.getMatchCount(), bean.isSelected()));
        }
    }
}
