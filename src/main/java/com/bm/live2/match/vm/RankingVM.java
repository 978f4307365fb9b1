/*
 * Loads three per-tournament ranking lists, for maps, heroes and players, and publishes each
 * through its own LiveDataWrap. Each loader sends a GET with the tournament id, choosing the
 * endpoint from the game code where the game varies. It parses a list on the IO scheduler and
 * delivers it on the main thread. Failures reach the matching field through an OnError adapter and
 * a static dispatch method, which calls the private post method that declares checked exceptions.
 * Each field is set only by its own loader, so the lists load and fail independently.
 */
package com.bm.live2.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.HeroRankingBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.CompetitionPlayerRankingBean;
import com.bm.live2.match.model.MapRankingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

public class RankingVM extends BaseViewModel {
    public RankingVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<MapRankingBean>> mapRankings = new LiveDataWrap<>();
    public LiveDataWrap<List<HeroRankingBean>> heroRankings = new LiveDataWrap<>();
    public LiveDataWrap<List<CompetitionPlayerRankingBean>> playerRankings = new LiveDataWrap<>();

    private void postMapRankingsError(ErrorInfo info) throws Exception {
        mapRankings.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postMapRankings(List<MapRankingBean> list) throws Exception {
        mapRankings.setData(list);
    }

    private void postHeroRankingsError(ErrorInfo info) throws Exception {
        heroRankings.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postHeroRankings(List<HeroRankingBean> list) throws Exception {
        heroRankings.setData(list);
    }

    private void postPlayerRankingsError(ErrorInfo info) throws Exception {
        playerRankings.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postPlayerRankings(List<CompetitionPlayerRankingBean> list) throws Exception {
        playerRankings.setData(list);
    }


    /**
     * Uses the single csgoTournamentMapRank endpoint with no game choice. The empty-bodied
     * anonymous ResponseListParser subclass keeps the element type available to the parser at
     * runtime.
     */
    public void loadMapRankings(long tournamentId) {
        onScopeStart(
                getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoTournamentMapRank)))
                        .add("id", tournamentId)
                        .asParser(new ResponseListParser<MapRankingBean>() {
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (list) -> {
                                    postMapRankings(list);
                                },
                                new RankingMapRankingsErrorHandler(this)
                        )
        );
    }

    /**
     * DOTA and LOL have their own hero-rank endpoints; every other code, CS included, uses the kog
     * endpoint.
     */
    public void loadHeroRankings(long id,int game) {
        String heroRankUrl;
        if (game == MatchEnum.DOTA.code) {
            heroRankUrl = com.bm.live2.match.constant.MatchHttpConstant.dotaTournamentHeroRank;
        }else if (game == MatchEnum.LOL.code) {
            heroRankUrl = com.bm.live2.match.constant.MatchHttpConstant.lolTournamentHeroRank;
        }else{
            heroRankUrl = com.bm.live2.match.constant.MatchHttpConstant.kogTournamentHeroRank;
        }
        onScopeStart(
                getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(heroRankUrl)))
                        .add("id", id)
                        .asParser(new ResponseListParser<HeroRankingBean>() {
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (list) -> {
                                    postHeroRankings(list);
                                },
                                new RankingHeroRankingsErrorHandler(this)
                        )
        );
    }

    /**
     * DOTA, CS and LOL each map to their own player-rank endpoint; any other code uses the kog
     * endpoint. Failures go to RankingErrorHandler, which routes to dispatchPlayerRankingsError.
     */
    public void loadPlayerRankings(long id,int game) {
        String playerRankUrl;
        if (game == MatchEnum.DOTA.code) {
            playerRankUrl = com.bm.live2.match.constant.MatchHttpConstant.dotaTournamentPlayerRank;
        }else if (game == MatchEnum.CS.code) {
            playerRankUrl = com.bm.live2.match.constant.MatchHttpConstant.csgoTournamentPlayerRank;
        }else if (game == MatchEnum.LOL.code) {
            playerRankUrl = com.bm.live2.match.constant.MatchHttpConstant.lolTournamentPlayerRank;
        }else{
            playerRankUrl = com.bm.live2.match.constant.MatchHttpConstant.kogTournamentPlayerRank;
        }
        onScopeStart(
                getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(playerRankUrl)))
                        .add("id", id)
                        .asParser(new ResponseListParser<CompetitionPlayerRankingBean>() {
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (list) -> {
                                    postPlayerRankings(list);
                                },
                                new RankingErrorHandler(this)
                        )
        );
    }

    /**
     * Static entry to postMapRankingsError; any exception from it is rethrown unchanged through
     * sneakyThrow.
     */
    public static void dispatchMapRankingsError(RankingVM vm, ErrorInfo info) {
        try {
            vm.postMapRankingsError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reached from RankingErrorHandler when a player-rankings request fails; rethrows like the
     * other dispatch methods.
     */
    public static void dispatchPlayerRankingsError(RankingVM vm, ErrorInfo info) {
        try {
            vm.postPlayerRankingsError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry to postHeroRankingsError with the same rethrow behaviour.
     */
    public static void dispatchHeroRankingsError(RankingVM vm, ErrorInfo info) {
        try {
            vm.postHeroRankingsError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased, unchecked cast lets the original Throwable propagate as is.
        throw (T) thrown;
    }
}
