/*
 * Keeps the filter selection for one list of odds entries taken from the response's Asia rate
 * list. Per-key choices are held in selectionMap, and summed entry sizes in totalCount and
 * selectedCount. The request clears the total and publishes the response on oddsLiveData.
 * buildRqTitles builds the single untitled group, resetting the selected sum and recounting it
 * from saved keys and earlier choices. updateSelection, selectAll and toggleAll record later
 * changes, and buildFilterConfig turns the selected entries into a MatchFilterConfig with the same
 * trailing 5 used when loading saved keys.
 */
package com.bm.live2.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.data.FilterOdsAllBean;
import com.bm.live2.score.data.FilterOdsBean;
import com.bm.live2.score.data.MatchFilterOdsTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 让球数据筛选
 */
public class MatchOdsRqFilterVM extends BaseViewModel {

    //玩法类型
    private int marketType = -1;
    //数据类型
    private String chartKey = StringChartEncrypt.p_kou;
    //请求接口
    private MatchHttpApi matchApi = new MatchHttpApi();
    //对应原有的filter list  用来判断 默认选中状态
    private ArrayList<String> selectedKeys = new ArrayList<>();
    //选中数据
    private HashMap<String, Boolean> selectionMap = new HashMap<>();

    /**
     * On success the refresh flag rides along as a tag; failures are published through setError
     * without it.
     */
    public LiveDataWrap<FilterOdsAllBean> oddsLiveData = new LiveDataWrap<>();
    private String matchDate;
    private int periodType;
    private int categoryId;
    /**
     * Sum of getSize() over every entry built since the last fetchOdsData.
     */
    private int totalCount;
    /**
     * Sum of sizes of selected entries; it is recounted from zero at the start of every title
     * build.
     */
    private int selectedCount;

    public MatchOdsRqFilterVM(@NonNull Application application) {
        super(application);
    }

    //没有已保存的 key 时默认全部选中
    private boolean isKeyAllowed(String key) {
        // An empty saved list lets every key through, so the first build starts fully selected.
        return (selectedKeys != null && !selectedKeys.isEmpty()) ? selectedKeys.contains(key) : true;
    }

    private void loadSelectedIds() {
        selectedKeys.clear();
        // The trailing 5 is the same value buildFilterConfig passes to createFilterConfig.
        selectedKeys.addAll(MatchFilterConstants.getFilterIds(categoryId, periodType, matchDate, marketType, 5));
    }

    private void buildTitleList(String title, List<FilterOdsBean> source, List<MatchFilterOdsTitleListBean> oldList) {

        // Runs before the empty check, so even an empty source leaves selectedCount at zero, while
        // totalCount keeps adding until the next fetchOdsData.
        setSelectedCount(0);
        if (source == null || source.isEmpty()) return;
        for (FilterOdsBean f : source) {
            addTotal(f.getSize());
            // With the empty title from buildRqTitles, an oValue of -0.5 gives the key "_-0.5".
            f.setSelectKey(title + "_" + f.getoValue());
            boolean selected = isKeyAllowed(f.getSelectKey());
            f.setSelected(selected);
            // Overrides the saved-key default with any stored choice and adds the size to
            // selectedCount when selected.
            applyBeanSelection(title,f);
        }
        oldList.add(new MatchFilterOdsTitleListBean(title, source));
    }


    public void putSelection(String key, boolean selected) {
        selectionMap.put(key,selected);
    }

    public void toggleAll(List<MatchFilterOdsTitleListBean> list) {
        if (null == list || list.isEmpty()) return;
        for (MatchFilterOdsTitleListBean bean : list) {
            List<FilterOdsBean> filterBeans = bean.getResultList();
            if (null == filterBeans || filterBeans.isEmpty()) continue;
            for (FilterOdsBean item : filterBeans) {
                item.setSelected(!item.isSelected());
                putSelection(item.getSelectKey(), item.isSelected());
            }
        }
        // e.g. total 8 with 5 selected becomes 3 selected after every entry is inverted.
        setSelectedCount(getTotalCount() - getSelectedCount());
    }

    public int getUnselectedCount() {
        return getTotalCount() - getSelectedCount();
    }

    public void addTotal(int size) {
        totalCount += size;
    }

    public void addSelected(int size) {
        selectedCount += size;
    }

    public void selectAll(List<MatchFilterOdsTitleListBean> list) {
        if (null == list || list.isEmpty()) return;
        for (MatchFilterOdsTitleListBean bean : list) {
            List<FilterOdsBean> filterBeans = bean.getResultList();
            if (null == filterBeans || filterBeans.isEmpty()) continue;
            for (FilterOdsBean item : filterBeans) {
                item.setSelected(true);
                putSelection(item.getSelectKey(), item.isSelected());
            }
        }
        // All entries are selected now, so the selected sum equals the total.
        setSelectedCount(getTotalCount());
    }

    public String getMatchDate() {
        return matchDate;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getChartKey() {
        return chartKey;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getPeriodType() {
        return periodType;
    }

    /**
     * 请求数据过滤数据
     * refresh 是否刷新列表
     */
    public void fetchOdsData(boolean refresh) {
        // The total is cleared here only, so each response should be built into titles once.
        totalCount = 0;
        onScopeStart(matchApi.fetchFilterOdsAll(getMatchDate(), getPeriodType(), getCategoryId(), new ScopeCallback<FilterOdsAllBean>(this) {
            @Override
            public void onSuccess(FilterOdsAllBean bean) {
                // Zeroed before publishing so the following build counts selected sizes afresh.
                setSelectedCount(0);
                oddsLiveData.setDataWithTag(bean, refresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (refresh) {
                    setSelectedCount(0);
                }
                // Unlike the success path, the error carries no refresh tag.
                oddsLiveData.setError(code, msg);
            }
        }));
    }


    public ArrayList<MatchFilterOdsTitleListBean> buildRqTitles(FilterOdsAllBean bean) {
        loadSelectedIds();
        ArrayList<MatchFilterOdsTitleListBean> list = new ArrayList<>();
        // Only the Asia rate list is built, under an empty title, giving at most one group.
        buildTitleList("", bean.getAsiaRate(), list);
        return list;
    }

    public void applyBeanSelection(String keyTite, FilterOdsBean bean) {
        // A stored choice wins, and a null stored value keeps the bean's state. A new key stores
        // the bean's current state. A selected entry adds its size either way.
        if (selectionMap.containsKey(bean.getSelectKey())) {
            Boolean selected = selectionMap.get(bean.getSelectKey());
            bean.setSelected(selected == null ? bean.isSelected() : selected);
            if(bean.isSelected()){
                addSelected(bean.getSize());
            }
        } else {
            putSelection(bean.getSelectKey(), bean.isSelected());
            if(bean.isSelected()){
                addSelected(bean.getSize());
            }
        }
    }

    public MatchFilterConfig buildFilterConfig(List<MatchFilterOdsTitleListBean> data) {
        if (data == null || data.isEmpty()) return null;
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        // filterAll is true only when the selected sum reaches or passes the total.
        boolean filterAll = getUnselectedCount() <= 0;
        for (MatchFilterOdsTitleListBean p : data) {
            List<FilterOdsBean> list = p.getResultList();
            if (null == list || list.isEmpty()) continue;
            for (FilterOdsBean bean : list) {
                // Unselected entries add neither keys nor match ids.
                if (!bean.isSelected()) continue;
                keys.add(bean.getSelectKey());
                ids.addAll(bean.toMatchIds());
            }
        }
        // marketType stays -1 here, and the trailing 5 mirrors loadSelectedIds.
        return MatchFilterConstants.createFilterConfig(getCategoryId(), getPeriodType(), getMatchDate(), marketType, getChartKey(), filterAll, keys, ids, 5);
    }


    public void updateSelection(boolean isSelected, String selectKey, int size) {
        // A known key changes selectedCount only when the state flips, e.g. a key stored as
        // selected, deselected with size 6, lowers it by 6. An unknown key always applies the
        // change and is stored.
        Boolean old = selectionMap.get(selectKey);
        if(null != old){
            if(old != isSelected){
                addSelected(isSelected ? size : -size);
                putSelection(selectKey,isSelected);
            }
        }else {
            addSelected(isSelected ? size : -size);
            putSelection(selectKey,isSelected);
        }
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public MatchOdsRqFilterVM setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        // Returns this so the setters can be chained.
        return MatchOdsRqFilterVM.this;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public MatchOdsRqFilterVM setPeriodType(int periodType) {
        this.periodType = periodType;
        return MatchOdsRqFilterVM.this;
    }
}
