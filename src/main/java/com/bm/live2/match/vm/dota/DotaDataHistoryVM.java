/*
 * Loads two tables for a match's data page: past head-to-head games and each side's recent
 * records. Each load sends a GET keyed by the match id and reshapes the reply inside an RxJava map
 * on the scheduler from SchedulersUtils. The result is then delivered on the Android main thread
 * to one of the two public LiveDataWrap fields. The reshaped lists always start with a typeFirst
 * header row built from the current MatchInfo, followed by server rows decorated with display
 * strings, icons and stripe colours. Errors reach the same LiveData through setError, either from
 * the subscription or from the static dispatch helpers.
 */
package com.bm.live2.match.vm.dota;

import com.bm.live2.common.api.OnError;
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
 * The only state is the two LiveDataWrap outputs: battleLiveData gets the head-to-head result and
 * matchListLiveData gets the recent-records list. Each load call replaces the previous value
 * through setData or setError.
 */
public class DotaDataHistoryVM extends BaseViewModel {

    //历史交锋
    public LiveDataWrap<DotaDataBattleRes> battleLiveData = new LiveDataWrap<>();

    //近期对阵
    public LiveDataWrap<List<DotaDataMatch>> matchListLiveData = new LiveDataWrap<>();

    /**
     * The Application is only handed on to BaseViewModel.
     */
    public DotaDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null matchInfo returns at once, so no request is sent and battleLiveData is not touched.
     * Otherwise the server rows are turned into totalHostBattleList: one header row, then the
     * decorated rows.
     */
    public void loadHistoryBattle(MatchInfo matchInfo) {
        if (matchInfo==null){
            return;
        }
        // The only query parameter is matchId. Decoration runs inside map, so it happens before
        // observeOn switches to the main thread.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaBothTeamBattleTotal)))
                .add("matchId",matchInfo.getMatchId())
                .asResponse(DotaDataBattleRes.class)
                .map(new Function<DotaDataBattleRes, DotaDataBattleRes>() {
                    @Override
                    public DotaDataBattleRes apply(DotaDataBattleRes dotaDataBattleRes) {
                        // A null reply is replaced by a fresh DotaDataBattleRes, and
                        // setTotalHostBattleList is not called on it.
                        if (dotaDataBattleRes==null){
                            return new DotaDataBattleRes();
                        }
//                        总体交锋数据的结构是这样的：
//                        1、第一行 为标题
//                        2、之后是 具体的交锋数据
//                        所以我们自己特殊处理
                        List<DotaDataBattle> totalHostBattleList = new ArrayList<>();
                        List<DotaDataBattle> hostBattleList = dotaDataBattleRes.getHostBattleList();
                        if (hostBattleList!=null&&!hostBattleList.isEmpty()){
                            // The header row takes names and logos from the current match, not
                            // from any server row, so the title always shows the teams of the page
                            // being viewed.
                            DotaDataBattle dotaDataBattle = new DotaDataBattle();
                            dotaDataBattle.setHostName(matchInfo.getHostName());
                            dotaDataBattle.setHostLogo(matchInfo.getHostLogo());
                            dotaDataBattle.setAwayName(matchInfo.getAwayName());
                            dotaDataBattle.setAwayLogo(matchInfo.getAwayLogo());
                            dotaDataBattle.setItemType(ListItemType.typeFirst);
                            totalHostBattleList.add(dotaDataBattle);

                            // Rows are changed in place, so the objects in hostBattleList are the
                            // same ones later added to the combined list. Index i counts data rows
                            // only; the header is not counted.
                            for (int i = 0; i < hostBattleList.size(); i++) {
                                DotaDataBattle item = hostBattleList.get(i);
                                // Timestamps become date-only text such as 2023.05.01, and the
                                // time played goes through NumUtil.formatPrime for the duration
                                // text.
                                item.setMatchTimeStr(TimeUtil.formatTimestamp(item.getMatchTime(),"yyyy.MM.dd"));
                                item.setDurationStr(NumUtil.formatPrime(item.getTimePlayed()));//比赛时长
                                //全场首杀
                                item.setFirstBloodId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),AchieveEnum.FIRST_BLOOD.code,item.getIsFirstBlood()==1));
                                //5杀
                                item.setFiveKillId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),AchieveEnum.FIVE_KILL.code,item.getIsFiveKills()==1));
                                //10杀
                                item.setTenKillId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),AchieveEnum.TEN_KILL.code,item.getIsTenKills()==1));
                                //首塔
                                item.setFirstTowerId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),AchieveEnum.FIRST_TOWER.code,item.getIsFirstTower()==1));
                                //小龙
                                item.setSmallDragonId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),AchieveEnum.FIRST_SMALL_DRAGON.code,item.getIsFirstDragon()==1));
                                //大龙
                                item.setBigDragonId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(),AchieveEnum.FIRST_NASHOR.code,item.getIsFirstNashor()==1));
                                //设置背景,偶数行灰色,奇数行白色
                                if (i%2==0){
                                    // Index 0, 2, 4… gets the light grey 0xfff8fafd. In night mode
                                    // it is overwritten straight away with the translucent
                                    // 0x0affffff, because night mode is checked after the day
                                    // colour is set.
                                    item.setBgColor(0xfff8fafd);
                                    if (SkinUpdateManager.getInstance().isNightMode()){
                                        item.setBgColor(0x0affffff);
                                    }
                                }else {
                                    // Odd rows are white by day and 0xff181920 at night.
                                    item.setBgColor(0xffffffff);
                                    if (SkinUpdateManager.getInstance().isNightMode()){
                                        item.setBgColor(0xff181920);
                                    }
                                }

                                //与本场主队相同的队伍靠左侧显示
                                if (StringUtils.equals(item.getHostTeamId(),matchInfo.getHostId())){
                                    //主队靠左侧显示,客队靠右侧显示
                                    item.setLeftName(item.getHostName());
                                    // The branch is chosen with the null-safe commons-codec
                                    // StringUtils.equals on the row's host team id and the current
                                    // match's host id.
                                    item.setLeftLogo(item.getHostLogo());
                                    item.setLeftScore(item.getHostScore());

                                    item.setRightName(item.getAwayName());
                                    item.setRightLogo(item.getAwayLogo());
                                    item.setRightScore(item.getAwayScore());
                                }else {
                                    // When the past game's host was the other team, the sides are
                                    // swapped so the current host team stays on the left. For
                                    // example, if the current host is A and a past row has host B
                                    // and away A with score 1:2, the left side shows A with 2 and
                                    // the right side shows B with 1.
                                    item.setRightName(item.getHostName());
                                    item.setRightLogo(item.getHostLogo());
                                    item.setRightScore(item.getHostScore());

                                    item.setLeftName(item.getAwayName());
                                    item.setLeftLogo(item.getAwayLogo());
                                    item.setLeftScore(item.getAwayScore());
                                }
                            }
                            // The header was added first, so it always sits at index 0 and the
                            // data rows follow in server order.
                            totalHostBattleList.addAll(hostBattleList);
                        }
                        // This is set even when there were no server rows, in which case the list
                        // is empty and has no header.
                        dotaDataBattleRes.setTotalHostBattleList(totalHostBattleList);
                        return dotaDataBattleRes;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHistoryBattleSuccess,(OnError) this::onHistoryBattleError));
    }

    /**
     * Logs the decorated result under the tag getHistoryBattle, then publishes it.
     */
    private void onHistoryBattleSuccess(DotaDataBattleRes historyBattleRes) throws Exception {
        Logan.log("getHistoryBattle",historyBattleRes);
        battleLiveData.setData(historyBattleRes);
    }

    /**
     * Only the error code and message reach the LiveData; the full ErrorInfo is written to the
     * log.
     */
    private void onHistoryBattleError(ErrorInfo errorInfo) throws Exception {
        Logan.log("getHistoryBattle",errorInfo);
        battleLiveData.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    /**
     * 获取近期战绩
     * @param option 筛选项
     */
    public void loadMatchList(MatchInfo matchInfo, int option) {
        // A null match sends no request and leaves matchListLiveData unchanged.
        if (matchInfo==null){
            return;
        }
        String url;
        // Only the CS match type uses the csgo record endpoint; every other type uses the moba
        // one.
        if (matchInfo.getMatchType()== MatchEnum.CS.code){
            url=MatchHttpConstant.csgoBothTeamMatchRecord;
        }else {
            url=MatchHttpConstant.mobaBothTeamMatchRecord;
        }

        // option is sent as the filter parameter next to matchId, so each filter choice fetches
        // its own list.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("filter",option)
                .add("matchId",matchInfo.getMatchId())
                .asResponse(DotaDataMatchRes.class)
                .map(new Function<DotaDataMatchRes, List<DotaDataMatch>>() {
                    @Override
                    public List<DotaDataMatch> apply(DotaDataMatchRes dataMatchRes) {
                        // A null reply gives an empty list, and that empty list is still published
                        // as data.
                        if (dataMatchRes==null){
                            return new ArrayList<>();
                        }
                        //数据不为0
                        if (!TextUtils.isEmpty(dataMatchRes.getMatchCount())&&!"0".equals(dataMatchRes.getMatchCount())
                                //联赛数据不为空
                                &&dataMatchRes.getTournamentNmVoList()!=null&&!dataMatchRes.getTournamentNmVoList().isEmpty()){
                            // Reached only when matchCount is neither empty nor "0" and the league
                            // list is not empty. For example, matchCount "0" gives an empty list
                            // at the end even when leagues are present.
                            List<DotaDataMatch> totalList = new ArrayList<>();
                            //添加首项
                            DotaDataMatch dotaDataMatch = new DotaDataMatch();
                            // The header is marked both typeFirst and hostFlag. The later scan
                            // uses this pair to find it, and it carries the win, draw, loss and
                            // total counts.
                            dotaDataMatch.setItemType(ListItemType.typeFirst);
                            dotaDataMatch.setHostFlag(true);
                            // This stays false unless the scan below finds a row from the current
                            // match's league.
                            boolean showFilterLeague = false;
                            if (matchInfo!=null){
                                dotaDataMatch.setTitleTeamLogo(matchInfo.getHostLogo());
                                dotaDataMatch.setTitleTeamName(matchInfo.getHostName());
                            }
                            dotaDataMatch.setWinCount(dataMatchRes.getWinCount());
                            dotaDataMatch.setFailCount(dataMatchRes.getFailCount());
                            dotaDataMatch.setMatchCount(dataMatchRes.getMatchCount());
                            dotaDataMatch.setDrawCount(dataMatchRes.getDrawCount());
                            totalList.add(dotaDataMatch);
                            if (dataMatchRes.getTournamentNmVoList()!=null&&!dataMatchRes.getTournamentNmVoList().isEmpty()){
                                List<DotaDataMatch> matchList = new ArrayList<>();
                                List<TournamentNmVoListDTO> tournamentNmVoList = dataMatchRes.getTournamentNmVoList();
                                // Flattens the league groups into one list in server order. Each
                                // match is stamped with its league id, name and logo so the rows
                                // keep their league once grouping is gone.
                                for (TournamentNmVoListDTO tournamentNmVoListDTO : tournamentNmVoList) {
                                    List<DotaDataMatch> dataMatchList = tournamentNmVoListDTO.getMatchList();
                                    if (dataMatchList!=null&&!dataMatchList.isEmpty()){
                                        // i restarts at 0 for every league, so the stripes restart
                                        // too: a league with three matches gives white, grey,
                                        // white, and the next league starts on white again.
                                        for (int i = 0; i < dataMatchList.size(); i++) {
                                            DotaDataMatch dataMatch = dataMatchList.get(i);
                                            dataMatch.setLeagueId(tournamentNmVoListDTO.getId());
                                            dataMatch.setLeagueName(tournamentNmVoListDTO.getName());
                                            dataMatch.setLeagueLogo(tournamentNmVoListDTO.getLogoUrl());
                                            dataMatch.setMatchTimeStr(TimeUtil.formatTimestamp(dataMatch.getMatchTime(),"yyyy.MM.dd"));
                                            //设置背景,偶数行白色,奇数行灰色
                                            if (i%2==0){
                                                // These stripes are the opposite of the head-to-head
                                                // table: even indexes are white by day and
                                                // 0xff181920 at night.
                                                dataMatch.setBgColor(0xffffffff);
                                                if (SkinUpdateManager.getInstance().isNightMode()){
                                                    dataMatch.setBgColor(0xff181920);
                                                }
                                            }else {
                                                // Odd indexes are grey 0xfff8fafd by day and
                                                // 0x0affffff at night.
                                                dataMatch.setBgColor(0xfff8fafd);
                                                if (SkinUpdateManager.getInstance().isNightMode()){
                                                    dataMatch.setBgColor(0x0affffff);
                                                }
                                            }
                                            matchList.add(dataMatch);
                                        }
                                    }
                                }
                                // A second pass over the flat list, because league headings depend
                                // on the row before. League ids L1, L1, L2 give showLeague true,
                                // false, true, and an empty league id always shows its heading.
                                for (int i = 0; i < matchList.size(); i++) {
                                    DotaDataMatch dataMatch = matchList.get(i);
                                    //显示赛事标题
                                    if (i==0){
                                        //设置首个item显示赛事
                                        dataMatch.setShowLeague(true);
                                    }else {
                                        //和上一个比较,不一样则显示赛事信息
                                        String lastLeagueId = matchList.get(i - 1).getLeagueId();
                                        String leagueId = matchList.get(i).getLeagueId();
                                        dataMatch.setShowLeague(TextUtils.isEmpty(leagueId)||!leagueId.equals(lastLeagueId));
                                    }

                                    // The scores are text and are parsed with
                                    // StringParser.parseInt before they are compared.
                                    int hostScore = StringParser.parseInt(dataMatch.getHomeTeamScore());//主队得分
                                    int awayScore = StringParser.parseInt(dataMatch.getAwayTeamScore());//客队得分
                                    // A home win sets 1 and an away win sets -1. Equal scores
                                    // leave hostWinFlag untouched.
                                    if (hostScore>awayScore){
                                        //主胜
                                        dataMatch.setHostWinFlag(1);
                                    }else if (hostScore<awayScore){
                                        //客胜
                                        dataMatch.setHostWinFlag(-1);
                                    }

                                }
                                // Appended after the header, so the header stays at index 0.
                                totalList.addAll(matchList);
                            }
                            //列表中含有本赛事的比赛时,首项显示本赛事筛选
                            DotaDataMatch headMatch = null;
                            // The header is element 0, so headMatch is found on the first pass
                            // through the loop. The loop stops at the first row whose league id
                            // equals the current match's league.
                            for (DotaDataMatch dataMatch : totalList) {
                                if (matchInfo!=null){
                                    if (dataMatch.isHostFlag()&&dataMatch.getItemType()==ListItemType.typeFirst){
                                        headMatch=dataMatch;
                                    }
                                    String leagueId = dataMatch.getLeagueId();
                                    if (!TextUtils.isEmpty(leagueId)&&leagueId.equals(matchInfo.getLeagueId())){
                                        showFilterLeague=true;
                                        break;
                                    }
                                }
                            }
                            // Only the header carries showFilterLeague, which tells it whether the
                            // current league appears anywhere in the list.
                            if (headMatch!=null){
                                headMatch.setShowFilterLeague(showFilterLeague);
                            }
                            return totalList;
                        }
                        return new ArrayList<>();
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMatchListSuccess,(OnError) this::onMatchListError));
    }

    /**
     * Publishes the list as given, including an empty one, with no logging.
     */
    private void onMatchListSuccess(List<DotaDataMatch> matchList) throws Exception {
        matchListLiveData.setData(matchList);
    }

    /**
     * Forwards only the code and message, the same way as the head-to-head error path.
     */
    private void onMatchListError(ErrorInfo errorInfo) throws Exception {
        matchListLiveData.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    /** Entry point for DotaHistoryErrorHandlerOne: the failure goes to onMatchListError. */
    public static void dispatchMatchListError(DotaDataHistoryVM vm, ErrorInfo errorInfo) {
        // onMatchListError declares throws Exception, so any checked failure is wrapped in an
        // unchecked IllegalStateException and callers need no throws clause.
        try {
            vm.onMatchListError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for DotaHistoryErrorHandlerTwo: the failure goes to onHistoryBattleError. */
    public static void dispatchHistoryBattleError(DotaDataHistoryVM vm, ErrorInfo errorInfo) {
        // Wraps in the same way for the head-to-head path, so the failure ends up in
        // battleLiveData instead of matchListLiveData.
        try {
            vm.onHistoryBattleError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
