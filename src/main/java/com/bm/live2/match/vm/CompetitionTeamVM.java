/*
 * Feeds team and player detail pages from eight independent HTTP loaders, each publishing its
 * result or error code and message to its own LiveDataWrap field. Every loader builds a GET query,
 * passes it through getRxHttp and parses the body into a typed bean, page or list. It subscribes
 * on the io scheduler, observes on the main thread and registers the subscription with
 * onScopeStart. Two loaders reshape data before publishing: player match records gain
 * per-tournament-per-day header rows, and recent matches from the same day and tournament are
 * merged into one row. The loaders share no state, so they can be called in any order; the static
 * methods at the end push outside failures into the private error callbacks.
 */
package com.bm.live2.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.CompetetionDataBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.CompetetionRecentMatchBean;
import com.bm.live2.match.model.CompetetionTeamHonorStatisticsBean;
import com.bm.live2.match.model.CompetetionTeamInfoBean;
import com.bm.live2.match.model.CompetitionTeamMemberBean;
import com.bm.live2.match.model.PlayerDetailInfoData;
import com.bm.live2.match.model.PlayerDetailMatchBattleInfo;
import com.bm.live2.match.model.PlayerDetailMatchRecord;
import com.bm.live2.match.model.TeamtournamentBean;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * View model for team and competitor detail pages.
 */
public class CompetitionTeamVM extends BaseViewModel {

    /**
     * One LiveDataWrap per loader: each load method publishes only to its own field, so separate
     * requests do not overwrite each other's result or error.
     */
    public LiveDataWrap<List<CompetitionTeamMemberBean>> memberList = new LiveDataWrap<>();
    public LiveDataWrap<CompetetionDataBean> dataInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamtournamentBean>> tournamentList = new LiveDataWrap<>();
    public LiveDataWrap<PlayerDetailInfoData> playerInfo = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionRecentMatchBean>> recentMatches = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> teamInfos = new LiveDataWrap<>();
    /**
     * Kept apart from teamInfos so a typed section and the full list can be shown together without
     * one request replacing the other's data.
     */
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> typedTeamInfos = new LiveDataWrap<>();
    public LiveDataWrap<CompetetionTeamHonorStatisticsBean> honorStatistics = new LiveDataWrap<>();

    public CompetitionTeamVM(@NonNull Application application) {
        super(application);
    }

    /** Publish recent match pagination result. */
    private void onRecentMatchesLoaded(final Object data) throws Exception {
        // The parameter is Object because the merging function in loadRecentMatches is declared to
        // return Object. The cast restores the page type that function actually returns.
        recentMatches.setData((PageResponse<CompetetionRecentMatchBean>) data);
    }

    /** Publish recent match pagination error. */
    private void onRecentMatchesError(final ErrorInfo error) throws Exception {
        recentMatches.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Publish competitor data result. */
    private void onDataLoaded(final CompetetionDataBean data) throws Exception {
        dataInfo.setData(data);
    }

    /** Publish competitor data error. */
    private void onDataError(ErrorInfo error) throws Exception {
        dataInfo.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Publish team tournament list result. */
    private void onTournamentsLoaded(final List<TeamtournamentBean> data) throws Exception {
        tournamentList.setData(data);
    }

    /** Publish team tournament list error. */
    private void onTournamentsError(ErrorInfo error) throws Exception {
        tournamentList.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Publish team honor result. */
    private void onHonorLoaded(final CompetetionTeamHonorStatisticsBean data) throws Exception {
        honorStatistics.setData(data);
    }

    /** Publish team honor error. */
    private void onHonorError(ErrorInfo error) throws Exception {
        honorStatistics.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Publish team info error. */
    private void onTeamInfosError(ErrorInfo error) throws Exception {
        teamInfos.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Publish team info page result. */
    private void onTeamInfosLoaded(final PageResponse<CompetetionTeamInfoBean> data) throws Exception {
        teamInfos.setData(data);
    }

    /** Publish typed team info page result. */
    private void onTypedTeamInfosLoaded(final PageResponse<CompetetionTeamInfoBean> data) throws Exception {
        typedTeamInfos.setData(data);
    }

    /** Publish typed team info page error. */
    private void onTypedTeamInfosError(ErrorInfo error) throws Exception {
        typedTeamInfos.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Publish team member list result. */
    private void onMembersLoaded(final List<CompetitionTeamMemberBean> data) throws Exception {
        memberList.setData(data);
    }

    /** Publish team member list error. */
    private void onMembersError(ErrorInfo error) throws Exception {
        memberList.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Normalize player match details into grouped timeline data. */
    private static PlayerDetailInfoData groupPlayerMatchRecords(int sportType, PlayerDetailInfoData data) throws Exception {
        // A null body passes through as null, and a null or empty matchRecord leaves data
        // unchanged.
        if (data == null) return null;
        List<PlayerDetailMatchRecord> recordList = data.matchRecord;
        if (recordList != null && !recordList.isEmpty()) {
            // The output interleaves header rows with the original records. A header, built from
            // the record's time and tournament name with 0 as its last argument, comes before each
            // run of records that share a tournament and a day.
            List<PlayerDetailMatchRecord> groupedRecords = new ArrayList<>();
            // Because lastTournament starts empty, the isEmpty check is true for the first record,
            // so the grouped list always opens with a header.
            String lastTournament = "";
            String lastDate = "";
            for (PlayerDetailMatchRecord item : recordList) {
                // matchTime is parsed to milliseconds and reformatted as yyyy-MM-dd, so records
                // compare by calendar day and ignore the time of day.
                String date = TimeUtil.formatTimestamp(TimeUtil.parseDateTimeToMillis(item.matchTime), "yyyy-MM-dd");
                // Example: records A on day one, A on day one, A on day two and B on day two give
                // header, r1, r2, header, r3, header, r4.
                if (TextUtils.isEmpty(lastTournament) || !lastTournament.equals(item.tournamentName) || !lastDate.equals(date)) {
                    lastTournament = item.tournamentName;
                    groupedRecords.add(new PlayerDetailMatchRecord(item.matchTime, lastTournament, 0));
                    lastDate = date;
                }
                List<PlayerDetailMatchBattleInfo> battleInfoList = item.matchBattleInfo;
                if (battleInfoList != null) {
                    List<BaseNode> expandNode = new ArrayList<>();
                    for (PlayerDetailMatchBattleInfo battleInfo : battleInfoList) {
                        // Each battle entry is stamped with its parent's match id and the
                        // requested sport, so a child row carries what it needs on its own; the
                        // entries are changed in place.
                        battleInfo.matchId = item.matchId;
                        battleInfo.matchType = sportType;
                        expandNode.add(battleInfo);
                        // The loop stops after the sixth entry, so at most six battles become
                        // child nodes even if more were returned.
                        if (expandNode.size() == 6) break;
                    }
                    item.expandNode = expandNode;
                }
                // Every record starts collapsed, whatever state it arrived with.
                item.setExpanded(false);
                groupedRecords.add(item);
            }
            // The list is swapped on the same object, so the method returns the input instance,
            // now regrouped.
            data.matchRecord = groupedRecords;
        }
        return data;
    }

    /** Publish player detail result. */
    private void onPlayerInfoLoaded(final PlayerDetailInfoData data) throws Exception {
        // Logged before publishing, under the same tag that the error path uses.
        Logan.log("getPlayerInfoListResult", data);
        playerInfo.setData(data);
    }

    /** Publish player detail error. */
    private void onPlayerInfoError(ErrorInfo error) throws Exception {
        Logan.log("getPlayerInfoListResult", error);
        playerInfo.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Load all team info entries with pagination. */
    public void loadTeamInfos(int sportType, int teamId, int page, int pageSize) {
        // pageSize and page are passed through as limit and page without checks, and sort is
        // always desc.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.TEAMINFO))).add("teamId", teamId)
                .add("sportId", sportType)
                .add("sort", "desc")
                .add("limit", pageSize)
                .add("page", page)
                .asParser(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTeamInfosLoaded, (OnError) error -> onTeamInfosError(error));
        onScopeStart(disposable);
    }

    /** Load one team info section by type with pagination. */
    public void loadTypedTeamInfos(int sportType, int teamId, int type, int page, int pageSize) {
        // Same query as loadTeamInfos with an added type parameter; it targets TEAMINFOLIST and
        // publishes to typedTeamInfos.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.TEAMINFOLIST))).add("teamId", teamId)
                .add("sportId", sportType)
                .add("sort", "desc")
                .add("limit", pageSize)
                .add("type", type)
                .add("page", page)
                .asParser(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTypedTeamInfosLoaded, (OnError) error -> onTypedTeamInfosError(error));
        onScopeStart(disposable);
    }

    /** Load team members. */
    public void loadMembers(long teamId, int sportType) {
        // userId is read from LoginManager.getUid2() when the call is made, so the list is
        // requested for whoever is logged in at that moment.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.TEAMLIST))).add("id", teamId)
                .add("sportId", sportType)
                .add("userId", LoginManager.getUid2())
                .asParser(new ResponseListParser<CompetitionTeamMemberBean>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMembersLoaded, (OnError) error -> onMembersError(error));
        onScopeStart(disposable);
    }

    /** Load player detail data. */
    public void loadPlayerInfo(final int sportType, String playerId, String teamId, String tournamentId, int battleType) {
        // RECENT serves every sport except CS, which uses RECENTMATCH.
        String url = MatchHttpConstant.RECENT;
        if (sportType == MatchEnum.CS.code) {
            url = MatchHttpConstant.RECENTMATCH;
        }
        RxHttp rxHttp = RxHttp.get(MatchHttpConstant.withBaseUrl(url)).add("playerId", playerId).add("sportId", sportType).add("teamId", teamId);
        // Exactly one filter is sent: tournamentId when it is non-empty, otherwise battleType as
        // type. An empty or null tournamentId therefore falls back to type.
        if (!TextUtils.isEmpty(tournamentId)) {
            rxHttp.add("tournamentId", tournamentId);
        } else {
            rxHttp.add("type", battleType);
        }
        Disposable disposable = getRxHttp(rxHttp)
                .asParser(new ResponseParser<PlayerDetailInfoData>() {})
                .map(data -> groupPlayerMatchRecords(sportType, data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerInfoLoaded, (OnError) error -> onPlayerInfoError(error));
        onScopeStart(disposable);
    }

    /** Load recent finished or upcoming matches. */
    public void loadRecentMatches(int sportType, int teamId, int page, boolean finished) {
        // finished selects the completed list, otherwise the upcoming one; the page size here is
        // fixed at 10.
        String url = finished ? MatchHttpConstant.COMPLETEDLIST : MatchHttpConstant.UPCOMMINGLIST;
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url))).add("teamId", teamId)
                .add("sportId", sportType)
                .add("sort", "desc")
                .add("limit", 10)
                .add("page", page)
                .asParser(new ResponseParser<PageResponse<CompetetionRecentMatchBean>>() {}).map(new Function<PageResponse<CompetetionRecentMatchBean>, Object>() {
                    @Override
                    public PageResponse<CompetetionRecentMatchBean> apply(PageResponse<CompetetionRecentMatchBean> data) {
                        // A null page, or a missing or empty list, is returned untouched and skips
                        // the merge.
                        if (data == null || data.getList() == null || data.getList().size() == 0) return data;
                        List<CompetetionRecentMatchBean> mList = data.getList();
                        Map<String, CompetetionRecentMatchBean> map = new LinkedHashMap<>();
                        for (int i = 0; i < mList.size(); i++) {
                            CompetetionRecentMatchBean item = mList.get(i);
                            // The key is the part of matchTime before the first space plus the
                            // tournament name, so matches on the same day of the same tournament
                            // share a key.
                            String uid = item.matchTime.split(" ")[0] + item.tournamentName;
                            // The first match seen for a key stays as the visible row, and later
                            // ones are folded into it through addListItem with their main info.
                            // LinkedHashMap keeps first-seen order. Example: items X, Y and Z,
                            // where X and Z share a key, give rows X (now also carrying Z's info)
                            // and Y.
                            if (map.containsKey(uid)) {
                                CompetetionRecentMatchBean recentMatchBean = map.get(uid);
                                recentMatchBean.addListItem(item.getMatchMainInfo());
                            } else {
                                map.put(uid, item);
                            }
                        }
                        // The same list is refilled in place, so the PageResponse object and
                        // everything else it holds stay as parsed.
                        data.getList().clear();
                        data.getList().addAll(map.values());
                        map.clear();
                        return data;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecentMatchesLoaded, (OnError) error -> onRecentMatchesError(error));
        onScopeStart(disposable);
    }

    /** Load current competitor data. */
    public void loadData(int sportType, int teamId, int tournamentId, int type) {
        // MOBATEAMINDATA is the default; CS and KOG switch to their own endpoints.
        String url = MatchHttpConstant.MOBATEAMINDATA;
        if (sportType == MatchEnum.CS.code) {
            url = MatchHttpConstant.FPSTEAMINDATA;
        } else if (sportType == MatchEnum.KOG.code) {
            url = MatchHttpConstant.JZSTEAMINDATA;
        }
        // A value of -1 for tournamentId or type means that parameter is left out. Example:
        // tournamentId -1 and type 2 send only sportId, teamId and type=2.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url))).add("sportId", sportType).add("teamId", teamId).add("tournamentId", tournamentId, tournamentId != -1).add("type", type, type != -1).asParser(new ResponseParser<CompetetionDataBean>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, (OnError) error -> onDataError(error));
        onScopeStart(disposable);
    }

    /** Load tournaments related to a team. */
    public void loadTournaments(int sportType, String teamId) {
        // Here teamId is a String, unlike the int or long used by the other team loaders.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.TEAMTOURNAMENT))).add("sportId", sportType)
                .add("teamId", teamId).asParser(new ResponseListParser<TeamtournamentBean>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTournamentsLoaded, (OnError) error -> onTournamentsError(error));
        onScopeStart(disposable);
    }

    /** Load honor statistics for a team. */
    public void loadHonorStatistics(int sportType, int teamId) {
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.HONORSCLIST))).add("teamId", teamId)
                .add("sportId", sportType)
                .asParser(new ResponseParser<CompetetionTeamHonorStatisticsBean>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHonorLoaded, (OnError) error -> onHonorError(error));
        onScopeStart(disposable);
    }

    /** Entry point for CompetitionTeamPlayerInfoErrorHandler: the failure goes to onPlayerInfoError. */
    public static void handlePlayerInfoError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            // onPlayerInfoError declares a checked Exception, which this static entry point wraps
            // in IllegalStateException because it declares none. The static entry points below do
            // the same for their own callbacks.
            vm.onPlayerInfoError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamMembersErrorHandler: the failure goes to onMembersError. */
    public static void handleMembersError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onMembersError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamTeamInfosErrorHandler: the failure goes to onTeamInfosError. */
    public static void handleTeamInfosError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onTeamInfosError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamHonorErrorHandler: the failure goes to onHonorError. */
    public static void handleHonorError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onHonorError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamDataErrorHandler: the failure goes to onDataError. */
    public static void handleDataError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onDataError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamTypedTeamInfosErrorHandler: the failure goes to onTypedTeamInfosError. */
    public static void handleTypedTeamInfosError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onTypedTeamInfosError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamErrorHandler: the failure goes to onRecentMatchesError. */
    public static void dispatchError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onRecentMatchesError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamAltErrorHandler: the failure goes to onTournamentsError. */
    public static void dispatchAltError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onTournamentsError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
