/*
 * Sets up a horizontal RecyclerView and reuses it when a later helper is built on the same view.
 * The first construction installs a horizontal LinearLayoutManager, an AnchorGroupAdapter using
 * the subclass's item layout, and the optional header and footer. A later construction only hands
 * the new list to the existing adapter. Binding flows from the adapter's convert into convertItem,
 * which subclasses override. Subclasses also supply the layout ids, where 0 means none, and bind
 * the header and footer views.
 */
package com.bm.live2.main.ui.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public abstract class HorizentalRecycleViewGroupHelper<T> {
    protected RecyclerView recyclerView;
    protected Context context;
    protected OnAnchorItemClickListener<T> listener;
    protected AnchorGroupAdapter adapter;
    public HorizentalRecycleViewGroupHelper(RecyclerView recyclerView, List<T> list, OnAnchorItemClickListener<T> listener) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.listener = listener;
        // On reuse, the existing adapter must be an AnchorGroupAdapter or the cast throws
        // ClassCastException. Header and footer are not rebuilt. Because the adapter is an inner
        // instance, it keeps calling convertItem on the helper that created it.
        if(recyclerView.getAdapter() != null){
            adapter = (AnchorGroupAdapter) recyclerView.getAdapter();
            adapter.setNewData(list);
        }
        else{
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(llm);
            adapter = new AnchorGroupAdapter(getItemLayoutId(), list);


            // The subclass hooks run during this constructor, before the subclass's own
            // constructor body, so they must not rely on subclass fields.
            if (getHeaderLayoutId() != 0) {
                View headerView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), recyclerView, false);
                bindHeaderView(headerView);
                if(headerView != null) {
                    adapter.addHeaderView(headerView);
                }
            }

            if(getFooterLayoutId() != 0) {
                // Existing footers are removed first so that only one footer is present.
                adapter.removeAllFooterView();
                View footerView = LayoutInflater.from(context).inflate(getFooterLayoutId(), recyclerView, false);
                bindFooterView(footerView);
                if(footerView != null) {
                    // An index of -1 appends the footer at the end, and HORIZONTAL lays it out
                    // beside the items in the row.
                    adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
                }
            }
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The class is inner, not static, so each adapter is tied to the helper that made it and
     * forwards every bind to that helper's convertItem.
     */
    public class AnchorGroupAdapter extends BaseQuickAdapter<T, BaseViewHolder>{

        public AnchorGroupAdapter(int layoutResId, @Nullable List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item, int position) {
            convertItem(helper, item, position);
        }
    }

    /**
     * The default binding sets equal left and right margins. On a 1080 px screen at 3 px per dp,
     * (1080 − 72) / 5 = 201.6, minus 162 gives 39.6, and halving gives 19.8, cast to 19 px per
     * side.
     */
    public void convertItem(BaseViewHolder helper, T entity, int position){
        // horizontal margin so that five items share the screen width
        int marginWithLinear = (int) (((ScreenUtils.getScreenWidth(context) - DisplayUtil.dipToPx(24.0F)) * 1.0f / 5.0f - DensityUtil.dp2px(54.0F)) / 2.0f);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.rightMargin = marginWithLinear;
        layoutParams.leftMargin = marginWithLinear;
        // Setting the params back makes the view request a new layout with the new margins.
        helper.itemView.setLayoutParams(layoutParams);
    }

    public abstract int getItemLayoutId();

    public abstract int getHeaderLayoutId();

    public abstract void bindHeaderView(View headerView);

    public abstract int getFooterLayoutId();

    public abstract void bindFooterView(View footerView);
}
