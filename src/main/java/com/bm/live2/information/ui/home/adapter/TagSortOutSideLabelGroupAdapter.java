/*
 * Lays out groups of tags. Each row shows its group title, hides the more link, and fills a nested
 * flex-wrapping list with a copy of the group's tags through a new TagSortInSideGroupAdapter. A
 * tap on a tag in any group goes through dispatchChildClick to the one listener registered with
 * setOnClickTagListener. insideAdapter holds the inner adapter of the row bound most recently.
 */
package com.bm.live2.information.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.OutSideIndexListLableLetterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TagSortOutSideLabelGroupAdapter extends BaseQuickAdapter<OutSideIndexListLableLetterBean, BaseViewHolder> {

    private TagSortInSideGroupAdapter insideAdapter;

    public TagSortOutSideLabelGroupAdapter(@Nullable List<OutSideIndexListLableLetterBean> data) {
        super(R.layout.h_ur, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutSideIndexListLableLetterBean item, int position) {
        if (item == null) {
            return;
        }
        helper.getView(R.id.tv_to_tag_more).setVisibility(View.INVISIBLE);
        helper.addOnClickListener(R.id.tv_to_tag_more);
        TextView tittle = helper.getView(R.id.tv_title_out_side);
        tittle.setText(item.getTitle());
        // Because of the copy, the inner adapter owns its own list, and changes to the bean's list
        // after binding are not shown. getList must not return null, since addAll rejects a null
        // collection.
        List<IndexLableLetterBean> labelLetterBeans = new ArrayList<>();
        labelLetterBeans.addAll(item.getList());
        //标签内部recyclerview 设置
        RecyclerView rv_inside = helper.getView(R.id.rv_inside);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        rv_inside.setLayoutManager(flexboxLayoutManager);
        insideAdapter = new TagSortInSideGroupAdapter(labelLetterBeans);
        rv_inside.setAdapter(insideAdapter);
        insideAdapter.setOnItemChildClickListener((adapter, view, position1) -> dispatchChildClick(adapter, view, position1));
    }

    /**
     * Forwards only taps on the tag root whose item is an IndexLableLetterBean, passing the tag's
     * index inside its group.
     */
    private void dispatchChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
        if (view.getId() == R.id.rl_tag_root_view) {
            Object o = adapter.getItem(childPosition);

            if (o instanceof IndexLableLetterBean) {
                if (clickListener != null)
                    clickListener.onTagClick(view, childPosition, (IndexLableLetterBean) o);
            }
        }

    }

    /**
     * Null until a row has been bound.
     */
    public TagSortInSideGroupAdapter getInsideAdapter() {
        return insideAdapter;
    }

    private OnClickTagListener clickListener;

    public interface OnClickTagListener {
        void onTagClick(View view, int fatherPosition1, IndexLableLetterBean item);
    }

    public void setOnClickTagListener(OnClickTagListener listener) {
        clickListener = listener;
    }
}
