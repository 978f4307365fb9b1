/*
 * Loads two lists for a match detail screen and publishes them through LiveData wrappers.
 * loadHistory fetches head-to-head and recent-match records for the host and away teams and
 * flattens them into section headers, each followed by its records. loadLeagues fetches a
 * tournament schedule, sorts it by stage, group and part stage, and marks each row with a title, a
 * highlight flag and a banded background color. Both requests are mapped on the io scheduler,
 * delivered on the main thread and registered through onScopeStart. Successes go to postData or
 * postLeagues, and failures reach postDataError or postLeagueError through the handler classes and
 * the static dispatch methods.
 */
package com.bm.live2.match.vm.kog;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.kog.KogData;
import com.bm.live2.match.model.kog.KogDataRes;
import com.bm.live2.match.model.kog.KogLeague;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rxhttp.RxHttp;

public class KogDetailVM extends BaseViewModel {
    /**
     * Receives the flattened history list from loadHistory, or that request's error code and
     * message.
     */
    public LiveDataWrap<List<KogData>> dataLive = new LiveDataWrap<>();
    /**
     * Receives the sorted and decorated schedule rows from loadLeagues, or that request's error.
     */
    public LiveDataWrap<List<KogLeague>> leagueLive = new LiveDataWrap<>();

    public KogDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null match returns before any request is made, so dataLive gets neither a value nor an
     * error.
     */
    public void loadHistory(MatchInfo item) {
        if (item == null) {
            return;
        }

        // Only the match's host and away ids are sent as query parameters; the response is
        // converted on the io scheduler and the result is posted on the main thread.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.kogBothTeamBattle)))
                .add("hostId", item.getHostId())
                .add("awayId", item.getAwayId())
                .asResponse(KogDataRes.class)
                .map(new Function<KogDataRes, List<KogData>>() {
                    @Override
                    public List<KogData> apply(KogDataRes kogDataRes) throws Exception {
                        // Sections are appended in a fixed order: head-to-head, then host recent,
                        // then away recent. Each non-empty section is one header row followed by
                        // its records, and a response with no non-empty history yields an empty
                        // list.
                        List<KogData> result = new ArrayList<>();
                        if (kogDataRes == null) {
                            return result;
                        }
                        boolean lastDateFlag = true;  //主队近期记录为空时，由客队记录显示标题
                        KogDataRes.History hostAwayHis = kogDataRes.getHostAwayHis();
                        KogDataRes.History hostHis = kogDataRes.getHostHis();
                        KogDataRes.History awayHis = kogDataRes.getAwayHis();
                        if (hostAwayHis != null && hostAwayHis.getHisData() != null && !hostAwayHis.getHisData().isEmpty()) {
                            KogData data = new KogData();
                            // The header row is marked with ListItemType.typeFirst so it can be
                            // told apart from the record rows appended right after it.
                            data.setItemType(ListItemType.typeFirst);
                            data.setTitle("\u5386\u53f2\u4ea4\u624b\u8bb0\u5f55");
                            // The head-to-head header shows the host team with hostFlag true and
                            // carries the summary counts and rate of that history.
                            data.setTitleTeamName(item.getHostName());
                            data.setTitleTeamLogo(item.getHostLogo());
                            data.setWinCount(hostAwayHis.getWinCount());
                            data.setLoseCount(hostAwayHis.getLoseCount());
                            data.setAvgCount(hostAwayHis.getAvgCount());
                            data.setWRate(hostAwayHis.getWRate());
                            data.setHostFlag(true);
                            result.add(data);
                            result.addAll(hostAwayHis.getHisData());
                        }

                        if (hostHis != null && hostHis.getHisData() != null && !hostHis.getHisData().isEmpty()) {
                            KogData data = new KogData();
                            data.setItemType(ListItemType.typeFirst);
                            data.setTitle("\u8fd1\u671f\u6bd4\u8d5b\u8bb0\u5f55");
                            data.setTitleTeamName(item.getHostName());
                            data.setTitleTeamLogo(item.getHostLogo());
                            data.setWinCount(hostHis.getWinCount());
                            data.setLoseCount(hostHis.getLoseCount());
                            data.setAvgCount(hostHis.getAvgCount());
                            data.setWRate(hostHis.getWRate());
                            data.setHostFlag(true);
                            result.add(data);
                            result.addAll(hostHis.getHisData());

                            // Clearing the flag leaves the away header below without a title, so
                            // one recent-match title covers both recent sections.
                            lastDateFlag = false;
                        }

                        if (awayHis != null && awayHis.getHisData() != null && !awayHis.getHisData().isEmpty()) {
                            KogData data = new KogData();
                            data.setItemType(ListItemType.typeFirst);
                            // Example: if host recent is empty and away recent has three records,
                            // the section is [away header with the recent-match title, three
                            // records]; if both are present, only the host header is titled.
                            if (lastDateFlag) {
                                data.setTitle("\u8fd1\u671f\u6bd4\u8d5b\u8bb0\u5f55");
                            }
                            data.setTitleTeamName(item.getAwayName());
                            data.setTitleTeamLogo(item.getAwayLogo());
                            data.setWinCount(awayHis.getWinCount());
                            data.setLoseCount(awayHis.getLoseCount());
                            data.setAvgCount(awayHis.getAvgCount());
                            data.setWRate(awayHis.getWRate());
                            // hostFlag false is what tells the away team's header apart from the
                            // two host-side headers.
                            data.setHostFlag(false);
                            result.add(data);
                            result.addAll(awayHis.getHisData());

                        }

                        // Every row, headers included, goes through this date pass; a non-empty
                        // matchTime is rewritten by TimeUtil.convertDateTimeFormat with the
                        // yyyy-MM-dd pattern, while empty or null times are left as they are.
                        for (KogData kogData : result) {
                            String matchTime = kogData.getMatchTime();
                            if (!TextUtils.isEmpty(matchTime)) {
                                kogData.setMatchTime(TimeUtil.convertDateTimeFormat(matchTime, "yyyy-MM-dd"));
                            }
                        }

                        return result;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lsg -> postData(lsg), new KogDataErrorHandler(this)));
    }

    /**
     * Success consumer of loadHistory, called on the main thread.
     */
    private void postData(List<KogData> lsg) throws Exception {
        dataLive.setData(lsg);
    }

    /**
     * Called only from dispatchDataError, which KogDataErrorHandler uses; copies the error's code
     * and message into dataLive.
     */
    private void postDataError(ErrorInfo error) throws Exception {
        dataLive.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * gameType is dereferenced with equals, so it must be non-null; a null item returns before any
     * request.
     */
    public void loadLeagues(MatchInfo item, String gameType) {
        if (item == null) {
            return;
        }

        String uri = "";
        // Each of the four recognised game types selects its own schedule endpoint; the checks are
        // separate ifs, but the values are distinct, so at most one matches.
        if (gameType.equals("ES_League_Type_Dota2")) {
            uri = MatchHttpConstant.withBaseUrl(MatchHttpConstant.dotaTournamentSchedule);
        }
        if (gameType.equals("ES_League_Type_Lol")) {
            uri = MatchHttpConstant.withBaseUrl(MatchHttpConstant.lolTournamentSchedule);
        }
        if (gameType.equals("ES_League_Type_CsGo")) {
            uri = MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoTournamentSchedule);
        }
        if (gameType.equals("ES_League_Type_Kog")) {
            uri = MatchHttpConstant.withBaseUrl(MatchHttpConstant.kogTournamentSchedule);
        }
        // The match's league id is sent as tournamentId.
        onScopeStart(getRxHttp(RxHttp.get(uri))
                .add("tournamentId", item.getLeagueId())
                .asResponseList(KogLeague.class)
                .map(new Function<List<KogLeague>, List<KogLeague>>() {
                    @Override
                    public List<KogLeague> apply(List<KogLeague> kogDataRes) throws Exception {
                        // A null list becomes a new empty list, so leagueLive receives data rather
                        // than null.
                        if (kogDataRes == null) {
                            return new ArrayList<>();
                        }

                        // Sorts in place by stageId, then groupId, then partStageId, so rows of
                        // the same stage, group and part stage end up adjacent; the loop below
                        // relies on that adjacency to find group boundaries.
                        Collections.sort(kogDataRes, new Comparator<KogLeague>() {
                            @Override
                            public int compare(KogLeague o1, KogLeague o2) {
                                // A pair with a null element compares as equal.
                                if (o1 != null && o2 != null) {
                                    String stageId1 = o1.getStageId();
                                    String stageId2 = o2.getStageId();

                                    String groupId1 = o1.getGroupId();
                                    String groupId2 = o2.getGroupId();

                                    String partStageId1 = o1.getPartStageId();
                                    String partStageId2 = o2.getPartStageId();
                                    // A later key is consulted only when
                                    // StringUtils.equalsNonEmpty reports the earlier ids as equal.
                                    if (!StringUtils.equalsNonEmpty(stageId1, stageId2)) {
                                        return stageId1.compareTo(stageId2);
                                    } else if (!StringUtils.equalsNonEmpty(groupId1, groupId2)) {
                                        return groupId1.compareTo(groupId2);
                                    } else {
                                        return partStageId1.compareTo(partStageId2);
                                    }
                                }
                                return 0;
                            }
                        });
                        // preIndex holds the index of the first row of the current group and
                        // starts at 0 for the first group.
                        int preIndex = 0;
                        for (int i = 0; i < kogDataRes.size(); i++) {
                            KogLeague kogLeague = kogDataRes.get(i);

                            // The title joins the non-empty names with "-"; for example, stage
                            // "Finals", an empty group and part stage "Day 1" give "Finals-Day 1".
                            String stageName = kogLeague.getStageName();
                            String groupName = kogLeague.getGroupName();
                            String partStageName = kogLeague.getPartStageName();

                            List<String> list = new ArrayList<>();
                            if (!TextUtils.isEmpty(stageName)) {
                                list.add(stageName);
                            }
                            if (!TextUtils.isEmpty(groupName)) {
                                list.add(groupName);
                            }
                            if (!TextUtils.isEmpty(partStageName)) {
                                list.add(partStageName);
                            }
                            String join = TextUtils.join("-", list);
                            kogLeague.setTitle(join);

                            // The first row always shows its title; a later row shows it only when
                            // any of its three ids differs from the previous row, which after
                            // sorting marks the start of a new group.
                            if (i == 0) {
                                kogLeague.setShowTitle(true);
                            } else {
                                KogLeague kogLeaguePre = kogDataRes.get(i - 1);
                                boolean equals = StringUtils.equalsNonEmpty(kogLeague.getStageId(), kogLeaguePre.getStageId())
                                        && StringUtils.equalsNonEmpty(kogLeague.getGroupId(), kogLeaguePre.getGroupId())
                                        && StringUtils.equalsNonEmpty(kogLeague.getPartStageId(), kogLeaguePre.getPartStageId());

                                kogLeague.setShowTitle(!equals);
                                if (equals) {
                                    //相同
                                } else {
                                    //不同分组，偏移
                                    preIndex = i;
                                }
                            }

                            // Rows whose team is either side of the current match are flagged for
                            // highlighting; this loop only sets the flag and never clears it.
                            if (StringUtils.equalsNonEmpty(kogLeague.getTeamId(), item.getHostId())
                                    || StringUtils.equalsNonEmpty(kogLeague.getTeamId(), item.getAwayId())) {
                                kogLeague.setShowSelect(true);
                            }

                            // step is the row's position inside its group, so the banding restarts
                            // at every group: for a group beginning at index 3, rows 3, 4 and 5
                            // get steps 0, 1 and 2 and the colors first, second, first.
                            int step = i - preIndex;
                            if (step % 2 == 0) {
                                //偶数
                                kogLeague.setItemColor(0xFFF6F7F9);
                            } else {
                                //奇数
                                kogLeague.setItemColor(0xFFFFFFFF);
                            }
                        }

                        // The same list, now sorted and with every element modified, is returned
                        // to be posted.
                        return kogDataRes;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lsg -> postLeagues(lsg), new KogLeagueErrorHandler(this)));
    }

    /**
     * Success consumer of loadLeagues, called on the main thread.
     */
    private void postLeagues(List<KogLeague> lsg) throws Exception {
        leagueLive.setData(lsg);
    }

    /**
     * Called only from dispatchLeagueError; forwards the error's code and message to leagueLive.
     */
    private void postLeagueError(ErrorInfo error) throws Exception {
        leagueLive.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Entry point for KogLeagueErrorHandler, which cannot call the private postLeagueError; any
     * exception thrown there is rethrown unchanged through rethrow.
     */
    public static void dispatchLeagueError(KogDetailVM vm, ErrorInfo info) {
        try {
            vm.postLeagueError(info);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same bridge for the history request, called by KogDataErrorHandler.
     */
    public static void dispatchDataError(KogDetailVM vm, ErrorInfo info) {
        try {
            vm.postDataError(info);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    //不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked, so the original throwable, checked or not,
        // propagates without wrapping. The declared RuntimeException return type only lets callers
        // write throw rethrow(e); the method never returns.
        throw (T) thrown;
    }
}
