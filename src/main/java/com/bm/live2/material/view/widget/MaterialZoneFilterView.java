/*
 * Filter panel that shows a three-column grid of filter items and tracks a single selection. A tap
 * on a new item clears the old item's selected flag, selects the new one, records its league id
 * and tells the dismiss listener the choice took effect. getCurrentSelect turns the stored league
 * id into an int for callers. initView must run before setupItemClickListener, because the adapter
 * is only created in initView.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialFilter;
import com.bm.live2.material.view.ui.adapter.MaterialFilterAdapter;
import com.bm.live2.material.widget.GridSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MaterialZoneFilterView extends FrameLayout {
    protected MaterialFilterAdapter adapter;
    protected RecyclerView recyclerView;
    protected ViewGroup contentView;
    protected OnDismissListener dismissListener;
    /**
     * Starts at 0, so the first item counts as selected before any tap, and tapping it does
     * nothing.
     */
    protected int selectedIndex = 0;
    /**
     * Stays null until the user taps an item other than the current one.
     */
    protected String selectedLeagueId;
    protected float dpUnit;
    protected int screenWidth;

    public MaterialZoneFilterView(@NonNull Context context) {
        super(context);
        initView(context);
        // The listener is attached after initView, because the adapter it uses does not exist
        // before that.
        setupItemClickListener();
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setupItemClickListener();
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setupItemClickListener();
    }

    protected void setupItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<MaterialFilter> data = MaterialZoneFilterView.this.adapter.getData();
                    // The item is read before the same-index check, so an index out of range
                    // throws here and is swallowed by the catch below.
                    MaterialFilter filter = data.get(position);
                    // Re-tapping the selected item neither changes state nor notifies the
                    // listener.
                    if (position == selectedIndex) {
                        return;
                    }
                    // A bounds check guards the old index, in case the data list has changed size
                    // since it was stored.
                    if (selectedIndex >= 0 && selectedIndex < data.size()) {
                        MaterialFilter selectedItem = data.get(selectedIndex);
                        if (selectedItem != null){
                            selectedItem.setSelected(false);
                        }
                    }
                    // Flipping the flag selects the new item, which was not selected, so only one
                    // item ends up selected.
                    filter.setSelected(!filter.isSelected());
                    // A full refresh redraws both the old and new items.
                    MaterialZoneFilterView.this.adapter.notifyDataSetChanged();
                    selectedIndex = position;
                    selectedLeagueId = filter.getLeagueId();
                    if (dismissListener != null){
                        // true tells the listener that a new filter was chosen, as opposed to the
                        // panel closing with no change.
                        dismissListener.onDismiss(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void initView(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        dpUnit = getResources().getDimension(R.dimen.dp_1);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_material_zone_filter, this, false);
        addView(contentView);
        recyclerView = findViewById(R.id.rv_sub_tab);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MaterialFilterAdapter(R.layout.item_material_filter);
        recyclerView.setAdapter(adapter);
        // Centers a 360 dp wide grid (336 dp plus 24 dp). For example, with a 1080 px screen and
        // 2.75 px per dp, (1080 - 990) / 2 gives 45 px of padding on each side.
        int padding = (int) ((screenWidth - (336 * dpUnit + dpUnit * 24)) / 2);
        // Three columns with 20 dp spacing between items.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, (int) (20 * dpUnit), padding));
        List<MaterialFilter> playData = CommonFilterView.getPlayData(true, false);
        adapter.setNewData(playData);
    }

    /**
     * Only makes the panel visible.
     */
    public void show(){
        setVisibility(VISIBLE);
    }

    /**
     * Converts the stored league id, which is null before any selection, into an int.
     */
    public int getCurrentSelect(){
        return StringParser.parseInt(selectedLeagueId);
    }

    public void setListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }


    public interface OnDismissListener {
        void onDismiss(boolean effective);
    }


}
