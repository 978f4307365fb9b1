/*
 * Shows odds companies as a single-choice list of checkable text items. selIndex marks the checked
 * row and convert checks only that row. A tap moves the selection and rebinds the old row, then
 * the optional Action2 callback receives the tapped item and its position.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.view.View;

import com.bm.live2.baselib.widget.CheckableTextView;
import com.bm.live2.common.callback.Action2;
import com.bm.live2.score.R;
import com.bm.live2.score.data.QueryOdsBookBeen;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreFootballSetOddCompanyAdapter extends BaseQuickAdapter<QueryOdsBookBeen, BaseViewHolder> {
    public int selIndex;

    private Action2<QueryOdsBookBeen, Integer> clickListenre;

    public ScoreFootballSetOddCompanyAdapter(List<QueryOdsBookBeen> items) {
        super(R.layout.h_eq, items);
    }

    /**
     * 获取选中的数据
     */
    public QueryOdsBookBeen getSelData() {
        // selIndex must be a valid index into the current data; with an empty list or a stale
        // index, List.get throws.
        return getData().get(selIndex);
    }

    public void setClickListenre(Action2<QueryOdsBookBeen, Integer> clickListenre) {
        this.clickListenre = clickListenre;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryOdsBookBeen item, int position) {
        CheckableTextView tv = helper.getView(R.id.tv_content);
        tv.setText(item.getName());
        if (position == selIndex) {
            tv.setChecked(true);
        } else {
            tv.setChecked(false);
        }

        helper.itemView.setOnClickListener(v -> {
            //对于选中随后改变的，改变状态
            if (position != selIndex) {
                int temp = selIndex;
                selIndex = position;
                notifyItemChanged(temp);
                tv.setChecked(true);
            }
            if (clickListenre != null) {
                clickListenre.call(item, position);
            }
        });
    }
}
