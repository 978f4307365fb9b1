/*
 * Fetches a match's recent battles for both teams over HTTP and publishes them through
 * recentLiveData. loadRecentBattle sends the match id, then builds two display lists on the IO
 * scheduler: one for the match's host team and one for its away team. Each list gets its own
 * header row and per-battle display fields. The result goes to onRecentSuccess on the main thread,
 * and any failure goes to onRecentError. The static forwardRecentError also reaches onRecentError
 * from outside the instance.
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

public class CsDataRecentVM extends BaseViewModel {

    /**
     * Holds the reshaped response with both total lists on success, or the error code and message
     * on failure.
     */
    public LiveDataWrap<CsDataBattleRes> recentLiveData;

    public CsDataRecentVM(@NonNull Application application) {
        super(application);
        recentLiveData = new LiveDataWrap<>();
    }

    /**
     * If matchInfo is null the method returns at once. No request is made and recentLiveData is
     * left unchanged.
     */
    public void loadRecentBattle(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // The request and the map step run on the IO scheduler, and both callbacks run on the main
        // thread. The subscription is handed to onScopeStart.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(
                MatchHttpConstant.GET_RECENT_BATTLE))
        ).add("matchId", matchInfo.getMatchId())
                .asResponse(CsDataBattleRes.class)
                .map(new Function<CsDataBattleRes, CsDataBattleRes>() {
                    @Override
                    public CsDataBattleRes apply(CsDataBattleRes battleRes) throws Exception {
                        // A null body becomes an empty response object, because an RxJava map step
                        // may not emit null. Neither total list is set in that case.
                        if (battleRes == null) {
                            return new CsDataBattleRes();
                        }
                        List<CsDataBattle> totalHostList = new ArrayList<>();
                        final List<CsDataBattle> hostList = battleRes.getHostBattleList();
                        // A null or empty host list leaves totalHostList empty, with no header.
                        // The away list is still processed on its own. For example, zero host
                        // battles and two away battles give zero and three rows.
                        if (hostList != null && !hostList.isEmpty()) {
                            // The host header takes both team names and logos from the match and
                            // is marked typeFirst, unlike the battle rows.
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
                        // The host list is set before the away list is built, and it is always a
                        // list, possibly an empty one.
                        battleRes.setTotalHostBattleList(totalHostList);

                        List<CsDataBattle> totalAwayList = new ArrayList<>();
                        final List<CsDataBattle> awayList = battleRes.getAwayBattleList();
                        // A null or empty away list leaves totalAwayList empty, with no header
                        // row.
                        if (awayList != null && !awayList.isEmpty()) {
                            // Unlike the host header, this header fills only the host name and
                            // logo slots, and it fills them with the match's away team. The away
                            // slots are left unset.
                            CsDataBattle titleBattle = new CsDataBattle();
                            titleBattle.setHostLogo(matchInfo.getAwayLogo());
                            titleBattle.setHostName(matchInfo.getAwayName());
                            titleBattle.setItemType(ListItemType.typeFirst);
                            // The list is still empty here, so inserting at index 0 puts the
                            // header first, just as add would.
                            totalAwayList.add(0, titleBattle);
                            // The same per-battle steps as for the host list run here, on the away
                            // team's battles.
                            for (int index = 0; index < awayList.size(); index++) {
                                CsDataBattle battle = awayList.get(index);
                                battle.setMatchTimeStr(
                                        TimeUtil.formatTimestamp(battle.getMatchTime(), "yyyy.MM.dd")
                                );
                                battle.setR1Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, battle.getR1() == 1));
                                battle.setR16Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, battle.getR16() == 1));
                                battle.setFirstFiveId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, battle.getWin5() == 1));
                                // An achievement counts as reached only when its flag equals
                                // exactly 1. The icon id is chosen from the match type, the
                                // achievement code and that state.
                                battle.setFirstTenId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, battle.getWin10() == 1));
                                // alternating row background, with night-mode colours
                                if (index % 2 == 0) {
                                    // The colours alternate by index within the away list alone,
                                    // so its first battle uses the even-index pair no matter how
                                    // many host rows there are.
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
                                // Here the comparison uses the match's away id. When the battle's
                                // host team is the match's away team, the battle's host side goes
                                // left. Otherwise the battle's away side goes left.
                                if (StringUtils.equals(battle.getHostTeamId(), matchInfo.getAwayId())) {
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
                            // The battles are added after the loop, so the away header stays first
                            // and every battle already has its display fields filled in.
                            totalAwayList.addAll(awayList);
                        }
                        // This is always set to a list here, even an empty one, so consumers never
                        // get null for it.
                        battleRes.setTotalAwayBattleList(totalAwayList);

                        return battleRes;
                    }
                })

                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecentSuccess, (OnError) this::onRecentError));
    }

    private void onRecentSuccess(CsDataBattleRes battleRes) throws Exception {
        Logan.info("getRecentBattle", battleRes);
        recentLiveData.postData(battleRes);
    }

    private void onRecentError(ErrorInfo errorInfo) throws Exception {
        Logan.info("getRecentBattle", errorInfo);
        recentLiveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** Entry point for CsDataRecentErrorHandler: the failure goes to onRecentError. */
    public static void forwardRecentError(CsDataRecentVM vm, ErrorInfo errorInfo) {
        // onRecentError declares Exception. Any exception it throws is therefore rethrown wrapped
        // in IllegalStateException, so callers need no throws clause.
        try {
            vm.onRecentError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
