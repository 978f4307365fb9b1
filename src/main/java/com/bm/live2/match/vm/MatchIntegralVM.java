package com.bm.live2.match.vm;

import com.bm.live2.common.api.OnError;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.MatchIntegral;
import com.bm.live2.match.model.MatchIntegralData;
import com.bm.live2.match.model.MatchIntegralPromotion;
import com.bm.live2.match.model.MatchIntegralStage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class MatchIntegralVM extends BaseViewModel {
    public LiveDataWrap<List<MatchIntegral>> integralList = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchIntegralStage>> stageList = new LiveDataWrap<>();
    public LiveDataWrap<MatchIntegralData> integralData = new LiveDataWrap<>();

    public MatchIntegralVM(@NonNull Application application) {
        super(application);
    }

    public void loadIntegrals(int game, String matchId) {
        String url = "";
        // A game outside these four leaves url empty, so the request goes to the base URL alone.
        if (game == MatchEnum.DOTA.code) {
            url = MatchHttpConstant.dotaTournamentSchedule;
        } else if (game == MatchEnum.CS.code) {
            url = MatchHttpConstant.csgoTournamentSchedule;
        } else if (game == MatchEnum.LOL.code) {
            url = MatchHttpConstant.lolTournamentSchedule;
        } else if (game == MatchEnum.KOG.code) {
            url = MatchHttpConstant.kogTournamentSchedule;
        }
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("tournamentId", matchId)
                .asParser(new ResponseListParser<MatchIntegral>() {
                })
                .map(list -> groupByStage(game, list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> postIntegrals(list), (OnError) this::postIntegralsError));

    }

    private void postIntegrals(List list) throws Exception {
        this.integralList.setData(list);
    }

    private void postIntegralsError(ErrorInfo errorInfo) throws Exception {
        this.integralList.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void postStagesError(ErrorInfo errorInfo) throws Exception {
        this.stageList.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void loadIntegralData(int game, int stageId, String tournamentId, String partId) {
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.withBaseUrl(MatchHttpConstant.teamTournamentInfo)))
                .add("game", game)
                .add("stageId", stageId)
                .add("tournamentId", tournamentId)
                .add("partId", partId)
                .asParser(new ResponseParser<MatchIntegralData>() {
                })
                .map(data -> {
                    // Reordering needs both lists present and non-empty. Otherwise data is posted
                    // as received.
                    List<List<Object>> pvpLineList = data.getPvpLineList();
                    // The cast requires getPvpList to hold an ArrayList, since the copy below is
                    // taken with clone.
                    ArrayList<MatchIntegralPromotion> recyclerPvlList = (ArrayList<MatchIntegralPromotion>) data.getPvpList();

                    if (pvpLineList == null || pvpLineList.isEmpty() || recyclerPvlList == null || recyclerPvlList.isEmpty()) {
                        return data;
                    }

                    // Promotions whose number lies on a line come first, then the others that have a team
                    List<MatchIntegralPromotion> pvpLineAfterList = new ArrayList<>();
                    // Each line entry is read as [up, [down, ...]]. Its numbers come back untyped
                    // as Double and are truncated to int. Entries with fewer than two elements are
                    // skipped.
                    for (List<Object> objectList : pvpLineList) {
                        if (objectList.size() <= 1) {
                            continue;
                        }
                        int upValue = ((Double) objectList.get(0)).intValue();
                        List ls = (ArrayList) objectList.get(1);
                        int downValue = ((Double) ls.get(0)).intValue();

                        // A promotion matching more than one line is flagged and added once per
                        // match, so it can appear several times in the result.
                        for (MatchIntegralPromotion matchIntegralPromotion : recyclerPvlList) {
                            if (matchIntegralPromotion.getNum() == upValue || matchIntegralPromotion.getNum() == downValue) {
                                matchIntegralPromotion.setHasLine(true);
                                pvpLineAfterList.add(matchIntegralPromotion);
                            }
                        }
                    }

                    List<MatchIntegralPromotion> newData = new ArrayList<>(pvpLineAfterList);

                    // Working on a copy keeps the original list intact until setPvpList replaces
                    // it. removeAll drops every occurrence of the line promotions.
                    List<MatchIntegralPromotion> otherList = (ArrayList<MatchIntegralPromotion>) recyclerPvlList.clone();
                    otherList.removeAll(pvpLineAfterList);

                    for (MatchIntegralPromotion matchIntegralPromotion : new ArrayList<>(otherList)) {
                        // Promotions that are on no line and have no team on either side are left
                        // out of the result.
                        if (matchIntegralPromotion.getHomeTeamId() == 0 && matchIntegralPromotion.getAwayTeamId() == 0) {
                            continue;
                        }
                        newData.add(matchIntegralPromotion);
                    }
                    data.setPvpList(newData);
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> this.postIntegralData(data), (OnError) this::postIntegralDataError));
    }

    private void postIntegralData(MatchIntegralData data) throws Exception {
        this.integralData.setData(data);
    }

    private void postIntegralDataError(ErrorInfo errorInfo) throws Exception {
        this.integralData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void loadStages(int game, String tournamentId) {
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.withBaseUrl(MatchHttpConstant.statTournamentStage)))
                .add("game", game)
                .add("tournamentId", tournamentId)
                .asParser(new ResponseListParser<MatchIntegralStage>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> postStages(list), (OnError) this::postStagesError));
    }

    private void postStages(List list) throws Exception {
        this.stageList.setData(list);
    }

    /**
     * Inserts a header item (type 0) and a title item (type 1) before each stage's rows (type 2).
     */
    private static List groupByStage(int game, List list) throws Exception {
        // Null or empty input yields an empty list.
        if (list != null && !list.isEmpty()) {
            List newList = new ArrayList();
            // Games other than KOG and CS group rows by stage name across the whole list. KOG and
            // CS group consecutive rows by stage name joined with group name.
            if (game != MatchEnum.KOG.code && game != MatchEnum.CS.code) {
                List stageNameList = new ArrayList();

                for (int i = 0; i < list.size(); ++i) {
                    MatchIntegral matchIntegral = (MatchIntegral) list.get(i);
                    // Stage names are rewritten on the items themselves. A missing name becomes
                    // the default label, and a part stage name is appended after a hyphen, e.g.
                    // stage A with part B becomes A-B.
                    if (TextUtils.isEmpty(matchIntegral.getStageName())) {
                        matchIntegral.setStageName("第一级别");
                    }

                    if (!TextUtils.isEmpty(matchIntegral.getPartStageName())) {
                        matchIntegral.setStageName(matchIntegral.getStageName() + "-" + matchIntegral.getPartStageName());
                    }
                    // Stages keep the order in which they first appear.
                    if (!stageNameList.contains(matchIntegral.getStageName())) {
                        stageNameList.add(matchIntegral.getStageName());
                    }
                }

                for (int i = 0; i < stageNameList.size(); ++i) {

                    // Each stage gets a header item carrying the name in showStageName, then an
                    // empty title item, then its rows.
                    MatchIntegral matchIntegral = new MatchIntegral();
                    matchIntegral.setShowStageName((String) stageNameList.get(i));
                    matchIntegral.setItemType(0);
                    newList.add(matchIntegral);
                    MatchIntegral matchIntegral2 = new MatchIntegral();
                    matchIntegral2.setItemType(1);
                    newList.add(matchIntegral2);

                    // Every stage scans the whole list, so rows keep their input order within a
                    // stage.
                    for (int j = 0; j < list.size(); ++j) {
                        if (((MatchIntegral) list.get(j)).getStageName().equals(stageNameList.get(i))) {
                            ((MatchIntegral) list.get(j)).setItemType(2);
                            newList.add((MatchIntegral) list.get(j));
                        }
                    }
                }
                return newList;
            } else {
                String stageName = "";

                for (int i = 0; i < list.size(); i++) {
                    MatchIntegral integral = (MatchIntegral) list.get(i);
                    if (integral == null) {
                        continue;
                    }

                    // The first non-null item always opens a section. Its header uses the default
                    // label when its stage name is empty.
                    if (TextUtils.isEmpty(stageName)) {
                        stageName = integral.getStageName();
                        if (TextUtils.isEmpty(stageName)) {
                            stageName = "第一级别";
                        } else {
                            stageName = stageName + "-" + integral.getGroupName();
                        }

                        newList.add(new MatchIntegral(stageName, 0));
                        newList.add(new MatchIntegral("", 1));
                    } else {
                        // A new section starts only when stage-group changes. Items with an empty
                        // stage name stay under the current header. Example: stage A with groups
                        // 1, 1, 2 gives headers, with the first two items under A-1.
                        if (!TextUtils.isEmpty(integral.getStageName())) {
                            String temp = integral.getStageName() + "-" + integral.getGroupName();
                            if (!stageName.equals(temp)) {
                                stageName = temp;
                                newList.add(new MatchIntegral(stageName, 0));
                                newList.add(new MatchIntegral("", 1));
                            }
                        }
                    }
                    newList.add(integral);
                }

                return newList;
            }
        } else {
            return new ArrayList<>();
        }
    }

    /** Entry point for MatchIntegralFirstErrorHandler: the failure goes to postIntegralsError. */
    public static void dispatchFirstError(MatchIntegralVM vm, ErrorInfo errorInfo) {
        try {
            vm.postIntegralsError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for MatchIntegralErrorHandler: the failure goes to postStagesError. */
    public static void dispatchSecondError(MatchIntegralVM vm, ErrorInfo errorInfo) {
        try {
            vm.postStagesError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for MatchIntegralDataErrorHandler: the failure goes to postIntegralDataError. */
    public static void handleIntegralDataError(MatchIntegralVM vm, ErrorInfo errorInfo) {
        try {
            vm.postIntegralDataError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
