/*
 * Renders the scrollable right part of a match-data table, whose cells are built in code on each
 * bind. Type 1 rows are a header of TextOrderView cells, one per stat in the item's list, each
 * given its index and funClick. All other rows are data rows of TextView cells from the item's
 * totals, and tapping one routes to the team detail page with sportId 1. Both kinds pad with blank
 * cells up to index 5, and every cell gets the same width.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.MatchLibData;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.TextOrderView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.LinkedList;

import kotlin.jvm.functions.Function2;

public class MatchDataRightAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {
    /**
     * Passed to every real header cell as its change listener; this adapter never invokes it
     * itself.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchDataRightAdapter(Function2<Integer, Integer, Integer> funClick) {
        super(new LinkedList<>());
        addItemType(1, R.layout.h_fi);
        addItemType(2, R.layout.h_fh);
        this.funClick = funClick;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchLibData item, int position) {
        if(item==null)return;
        LinearLayout layout_container = baseViewHolder.getView(R.id.layout_container);
        // Convert rebuilds the cells on each bind, so clearing first stops a recycled row from
        // piling up cells from earlier items.
        layout_container.removeAllViews();
        // Screen width minus dipToPx(100f), split five ways; e.g. a 1080 screen with dipToPx(100f)
        // returning 300 gives 156 per cell.
        int width = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dipToPx(100f)) / 5;
        if(item.getItemType()==1){
            // A header with a null list gets no cells at all, not even padding.
            if( item.getList()==null)return;
            for (int i = 0; i < item.getList().size() ; i++) {
                TextOrderView frameLayout = new TextOrderView(mContext);
                frameLayout.setWidth(width);
                frameLayout.setStatue(item.getList().get(i).getState());
                frameLayout.setIndex(i);
                frameLayout.setText(item.getList().get(i).getStatName());
                frameLayout.setOnChangeListener(funClick);
                frameLayout.initView();
                layout_container.addView(frameLayout);
            }

            // Pads from the list size through index 5, so a list of 2 gets four blank cells and a
            // list of 6 or more gets none; padding cells get no index or listener.
            for (int i = item.getList().size(); i <= 5 ; i++) {
                TextOrderView frameLayout = new TextOrderView(mContext);
                frameLayout.setWidth(width);
                frameLayout.setStatue(0);
                frameLayout.setText("");
                frameLayout.initView();
                layout_container.addView(frameLayout);
            }

        } else {
            layout_container.setOnClickListener(v -> {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", item.getTeamId()).navigation(mContext);
            });
            for (int i = 0; i < item.getTotal().size() ; i++) {
                TextView frameLayout = new TextView(mContext);
                frameLayout.setWidth(width);
                frameLayout.setTextSize(11f);
                frameLayout.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_new_text_2c2a29_e6ffffff));
                frameLayout.setGravity(Gravity.CENTER);
                frameLayout.setText(item.getTotal().get(i));
                layout_container.addView(frameLayout);
            }

            // Same padding rule for totals: three totals leave cells 3, 4 and 5 blank.
            for (int i = item.getTotal().size(); i <= 5 ; i++) {
                TextView frameLayout = new TextView(mContext);
                frameLayout.setWidth(width);
                frameLayout.setTextSize(11f);
                frameLayout.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_new_text_2c2a29_e6ffffff));
                frameLayout.setGravity(Gravity.CENTER);
                frameLayout.setText("");
                layout_container.addView(frameLayout);
            }

        }
    }
}
