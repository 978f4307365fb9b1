/*
 * Shows odds filter groups, each with an optional 14-size title above a three-column grid fed by a
 * MatchEventOdsFilterItemAdapter. The outer adapter holds only oddsType, which it passes to each
 * inner adapter so taps in any group report it. initView builds the inner list and its spacing
 * once per holder, and bindData sets the title and swaps the inner data.
 */
package com.bm.live2.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.base.recycler.BaseRecyclerAdapter;
import com.bm.live2.baselib.base.recycler.BaseViewHolder;
import com.bm.live2.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchFilterOdsTitleListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchFilterOdsAdapter extends BaseRecyclerAdapter<MatchFilterOdsTitleListBean> {

    /**
     * Forwarded as filterType to every inner odds adapter.
     */
    private int oddsType;

    /**
     * Fixed at three columns for both the grid and its decoration.
     */
    private final int spanCount = 3;

    public MatchFilterOdsAdapter(@NotNull Context context, int oddsType) {
        super(context);
        this.oddsType = oddsType;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder<MatchFilterOdsTitleListBean> onCreateItemHolder(@org.jetbrains.annotations.NotNull ViewGroup viewGroup, int i) {
        // Uses the same h_ze group layout as the league and country group adapters.
        return new MatchEventFilterHolder(getContext(), viewGroup, R.layout.h_ze);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterOdsTitleListBean> {
        MatchEventOdsFilterItemAdapter itemAdapter;

        public MatchEventFilterHolder(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull ViewGroup group, int layoutId) {
            super(context, group, layoutId);
        }

        @Override
        protected void initView(@Nullable Context mContext) {
            super.initView(mContext);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            // One inner adapter per outer holder, reused when the holder is rebound to another
            // group.
            recyclerView.setAdapter(itemAdapter = new MatchEventOdsFilterItemAdapter(mContext, oddsType));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            // Always uses the non-big spacing, which is 4 dp horizontally after the int cast in
            // createDecoration.
            recyclerView.addItemDecoration(createDecoration(
                    false));
        }

        private GridItemCustomDecoration createDecoration(boolean isBigStyle) {
            GridItemCustomDecoration decoration = new GridItemCustomDecoration(spanCount);
            decoration.setLeftSpacing(ViewUtils.dpToPx(5));
            // With isBigStyle false, (int) 4.5f truncates to 4 before dpToPx.
            decoration.setHorizontalSpacing(ViewUtils.dpToPx((int) (isBigStyle ? 2.5f : 4.5f)));
            decoration.setVerticalSpacing(ViewUtils.dpToPx(10));
            decoration.setRightSpacing(ViewUtils.dpToPx(5));
            return decoration;
        }

        @Override
        public void bindData(MatchFilterOdsTitleListBean item) {
            // A non-empty title is set and sized to 14; an empty title hides the view.
            if (!TextUtils.isEmpty(item.getTitle())) {
                setText(R.id.tvMatchFilterTitle, item.getTitle());
                setTitleSize(R.id.tvMatchFilterTitle, 14f);
            } else {
                hideView(R.id.tvMatchFilterTitle);
            }
            // Points the inner grid at this group's beans, whose selected flags the inner cells
            // display and toggle.
            itemAdapter.setDataList(item.getResultList());
        }

        /**
         * The Float is unboxed for TextView.setTextSize, which reads it in sp. The method does
         * nothing if the id has no view or the view is not a TextView.
         */
        public void setTitleSize(int resId, Float size) {
            View view = findView(resId);
            if (view != null && view instanceof TextView) {
                TextView textView = ((TextView) view);
                textView.setTextSize(size);
            }
        }
    }
}
