/*
 * Loads match lists and league filter lists over HTTP and publishes them through two LiveDataWrap
 * fields, matchItems and matchFilters. Each loader builds an RxHttp request and reshapes the
 * parsed response inside a map step on an IO scheduler. It then delivers either the list or an
 * ErrorInfo on the main thread. In requestMatchList, the esports tab selection held by
 * EsportsTabUtil decides which league ids are sent. That method also splits matches into
 * in-progress, upcoming and finished sections and inserts header rows (item type 2) between days
 * and before finished matches. Static dispatch methods let outside error handlers reach the
 * private post methods, which declare checked exceptions.
 */
package com.bm.live2.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.manager.MatchFilterManager;
import com.bm.live2.match.model.MatchFilter;
import com.bm.live2.match.model.MatchRes;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.model.MatchStatusCode;
import com.bm.live2.score.utils.EsportsTabUtil;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rxhttp.RxHttp;

public class MatchListVM extends BaseViewModel {
    /**
     * Match rows for the list screen; successes arrive through setData or setDataWithTag and
     * failures through setErrorWithTag, carrying a boolean supplied by the caller.
     */
    public LiveDataWrap<List<MatchItem>> matchItems = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchFilter>> matchFilters = new LiveDataWrap<>();

    /**
     * Shared by all instances and used from the IO thread inside map steps; SimpleDateFormat is
     * not thread-safe, so every use below locks on it. The day-level pattern makes two times
     * format equal exactly when they fall on the same calendar day in the default time zone.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public MatchListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Logs the failure, then publishes it with the caller's flag stored as the error's tag.
     */
    private void postMatchListError(boolean flag, ErrorInfo errorInfo) throws Exception {
        Logan.log("getMatchList", errorInfo);
        matchItems.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), flag);
    }

    /**
     * Publishes a requestMatchList result without a tag, unlike postMatchData.
     */
    private void postMatchList(List<MatchItem> list) throws Exception {
        Logan.log("getMatchList", list);
        matchItems.setData(list);
    }

    private void postMatchFilters(List<MatchFilter> list) throws Exception {
        Logan.log("getMatchFilterList", list);
        matchFilters.setData(list);
    }

    private void postMatchFiltersError(ErrorInfo errorInfo) throws Exception {
        Logan.log("getMatchFilterList", errorInfo);
        matchFilters.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Success path of loadMatches; the refresh flag becomes the tag, and nothing is logged here.
     */
    private void postMatchData(boolean flag, List<MatchItem> list) throws Exception {
        matchItems.setDataWithTag(list, flag);
    }

    /**
     * Error counterpart to postMatchData, reached through dispatchMatchDataError.
     */
    private void postMatchDataError(boolean flag, ErrorInfo errorInfo) throws Exception {
        Logan.log("getMatchList", errorInfo);
        matchItems.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), flag);
    }

    /**
     * Decides whether a header row must precede an item on currentDate. With no header written yet
     * (lastDate null), one is needed only when currentDate is not today, so matches today at the
     * top of the list get no header. Otherwise any change from lastDate needs one. Example: items
     * on today, today, tomorrow yield a single header, before the first tomorrow item. currentDate
     * must be non-null when lastDate is null.
     */
    static boolean isDateChanged(String lastDate, String currentDate) {
        String today;
        synchronized (dateFormat) {
            // Today is recomputed on every call, so a list built across midnight compares against
            // the new day from that point on.
            today = dateFormat.format(System.currentTimeMillis());
        }
        if (lastDate == null) {
            if (!currentDate.equals(today)) {
                return true;
            }
        } else if (!lastDate.equals(currentDate)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new list with a header row (item type 2, text of date, four spaces, weekday)
     * before the first item of each new day; the input list itself is not modified. lastDate moves
     * only when a header is written, so grouping is correct only if the input is ordered by day;
     * an unordered list gets a header at every day change. Empty input gives an empty list.
     */
    private List<MatchItem> insertDateHeaders(List<MatchItem> list) {
        List<MatchItem> result = new ArrayList<>();
        String lastDate = null;

        for (MatchItem item : list) {
            String currentDate;
            synchronized (dateFormat) {
                // A numeric match time is read by DateFormat as milliseconds since the epoch.
                currentDate = dateFormat.format(item.getMatchTime());
            }

            if (isDateChanged(lastDate, currentDate)) {
                String weekday = TimeUtils.getChineseWeekday(item.getMatchTime());
                MatchItem header = new MatchItem();
                header.setItemType(2);
                header.setMatchTimeStr(currentDate + "    " + weekday);
                result.add(header);
                lastDate = currentDate;
            }

            result.add(item);
        }

        return result;
    }

    /**
     * Fetches the followed-match list (GET matchFollows) for one game and, when the esports tab
     * has a league selected, for that league. gameFlag -2 omits the game parameter; an absent or
     * empty tournament id omits leagueId. There is no status filtering and no header rows: the
     * result is in-progress, then upcoming (both type 0), then finished (type 1). refresh is
     * passed through as the tag on both success and failure.
     */
    public void loadMatches(int gameFlag, boolean refresh) {
        ScoreLeagueTabBean selectedLeague = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        String tournamentId = null;
        if (selectedLeague != null) {
            tournamentId = selectedLeague.getTournamentId();
        }
        RxHttp rxHttp = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.matchFollows)));
        onScopeStart(rxHttp
                .add("game", gameFlag, gameFlag != -2)
                .add("leagueId", tournamentId, !TextUtils.isEmpty(tournamentId))
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) {
                        List<MatchItem> resultList = new ArrayList<>();
                        if (matchRes == null) {
                            return resultList;
                        }
                        List<MatchItem> goingList = matchRes.getGoing();
                        List<MatchItem> uncominglist = matchRes.getUncoming();
                        List<MatchItem> finishList = matchRes.getFinish();
                        if (goingList != null) {
                            for (MatchItem matchItem : goingList) {
                                matchItem.setItemType(0);
                            }
                            resultList.addAll(goingList);
                        }
                        if (uncominglist != null) {
                            for (MatchItem matchItem : uncominglist) {
                                matchItem.setItemType(0);
                            }
                            resultList.addAll(uncominglist);
                        }
                        if (finishList != null) {
                            for (MatchItem matchItem : finishList) {
                                matchItem.setItemType(1);
                            }
                            resultList.addAll(finishList);
                        }
                        return resultList;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> postMatchData(refresh, list),
                        new MatchListDataErrorHandler(this, refresh)
                ));
    }


    /**
     * Returns the esports tab's selected league id, mapping both no selection and an empty id to
     * null.
     */
    @Nullable
    public String getSelectedTournamentId() {
        ScoreLeagueTabBean selectedLeague = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        String selectedTournamentId = null;
        if (selectedLeague != null) {
            selectedTournamentId = selectedLeague.getTournamentId();
            if (TextUtils.isEmpty(selectedTournamentId)) {
                selectedTournamentId = null;
            }
        }
        return selectedTournamentId;
    }

    /**
     * Posts date and game to tournamentList and publishes that day's league filters, marking which
     * are selected from the ids MatchFilterManager holds for the same game and date.
     */
    public void loadMatchFilters(int gameFlag, String selectedDate) {
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.withBaseUrl(MatchHttpConstant.tournamentList)))
                .add("date", selectedDate)
                .add("game", gameFlag)
                .asResponseList(MatchFilter.class)
                .map(new Function<List<MatchFilter>, List<MatchFilter>>() {
                    @Override
                    public List<MatchFilter> apply(List<MatchFilter> matchFilters) throws Exception {
                        // A null body becomes an empty list, so observers receive data rather than
                        // an error.
                        if (matchFilters == null) {
                            return new ArrayList<>();
                        }
                        int index;
                        String[] filterLeagueIds = MatchFilterManager.getInstance().getLeagueIds(gameFlag, selectedDate);
                        if (filterLeagueIds == null || filterLeagueIds.length == 0) {
                            // Walks backwards so remove(index) only shifts entries already
                            // visited. With no stored ids, every valid league starts selected.
                            for (index = matchFilters.size() - 1; index >= 0; index--) {
                                MatchFilter matchFilter = matchFilters.get(index);
                                // Entries that are null or lack a league id or name are dropped in
                                // both branches.
                                if (matchFilter == null || TextUtils.isEmpty(matchFilter.getLeagueId()) || TextUtils.isEmpty(matchFilter.getLeagueName())) {
                                    matchFilters.remove(index);
                                } else {
                                    matchFilter.setSelected(true);
                                }
                            }
                        } else {
                            for (index = matchFilters.size() - 1; index >= 0; index--) {
                                MatchFilter matchFilter = matchFilters.get(index);
                                if (matchFilter == null || TextUtils.isEmpty(matchFilter.getLeagueId()) || TextUtils.isEmpty(matchFilter.getLeagueName())) {
                                    matchFilters.remove(index);
                                } else {
                                    // Only leagues whose id equals a stored id are set selected;
                                    // the others keep whatever selected value they were parsed
                                    // with. Example: stored ids ["3"] with leagues 3 and 7 selects
                                    // 3 and leaves 7 as parsed.
                                    for (String id : filterLeagueIds) {
                                        if (!TextUtils.isEmpty(id) && id.equals(matchFilter.getLeagueId())) {
                                            matchFilter.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                        return matchFilters;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> postMatchFilters(list),
                        new MatchListFiltersErrorHandler(this)
                ));
    }

    /**
     * Requests status 0 matches for one league, dated today by the device clock in yyyy-MM-dd. The
     * league id given here reaches the request only when the esports tab has a selection whose
     * tournament id is empty; see requestMatchList.
     */
    public void loadMatchesByDate(int currentGame, String leagueId) {
        String[] leagueIds = new String[]{leagueId};
        String now = TimeUtil.getNowFormatted("yyyy-MM-dd");
        loadMatchesByIds(now, currentGame, 0, false, leagueIds, com.bm.live2.match.constant.MatchHttpConstant.matches);
    }

    /**
     * Sends no start or end date; league ids come from leagueIdFlag as decided in
     * loadMatchesByGame.
     */
    public void loadMatchesWithFilter(String selectedDate, int gameFlag, int statusFilter, boolean clearList, int leagueIdFlag) {
        loadMatchesByGame(selectedDate, null, null, gameFlag, statusFilter, clearList, leagueIdFlag);
    }

    /**
     * Forwards with no start or end date and with the worldCupMatches path, so isAll=1 is added;
     * clearList becomes requestMatchList's needLoading.
     */
    public void loadMatchesByIds(String date, int gameFlag, int status, boolean clearList, String[] leagueIds, String path) {
        requestMatchList(date, null, null, gameFlag, status, clearList, leagueIds, com.bm.live2.match.constant.MatchHttpConstant.worldCupMatches);
    }

    /**
     * Chooses league ids and path. A leagueIdFlag of -1 uses the ids MatchFilterManager stored for
     * this game and date, with the matches path. Any other value is sent as a single id with the
     * worldCupMatches path; for example, 12 gives ["12"] and adds isAll=1.
     */
    public void loadMatchesByGame(String date, String startDate, String endDate, int gameFlag, int status, boolean clearList, int leagueIdFlag) {
        String[] leagueIds;
        String path = com.bm.live2.match.constant.MatchHttpConstant.matches;
        if (leagueIdFlag == -1) {
            leagueIds = MatchFilterManager.getInstance().getLeagueIds(gameFlag, date);
        } else {
            leagueIds = new String[]{String.valueOf(leagueIdFlag)};
            path = com.bm.live2.match.constant.MatchHttpConstant.worldCupMatches;
        }
        requestMatchList(date, startDate, endDate, gameFlag, status, clearList, leagueIds, path);
    }


    /**
     * Posts a match query and publishes a flat list filtered by status. Status 0 gives in-progress
     * matches, then upcoming ones with date headers, then a finished header and finished matches.
     * Status 1 gives only upcoming, 2 only in-progress, 3 only finished, and any other value an
     * empty list. needLoading reaches only the error handler; success is published without a tag.
     */
    public void requestMatchList(String date, String startDate, String endDate, int gameFlag, int
            status, boolean needLoading, String[] leagueIds, String path) {
        String[] targetLeagueIds = leagueIds;
        ScoreLeagueTabBean selectedLeague = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        // A non-empty tournament id replaces leagueIds, split on commas (for example "4,9" becomes
        // ["4", "9"]). An empty id keeps leagueIds unless they are null or empty. No selection at
        // all sends no league ids, whatever was passed in.
        if (selectedLeague != null) {
            String selectedLeagueId = selectedLeague.getTournamentId();
            if (!TextUtils.isEmpty(selectedLeagueId)) {
                if (selectedLeagueId.contains(",")) {
                    targetLeagueIds = selectedLeagueId.split(",");
                } else {
                    targetLeagueIds = new String[]{selectedLeagueId};
                }
            } else if (targetLeagueIds == null || targetLeagueIds.length <= 0) {
                targetLeagueIds = null;
            }
        } else {
            targetLeagueIds = null;
        }

        // The three-argument add only adds a parameter when its condition holds: start and end
        // dates when non-empty, game unless it is -2, and isAll=1 only for the worldCupMatches
        // path.
        RxHttp rxHttp = getRxHttp(RxHttp.postJson(MatchHttpConstant.withBaseUrl(path)))
                .add("date", date)
                .add("queryStartDate", startDate, !TextUtils.isEmpty(startDate))
                .add("queryEndDate", endDate, !TextUtils.isEmpty(endDate))
                .add("game", gameFlag, gameFlag != -2)
                .add("status", status)
                .add("isAll", 1, com.bm.live2.match.constant.MatchHttpConstant.worldCupMatches.equals(path));

        boolean shouldIncludeLeagueIds = false;
        if (targetLeagueIds != null && targetLeagueIds.length > 0) {
            shouldIncludeLeagueIds = true;
        }

        // leagueId is sent as the whole array, and only when it has at least one element.
        onScopeStart(rxHttp.add("leagueId", targetLeagueIds, shouldIncludeLeagueIds)
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) {
                        List<MatchItem> resultList = new ArrayList<>();
                        if (matchRes == null) {
                            return resultList;
                        }
                        List<MatchItem> goingList = matchRes.getGoing();
                        List<MatchItem> uncominglist = matchRes.getUncoming();
                        List<MatchItem> finishList = matchRes.getFinish();

                        // Item types are set on every list the response holds, even when this
                        // status leaves that list out.
                        if (goingList != null && !goingList.isEmpty()) {
                            for (MatchItem matchItem : goingList) {
                                matchItem.setItemType(0);
                            }
                            if (status == 0 || status == 2) {
                                resultList.addAll(goingList);
                            }
                        }
                        if (uncominglist != null && !uncominglist.isEmpty()) {
                            for (MatchItem matchItem : uncominglist) {
                                matchItem.setItemType(0);
                            }
                            if (status == 1) {
                                resultList.addAll(uncominglist);
                            }
                            if (status == 0) {
                                // Only status 0 inserts date headers into upcoming matches; status
                                // 1 adds them plain.
                                List<MatchItem> uncomingWithHeaders = insertDateHeaders(uncominglist);
                                resultList.addAll(uncomingWithHeaders);
                            }
                        }
                        if (finishList != null && !finishList.isEmpty()) {
                            for (MatchItem matchItem : finishList) {
                                matchItem.setItemType(1);
                            }
                            if (status == 3) {
                                resultList.addAll(finishList);
                            }
                            if (status == 0) {
                                // The finished header is added only when rows already precede it,
                                // date headers included, so a status-0 list holding only finished
                                // matches starts directly with them.
                                if (!ListUtil.isEmpty(resultList)) {
                                    MatchItem finishedHeader = new MatchItem();
                                    finishedHeader.setItemType(2);
                                    finishedHeader.setMatchTimeStr("已结束");
                                    resultList.add(finishedHeader);
                                }
                                resultList.addAll(finishList);
                            }
                        }
                        // Runs over every row, headers included; only rows with a positive match
                        // time get their text replaced by the HH:mm time.
                        for (MatchItem matchItem : resultList) {
                            if (matchItem.getMatchTime() > 0) {
                                matchItem.setMatchTimeStr(TimeUtil.formatTimestamp(matchItem.getMatchTime(), "HH:mm"));
                            }
                            // For in-progress rows, the status text is a round label plus whole
                            // minutes from timePlayed / 60. Example: SECOND_ROUND with 754 gives
                            // the second-round label followed by " 12'". A value under 60 leaves
                            // the label and a trailing space, and a code outside the five rounds
                            // with 754 gives "12'".
                            if (matchItem.getStatus() == MatchStatus.MATCHING.code) {
                                MatchStatusCode matchStatusCode = MatchStatusCode.typeOfValue(matchItem.getStatusCode());
                                String statusStr = "";
                                switch (matchStatusCode) {
                                    case FIRST_ROUND:
                                        statusStr = "第一局";
                                        break;
                                    case SECOND_ROUND:
                                        statusStr = "第二局";
                                        break;
                                    case THIRD_ROUND:
                                        statusStr = "第三局";
                                        break;
                                    case FORTH_ROUND:
                                        statusStr = "第四局";
                                        break;
                                    case FIFTH_ROUND:
                                        statusStr = "第五局";
                                        break;
                                }
                                if (!TextUtils.isEmpty(statusStr)) {
                                    statusStr = statusStr.concat(" ");
                                }
                                if (matchItem.getTimePlayed() >= 60) {
                                    statusStr = statusStr.concat(String.valueOf(matchItem.getTimePlayed() / 60).concat("'"));
                                }
                                matchItem.setMatchStatusStr(statusStr);
                            }
                        }
                        return resultList;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> postMatchList(list),
                        new MatchListErrorHandler(this, needLoading)
                ));
    }

    /**
     * Static entry to postMatchListError; whatever it throws is rethrown unchanged, not wrapped,
     * so callers need no throws clause.
     */
    public static void dispatchMatchListError(MatchListVM vm, boolean flag, ErrorInfo errorInfo) {
        try {
            vm.postMatchListError(flag, errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry to postMatchFiltersError with the same rethrow behaviour.
     */
    public static void dispatchMatchFiltersError(MatchListVM vm, ErrorInfo errorInfo) {
        try {
            vm.postMatchFiltersError(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry to postMatchDataError with the same rethrow behaviour.
     */
    public static void dispatchMatchDataError(MatchListVM vm, boolean flag, ErrorInfo errorInfo) {
        try {
            vm.postMatchDataError(flag, errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the caught Throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) and end the catch
        // block.
        throw (T) thrown;
    }

}
