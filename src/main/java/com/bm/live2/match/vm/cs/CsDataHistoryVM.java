/*
 * Fetches a match's history battles over HTTP and publishes them through historyLiveData.
 * loadHistoryBattle sends the match id, then reshapes the response on the IO scheduler. The
 * reshaping puts a header row in front of the battles and fills in each battle's display fields.
 * The result goes to onHistorySuccess on the main thread, and any failure goes to onHistoryError.
 * The static forwardHistoryError also reaches onHistoryError from outside the instance.
 */
package com.bm.live2.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.AchieveEnum;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.dota.CsDataBattle;
import com.bm.live2.match.model.dota.CsDataBattleRes;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.skin.SkinUpdateManager;
import org.apache.commons.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class CsDataHistoryVM extends BaseViewModel {

    /**
     * Holds the reshaped response on success, or the error code and message on failure.
     */
    public LiveDataWrap<CsDataBattleRes> historyLiveData;

    public CsDataHistoryVM(@NonNull Application application) {
        super(application);
        historyLiveData = new LiveDataWrap<>();
    }

    /**
     * If matchInfo is null the method returns at once. No request is made and historyLiveData is
     * left unchanged.
     */
    public void loadHistoryBattle(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // The request and the map step run on the IO scheduler, and both callbacks run on the main
        // thread. The subscription is handed to onScopeStart.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(
                MatchHttpConstant.GET_HISTORY_BATTLE))
        ).add("matchId", matchInfo.getMatchId())
                .asResponse(CsDataBattleRes.class)
                .map(new Function<CsDataBattleRes, CsDataBattleRes>() {
                    @Override
                    public CsDataBattleRes apply(CsDataBattleRes battleRes) throws Exception {
                        // A null body becomes an empty response object, because an RxJava map step
                        // may not emit null.
                        if (battleRes == null) {
                            return new CsDataBattleRes();
                        }
                        final List<CsDataBattle> totalHostList = new ArrayList<>();
                        final List<CsDataBattle> hostList = battleRes.getHostBattleList();
                        // A null or empty host list leaves totalHostList empty, with no header
                        // row. With three battles the list holds the header plus those three, so
                        // four rows.
                        if (hostList != null && !hostList.isEmpty()) {
                            // The header row takes both team names and logos from the match, not
                            // from any battle. It is marked typeFirst, unlike the battle rows.
                            CsDataBattle titleBattle = new CsDataBattle();
                            titleBattle.setHostName(matchInfo.getHostName());
                            titleBattle.setHostLogo(matchInfo.getHostLogo());
                            titleBattle.setAwayName(matchInfo.getAwayName());
                            titleBattle.setAwayLogo(matchInfo.getAwayLogo());
                            titleBattle.setItemType(ListItemType.typeFirst);
                            totalHostList.add(titleBattle);
                            // Battles are changed in place, so the objects still held by
                            // getHostBattleList carry the new fields too.
                            for (int index = 0; index < hostList.size(); index++) {
                                CsDataBattle battle = hostList.get(index);
                                battle.setMatchTimeStr(
                                        TimeUtil.formatTimestamp(battle.getMatchTime(), "yyyy.MM.dd")
                                );
                                // An achievement counts as reached only when its flag equals
                                // exactly 1. The icon id is chosen from the match type, the
                                // achievement code and that state.
                                battle.setR1Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, battle.getR1() == 1));
                                battle.setR16Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, battle.getR16() == 1));
                                battle.setFirstFiveId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, battle.getWin5() == 1));
                                battle.setFirstTenId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, battle.getWin10() == 1));
                                // alternating row background, with night-mode colours
                                if (index % 2 == 0) {
                                    // Even indexes get the first colour pair; battle 0 is the
                                    // first row after the header. Night mode is checked for each
                                    // row and overrides the day colour.
                                    battle.setBgColor(0xFFF8FAFD);
                                    if (SkinUpdateManager.getInstance().isNightMode()) {
                                        battle.setBgColor(0x0AFFFFFF);
                                    }
                                } else {
                                    battle.setBgColor(0xFFFFFFFF);
                                    if (SkinUpdateManager.getInstance().isNightMode()) {
                                        battle.setBgColor(0xFF181920);
                                    }
                                }
                                // This comparison is null-safe. When the battle's host team is the
                                // match's host, the battle's host side goes left. Otherwise the
                                // two sides swap, and the battle's away side goes left.
                                if (StringUtils.equals(battle.getHostTeamId(), matchInfo.getHostId())) {
                                    battle.setLeftName(battle.getHostName());
                                    battle.setLeftLogo(battle.getHostLogo());
                                    battle.setLeftScore(battle.getHostScore());

                                    battle.setRightName(battle.getAwayName());
                                    battle.setRightLogo(battle.getAwayLogo());
                                    battle.setRightScore(battle.getAwayScore());
                                } else {
                                    battle.setRightName(battle.getHostName());
                                    battle.setRightLogo(battle.getHostLogo());
                                    battle.setRightScore(battle.getHostScore());

                                    battle.setLeftName(battle.getAwayName());
                                    battle.setLeftLogo(battle.getAwayLogo());
                                    battle.setLeftScore(battle.getAwayScore());
                                }
                            }
                            // The battles are added after the loop, so the header stays first and
                            // every battle already has its display fields filled in.
                            totalHostList.addAll(hostList);
                        }
                        // This is always set to a list here, even an empty one, so consumers never
                        // get null for it.
                        battleRes.setTotalHostBattleList(totalHostList);
                        return battleRes;
                    }
                })

                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHistorySuccess, (OnError) this::onHistoryError));
    }

    private void onHistorySuccess(CsDataBattleRes battleRes) throws Exception {
        Logan.info("getHistoryBattle", battleRes);
        historyLiveData.postData(battleRes);
    }

    private void onHistoryError(ErrorInfo errorInfo) throws Exception {
        Logan.info("getHistoryBattle", errorInfo);
        historyLiveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** Entry point for CsDataHistoryErrorHandler: the failure goes to onHistoryError. */
    public static void forwardHistoryError(CsDataHistoryVM vm, ErrorInfo errorInfo) {
        // onHistoryError declares Exception. Any exception it throws is therefore rethrown wrapped
        // in IllegalStateException, so callers need no throws clause.
        try {
            vm.onHistoryError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
