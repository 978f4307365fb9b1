/*
 * Loads a match's odds and its odds history over HTTP and publishes them through three
 * LiveDataWrap fields. loadOdds fetches the items on a background scheduler. markOddsChanges then
 * flags each item against the grouping the caller last held and regroups the items into
 * consecutive battle runs. The result is posted to oddsList on the main thread, and a failure goes
 * to oddsList as an error. loadOddsLog does the same for the history: each entry is colored
 * against the entry after it before it is posted to oddsLogs. The static dispatch methods let
 * outside handlers send an ErrorInfo to the same error setters.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.OnError;
import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.Anchor;
import com.bm.live2.match.model.MatchOdsItem;
import com.bm.live2.match.model.MatchOdsLogData;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class MatchDetailVM extends BaseViewModel {
    /**
     * Each inner list is one consecutive run of items sharing a battle id, kept in server order;
     * every successful loadOdds replaces the whole value.
     */
    public LiveDataWrap<List<List<MatchOdsItem>>> oddsList = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<Anchor>> anchorPage = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchOdsLogData>> oddsLogs = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * oldList is the grouping currently shown and is only read, flattened for comparison; the
     * change flags are written onto the newly parsed items, so null or empty oldList leaves the
     * flags as parsed.
     */
    public void loadOdds(String matchId, List<List<MatchOdsItem>> oldList) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.matchDetail)))
                .add("matchId", matchId)
                .asResponseList(MatchOdsItem.class)
                .map(list -> markOddsChanges(oldList, list))
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postOdds, (OnError) this::postOddsError));
    }

    /**
     * Marks each new item's odds as up (1), down (-1) or unchanged (0) against the
     * previous item with the same id, then groups the new items by battle.
     */
    private List markOddsChanges(
            List list, List list2) throws Exception {
        // A null new list yields an empty grouping rather than reaching groupByBattle.
        if (list2 == null) return new ArrayList();
        List<MatchOdsItem> oldItems = this.flattenOdds(list);
        if (!list2.isEmpty() && oldItems != null && !oldItems.isEmpty()) {
            // Matching is by id in a nested scan with no break after a match, so if the old items
            // hold an id twice, the last one with that id decides all four flags.
            for (MatchOdsItem listItem : (List<MatchOdsItem>) list2) {
                for (MatchOdsItem oldListItem : oldItems) {
                    if (!listItem.getId().equals(oldListItem.getId())) {
                        continue;
                    }
                    // Example: a new home value of 1.95 against an old 1.90 gives 1, against 2.00
                    // gives -1, and against 1.95 gives 0; the other three values follow the same
                    // rule.
                    if (listItem.getHomeValue() > oldListItem.getHomeValue()) {
                        listItem.setHomeTeamAOdsUp(1);
                    } else if (listItem.getHomeValue() < oldListItem.getHomeValue()) {
                        listItem.setHomeTeamAOdsUp(-1);
                    } else {
                        listItem.setHomeTeamAOdsUp(0);
                    }

                    if (listItem.getHomeValue0() > oldListItem.getHomeValue0()) {
                        listItem.setHomeTeamAOdsUp0(1);
                    } else if (listItem.getHomeValue0() < oldListItem.getHomeValue0()) {
                        listItem.setHomeTeamAOdsUp0(-1);
                    } else {
                        listItem.setHomeTeamAOdsUp0(0);
                    }

                    if (listItem.getAwayValue() > oldListItem.getAwayValue()) {
                        listItem.setAwayTeamAOdsUp(1);
                    } else if (listItem.getAwayValue() < oldListItem.getAwayValue()) {
                        listItem.setAwayTeamAOdsUp(-1);
                    } else {
                        listItem.setAwayTeamAOdsUp(0);
                    }

                    if (listItem.getAwayValue0() > oldListItem.getAwayValue0()) {
                        listItem.setAwayTeamAOdsUp0(1);
                        // These continue statements only end this comparison; the scan still goes
                        // on through the remaining old items.
                        continue;
                    }

                    if (listItem.getAwayValue0() < oldListItem.getAwayValue0()) {
                        listItem.setAwayTeamAOdsUp0(-1);
                        continue;
                    }

                    listItem.setAwayTeamAOdsUp0(0);
                }
            }
        }
        // Grouping runs on the new items in their received order, after every flag has been set.
        return this.groupByBattle(list2);
    }

    private void postOdds(List list) throws Exception {
        this.oddsList.setData(list);
    }

    private void postOddsError(ErrorInfo errorInfo) throws Exception {
        this.oddsList.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Both ids go as query parameters; coloring runs in map, before the hop to the main thread.
     */
    public void loadOddsLog(String matchId, String companyId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.matchLog)))
                .add("matchId", matchId)
                .add("companyId", companyId)
                .asResponseList(MatchOdsLogData.class)
                .map(MatchDetailVM::applyOddsColors)
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postOddsLogs, (OnError) this::postOddsLogsError));
    }

    /**
     * Compares each entry with the one after it: a lower value is shown green, a higher one red.
     */
    private static List applyOddsColors(List list) throws Exception {
        // An empty list is returned as it is, since there is nothing to compare.
        if (list.isEmpty()) return list;
        // The walk runs from the last entry to the first, so lastHome and lastAway hold the values
        // of the entry just after the current one; -1.0 marks that there is none yet, and a parsed
        // value of exactly -1.0 is treated the same way.
        int size = list.size() - 1;
        double lastHome = -1.0;
        double lastAway = -1.0;

        while (size >= 0) {
            MatchOdsLogData data = (MatchOdsLogData) list.get(size);
            double homeValue = StringParser.parseDouble(data.getHomeValue());
            double awayValue = StringParser.parseDouble(data.getAwayValue());
            // The last entry gets no color, and equal values keep whatever color the entry already
            // had. Example: home values 1.8, 2.0, 1.9 leave index 2 alone, give index 1 the second
            // color (2.0 above 1.9) and give index 0 the first color (1.8 below 2.0).
            if (lastHome != -1.0) {
                if (lastHome > homeValue) {
                    data.setHomeColorRes(-12332949);
                } else if (lastHome < homeValue) {
                    data.setHomeColorRes(-1031871);
                }
            }

            if (lastAway != -1.0) {
                if (lastAway > awayValue) {
                    data.setAwayColorRes(-12332949);
                } else if (lastAway < awayValue) {
                    data.setAwayColorRes(-1031871);
                }
            }

            --size;
            lastAway = awayValue;
            lastHome = homeValue;
        }

        return list;
    }

    private void postOddsLogs(List list) throws Exception {
        // Both the result and any error are logged under the same tag before posting.
        Logan.log("getMatchOdsLog", list);
        this.oddsLogs.setData(list);
    }

    private void postOddsLogsError(ErrorInfo errorInfo) throws Exception {
        Logan.log("getMatchOdsLog", errorInfo);
        this.oddsLogs.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Only consecutive runs are grouped: battle ids 3, 3, 5, 3 become [[a, b], [c], [d]], so items
     * of one battle share a group only if they arrive adjacent. Empty input gives an empty list.
     */
    public List<List<MatchOdsItem>> groupByBattle(List<MatchOdsItem> matchOdsItems) {
        List<List<MatchOdsItem>> matchOdsItemList = new ArrayList<>();
        List<MatchOdsItem> odsItemList = null;
        int odsItemTempType = -1;
        for (int i = 0; i < matchOdsItems.size(); i++) {
            MatchOdsItem matchOdsItem = matchOdsItems.get(i);
            if (odsItemTempType == -1) {
                odsItemTempType = matchOdsItem.getBattleId();
                odsItemList = new ArrayList<>();
                odsItemList.add(matchOdsItem);
            } else {
                if (odsItemTempType == matchOdsItem.getBattleId()) {
                    odsItemList.add(matchOdsItem);
                } else {
                    matchOdsItemList.add(odsItemList);
                    odsItemTempType = matchOdsItem.getBattleId();
                    odsItemList = new ArrayList<>();
                    odsItemList.add(matchOdsItem);
                }
            }
            // The final run has no later change of id to close it, so it is added when the last
            // index is reached.
            if (i == matchOdsItems.size() - 1 && !odsItemList.isEmpty()) {
                matchOdsItemList.add(odsItemList);
            }
        }
        return matchOdsItemList;
    }

    /**
     * Null and empty groups are skipped and the result is never null; items keep group order, then
     * order within each group.
     */
    public List<MatchOdsItem> flattenOdds(List<List<MatchOdsItem>> list) {
        List<MatchOdsItem> result = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (List<MatchOdsItem> group : list) {
                if (group != null && group.size() != 0) {
                    result.addAll(group);
                }
            }
        }
        return result;
    }

    /** Entry point for MatchDetailFirstErrorHandler: the failure goes to postOddsError. */
    public static void dispatchFirstError(MatchDetailVM vm, ErrorInfo errorInfo) {
        // The setter declares a checked Exception, so it is rethrown as an IllegalStateException
        // and callers need not declare it.
        try {
            vm.postOddsError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for MatchDetailSecondErrorHandler: the failure goes to postOddsLogsError. */
    public static void dispatchSecondError(MatchDetailVM vm, ErrorInfo errorInfo) {
        // Same wrapping as dispatchFirstError, but the error reaches oddsLogs.
        try {
            vm.postOddsLogsError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
