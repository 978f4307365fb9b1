/*
 * Renders one league per grid cell of a match filter, with the league's getCnAlias() text, its
 * match count, and a select icon and colours driven by the bean's selected flag.
 * MatchFilterSubAdapter creates one instance inside each group row and swaps in that group's
 * result list on bind. Tapping a cell toggles the flag on the shared MatchFilterDataLeagueBean and
 * posts a MatchFilterSingleEvent on "MatchEventFilterRxBusEvent", the same channel the country and
 * odds item adapters use.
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

public class MatchEventFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {
    /**
     * Forwarded unchanged into each posted event.
     */
    private int filterType;
    /**
     * 1 picks layout h_zf and anything else picks h_zs. MatchFilterSubAdapter passes its span
     * count, so the layout depends on the grid's column count.
     */
    private int layoutStyle;

    public MatchEventFilterItemAdapter(@NotNull Context context, int filterType, int layoutStyle) {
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
     * bindData resets every visual property on each call because a holder may be rebound to a
     * different league.
     */
    class MatchEventFilterItemHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {
        public MatchEventFilterItemHolder(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull ViewGroup group, int layoutId) {
            super(context, group, layoutId);
        }

        @Override
        public void bindData(MatchFilterDataLeagueBean item) {
            setText(R.id.tvMatchEventFilterLeagueName, item.getCnAlias());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(item.getMatchCount()));
            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            // The background drawable and selected flag are reapplied on every bind, so no state
            // carries over from a recycled row.
            itemView.setBackgroundResource(R.drawable.c_e);
            itemView.setSelected(item.isSelected());
            if (item.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            }
            // setViewSelected receives the item's flag and its boolean result picks the look.
            // Selected uses n_aa with color_theme_color on both texts.
            if (setViewSelected(R.id.ivMatchEventFilterSelect, item.isSelected())) {
                setImageResource(ivMatchEventFilterSelect, R.drawable.n_aa);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.color_theme_color));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.color_theme_color));
            } else {
                // Unselected uses n_az, with separate skin colours for the name and the count.
                setImageResource(ivMatchEventFilterSelect, R.drawable.n_az);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_40495A_66FFFFFF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getItemContext(), R.color.skin_20242D_ccFFFFFF));
            }
        }

        @Override protected void onItemClick(MatchFilterDataLeagueBean bean) {
            super.onItemClick(bean);
            // Flipping first makes the posted event report the state after the tap, not before it.
            bean.setSelected(!bean.isSelected());
            // Sends the bean's id with the constant 1; the country adapter sends the category id
            // with 3 on the same channel.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(new MatchFilterSingleEvent(bean.getId(), 1, filterType, bean.getMatchCount(), bean.isSelected()));
        }
    }
}
