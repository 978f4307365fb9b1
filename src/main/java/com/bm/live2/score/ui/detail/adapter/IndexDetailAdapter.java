/*
 * Binds match index rows into a single-layout list and hands the text of each row to a swappable
 * strategy that sees both the current row and the one after it. Each bind first passes the row
 * through MatchIndexUtil.formatIndexValues. It then gives the strategy's output to the multi-text
 * view and shows or hides the score marker from the row's icon flag. Replacing the strategy
 * changes how rows bound afterwards are rendered.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.match.score.adapter.IndexDetailStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class IndexDetailAdapter extends BaseQuickAdapter<MatchIndex, BaseViewHolder> {

    private IndexDetailStrategy strategy;

    boolean strategyDirty = false;

    public IndexDetailAdapter(IndexDetailStrategy strategy) {
        super(R.layout.h_e5, new ArrayList<MatchIndex>());
        this.strategy = strategy;
    }

    // Item after the given position, or an empty index for the last row.
    private MatchIndex getNextItem(int pos) {
        MatchIndex next = pos < getItemCount() - 1 ? getItem(pos + 1) : null;
        if (next == null) {
            next = new MatchIndex();
        }
        return next;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchIndex item, int position) {
        // With no strategy nothing is bound, so the row keeps its layout defaults or whatever it
        // last showed.
        if (strategy == null)
            return;
        MatchIndexUtil.formatIndexValues(item);

        final MultTextView multTextView = helper.getView(R.id.mult_tv);
        // The last row gets an empty MatchIndex as its neighbour, so the strategy never receives
        // null from here.
        multTextView.setTexts(strategy.getValue(item, getNextItem(position)));

        TextView hot = helper.getView(R.id.tv_score);
        if (item.isShowIcon())
            hot.setVisibility(View.VISIBLE);
        else
            hot.setVisibility(View.GONE);
    }

    /**
     * Only later binds use the new strategy; rows already on screen keep their text until the
     * caller notifies the adapter to rebind them.
     */
    public void setStrategy(IndexDetailStrategy strategy) {
        this.strategyDirty = false;
        this.strategy = strategy;
    }
}
