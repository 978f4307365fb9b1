/*
 * ViewModel for a paged list of matches the user can pick from, together with its league filter
 * options. getMatchFilter turns the server's league list into a filter group. The group holds
 * every league, plus separate "jc", "hot" and "five" subsets, with all entries starting out
 * selected. The paging base class calls load. load sends the current SelectorFilter and the sport
 * type, both set through the setters beforehand. fixData fills in a date hint label on each match.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.material.entity.MaterialMatch;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialFilter;
import com.bm.live2.material.model.entity.MaterialFilterGroup;
import com.bm.live2.material.model.entity.SelectorFilter;
import com.bm.live2.material.model.entity.TempFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialFootballSelectVM extends LoadMoreVM<MaterialMatch> {

    /**
     * Sent as "sportType" on every list request; it stays null until setSportType is called.
     */
    private String sportType;
    private MaterialApi materialApi = new MaterialApi();

    /**
     * Current filter selection; while it is null, load sends empty strings for both filter
     * parameters.
     */
    private SelectorFilter filter;
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> filterData = new MutableLiveData<>();

    public MaterialFootballSelectVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Builds the label as "MM月dd日/weekday", with the weekday replaced by 今天 for today's matches.
     * Example: a match today on 3 May gives "05月03日/今天". Both parts pass through
     * DefaultV.orDefault, and null entries are skipped.
     */
    public void fixData(List<MaterialMatch> data) {
        if (data == null || data.isEmpty()) return;
        for (MaterialMatch t : data) {
            if (t != null) {
                String week = TimeUtils.getChineseWeekday(t.getMatchTime());
                if (DateUtil.isToday(t.getMatchTime())) {//是否是今天
                    week = "今天";
                }
                String dataStr = DateUtil.formatDateWithPattern(t.getMatchTime(), "MM月dd日");
                t.setDateHint(DefaultV.orDefault(dataStr) + "/" + DefaultV.orDefault(week));
            }
        }
    }

    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void getMatchFilter(String sportType) {
        // The sport type string is parsed to an int before the request.
        onScopeStart(materialApi.getMaterialMatchFilter(StringParser.parseInt(sportType), new ApiCallback<List<TempFilter>>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                // The server's error code is dropped and always reported as -1.
                result.setError(-1, errMsg);
                filterData.setValue(result);
            }

            @Override
            public void onSuccess(List<TempFilter> tempFilters) {
                if (tempFilters != null) {
                    List<MaterialFilter> all = new ArrayList<>();
                    List<MaterialFilter> jc = new ArrayList<>();
                    List<MaterialFilter> five = new ArrayList<>();
                    List<MaterialFilter> hot = new ArrayList<>();
                    for (TempFilter temp : tempFilters) {
                        if (temp == null) continue;
                        // Each league becomes one entry in "all", marked both selected and last
                        // selected.
                        MaterialFilter filter = new MaterialFilter(temp.getCnAlias());
                        filter.setLeagueId(temp.getId());
                        filter.setLastSelected(true);
                        filter.setSelected(true);
                        all.add(filter);
                        // A league flagged "1" is added to a subset as its own copy. A league can
                        // sit in several subsets, but each subset holds separate objects, so
                        // changing an entry in one group does not change the others.
                        if ("1".equals(temp.getIsJc())) {
                            jc.add(clone(filter));
                        }
                        if ("1".equals(temp.getIsHot())) {
                            hot.add(clone(filter));
                        }
                        if ("1".equals(temp.getIsFive())) {
                            five.add(clone(filter));
                        }
                    }
                    MaterialFilterGroup groups = new MaterialFilterGroup();
                    groups.setAll(all);
                    groups.setFive(five);
                    groups.setHot(hot);
                    groups.setJc(jc);
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(groups);
                    filterData.setValue(result);
                } else {
                    // A null list is handled as a failure with an empty message.
                    onFailed(-1, "");
                }
            }

            // Copies the id, name and sport type, and sets both selection flags to true.
            private MaterialFilter clone(MaterialFilter filter) {
                MaterialFilter target = new MaterialFilter(filter.getLeagueName());
                target.setLeagueId(filter.getLeagueId());
                target.setLastSelected(true);
                target.setSelected(true);
                target.setLeagueName(filter.getLeagueName());
                target.setSportType(filter.getSportType());
                return target;
            }
        }));
    }

    @Override
    protected void load() {
        // Starts from the base class's parameter map and adds three keys to it.
        Map<String, String> params = getParams();
        String lid = "", filter = "";
        if (this.filter != null) {
            lid = this.filter.getPlayType();
            filter = this.filter.getFilters();
        }
        // The filter's play type goes under the key "filter", and its filters string under
        // "leagueIds".
        params.put("filter", lid);
        params.put("leagueIds", filter);
        params.put("sportType", sportType);
        // The response goes to the base class's scope callback, which takes care of paging.
        onScopeStart(materialApi.getSelectMatchList3(params, getScopeCallback()));
    }
}
