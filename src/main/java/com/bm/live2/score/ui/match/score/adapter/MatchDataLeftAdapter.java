/*
 * Binds the fixed left column of the match-data table, starting from an empty LinkedList. Type 1
 * rows use the h_ff layout and bind no data; type 2 rows show a rank and team name and open the
 * team detail page with sportId 1 on tap.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.MatchLibData;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedList;

public class MatchDataLeftAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {

    public MatchDataLeftAdapter() {
        super(new LinkedList<>());
        addItemType(1, R.layout.h_ff);
        addItemType(2, R.layout.h_fs);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchLibData item, int position) {
        if(item==null)return;
        LinearLayout layout_container = (LinearLayout) baseViewHolder.getView(R.id.layout_container);
        if(item.getItemType()==1){
        } else if(item.getItemType()==2){
            // The rank is the adapter position as given, with no offset added.
            baseViewHolder.setText(R.id.rank,""+position);
            baseViewHolder.setText(R.id.name, item.getName());
            layout_container.setOnClickListener(v -> {
                // Here sportId goes as an int extra and teamId as a String extra, whereas the
                // other adapters in this package pass them through withSerializable.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withInt("sportId", 1).withString("teamId", item.getTeamId()).navigation(mContext);
            });
        }
    }
}
