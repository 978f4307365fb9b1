/*
 * Fetches the parts of one match detail view over HTTP and publishes each part into its own
 * LiveDataWrap field. Every load method builds a GET request with query parameters and wraps it
 * with the inherited getRxHttp. It parses the response, works on the io scheduler and delivers on
 * the Android main thread, then passes the Disposable to the inherited onScopeStart. The lineup,
 * player-stat and roster loads first reshape the server lists into display rows. Failures reach a
 * per-field OnError handler class, which calls a static handle*Error bridge that invokes the
 * matching private error setter. Each load writes only its own field, so they need no call order.
 */
package com.bm.live2.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.dota.DotaBanPick;
import com.bm.live2.match.model.dota.DotaOutsPlayer;
import com.bm.live2.match.model.dota.DotaOutsRes;
import com.bm.live2.match.model.dota.DotaOutsStatisticRes;
import com.bm.live2.match.model.dota.DotaPlayerRes;
import com.bm.live2.match.model.dota.EconomicXp;
import com.bm.live2.match.model.lol.DotaBattle;
import com.bm.live2.match.model.lol.DotaBattleRes;
import com.bm.live2.match.vm.MatchDetailVM;
import org.apache.commons.codec.binary.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class DotaDetailVM extends MatchDetailVM {

    /**
     * Flattened rows: a header row and then each lineup entry, first for the team matching teamId,
     * then for the other team.
     */
    public LiveDataWrap<List<DotaBattle>> battles = new LiveDataWrap<>();//对战阵容
    /**
     * Always exactly five entries, one per position 1 to 5, when the response body is not null.
     */
    public LiveDataWrap<List<DotaPlayerRes>> playerResList = new LiveDataWrap<>();//队伍
    public LiveDataWrap<List<DotaBanPick>> banPicks = new LiveDataWrap<>();
    /**
     * For each team, a summary row with team totals followed by that team's players, host team
     * first.
     */
    public LiveDataWrap<List<DotaOutsPlayer>> outsPlayers = new LiveDataWrap<>();
    /**
     * A single object rather than a list; the ban/pick and economic/XP fields hold the server
     * lists unchanged.
     */
    public LiveDataWrap<DotaOutsStatisticRes> outsStatistic = new LiveDataWrap<>();
    public LiveDataWrap<List<EconomicXp>> economicXp = new LiveDataWrap<>();

    public DotaDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Called from the subscribe lambda after observeOn, so setData always runs on the main thread.
     */
    private void onBanPicksLoaded(List<DotaBanPick> banPickList) throws Exception {
        banPicks.setData(banPickList);
    }

    /**
     * Private, so the handler classes reach it only through the static handleBanPicksError bridge;
     * its throws clause is why that bridge must rethrow.
     */
    private void onBanPicksError(ErrorInfo errorInfo) throws Exception {
        banPicks.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onBattlesLoaded(List<DotaBattle> battleList) throws Exception {
        battles.setData(battleList);
    }

    private void onBattlesError(ErrorInfo errorInfo) throws Exception {
        battles.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onEconomicXpLoaded(List<EconomicXp> economicXpList) throws Exception {
        economicXp.setData(economicXpList);
    }

    private void onEconomicXpError(ErrorInfo errorInfo) throws Exception {
        economicXp.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onOutsPlayersLoaded(List<DotaOutsPlayer> outsPlayerList) throws Exception {
        outsPlayers.setData(outsPlayerList);
    }

    private void onOutsPlayersError(ErrorInfo errorInfo) throws Exception {
        outsPlayers.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onOutsStatisticLoaded(DotaOutsStatisticRes outsStatisticRes) throws Exception {
        outsStatistic.setData(outsStatisticRes);
    }

    private void onOutsStatisticError(ErrorInfo errorInfo) throws Exception {
        outsStatistic.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onPlayersLoaded(List<DotaPlayerRes> playerResList) throws Exception {
        this.playerResList.setData(playerResList);
    }

    private void onPlayersError(ErrorInfo errorInfo) throws Exception {
        this.playerResList.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Requests the ban/pick list for one battle and match, and publishes it without reshaping.
     */
    public void loadBanPicks(String battleId, String matchId) {
        RxHttp req = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaTeamBanPick))
                .add("battleId", battleId)
                .add("matchId", matchId);
        Disposable d = getRxHttp(req)
                .asResponseList(DotaBanPick.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(banPickList -> onBanPicksLoaded(banPickList), new DotaBanPickErrorHandler(this));
        // Every load method ends by passing its subscription to the inherited onScopeStart.
        onScopeStart(d);
    }

    /**
     * teamId is not sent to the server; it only decides, once the response arrives, which team's
     * lineup comes first and gets the host header.
     */
    public void loadBattles(String battleId, String matchId, String teamId) {
        RxHttp req = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaLineup))
                .add("battleId", battleId)
                .add("matchId", matchId);
        Disposable d = getRxHttp(req)
                .asResponseList(DotaBattleRes.class)
                .map(new Function<List<DotaBattleRes>, List<DotaBattle>>() {
                    @Override
                    public List<DotaBattle> apply(List<DotaBattleRes> battleResList) {
                        List<DotaBattle> result = new ArrayList<>();
                        // A null or empty response gives an empty list, so subscribers get setData
                        // with no rows, not an error.
                        if (battleResList == null || battleResList.isEmpty()) {
                            return result;
                        }
                        DotaBattleRes hostBattle = null;
                        DotaBattleRes awayBattle = null;
                        // Null-safe equals, so a null teamId pairs with an entry whose team id is
                        // also null. If several entries match, the last one wins. Every
                        // non-matching entry overwrites awayBattle, so with three teams only the
                        // last other team is kept.
                        for (DotaBattleRes battleRes : battleResList) {
                            if (StringUtils.equals(battleRes.getTeamId(), teamId)) {
                                hostBattle = battleRes;
                            } else {
                                awayBattle = battleRes;
                            }
                        }
                        // A missing side becomes an empty DotaBattleRes so the lineup lookups
                        // below can run; its lineup is then skipped if it is null or empty.
                        if (hostBattle == null) {
                            hostBattle = new DotaBattleRes();
                        }
                        if (awayBattle == null) {
                            awayBattle = new DotaBattleRes();
                        }
                        //主队对战阵容
                        List<DotaBattle> hostBattleList = hostBattle.getMobaMatchLineupVO();
                        if (hostBattleList != null && !hostBattleList.isEmpty()) {
                            // Header row placed before the host lineup; the away header below
                            // never sets hostFlag.
                            DotaBattle tvDot = new DotaBattle();
                            tvDot.setHostFlag(true);
                            tvDot.setItemType(ListItemType.typeFirst);
                            result.add(tvDot);
                            // Color index restarts at 0 for each side. With five host and five
                            // away players, both sides use indexes 0 to 4 and the result has 12
                            // rows: header, 5 players, header, 5 players.
                            for (int i = 0; i < hostBattleList.size(); i++) {
                                DotaBattle battle = hostBattleList.get(i);
                                battle.setItemColorIndex(i);
                            }
                            result.addAll(hostBattleList);
                        }
                        //客队对战阵容
                        List<DotaBattle> awayBattleList = awayBattle.getMobaMatchLineupVO();
                        // Same layout for the other team, added after the host block; if the host
                        // lineup was empty, the list starts with this header.
                        if (awayBattleList != null && !awayBattleList.isEmpty()) {
                            DotaBattle tvDot = new DotaBattle();
                            tvDot.setItemType(ListItemType.typeFirst);
                            result.add(tvDot);
                            for (int i = 0; i < awayBattleList.size(); i++) {
                                DotaBattle battle = awayBattleList.get(i);
                                battle.setItemColorIndex(i);
                            }
                            result.addAll(awayBattleList);
                        }
                        return result;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(battleList -> onBattlesLoaded(battleList), new DotaBattleErrorHandler(this));
        onScopeStart(d);
    }

    public void loadEconomicXp(String battleId) {
        RxHttp req = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaEconomicXp))
                .add("battleId", battleId);
        Disposable d = getRxHttp(req)
                .asResponseList(EconomicXp.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(economicXpList -> onEconomicXpLoaded(economicXpList), new DotaEconomicXpErrorHandler(this));
        onScopeStart(d);
    }

    /**
     * As in loadBattles, teamId only picks which team counts as host; the request carries just
     * battleId and matchId.
     */
    public void loadOutsPlayers(String battleId, String matchId, String teamId) {
        RxHttp req = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaPlayers))
                .add("battleId", battleId)
                .add("matchId", matchId);
        Disposable d = getRxHttp(req)
                .asResponseList(DotaOutsRes.class)
                .map(new Function<List<DotaOutsRes>, List<DotaOutsPlayer>>() {
                    @Override
                    public List<DotaOutsPlayer> apply(List<DotaOutsRes> list) {
                        // Runs on the io thread; a null or empty response publishes an empty list.
                        List<DotaOutsPlayer> result = new ArrayList<>();
                        if (list == null || list.isEmpty()) {
                            return result;
                        }
                        DotaOutsRes hostOuts = null;
                        DotaOutsRes awayOuts = null;
                        for (DotaOutsRes outsRes : list) {
                            if (StringUtils.equals(outsRes.getTeamId(), teamId)) {
                                hostOuts = outsRes;
                            } else {
                                awayOuts = outsRes;
                            }
                        }
                        // Team totals are summed from each player's stat strings while the players
                        // are tagged; for example, kills "3", "0", "5", "2", "1" give a summary
                        // kill of "11".
                        int kill = 0;
                        int death = 0;
                        int assists = 0;
                        int gold = 0;
                        if (hostOuts != null) {
                            List<DotaOutsPlayer> playerList = hostOuts.getMobaBattlePlayers();
                            if (playerList != null && !playerList.isEmpty()) {
                                for (DotaOutsPlayer player : playerList) {
                                    kill = kill + StringParser.parseInt(player.getStatKill());
                                    death = death + StringParser.parseInt(player.getStatDeath());
                                    assists = assists + StringParser.parseInt(player.getStatAssists());
                                    gold = gold + StringParser.parseInt(player.getStatGold());
                                    // The response's player objects are changed in place: host
                                    // players get hostFlag and their team's camp.
                                    player.setHostFlag(true);
                                    player.setCamp(hostOuts.getCamp());
                                }
                                // Summary row carrying the totals, win flag and camp, placed
                                // before the players it sums.
                                DotaOutsPlayer player = new DotaOutsPlayer();
                                player.setItemType(ListItemType.typeFirst);
                                player.setHostFlag(true);
                                player.setStatKill(String.valueOf(kill));
                                player.setStatDeath(String.valueOf(death));
                                player.setStatAssists(String.valueOf(assists));
                                player.setStatGold(String.valueOf(gold));
                                player.setWin(hostOuts.isWin());
                                player.setCamp(hostOuts.getCamp());
                                result.add(player);
                                result.addAll(playerList);
                            }
                        }
                        // Reset so the away totals do not include host values.
                        kill = 0;
                        death = 0;
                        assists = 0;
                        gold = 0;
                        // Mirrors the host block without hostFlag; a missing team or empty player
                        // list adds no rows at all, not even a summary row.
                        if (awayOuts != null) {
                            List<DotaOutsPlayer> playerList = awayOuts.getMobaBattlePlayers();
                            if (playerList != null && !playerList.isEmpty()) {
                                for (DotaOutsPlayer player : playerList) {
                                    kill = kill + StringParser.parseInt(player.getStatKill());
                                    death = death + StringParser.parseInt(player.getStatDeath());
                                    assists = assists + StringParser.parseInt(player.getStatAssists());
                                    gold = gold + StringParser.parseInt(player.getStatGold());
                                    player.setCamp(awayOuts.getCamp());
                                }
                                DotaOutsPlayer player = new DotaOutsPlayer();
                                player.setItemType(ListItemType.typeFirst);
                                player.setStatKill(String.valueOf(kill));
                                player.setStatDeath(String.valueOf(death));
                                player.setStatAssists(String.valueOf(assists));
                                player.setStatGold(String.valueOf(gold));
                                player.setWin(awayOuts.isWin());
                                player.setCamp(awayOuts.getCamp());
                                result.add(player);
                                result.addAll(playerList);
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(outsStatisticRes -> onOutsPlayersLoaded(outsStatisticRes), new DotaOutsPlayerErrorHandler(this));
        onScopeStart(d);
    }

    /**
     * Fetches one team-comparison object rather than a list and publishes it unchanged.
     */
    public void loadOutsStatistic(String battleId, String hostId, String awayId) {
        RxHttp req = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaTeamStatistics))
                .add("battleId", battleId)
                .add("hostId", hostId)
                .add("awayId", awayId);
        Disposable d = getRxHttp(req)
                .asResponse(DotaOutsStatisticRes.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(outsStatisticRes -> onOutsStatisticLoaded(outsStatisticRes), new DotaOutsStatisticErrorHandler(this));
        onScopeStart(d);
    }

    public void loadPlayers(String matchId, String hostId, String awayId) {
        RxHttp req = RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.dotaTeamPlayers))
                .add("matchId", matchId)
                .add("hostId", hostId)
                .add("awayId", awayId);
        Disposable d = getRxHttp(req)
                .asResponseList(DotaPlayerRes.class)
                .map(new Function<List<DotaPlayerRes>, List<DotaPlayerRes>>() {
                    @Override
                    public List<DotaPlayerRes> apply(List<DotaPlayerRes> list) {
                        // Runs on the io thread; only a null body yields no rows, while an empty
                        // list still produces five placeholders.
                        List<DotaPlayerRes> result = new ArrayList<>();
                        if (list == null) {
                            return result;
                        }
                        // Walks positions 1 to 5 and takes the first entry with each position;
                        // later duplicates and entries outside 1 to 5 are dropped. Example:
                        // positions [2, 1, 1, 7] give [first 1, 2, placeholder 3, placeholder 4,
                        // placeholder 5].
                        for (int i = 1; i <= 5; i++) {
                            boolean flag = false;
                            for (DotaPlayerRes playerRes : list) {
                                if (playerRes.getPosition() == i) {
                                    result.add(playerRes);
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                // Placeholder with an empty players list, so every one of the five
                                // slots exists with a non-null list.
                                DotaPlayerRes playerRes = new DotaPlayerRes();
                                playerRes.setPosition(i);
                                playerRes.setPlayers(new ArrayList<>());
                                result.add(playerRes);
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerResList -> onPlayersLoaded(playerResList), new DotaPlayerErrorHandler(this));
        onScopeStart(d);
    }

    /**
     * Bridge for DotaBattleErrorHandler: handleErrorInfo declares no checked exceptions, so
     * anything onBattlesError throws goes through rethrow rather than being wrapped.
     */
    public static void handleBattlesError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onBattlesError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same bridge for DotaBanPickErrorHandler.
     */
    public static void handleBanPicksError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onBanPicksError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same bridge for DotaPlayerErrorHandler.
     */
    public static void handlePlayersError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onPlayersError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same bridge for DotaOutsPlayerErrorHandler.
     */
    public static void handleOutsPlayersError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onOutsPlayersError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same bridge for DotaOutsStatisticErrorHandler.
     */
    public static void handleOutsStatisticError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onOutsStatisticError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same bridge for DotaEconomicXpErrorHandler.
     */
    public static void handleEconomicXpError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onEconomicXpError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows the original throwable unchanged, even if it is a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime, and each call site infers T
        // as RuntimeException. The RuntimeException return type lets callers write throw
        // rethrow(e) so the compiler sees that path end.
        throw (T) thrown;
    }
}
