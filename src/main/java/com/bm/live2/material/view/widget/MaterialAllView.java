/*
 * Two-level filter panel: a main row of categories held by the base class adapter and, under it, a
 * four-column grid of sub-filters taken from a MaterialFilterGroup. Each filter carries a pending
 * selected flag, changed by taps and the all and reverse buttons, and a committed lastSelected
 * flag; confirm copies pending to committed, while hide rolls pending back to committed.
 * selectedIndex picks which group list the grid shows, and refreshFilters reloads the grid and
 * count text from it. setSubFilter carries earlier choices over to a newly loaded group by league
 * id.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.information.R;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.MaterialFilter;
import com.bm.live2.material.model.entity.MaterialFilterGroup;
import com.bm.live2.material.view.ui.adapter.MaterialFilterAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialAllView extends BaseFilterView {
    //子筛选
    protected MaterialFilterAdapter filterAdapter;
    //子筛选：数据
    protected MaterialFilterGroup filterGroup;

    //子筛选：容器
    private View subFilterContainer;
    private RecyclerView filterRecycler;
    private Button confirmButton;
    private TextView allButton;
    private TextView reverseButton;
    private TextView selectCountText;

    public MaterialAllView(@NonNull Context context) {
        super(context);
    }

    public MaterialAllView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialAllView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Copies both flags from old entries to new ones with the same league id; new entries with no
     * match or an empty id keep their own flags, and with duplicate ids the first old entry wins.
     */
    private void copySelectionState(List<MaterialFilter> oldFilters, List<MaterialFilter> newFilters) {
        if (null == newFilters || null == oldFilters) {
            return;
        }
        for (MaterialFilter newFilter : newFilters) {
            if (null == newFilter) {
                continue;
            }
            MaterialFilter oldFilter = findByLeagueId(oldFilters, newFilter.getLeagueId());
            if (null == oldFilter) {
                continue;
            }
            newFilter.setLastSelected(oldFilter.isLastSelected());
            newFilter.setSelected(oldFilter.isSelected());
        }
    }

    private MaterialFilter findByLeagueId(List<MaterialFilter> filters, String leagueId) {
        if (null == filters || TextUtils.isEmpty(leagueId)) {
            return null;
        }
        for (MaterialFilter materialFilter : filters) {
            if (null == materialFilter) {
                continue;
            }
            if (leagueId.equals(materialFilter.getLeagueId())) {
                return materialFilter;
            }
        }
        return null;
    }

    /**
     * Counts pending selections, not committed ones; a null or empty list gives 0.
     */
    private int countSelected(List<MaterialFilter> filters) {
        int selected = 0;
        if (null == filters || filters.isEmpty()) {
            return selected;
        }
        for (MaterialFilter filter : filters) {
            if (null == filter) {
                continue;
            }
            if (filter.isSelected()) {
                selected++;
            }
        }
        return selected;
    }

    /**
     * Undoes uncommitted taps by resetting each pending flag to its committed value.
     */
    private void restoreSelected(List<MaterialFilter> filters) {
        if (null == filters || filters.isEmpty()) {
            return;
        }
        for (MaterialFilter filter : filters) {
            if (null == filter) {
                continue;
            }
            filter.setSelected(filter.isLastSelected());
        }
    }

    /**
     * Inverts each pending flag, e.g. 3 of 5 selected becomes the other 2, then redraws the grid
     * and recomputes the count.
     */
    private void toggleAll() {
        if (null == filterAdapter) {
            return;
        }
        List<MaterialFilter> filters = filterAdapter.getData();
        if (null != filters) {
            for (MaterialFilter filter : filters) {
                if (null == filter) {
                    continue;
                }
                filter.setSelected(!filter.isSelected());
            }
        }
        filterAdapter.notifyDataSetChanged();
        setSelectCount(filters);
    }

    /**
     * Confirm is enabled only when at least one sub-filter is pending-selected, so an empty
     * selection cannot be committed.
     */
    private void setSelectCount(List<MaterialFilter> materialFilters) {
        int count = countSelected(materialFilters);
        if (null != confirmButton) {
            confirmButton.setEnabled(count > 0);
        }

        if (null != selectCountText) {
            selectCountText.setText("已选中" + count + "项有料赛事");
        }
    }

    /**
     * Draws the button just pressed in the theme color and the other in the normal text color:
     * true for all, false for reverse.
     */
    private void settingBtnColor(boolean isFirst) {
        //全部
        allButton.setTextColor(getResources().getColor(isFirst ? R.color.color_theme_color : R.color.skin_101217_FFFFFF));
        //反选
        reverseButton.setTextColor(getResources().getColor(isFirst ? R.color.skin_101217_FFFFFF : R.color.color_theme_color));
    }

    /**
     * Commits the pending state; the inverse of restoreSelected.
     */
    private void saveSelected(List<MaterialFilter> filters) {
        if (null == filters || filters.isEmpty()) {
            return;
        }
        for (MaterialFilter filter : filters) {
            if (null == filter) {
                continue;
            }
            filter.setLastSelected(filter.isSelected());
        }
    }

    private void selectAll() {
        if (null == filterAdapter) {
            return;
        }
        List<MaterialFilter> filters = filterAdapter.getData();
        if (null != filters) {
            for (MaterialFilter filter : filters) {
                if (null == filter) {
                    continue;
                }
                filter.setSelected(true);
            }
            filterAdapter.notifyDataSetChanged();
            setSelectCount(filters);
        }
    }

    /**
     * Does nothing when either group is null, so the first group ever set keeps its own flags;
     * otherwise each of the four lists is matched only with its counterpart.
     */
    private void mergeFilterGroup(MaterialFilterGroup oldFilterGroup, MaterialFilterGroup newFilterGroup) {
        if (null == oldFilterGroup || null == newFilterGroup) {
            return;
        }

        List<MaterialFilter> oldAll = oldFilterGroup.getAll();
        List<MaterialFilter> newAll = newFilterGroup.getAll();
        copySelectionState(oldAll, newAll);

        List<MaterialFilter> oldFive = oldFilterGroup.getFive();
        List<MaterialFilter> newFive = newFilterGroup.getFive();
        copySelectionState(oldFive, newFive);

        List<MaterialFilter> oldHot = oldFilterGroup.getHot();
        List<MaterialFilter> newHot = newFilterGroup.getHot();
        copySelectionState(oldHot, newHot);

        List<MaterialFilter> oldJc = oldFilterGroup.getJc();
        List<MaterialFilter> newJc = newFilterGroup.getJc();
        copySelectionState(oldJc, newJc);
    }

    /**
     * Needs both a group and the adapter; the container is shown only for a non-empty list, and
     * the count and confirm state follow the new list.
     */
    public void refreshFilters() {
        if (null == filterGroup || null == filterAdapter) {
            return;
        }
        List<MaterialFilter> filterList = getFilterList(selectedIndex);
        filterAdapter.setNewData(filterList);
        if (null != subFilterContainer) {
            if (null != filterList && !filterList.isEmpty()) {
                subFilterContainer.setVisibility(VISIBLE);
            } else {
                subFilterContainer.setVisibility(GONE);
            }
        }

        setSelectCount(filterList);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles one pending flag; the catch covers a position no longer in the
                // data.
                try {
                    VibratorManager.instance.vibrate();
                    List<MaterialFilter> filters = filterAdapter.getData();
                    MaterialFilter filter = filters.get(position);
                    filter.setSelected(!filter.isSelected());
                    filterAdapter.notifyDataSetChanged();
                    setSelectCount(filters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the main row and all four group lists, not only the visible one.
                List<MaterialFilter> dataList = adapter.getData();
                saveSelected(dataList);

                MaterialFilterGroup group = filterGroup;
                if (null != group) {
                    saveSelected(group.getAll());
                    saveSelected(group.getJc());
                    saveSelected(group.getHot());
                    saveSelected(group.getFive());
                }
                // Calls the base class version directly, bypassing this class's override, which
                // only refreshes the grid.
                MaterialAllView.super.notifyDismiss();

            }
        });
        VibratorManager.instance.hookView(confirmButton);

        allButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.instance.vibrate();
                selectAll();
                settingBtnColor(true);
            }
        });

        reverseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.instance.vibrate();
                toggleAll();
                settingBtnColor(false);
            }
        });
    }

    @Override
    public void hide() {
        // Returning early when already gone keeps the rollback from running twice.
        if (getVisibility() == GONE) {
            return;
        }

        List<MaterialFilter> filters = adapter.getData();
        if (null != filters && !filters.isEmpty()) {
            for (MaterialFilter filter : filters) {
                if (null == filter) {
                    continue;
                }
                // Each main filter returns to its committed state, and selectedIndex ends on the
                // last committed entry, so the grid then shows that category's list.
                filter.setSelected(filter.isLastSelected());
                if (filter.isLastSelected()) {
                    this.selectedIndex = filters.indexOf(filter);
                }
            }
            adapter.notifyDataSetChanged();
        }

        MaterialFilterGroup filterGroup = this.filterGroup;
        if (null != filterGroup) {
            restoreSelected(filterGroup.getAll());
            restoreSelected(filterGroup.getFive());
            restoreSelected(filterGroup.getHot());
            restoreSelected(filterGroup.getJc());
        }

        // The grid and count reflect the restored choices before the base hide runs.
        refreshFilters();
        super.hide();
    }

    @Override
    protected void initView(Context context) {

        super.initView(context);

        // super.initView must run first because it provides contentView; the container starts
        // hidden until refreshFilters finds a non-empty list.
        subFilterContainer = LayoutInflater.from(context).inflate(R.layout.view_material_sub_filter, contentView, false);
        subFilterContainer.setVisibility(GONE);
        contentView.addView(subFilterContainer);
        filterRecycler = subFilterContainer.findViewById(R.id.rv_sub_tab2);
        confirmButton = subFilterContainer.findViewById(R.id.bt_kt);
        allButton = subFilterContainer.findViewById(R.id.tv_all);
        reverseButton = subFilterContainer.findViewById(R.id.tv_reverse);
        selectCountText = subFilterContainer.findViewById(R.id.tv_num);


        filterRecycler.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        filterAdapter = new MaterialFilterAdapter(R.layout.item_material_filter);
        filterRecycler.setAdapter(filterAdapter);

        // The horizontal gap spreads the width left after 32dp of margins and four 70dp cells over
        // the three gaps, e.g. a 1080px screen at density 3 gives (1080 - 936) / 3 = 48px.
        int spacing = (int) ((screenWidth - (32 * density + 70 * 4 * density)) / (getColumnCount() - 1));
        int vSpacing = (int) (12 * density);
        filterRecycler.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), vSpacing, spacing));

    }

    @Override
    protected void notifyDismiss() {
        refreshFilters();
    }

    @Override
    protected int getColumnCount() {
        return 4;
    }

    @Override
    public String getCurrentSelect() {
        if (null != adapter) {
            List<MaterialFilter> filters = adapter.getData();
            if (null != filters) {
                for (MaterialFilter filter : filters) {
                    if (null == filter) {
                        continue;
                    }
                    if (filter.isLastSelected()) {
                        return filter.getLeagueId();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Joins the committed league ids of the current tab's grid with commas, e.g. "36" and "37"
     * give "36,37"; empty ids are skipped and no leading comma is added.
     */
    public String getCurrentSelects() {
        List<String> currentLastSelected = new ArrayList<>();
        List<MaterialFilter> filterList = getFilterList(selectedIndex);
        String leagueId = "";
        if (filterList != null && !filterList.isEmpty()) {
            for (MaterialFilter filter : filterList) {
                if (null == filter) {
                    continue;
                }
                if (filter.isLastSelected()) {
                    currentLastSelected.add(filter.getLeagueId());
                }
            }

            // Only tab 0 collapses a full selection to an empty string; other tabs still list
            // every id.
            if (currentLastSelected.size() == filterList.size() && selectedIndex == 0) {
                //全选的时候，返回空字符串
                return "";
            }
            for (String item : currentLastSelected) {
                if (!TextUtils.isEmpty(item)) {
                    leagueId = TextUtils.isEmpty(leagueId) ? leagueId + item : leagueId + "," + item;
                }
            }
        }
        return leagueId;
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        List<MaterialFilter> mainFilters = new ArrayList<>();
        MaterialFilter mf1 = new MaterialFilter(AppUtils.getString2(R.string.material_filter_all));
        mf1.setSelected(true);
        mf1.setLastSelected(true);
        mf1.setLeagueId("");
        MaterialFilter mf2 = new MaterialFilter(StringChartEncrypt.getJCai());
        mf2.setLeagueId("6");
        MaterialFilter mf3 = new MaterialFilter(AppUtils.getString2(R.string.material_filter_hot));
        mf3.setLeagueId("9");
        MaterialFilter mf4 = new MaterialFilter(AppUtils.getString2(R.string.material_filter_five));
        mf4.setLeagueId("2");
        mainFilters.add(mf1);
        mainFilters.add(mf2);
        mainFilters.add(mf3);
        mainFilters.add(mf4);
        return mainFilters;
    }

    /**
     * With no group, or an index outside 0 to 3, the result is a new empty list.
     */
    protected List<MaterialFilter> getFilterList(int index) {
        if (null == filterGroup) {
            return new ArrayList<>();
        }

        if (index == 0) {
            return filterGroup.getAll();
        } else if (index == 1) {
            return filterGroup.getJc();
        } else if (index == 2) {
            return filterGroup.getHot();
        } else if (index == 3) {
            return filterGroup.getFive();
        } else {
            return new ArrayList<>();
        }
    }

    public boolean hasSubFilter() {
        return filterGroup != null;
    }

    public boolean isFilterVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * A null group is ignored and the current one stays; otherwise the old flags are merged into
     * the new group before it replaces the old one.
     */
    public void setSubFilter(MaterialFilterGroup filterGroup) {
        if (null == filterGroup) {
            return;
        }

        mergeFilterGroup(this.filterGroup, filterGroup);
        this.filterGroup = filterGroup;
        refreshFilters();
    }
}
