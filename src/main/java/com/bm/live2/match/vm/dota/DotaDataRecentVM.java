/*
 * Loads and shapes two data sets for a recent-record screen: head-to-head battles for the current
 * match's two sides, and each side's recent matches grouped by tournament. Each load method sends
 * a GET with the match id through RxHttp, reshapes the response in a map step, and delivers the
 * result on the Android main thread to a private callback that logs it and posts it to one of the
 * two LiveDataWrap fields. The map step adds header rows, formatted dates, achievement icon ids,
 * alternating row backgrounds, left/right team placement and league header flags. Failures go to
 * handler objects built with this view model, and the public static dispatch methods forward an
 * ErrorInfo to the private failure callbacks, which post an error on the same field. The two loads
 * are independent and share nothing but the view model's fields and the night-mode flag read while
 * formatting.
 */
package com.bm.live2.match.vm.dota;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.AchieveEnum;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.dota.DotaDataBattle;
import com.bm.live2.match.model.dota.DotaDataBattleRes;
import com.bm.live2.match.model.dota.DotaDataMatch;
import com.bm.live2.match.model.dota.DotaDataMatchRes;
import com.bm.live2.match.model.dota.DotaRecentMatchRes;
import com.bm.live2.match.model.dota.TournamentNmVoListDTO;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.utils.NumUtil;
import org.apache.commons.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 比赛-战绩-dota-近期战绩
 */
public class DotaDataRecentVM extends BaseViewModel {

    /** 近期交手战绩数据 */
    public LiveDataWrap<DotaDataBattleRes> battleResLiveData = new LiveDataWrap<>();

    /** 近期战绩比赛数据 */
    public LiveDataWrap<List<DotaDataMatch>> matchListLiveData = new LiveDataWrap<>();

    /**
     * Only passes the Application to the base view model; no request starts until one of the load
     * methods is called.
     */
    public DotaDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /** 近期交手战绩数据 */
    public void loadRecentBattle(MatchInfo matchInfo) {
        // A null match returns before any request is made, so the battle LiveData gets neither
        // data nor an error and observers see no update.
        if (matchInfo == null) {
            return;
        }

        // The request carries only the match id. The whole chain below, including formatting and
        // delivery, is handed to onScopeStart as one subscription.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaBothTeamRecentBattle)))
                .add("matchId", matchInfo.getMatchId())
                .asResponse(DotaDataBattleRes.class)
                .map(new Function<DotaDataBattleRes, DotaDataBattleRes>() {
                    @Override
                    public DotaDataBattleRes apply(DotaDataBattleRes battleRes) {
                        // The response object is changed in place and returned. Its original host
                        // and away lists stay set, and their items are the same instances later
                        // appended to the total lists, so formatting done here is visible through
                        // both.
                        if (battleRes != null) {
                            // 左侧交手
                            List<DotaDataBattle> totalHostBattleList = new ArrayList<>();
                            List<DotaDataBattle> hostBattleList = battleRes.getHostBattleList();
                            // A null or empty host list leaves the total list empty, with no
                            // header row, so the view still gets a non-null list.
                            if (hostBattleList != null && !hostBattleList.isEmpty()) {
                                // Header row for the left block. Its names and logos come from the
                                // current match, not from the response, and it is marked typeFirst
                                // so the adapter can tell it apart from the data rows that follow
                                // it.
                                DotaDataBattle hostTitleBean = new DotaDataBattle();
                                hostTitleBean.setHostName(matchInfo.getHostName());
                                hostTitleBean.setHostLogo(matchInfo.getHostLogo());
                                hostTitleBean.setAwayName(matchInfo.getAwayName());
                                hostTitleBean.setAwayLogo(matchInfo.getAwayLogo());
                                hostTitleBean.setItemType(ListItemType.typeFirst);
                                totalHostBattleList.add(hostTitleBean);
                                // Every row is formatted before the list is appended. The index i
                                // drives the stripe colour below, so it counts data rows only and
                                // leaves out the header.
                                for (int i = 0; i < hostBattleList.size(); i++) {
                                    DotaDataBattle dataBattle = hostBattleList.get(i);
                                    // 此处对数据做处理
                                    dataBattle.setMatchTimeStr(TimeUtil.formatTimestamp(dataBattle.getMatchTime(),
                                            "yyyy.MM.dd"));
                                    // The match time becomes a year.month.day date, and the played
                                    // time goes through NumUtil.formatPrime. Each achievement flag
                                    // counts as achieved only when it equals 1; any other value
                                    // picks the other icon state for the same achievement code and
                                    // match type.
                                    dataBattle.setDurationStr(NumUtil.formatPrime(dataBattle.getTimePlayed()));
                                    dataBattle.setFirstBloodId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_BLOOD.code,
                                            dataBattle.getIsFirstBlood() == 1));
                                    dataBattle.setFiveKillId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIVE_KILL.code,
                                            dataBattle.getIsFiveKills() == 1));
                                    dataBattle.setTenKillId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.TEN_KILL.code,
                                            dataBattle.getIsTenKills() == 1));
                                    dataBattle.setFirstTowerId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_TOWER.code,
                                            dataBattle.getIsFirstTower() == 1));
                                    dataBattle.setSmallDragonId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_SMALL_DRAGON.code,
                                            dataBattle.getIsFirstDragon() == 1));
                                    dataBattle.setBigDragonId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_NASHOR.code,
                                            dataBattle.getIsFirstNashor() == 1));
                                    // Even rows take the first background value and odd rows the
                                    // second, and night mode replaces each with its own value. For
                                    // day rows 0, 1 and 2 the values are 0xfff8fafd, 0xffffffff
                                    // and 0xfff8fafd.
                                    if (i % 2 == 0) {
                                        dataBattle.setBgColor(0xfff8fafd);
                                        if (SkinUpdateManager.getInstance().isNightMode()) {
                                            dataBattle.setBgColor(0x0affffff);
                                        }
                                    } else {
                                        dataBattle.setBgColor(0xffffffff);
                                        if (SkinUpdateManager.getInstance().isNightMode()) {
                                            dataBattle.setBgColor(0xff181920);
                                        }
                                    }

                                    // Keeps the current match's host on the left. If the row's
                                    // host team id equals the match host id, the row is copied
                                    // straight across; otherwise host and away swap sides.
                                    // Example: the row host id differs from the match host id, and
                                    // the row scores are host 2, away 1, so the left shows the
                                    // away name with 1 and the right shows the host with 2.
                                    if (StringUtils.equals(dataBattle.getHostTeamId(), matchInfo.getHostId())) {
                                        dataBattle.setLeftName(dataBattle.getHostName());
                                        dataBattle.setLeftLogo(dataBattle.getHostLogo());
                                        dataBattle.setLeftScore(dataBattle.getHostScore());
                                        dataBattle.setRightName(dataBattle.getAwayName());
                                        dataBattle.setRightLogo(dataBattle.getAwayLogo());
                                        dataBattle.setRightScore(dataBattle.getAwayScore());
                                    } else {
                                        dataBattle.setRightName(dataBattle.getHostName());
                                        dataBattle.setRightLogo(dataBattle.getHostLogo());
                                        dataBattle.setRightScore(dataBattle.getHostScore());
                                        dataBattle.setLeftName(dataBattle.getAwayName());
                                        dataBattle.setLeftLogo(dataBattle.getAwayLogo());
                                        dataBattle.setLeftScore(dataBattle.getAwayScore());
                                    }
                                }
                                // Final order is the header first, then the formatted rows in the
                                // order the server sent them.
                                totalHostBattleList.addAll(hostBattleList);
                            }
                            // Set even when empty, so after any successful response the view reads
                            // a list instead of null.
                            battleRes.setTotalHostBattleList(totalHostBattleList);

                            // 右侧交手
                            List<DotaDataBattle> totalAwayBattleList = new ArrayList<>();
                            List<DotaDataBattle> awayBattleList = battleRes.getAwayBattleList();
                            // Same shaping as the host block, applied to the away team's past
                            // battles. A null or empty list again leaves an empty total list with
                            // no header.
                            if (awayBattleList != null && !awayBattleList.isEmpty()) {
                                // The away header stores the away team in the host name and logo
                                // setters and sets no opposing team, so this header carries a
                                // single team.
                                DotaDataBattle awayTitleBean = new DotaDataBattle();
                                awayTitleBean.setHostLogo(matchInfo.getAwayLogo());
                                awayTitleBean.setHostName(matchInfo.getAwayName());
                                awayTitleBean.setItemType(ListItemType.typeFirst);
                                totalAwayBattleList.add(awayTitleBean);
                                for (int i = 0; i < awayBattleList.size(); i++) {
                                    DotaDataBattle dataBattle = awayBattleList.get(i);

                                    // 此处对数据做处理
                                    dataBattle.setMatchTimeStr(TimeUtil.formatTimestamp(dataBattle.getMatchTime(),
                                            "yyyy.MM.dd"));
                                    // Same date, duration and achievement-icon formatting as the
                                    // host rows, using the current match's type for every icon
                                    // lookup.
                                    dataBattle.setDurationStr(NumUtil.formatPrime(dataBattle.getTimePlayed()));
                                    dataBattle.setFirstBloodId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_BLOOD.code,
                                            dataBattle.getIsFirstBlood() == 1));
                                    dataBattle.setFiveKillId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIVE_KILL.code,
                                            dataBattle.getIsFiveKills() == 1));
                                    dataBattle.setTenKillId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.TEN_KILL.code,
                                            dataBattle.getIsTenKills() == 1));
                                    dataBattle.setFirstTowerId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_TOWER.code,
                                            dataBattle.getIsFirstTower() == 1));
                                    dataBattle.setSmallDragonId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_SMALL_DRAGON.code,
                                            dataBattle.getIsFirstDragon() == 1));
                                    dataBattle.setBigDragonId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),
                                            AchieveEnum.FIRST_NASHOR.code,
                                            dataBattle.getIsFirstNashor() == 1));
                                    // Same stripe rule as the host block: even rows take the first
                                    // value, odd rows the second, each swapped in night mode.
                                    if (i % 2 == 0) {
                                        dataBattle.setBgColor(0xfff8fafd);
                                        if (SkinUpdateManager.getInstance().isNightMode()) {
                                            dataBattle.setBgColor(0x0affffff);
                                        }
                                    } else {
                                        dataBattle.setBgColor(0xffffffff);
                                        if (SkinUpdateManager.getInstance().isNightMode()) {
                                            dataBattle.setBgColor(0xff181920);
                                        }
                                    }

                                    // Mirror of the host block. Here the current match's away team
                                    // is kept on the left, found by comparing its id with the
                                    // row's host team id.
                                    if (StringUtils.equals(dataBattle.getHostTeamId(), matchInfo.getAwayId())) {
                                        dataBattle.setLeftName(dataBattle.getHostName());
                                        dataBattle.setLeftLogo(dataBattle.getHostLogo());
                                        dataBattle.setLeftScore(dataBattle.getHostScore());
                                        dataBattle.setRightName(dataBattle.getAwayName());
                                        dataBattle.setRightLogo(dataBattle.getAwayLogo());
                                        dataBattle.setRightScore(dataBattle.getAwayScore());
                                    } else {
                                        dataBattle.setRightName(dataBattle.getHostName());
                                        dataBattle.setRightLogo(dataBattle.getHostLogo());
                                        dataBattle.setRightScore(dataBattle.getHostScore());
                                        dataBattle.setLeftName(dataBattle.getAwayName());
                                        dataBattle.setLeftLogo(dataBattle.getAwayLogo());
                                        dataBattle.setLeftScore(dataBattle.getAwayScore());
                                    }
                                }
                                // Header first, then the formatted away rows in server order.
                                totalAwayBattleList.addAll(awayBattleList);
                            }
                            // Set even when empty, like the host total list, so the view never
                            // reads null after a successful response.
                            battleRes.setTotalAwayBattleList(totalAwayBattleList);
                        } else {
                            // An RxJava 2 map step may not return null, so a missing body is
                            // replaced with an empty result object. In that case the total lists
                            // are never set.
                            battleRes = new DotaDataBattleRes();
                        }
                        return battleRes;
                    }
                })
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dotaDataBattleRes -> {
                    // Runs on the Android main thread because of the observeOn call above.
                    onRecentBattleLoaded(dotaDataBattleRes);
                }, new DotaRecentErrorHandlerTwo(DotaDataRecentVM.this)));
    }

    /** 近期战绩比赛数据 */
    public void loadRecentMatches(MatchInfo matchInfo, int recentDate) {
        if (matchInfo == null) {
            return;
        }

        // Matches whose type equals the CS code use their own recent-record endpoint; every other
        // type uses the moba endpoint. Both responses are parsed into the same DotaRecentMatchRes
        // shape and shaped by the same code.
        String url = matchInfo.getMatchType() == MatchEnum.CS.code ? MatchHttpConstant.csgoBothTeamRecentRecord
                : MatchHttpConstant.mobaBothTeamRecentRecord;

        // recentDate is sent unchanged as the filter parameter, next to the match id.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("filter", recentDate)
                .add("matchId", matchInfo.getMatchId())
                .asResponse(DotaRecentMatchRes.class)
                .map(new Function<DotaRecentMatchRes, List<DotaDataMatch>>() {
                    @Override
                    public List<DotaDataMatch> apply(DotaRecentMatchRes dotaRecentMatchRes) {
                        // Returning an empty list instead of null keeps the RxJava stream from
                        // failing, so observers get an empty data update.
                        if (dotaRecentMatchRes == null) {
                            return new ArrayList<>();
                        }
                        // A flat list for one adapter: host header, host rows, away header, away
                        // rows. A side whose total is null adds nothing, not even its header.
                        List<DotaDataMatch> totalMatchList = new ArrayList<>();
                        DotaDataMatchRes hostMatchTotal = dotaRecentMatchRes.getHostMatchTotal();
                        if (hostMatchTotal != null) {
                            // The host header is the only row this method flags with hostFlag, and
                            // the filter search below relies on that to find it. It also carries
                            // the host's win, loss, match and draw counts.
                            DotaDataMatch hostTitleBean = new DotaDataMatch();
                            hostTitleBean.setItemType(ListItemType.typeFirst);
                            hostTitleBean.setHostFlag(true);
                            hostTitleBean.setTitleTeamLogo(dotaRecentMatchRes.getHostLogo());
                            hostTitleBean.setTitleTeamName(dotaRecentMatchRes.getHostName());
                            hostTitleBean.setWinCount(hostMatchTotal.getWinCount());
                            hostTitleBean.setFailCount(hostMatchTotal.getFailCount());
                            hostTitleBean.setMatchCount(hostMatchTotal.getMatchCount());
                            hostTitleBean.setDrawCount(hostMatchTotal.getDrawCount());
                            totalMatchList.add(hostTitleBean);

                            // When the tournament list is null or empty, the header is added with
                            // no rows after it.
                            if (hostMatchTotal.getTournamentNmVoList() != null && !hostMatchTotal.getTournamentNmVoList().isEmpty()) {
                                List<DotaDataMatch> hostMatchList = new ArrayList<>();
                                List<TournamentNmVoListDTO> tournamentList = hostMatchTotal.getTournamentNmVoList();
                                // Flattens the tournaments in server order. Each tournament's id,
                                // name and logo are copied into its matches so every row still
                                // knows its league after flattening.
                                for (TournamentNmVoListDTO tournamentNmVoListDTO : tournamentList) {
                                    List<DotaDataMatch> dotaDataMatches = tournamentNmVoListDTO.getMatchList();
                                    if (dotaDataMatches != null && !dotaDataMatches.isEmpty()) {
                                        for (int i = 0; i < dotaDataMatches.size(); i++) {
                                            DotaDataMatch dataMatch = dotaDataMatches.get(i);
                                            dataMatch.setLeagueId(tournamentNmVoListDTO.getId());
                                            dataMatch.setLeagueName(tournamentNmVoListDTO.getName());
                                            dataMatch.setLeagueLogo(tournamentNmVoListDTO.getLogoUrl());
                                            dataMatch.setMatchTimeStr(TimeUtil.formatTimestamp(dataMatch.getMatchTime(),
                                                    "yyyy.MM.dd"));
                                            // The stripe restarts in each tournament because i
                                            // indexes that tournament's match list. Here even rows
                                            // take 0xffffffff (night 0xff181920) and odd rows take
                                            // 0xfff8fafd (night 0x0affffff), the opposite order to
                                            // the battle rows.
                                            if (i % 2 == 0) {
                                                dataMatch.setBgColor(0xffffffff);
                                                if (SkinUpdateManager.getInstance().isNightMode()) {
                                                    dataMatch.setBgColor(0xff181920);
                                                }
                                            } else {
                                                dataMatch.setBgColor(0xfff8fafd);
                                                if (SkinUpdateManager.getInstance().isNightMode()) {
                                                    dataMatch.setBgColor(0x0affffff);
                                                }
                                            }
                                            hostMatchList.add(dataMatch);
                                        }
                                    }
                                }
                                // A second pass over the flattened list is needed because the
                                // league header check compares each row with the previous one,
                                // even across tournament boundaries.
                                for (int i = 0; i < hostMatchList.size(); i++) {
                                    DotaDataMatch dataMatch = hostMatchList.get(i);
                                    // The first row always shows its league.
                                    if (i == 0) {
                                        dataMatch.setShowLeague(true);
                                    } else {
                                        DotaDataMatch preDataMatch = hostMatchList.get(i - 1);
                                        String preLeagueId = preDataMatch.getLeagueId();
                                        String leagueId = dataMatch.getLeagueId();
                                        // A later row shows its league when its id is empty or
                                        // differs from the previous row's id. For league ids A, A,
                                        // B the flags are true, false, true, so one league header
                                        // appears at each change.
                                        dataMatch.setShowLeague(TextUtils.isEmpty(leagueId) || !leagueId.equals(preLeagueId));
                                    }
                                    // Scores arrive as strings and are parsed with StringParser
                                    // before they are compared.
                                    int homeTeamScore = StringParser.parseInt(dataMatch.getHomeTeamScore());
                                    int awayTeamScore = StringParser.parseInt(dataMatch.getAwayTeamScore());
                                    // hostWinFlag becomes 1 when the home score is higher and -1
                                    // when it is lower. On equal scores, for example 1 and 1, it
                                    // is left unset and keeps whatever value the row already had.
                                    if (homeTeamScore > awayTeamScore) {
                                        dataMatch.setHostWinFlag(1);
                                    } else if (homeTeamScore < awayTeamScore) {
                                        dataMatch.setHostWinFlag(-1);
                                    }
                                }
                                // Host rows follow the host header directly, before anything from
                                // the away side.
                                totalMatchList.addAll(hostMatchList);
                            }
                        }

                        // The away side is built the same way, but its header never sets hostFlag,
                        // so the filter search below never picks it.
                        DotaDataMatchRes awayMatchTotal = dotaRecentMatchRes.getAwayMatchTotal();
                        if (awayMatchTotal != null) {
                            DotaDataMatch awayTitleBean = new DotaDataMatch();
                            awayTitleBean.setItemType(ListItemType.typeFirst);
                            awayTitleBean.setTitleTeamLogo(dotaRecentMatchRes.getAwayLogo());
                            awayTitleBean.setTitleTeamName(dotaRecentMatchRes.getAwayName());
                            awayTitleBean.setWinCount(awayMatchTotal.getWinCount());
                            awayTitleBean.setFailCount(awayMatchTotal.getFailCount());
                            awayTitleBean.setMatchCount(awayMatchTotal.getMatchCount());
                            awayTitleBean.setDrawCount(awayMatchTotal.getDrawCount());
                            totalMatchList.add(awayTitleBean);

                            // When the tournament list is null or empty, the away header stands
                            // alone.
                            if (awayMatchTotal.getTournamentNmVoList() != null && !awayMatchTotal.getTournamentNmVoList().isEmpty()) {
                                List<DotaDataMatch> awayMatchList = new ArrayList<>();
                                List<TournamentNmVoListDTO> tournamentList = awayMatchTotal.getTournamentNmVoList();
                                for (TournamentNmVoListDTO tournamentNmVoListDTO : tournamentList) {
                                    List<DotaDataMatch> dotaDataMatches = tournamentNmVoListDTO.getMatchList();
                                    if (dotaDataMatches != null && !dotaDataMatches.isEmpty()) {
                                        for (int i = 0; i < dotaDataMatches.size(); i++) {
                                            DotaDataMatch dataMatch = dotaDataMatches.get(i);
                                            dataMatch.setLeagueId(tournamentNmVoListDTO.getId());
                                            dataMatch.setLeagueName(tournamentNmVoListDTO.getName());
                                            dataMatch.setLeagueLogo(tournamentNmVoListDTO.getLogoUrl());
                                            dataMatch.setMatchTimeStr(TimeUtil.formatTimestamp(dataMatch.getMatchTime(),
                                                    "yyyy.MM.dd"));
                                            if (i % 2 == 0) {
                                                dataMatch.setBgColor(0xffffffff);
                                                if (SkinUpdateManager.getInstance().isNightMode()) {
                                                    dataMatch.setBgColor(0xff181920);
                                                }
                                            } else {
                                                dataMatch.setBgColor(0xfff8fafd);
                                                if (SkinUpdateManager.getInstance().isNightMode()) {
                                                    dataMatch.setBgColor(0x0affffff);
                                                }
                                            }
                                            awayMatchList.add(dataMatch);
                                        }
                                    }
                                }
                                // Same league header and win flag pass as the host rows. Because
                                // it runs on the away list only, the first away row always shows
                                // its league.
                                for (int i = 0; i < awayMatchList.size(); i++) {
                                    DotaDataMatch dataMatch = awayMatchList.get(i);
                                    if (i == 0) {
                                        dataMatch.setShowLeague(true);
                                    } else {
                                        DotaDataMatch preDataMatch = awayMatchList.get(i - 1);
                                        String preLeagueId = preDataMatch.getLeagueId();
                                        String leagueId = dataMatch.getLeagueId();
                                        dataMatch.setShowLeague(TextUtils.isEmpty(leagueId) || !leagueId.equals(preLeagueId));
                                    }
                                    int homeTeamScore = StringParser.parseInt(dataMatch.getHomeTeamScore());
                                    int awayTeamScore = StringParser.parseInt(dataMatch.getAwayTeamScore());
                                    if (homeTeamScore > awayTeamScore) {
                                        dataMatch.setHostWinFlag(1);
                                    } else if (homeTeamScore < awayTeamScore) {
                                        dataMatch.setHostWinFlag(-1);
                                    }
                                }
                                // Away rows go last in the combined list.
                                totalMatchList.addAll(awayMatchList);
                            }
                        }
                        // 记录是否赛事在筛选条件内
                        DotaDataMatch titleTemp = null;
                        // Scans the combined list in order for the first row whose league id
                        // equals the current match's league id, and stops there. When the host
                        // header exists it is the first element, so titleTemp is already set
                        // before any row can match.
                        boolean showFilterLeague = false;
                        for (DotaDataMatch dotaDataMatch : totalMatchList) {
                            if (matchInfo != null) {
                                if (dotaDataMatch.isHostFlag() && dotaDataMatch.getItemType() == ListItemType.typeFirst) {
                                    titleTemp = dotaDataMatch;
                                }
                                String leagueId = dotaDataMatch.getLeagueId();
                                // An empty league id never counts as a match.
                                if (!TextUtils.isEmpty(leagueId) && leagueId.equals(matchInfo.getLeagueId())) {
                                    showFilterLeague = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // The result is written only to the host header. If the host total was
                        // null there is no header, and the flag is dropped. Example: the current
                        // league is L and only the third away row has league L, so the loop stops
                        // there and the host header gets true.
                        if (titleTemp != null) {
                            titleTemp.setShowFilterLeague(showFilterLeague);
                        }
                        // Returned to the main-thread subscriber below, which publishes it
                        // unchanged.
                        return totalMatchList;
                    }
                })
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataMatches -> {
                    // Runs on the main thread; it hands the shaped list to the private success
                    // callback.
                    onRecentMatchLoaded(dataMatches);
                }, new DotaRecentErrorHandlerOne(DotaDataRecentVM.this)));
    }

    /**
     * Logs the shaped battle result under the getRecentBattle tag, then publishes it. The only
     * caller is the success path of loadRecentBattle.
     */
    private void onRecentBattleLoaded(DotaDataBattleRes res) {
        Logan.logData("getRecentBattle", res);
        battleResLiveData.setData(res);
    }

    /**
     * Publishes the error code and message on the same LiveData that carries battle data, so one
     * observer gets both outcomes. Logging uses the same tag as the success path.
     */
    private void onRecentBattleFailed(ErrorInfo errorInfo) {
        Logan.logData("getRecentBattle", errorInfo);
        battleResLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Logs the combined match list under the getRecentMatch tag, then publishes it.
     */
    private void onRecentMatchLoaded(List<DotaDataMatch> res) {
        Logan.logData("getRecentMatch", res);
        matchListLiveData.setData(res);
    }

    /**
     * Puts the error code and message on the match LiveData, so the observer that gets the list
     * also gets the failure.
     */
    private void onRecentMatchFailed(ErrorInfo errorInfo) {
        Logan.logData("getRecentMatch", errorInfo);
        matchListLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** Entry point for the error handler of the recent battle request. */
    public static void dispatchRecentBattleError(DotaDataRecentVM vm, ErrorInfo errorInfo) {
        // A static bridge that lets code outside the class reach the private battle failure
        // callback. A null vm throws a NullPointerException here.
        vm.onRecentBattleFailed(errorInfo);
    }

    /** Entry point for the error handler of the recent match request. */
    public static void dispatchRecentMatchError(DotaDataRecentVM vm, ErrorInfo errorInfo) {
        // Forwards to the private match failure callback and throws if vm is null.
        vm.onRecentMatchFailed(errorInfo);
    }
}
