/*
 * Lays out titled groups of leagues for a match filter. Each outer row holds a title, a bottom
 * divider and an inner grid driven by MatchEventFilterItemAdapter. filterType decides whether
 * titles appear, styleType with filterType picks the spacing, and spanCount sets the columns and
 * the inner cell layout. initView builds the inner list once per holder, and bindData updates the
 * title and divider and replaces the inner data.
 */
package com.bm.live2.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.base.recycler.BaseRecyclerAdapter;
import com.bm.live2.baselib.base.recycler.BaseViewHolder;
import com.bm.live2.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.data.MatchFilterDataTitleListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchFilterSubAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {

    /**
     * Checked with isValidFilterId for title visibility and passed to each inner adapter for its
     * events.
     */
    private int filterType;
    /**
     * Column count of inner grids; a value of 1 makes inner cells use layout h_zf.
     */
    private int spanCount;
    /**
     * Used with filterType in isValidFilter to pick the narrower spacing.
     */
    private int styleType;

    public MatchFilterSubAdapter(@NotNull Context context, int filterType,
                                 int spanCount, int styleType) {
        super(context);
        this.filterType = filterType;
        this.spanCount = spanCount;
        this.styleType = styleType;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateItemHolder(@org.jetbrains.annotations.NotNull ViewGroup viewGroup, int i) {
        return new MatchEventFilterHolder(getContext(), viewGroup, R.layout.h_ze);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {
        /**
         * Set in initView and needed by bindData; both stay tied to this holder's RecyclerView for
         * its lifetime.
         */
        MatchEventFilterItemAdapter itemAdapter;
        GridItemCustomDecoration decoration;

        public MatchEventFilterHolder(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull ViewGroup group, int layoutId) {
            super(context, group, layoutId);
        }

        @Override
        protected void initView(@Nullable Context mContext) {
            super.initView(mContext);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            // Created once per outer holder; rebinding only swaps its data list.
            recyclerView.setAdapter(itemAdapter = new MatchEventFilterItemAdapter(mContext, filterType, spanCount));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            // The decoration reference is kept so bindData can reset its top spacing.
            recyclerView.addItemDecoration(decoration = createDecoration(
                    MatchFilterConstants.isValidFilter(styleType, filterType)));
        }

        private GridItemCustomDecoration createDecoration(boolean isBigStyle) {
            GridItemCustomDecoration decoration = new GridItemCustomDecoration(spanCount);
            decoration.setLeftSpacing(ViewUtils.dpToPx(5));
            // The int cast runs first, so the spacing is 2 dp for the big style and 4 dp
            // otherwise.
            decoration.setHorizontalSpacing(ViewUtils.dpToPx((int) (isBigStyle ? 2.5f : 4.5f)));
            decoration.setVerticalSpacing(ViewUtils.dpToPx(10));
            decoration.setRightSpacing(ViewUtils.dpToPx(5));
            return decoration;
        }

        @Override
        public void bindData(MatchFilterDataTitleListBean item) {
            // Only the last outer row shows line_bottom. With 5 groups, position 4 shows it and
            // positions 0 to 3 hide it.
            if (getAdapterPosition() == getItemCount() - 1) {
                showView(R.id.line_bottom);
            } else {
                hideView(R.id.line_bottom);
            }
            // Titles are shown only for filter types accepted by isValidFilterId.
            if (MatchFilterConstants.isValidFilterId(filterType)) {
                // "热" becomes "热门赛事", whereas the country group adapter turns it into "热门". Other
                // non-empty titles are shown unchanged and empty ones are hidden.
                if ("热".equals(item.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, "热门赛事");
                    showView(R.id.tvMatchFilterTitle);
                } else if (!TextUtils.isEmpty(item.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, item.getTitle());
                    showView(R.id.tvMatchFilterTitle);
                } else {
                    hideView(R.id.tvMatchFilterTitle);
                }
            } else {
                hideView(R.id.tvMatchFilterTitle);
            }
            if (getDataList().indexOf(item) < getDataList().size()) {
                decoration.setTopSpacing(0);
            }
            // Hands this group's league beans to the inner grid; selection toggled there changes
            // these same beans.
            itemAdapter.setDataList(item.getResultList());
        }
    }
}
