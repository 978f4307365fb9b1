/*
 * Fetches CSGO match detail data over HTTP (map picks, event logs, battle rounds, team player
 * stats and player info) and publishes each result or error into a LiveDataWrap that the UI
 * observes. Every request is built through getRxHttp, runs on the io scheduler, is observed on the
 * main thread, and its disposable is handed to onScopeStart. loadMatch chains two requests: the
 * battle request runs first, its result is posted to match, and only then is the team stats
 * request subscribed and its list delivered to playerResults. Failures reach the private error
 * methods through small OnError classes that call back in via the static forward methods.
 */
package com.bm.live2.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.cs.CsLogData;
import com.bm.live2.match.model.cs.CsMap;
import com.bm.live2.match.model.cs.CsOutsHalf;
import com.bm.live2.match.model.cs.CsOutsMatch;
import com.bm.live2.match.model.cs.CsOutsPlayer;
import com.bm.live2.match.model.cs.CsOutsPlayerRes;
import com.bm.live2.match.model.cs.CsOutsRound;
import com.bm.live2.match.model.cs.CsPlayerRes;
import com.bm.live2.match.vm.MatchDetailVM;
import org.apache.commons.codec.binary.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class CsMatchDetailVM extends MatchDetailVM {

    /**
     * Each holder receives either data or an error code and message; loadMaps, loadLogs and
     * loadPlayerDetail each fill one holder, while loadMatch fills both match and playerResults.
     */
    public LiveDataWrap<List<CsMap>> maps = new LiveDataWrap<>();
    public LiveDataWrap<List<CsLogData>> logs = new LiveDataWrap<>();
    public LiveDataWrap<CsOutsMatch> match = new LiveDataWrap<>();
    public LiveDataWrap<List<CsOutsPlayerRes>> playerResults = new LiveDataWrap<>();
    public LiveDataWrap<CsPlayerRes> playerDetail = new LiveDataWrap<>();

    public CsMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * CSGO地图选择
     */
    public void loadMaps(String matchId) {
        RxHttp rxHttp = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoMapBp));
        // Because delivery is switched to the main thread, onMapsLoaded can call setData directly,
        // and request failures go to onMapsError through CsMatchMapErrorHandler.
        Observable<List<CsMap>> observable = getRxHttp(rxHttp)
                .add("matchId", matchId)
                .asResponseList(CsMap.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The handler object is needed because onMapsError is private, so it can only be reached
        // from outside the class via forwardMapsError.
        onScopeStart(observable.subscribe(this::onMapsLoaded, new CsMatchMapErrorHandler(this)));
    }

    private void onMapsLoaded(List<CsMap> data) throws Exception {
        maps.setData(data);
    }

    private void onMapsError(ErrorInfo errorInfo) throws Exception {
        maps.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void loadLogs(String matchId) {
        RxHttp rxHttp = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoMatchEvent));
        Observable<List<CsLogData>> observable = getRxHttp(rxHttp)
                .add("matchId", matchId)
                .asResponseList(CsLogData.class)
                .map(new Function<List<CsLogData>, List<CsLogData>>() {
                    @Override
                    public List<CsLogData> apply(List<CsLogData> list) {
                        // A null body becomes an empty list, so logs always receives non-null
                        // data.
                        if (list == null) {
                            return new ArrayList<>();
                        }
                        // Entries with type id 3 or 4 are dropped in place; walking from the end
                        // keeps removals from shifting entries not yet visited, e.g. types [1,3,2]
                        // are checked at index 2, 1, 0 and become [1,2].
                        for (int i = list.size() - 1; i >= 0; i--) {
                            CsLogData csLogData = list.get(i);
                            if (csLogData.getTypeId() == 4 || csLogData.getTypeId() == 3) {
                                list.remove(i);
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Filtering runs before observeOn, on the io thread, so the main thread receives the
        // already filtered list.
        onScopeStart(observable.subscribe(this::onLogsLoaded, new CsMatchLogErrorHandler(this)));
    }

    private void onLogsLoaded(List<CsLogData> data) throws Exception {
        logs.setData(data);
    }

    private void onLogsError(ErrorInfo errorInfo) throws Exception {
        logs.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void loadMatch(String matchId, MatchInfo matchInfo) {
        // Without match info nothing is requested, and neither match nor playerResults changes.
        if (matchInfo == null) {
            return;
        }
        // 获取团队数据
        RxHttp rxHttp2 = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoTeamPlaysData));
        // This team stats request is only assembled here; it is subscribed from the battle step's
        // flatMap, so it never runs before the battle data is posted.
        Observable<List<CsOutsPlayerRes>> observable2 = getRxHttp(rxHttp2)
                .add("battleId", matchId)
                .add("matchId", matchInfo.getMatchId())
                .asResponseList(CsOutsPlayerRes.class)
                .map(new Function<List<CsOutsPlayerRes>, List<CsOutsPlayerRes>>() {
                    @Override
                    public List<CsOutsPlayerRes> apply(List<CsOutsPlayerRes> list) {
                        if (list == null || matchInfo == null) {
                            return new ArrayList<>();
                        }

                        // Builds each team's display list as a header row followed by its players;
                        // teams with a null or empty player list keep whatever totalList they
                        // already had.
                        for (CsOutsPlayerRes res : list) {
                            List<CsOutsPlayer> totalList = new ArrayList<>();

                            List<CsOutsPlayer> players = res.getPlayers();
                            if (players != null && !players.isEmpty()) {
                                // Host rows and players are flagged as host, and each player gets
                                // its position as colour index, e.g. three players get indices 0,
                                // 1, 2; a team id matching neither host nor away leaves totalList
                                // empty.
                                if (StringUtils.equals(res.getTeamId(), matchInfo.getHostId())) {//主队
                                    // 添加第一行
                                    CsOutsPlayer csOutsPlayer = new CsOutsPlayer();
                                    csOutsPlayer.setHostFlag(true);
                                    csOutsPlayer.setTitle(matchInfo.getHostName() + "队员数据");
                                    csOutsPlayer.setItemType(ListItemType.typeFirst);
                                    totalList.add(csOutsPlayer);
                                    for (int i = 0; i < players.size(); i++) {
                                        players.get(i).setHostFlag(true);
                                        players.get(i).setColorIndex(i);
                                    }
                                    totalList.addAll(players);
                                } else if (StringUtils.equals(res.getTeamId(), matchInfo.getAwayId())) {//客队
                                    // 添加第一行
                                    CsOutsPlayer csOutsPlayer = new CsOutsPlayer();
                                    // The away header does not set the host flag, so it keeps
                                    // whatever default CsOutsPlayer has.
                                    csOutsPlayer.setTitle(matchInfo.getAwayName() + "队员数据");
                                    csOutsPlayer.setItemType(ListItemType.typeFirst);
                                    totalList.add(csOutsPlayer);
                                    for (int i = 0; i < players.size(); i++) {
                                        players.get(i).setColorIndex(i);
                                    }
                                    totalList.addAll(players);
                                }
                                res.setTotalList(totalList);
                            }
                        }
                        return list;
                    }
                });

        // 获取比赛数据
        RxHttp outsRxHttp = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoBattles));
        // The battle request's own element type is CsOutsMatch, but flatMap turns this chain into
        // the team stats list that playerResults receives.
        Observable<List<CsOutsPlayerRes>> outsMatchObservable = getRxHttp(outsRxHttp)
                .add("battleId", matchId)
                .asResponse(CsOutsMatch.class)
                .map(new Function<CsOutsMatch, CsOutsMatch>() {
                    @Override
                    public CsOutsMatch apply(CsOutsMatch match) {
                        if (match == null) {
                            // A null body is replaced by an empty CsOutsMatch, so later steps
                            // never see null.
                            return new CsOutsMatch();
                        }
                        if (match.getHalfList() == null) {
                            return match;
                        }
                        // 截断每个半场多余的回合数据
                        for (CsOutsHalf half : match.getHalfList()) {// 循环获取各个半场的信息
                            if (half.getRounds() == null) {
                                continue;
                            }
                            if (half.getHalf() == 1 || half.getHalf() == 2) {// 上半场/下半场
                                // Rounds beyond the cap are cut through subList, which keeps a
                                // view of the first entries; e.g. 18 rounds in half 1 become
                                // rounds 0 to 14, and 8 rounds in half 3 become 6.
                                if (half.getRounds().size() > 15) {
                                    half.setRounds(half.getRounds().subList(0, 15));
                                }
                            } else if (half.getHalf() == 3) {// 加时
                                if (half.getRounds().size() > 6) {
                                    half.setRounds(half.getRounds().subList(0, 6));
                                }
                            }
                            // Each round copies its half's host and away camp, so a round can be
                            // shown without looking up its half.
                            for (CsOutsRound csOutsRound : half.getRounds()) {// 为每一回合设置主客队阵营
                                csOutsRound.setHostCamp(half.getHostCamp());
                                csOutsRound.setAwayCamp(half.getAwayCamp());
                            }
                        }
                        return match;
                    }
                })
                .onErrorReturnItem(new CsOutsMatch(true))
                .flatMap(new Function<CsOutsMatch, ObservableSource<List<CsOutsPlayerRes>>>() {
                    @Override
                    public ObservableSource<List<CsOutsPlayerRes>> apply(CsOutsMatch trainRes) throws Exception {
                        // This runs before observeOn, on the io thread, so match is updated with
                        // postError and postData instead of setData. Returning an empty observable
                        // completes the chain without emitting, which leaves playerResults
                        // unchanged.
                        if (trainRes.isFailed() && trainRes.getAwayAchieveList() == null) {
                            match.postError(200, "暂无数据");
                            return Observable.empty();
                        }
                        match.postData(trainRes);
                        // Returning the team stats observable starts that request now, after match
                        // has been posted.
                        return observable2;
                    }
                });
        // subscribeOn here covers the whole chain, including the nested team request.
        onScopeStart(outsMatchObservable
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerResultsLoaded, new CsMatchPlayerErrorHandler(this)));
    }

    private void onPlayerResultsLoaded(List<CsOutsPlayerRes> data) throws Exception {
        playerResults.setData(data);
    }

    private void onPlayerResultsError(ErrorInfo errorInfo) throws Exception {
        playerResults.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void loadPlayerDetail(String matchId) {
        RxHttp rxHttp = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoPlayerInfo));
        Observable<CsPlayerRes> observable = getRxHttp(rxHttp)
                .add("matchId", matchId)
                .asResponse(CsPlayerRes.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread());
        onScopeStart(observable.subscribe(this::onPlayerDetailLoaded, new CsPlayerDetailErrorHandler(this)));
    }

    private void onPlayerDetailLoaded(CsPlayerRes data) throws Exception {
        playerDetail.setData(data);
    }

    private void onPlayerDetailError(ErrorInfo errorInfo) throws Exception {
        playerDetail.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Each forward method lets a same-package OnError class invoke a private error method; a
     * checked exception thrown by that method is rethrown unchanged without being wrapped.
     */
    public static void forwardLogsError(CsMatchDetailVM vm, ErrorInfo info) {
        try {
            vm.onLogsError(info);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void forwardPlayerResultsError(CsMatchDetailVM vm, ErrorInfo info) {
        try {
            vm.onPlayerResultsError(info);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void forwardMapsError(CsMatchDetailVM vm, ErrorInfo info) {
        try {
            vm.onMapsError(info);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void forwardPlayerDetailError(CsMatchDetailVM vm, ErrorInfo info) {
        try {
            vm.onPlayerDetailError(info);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original object as is; at call sites T is inferred as
        // RuntimeException, so no throws clause is needed. The method never returns, and its
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
