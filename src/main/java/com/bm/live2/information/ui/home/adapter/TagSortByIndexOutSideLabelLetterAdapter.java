/*
 * Lays out groups of tags. Each row shows a group title, hides the divider line, and fills a
 * nested flex-wrapping list with that group's tags through a new inner adapter built on every
 * bind. A tap on a tag in any group goes through dispatchChildClick to the single listener set
 * with setOnClickTagListener. Each bind overwrites the insideAdapter field, so the field refers to
 * the inner adapter of the row bound most recently.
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

import java.util.List;

public class TagSortByIndexOutSideLabelLetterAdapter extends BaseQuickAdapter<OutSideIndexListLableLetterBean, BaseViewHolder> {

    private TagSortByIndexInSideLabelLetterAdapter insideAdapter;

    public TagSortByIndexOutSideLabelLetterAdapter(@Nullable List<OutSideIndexListLableLetterBean> data) {
        super(R.layout.h_ur, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutSideIndexListLableLetterBean item, int position) {
        if (item == null) {
            return;
        }
        // INVISIBLE, unlike GONE, keeps the line's space in the layout.
        helper.getView(R.id.view_info_tag_line).setVisibility(View.INVISIBLE);
        TextView tittle = helper.getView(R.id.tv_title_out_side); tittle.setText(item.getTitle());
        List<IndexLableLetterBean> labelLetterBeans = item.getList();
        //标签内部recyclerview 设置
        RecyclerView rv_inside = helper.getView(R.id.rv_inside);
        // With a null tag list, the title is updated and the inner list is cleared.
        if (labelLetterBeans == null) { rv_inside.setAdapter(null); return; }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        rv_inside.setLayoutManager(flexboxLayoutManager);
        // A new inner adapter and click callback are attached on every bind, so a recycled row
        // does not keep the previous group's tags.
        insideAdapter = new TagSortByIndexInSideLabelLetterAdapter(labelLetterBeans);
        rv_inside.setAdapter(insideAdapter);
        insideAdapter.setOnItemChildClickListener((adapter, view, position1) -> dispatchChildClick(adapter,view,position1));

    }

    /**
     * Forwards only taps on the tag root whose item is an IndexLableLetterBean. The position
     * passed on is the tag's index within its own group.
     */
    private void dispatchChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
        if (view.getId() == R.id.rl_tag_root_view) {
            Object o = adapter.getItem(childPosition);
            if (o instanceof IndexLableLetterBean) {
                if (clickListener != null) clickListener.onTagClick(view, childPosition, (IndexLableLetterBean) o);
            }
        }
    }

    /**
     * Stays null until a row with a non-null tag list has been bound.
     */
    public TagSortByIndexInSideLabelLetterAdapter getInsideAdapter() {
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
