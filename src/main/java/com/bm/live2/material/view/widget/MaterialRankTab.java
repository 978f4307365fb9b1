/*
 * Rank tab strip with three options and a link that opens the full rank screen for the option
 * currently selected. Option clicks are passed on to a single listener the host can set.
 */
package com.bm.live2.material.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;

public class MaterialRankTab extends FrameLayout {
    private Selector selector;
    /**
     * May be null; clicks that happen before it is set are dropped.
     */
    private Selector.OnItemClickListener itemClickListener;

    public MaterialRankTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_material_rank_tab, this, true);
        selector = findViewById(R.id.selector_rank);
        findViewById(R.id.tv_material_wzbd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this view must be inflated with an Activity
                // context or the click throws. The current tab index is passed along so the rank
                // screen opens on the same type.
                NavigateToDetailUtil.navigateToMaterialRank((Activity) context, getTypeSelected());
            }
        });
        // The middle label is hard-coded, while the first and last come from string resources; the
        // positions 0 to 2 are what getTypeSelected returns.
        selector.setItems(AppUtils.getString(R.string.material_rank_first_tab), "命中", AppUtils.getString(R.string.material_rank_last_tab));
        selector.setSelectItem(0);
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Returns the selector's index, 0 to 2 for the three items set in initView.
     */
    public int getTypeSelected(){
        return selector.getCurrentSelected();
    }

    public void setOnItemClickListener(Selector.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
