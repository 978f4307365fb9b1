/*
 * Shows a translucent dark overlay holding a grid of MaterialFilter chips and moves a selected
 * flag between them. Construction runs initView, which inflates the content, sizes the grid and
 * loads getDefaultData, and then initListeners, which needs the adapter that initView created. A
 * click on the overlay reports onDismiss(false). A tap on a chip other than the current one moves
 * the flag and reports onDismiss(true). Subclasses set the columns and the chips by overriding
 * getColumnCount and getDefaultData, and getCurrentSelect reads back the flagged chip's id.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.MaterialFilter;
import com.bm.live2.material.view.ui.adapter.MaterialFilterAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterView extends FrameLayout {

    protected RecyclerView subTabView;
    protected MaterialFilterAdapter adapter;
    protected ViewGroup contentView;
    protected int screenWidth;
    protected float density;
    protected OnDismissListener listener;
    /**
     * Index of the chip treated as selected, starting at 0. The click handler compares each tap
     * with it and clears that chip's flag when another chip is chosen.
     */
    protected int selectedIndex = 0;

    public BaseFilterView(@NonNull Context context) {
        super(context);
        initView(context);
        initListeners();
    }

    protected void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss(false);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                try {
                    // 震动提示
                    VibratorManager.instance.vibrate();
                    List<MaterialFilter> list = adapter.getData();
                    MaterialFilter info = list.get(position);
                    // A tap on the chip already at selectedIndex is ignored, so no repeated
                    // dismiss is sent. Any other tap clears the old chip, flips the new one,
                    // records the index and reports a change. Any exception, such as a stale
                    // position, is printed and swallowed.
                    if(position!=selectedIndex){
                        if(selectedIndex>=0&&selectedIndex<list.size()){
                            MaterialFilter lastSelected = list.get(selectedIndex);
                            if(lastSelected!=null){
                                lastSelected.setSelected(false);
                            }
                        }
                        info.setSelected(!info.isSelected());
                        adapter.notifyDataSetChanged();
                        selectedIndex = position;
                        notifyDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * getColumnCount and getDefaultData are called during construction, so a subclass override
     * runs before that subclass's own field initializers and must not rely on them.
     */
    protected void initView(Context context) {
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Pixel size of the dp_1 dimension, used as a per-dp multiplier below.
        density = getResources().getDimension(R.dimen.dp_1);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = (ViewGroup) inflater.inflate(R.layout.h_ph,  this, false);
        addView(contentView);

        subTabView = findViewById(R.id.rv_sub_tab);
        subTabView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        adapter = new MaterialFilterAdapter(R.layout.h_yu);
        subTabView.setAdapter(adapter);
        int spacing = (int) (12 * density);
        // Screen width minus one 70 dp chip per column and 16 dp on each side, shared by the gaps
        // between columns. With a 1080 px screen, 3 px per dp and 4 columns: (1080 - 840 - 96) / 3
        // = 48 px. This needs more than one column to avoid dividing by zero.
        int itemSpacing = (int) ((screenWidth -getColumnCount() * 70 * density - 16 * density * 2) / (getColumnCount() - 1));
        subTabView.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), spacing, itemSpacing));
        adapter.setNewData(getDefaultData());
    }

    protected void notifyDismiss() {
        if (listener != null) {
            listener.onDismiss(true);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }


    /**
     * Returns the league id of the first flagged chip in list order, or an empty string when no
     * chip is flagged or there is no list.
     */
    public String getCurrentSelect(){
        if(adapter!=null){
            List<MaterialFilter> list = adapter.getData();
            if(list!=null){
                for(MaterialFilter info:list){
                    if(info!=null){
                        if(info.isSelected()){
                            return info.getLeagueId();
                        }
                    }
                }
            }
        }
        return "";
    }

    protected List<MaterialFilter> getDefaultData(){
        return new ArrayList<>();
    }

    public interface OnDismissListener {
        void onDismiss(boolean changed);
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }


    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListeners();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    protected int getColumnCount() {
        return  4;
    }

    public static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int topSpacing;
        private int spacing;

        public GridSpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
            this.spacing = spacing;
        }

        /**
         * Splits spacing so each gap between neighbouring columns equals spacing and the outer
         * edges get none. With 4 columns and spacing 48, columns 0 to 3 get left/right offsets of
         * 0/36, 12/24, 24/12 and 36/0, and 36 + 12 = 48 between columns 0 and 1. The first row
         * gets no top offset; every later row gets topSpacing.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        }
    }

}
