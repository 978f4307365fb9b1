/*
 * Lays out titled groups of countries for a match filter. Each outer row shows an optional title
 * above an inner grid fed by its own MatchCountryFilterItemAdapter. filterType and styleType set
 * whether titles show and how wide the cell spacing is. spanCount sets the inner grid's columns
 * and is also passed as that inner adapter's layout style. initView builds the inner list once per
 * holder, and bindData only changes the title and replaces the inner data, so inner adapters are
 * reused as rows recycle.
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

public class MatchFilterCountryAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {

    /**
     * Decides through MatchFilterConstants whether group titles are shown; it is also forwarded to
     * each inner adapter for its events.
     */
    private int filterType;
    /**
     * Column count of every inner grid and of its decoration; a value of 1 also makes inner cells
     * use layout h_zf.
     */
    private int spanCount;
    /**
     * Combined with filterType in isValidFilter to choose the narrow horizontal spacing.
     */
    private int styleType;

    public MatchFilterCountryAdapter(@NotNull Context context, int filterType,
                                     int spanCount, int styleType) {
        super(context);
        this.filterType = filterType;
        this.spanCount = spanCount;
        this.styleType = styleType;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateItemHolder(@org.jetbrains.annotations.NotNull ViewGroup viewGroup, int i) {
        // Every outer row uses h_ze, which must contain the tvMatchFilterTitle and recyclerView
        // ids.
        return new MatchEventFilterHolder(getContext(), viewGroup, R.layout.h_ze);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {
        /**
         * Both fields are set once in initView and used on every bindData, so bindData depends on
         * initView having run first.
         */
        MatchCountryFilterItemAdapter itemAdapter;
        GridItemCustomDecoration decoration;

        public MatchEventFilterHolder(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull ViewGroup group, int layoutId) {
            super(context, group, layoutId);
        }

        @Override
        protected void initView(@Nullable Context mContext) {
            super.initView(mContext);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            // Each outer holder owns one inner adapter, which is created here and never replaced.
            recyclerView.setAdapter(itemAdapter = new MatchCountryFilterItemAdapter(mContext, filterType, spanCount));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            // The decoration is added once per RecyclerView and kept, so bindData can change its
            // top spacing later.
            recyclerView.addItemDecoration(decoration = createDecoration(
                    MatchFilterConstants.isValidFilter(styleType, filterType)));
        }

        private GridItemCustomDecoration createDecoration(boolean isBigStyle) {
            GridItemCustomDecoration decoration = new GridItemCustomDecoration(spanCount);
            decoration.setLeftSpacing(ViewUtils.dpToPx(5));
            // The float is cast to int before conversion, so the big style gives 2 dp and the
            // other style gives 4 dp (2.5 and 4.5 are truncated).
            decoration.setHorizontalSpacing(ViewUtils.dpToPx((int) (isBigStyle ? 2.5f : 4.5f)));
            decoration.setVerticalSpacing(ViewUtils.dpToPx(10));
            decoration.setRightSpacing(ViewUtils.dpToPx(5));
            return decoration;
        }

        @Override
        public void bindData(MatchFilterDataTitleListBean item) {
            // Titles appear only when isValidFilterId accepts filterType; otherwise every group
            // title is hidden.
            if (MatchFilterConstants.isValidFilterId(filterType)) {
                // The group title "热" is shown as "热門" is not used here: it becomes "热门", any
                // other non-empty title is shown as is, and an empty one hides the view.
                if ("热".equals(item.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, "热门");
                    showView(R.id.tvMatchFilterTitle);
                } else if (!TextUtils.isEmpty(item.getTitle())) {
                    showView(R.id.tvMatchFilterTitle);
                    setText(R.id.tvMatchFilterTitle, item.getTitle());
                } else {
                    hideView(R.id.tvMatchFilterTitle);
                }
            } else {
                hideView(R.id.tvMatchFilterTitle);
            }
            if (getDataList().indexOf(item) < getDataList().size()) {
                decoration.setTopSpacing(0);
            }
            // Replaces the inner grid's contents with this group's result list; the beans are
            // shared, so their selected flags show up in the inner cells.
            itemAdapter.setDataList(item.getResultList());
        }
    }
}
