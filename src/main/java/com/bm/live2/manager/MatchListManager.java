/*
 * Keeps a per-game cache of the user's followed matches and their counts, refreshed from the
 * follows endpoint. start must run first. It builds the game-type set from feature flags and
 * creates the maps and the disposable container. It also subscribes to the COMMON_TIMER_POST_30
 * and MATCH_COLLECTION_ADD_CHANGE events, each of which reloads every game. Each response refills
 * that game's cached list in place, stores its count, and posts a per-game change event so views
 * can re-read getMatchList and getCollectionCount.
 */
package com.bm.live2.manager;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.constant.CommonHttpConstant;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.match.model.MatchRes;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.utils.CollectionUtils;
import com.bm.live2.config.match.MatchESportConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class MatchListManager {

    // region Static Fields

    private static MatchListManager instance;

    // endregion

    // region Instance Fields

    public boolean autoRefreshEnabled = false;

    public boolean notificationsPaused = false;

    private CompositeDisposable disposables;

    private Observer<Boolean> timerObserver;

    private Observer<Boolean> collectionAddObserver;

    private Set<Integer> gameTypes;

    private Map<Integer, Map<Integer, List<MatchItem>>> matchCollections;

    private Map<Integer, List<MatchItem>> matchListsByGame;

    private Map<Integer, Integer> matchCountByGame;

    // endregion

    private MatchListManager() {
    }

    // region Singleton

    public static MatchListManager getInstance() {
        if (instance == null) {
            synchronized (MatchListManager.class) {
                if (instance == null) {
                    instance = new MatchListManager();
                }
            }
        }
        return instance;
    }

    // endregion

    // region Timer & Event Handlers

    private void onTimerTick(Boolean value) {
        loadAllCollectionList();
    }

    private void onCollectionAdded(Boolean value) {
        loadAllCollectionList();
    }

    /**
     * Declared to throw Exception so it can serve as an RxJava Consumer. A null response changes
     * nothing and posts no event.
     */
    private void onCollectionLoaded(int gameType, MatchRes response) throws Exception {
        Logan.logObject("getCollectionList", response);
        if (response == null) {
            return;
        }
        updateCollection(gameType, response);
        // The event name carries the game type, so game type 3 posts on
        // MATCH_COLLECTION_NUM_CHANGE3.
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + gameType, Boolean.class).post(true);
    }

    private static void logCollectionError(ErrorInfo error) throws Exception {
        Logan.logObject("getCollectionList", error);
    }

    // endregion

    // region Collection Logic

    private void loadAllCollectionList() {
        // Needs gameTypes from start. Issues one request per enabled game type, in HashSet order.
        Log.e("TAG", "loadAllCollectionList: " + gameTypes.size());
        for (Integer gameType : gameTypes) {
            fetchCollectionList(gameType);
        }
    }

    private void fetchCollectionList(int gameType) {
        // Before start there is no container to hold the subscription, so no request is made.
        if (disposables == null) {
            return;
        }
        BaseHttpApi httpApi = new BaseHttpApi();
        RxHttp api = httpApi.getApi(RxHttp.get(CommonHttpConstant.buildEsportScoreUrl("/data/api/v1/match/follows")));
        disposables.add(
                api.add("game", gameType, gameType != MatchEnum.E_SPORT.code)
                        .asParser(new ResponseParser<MatchRes>() {
                        })
                        .subscribeOn(SchedulersUtils.applySchedulers())
                        .subscribe(response -> onCollectionLoaded(gameType, response), new MatchListErrorHandler())
        );
    }

    /**
     * Synchronized with getMatchList, so a refresh and a reader never each create a separate list
     * for the same game.
     */
    private synchronized void updateCollection(int gameType, MatchRes matchResponse) {
        if (matchResponse == null) {
            return;
        }

        List<MatchItem> going = matchResponse.getGoing();
        List<MatchItem> uncoming = matchResponse.getUncoming();
        List<MatchItem> finish = matchResponse.getFinish();

        if (matchListsByGame == null) {
            matchListsByGame = new HashMap<>();
        }

        List<MatchItem> cachedList = matchListsByGame.get(gameType);
        if (cachedList == null) {
            // A game's list object is created once and afterwards only cleared and refilled.
            // Callers holding the result of getMatchList see later refreshes.
            cachedList = new CopyOnWriteArrayList<>();
            matchListsByGame.put(gameType, cachedList);
        }

        // Order is going, then upcoming, then finished, and null sections are skipped. For
        // example, 2 going, null upcoming and 1 finished give a list of 3 and a count of 3.
        List<MatchItem> refreshed = new ArrayList<>();
        if (going != null) {
            refreshed.addAll(going);
        }
        if (uncoming != null) {
            refreshed.addAll(uncoming);
        }
        if (finish != null) {
            refreshed.addAll(finish);
        }

        cachedList.clear();
        cachedList.addAll(refreshed);

        int count = CollectionUtils.isEmpty(cachedList) ? 0 : cachedList.size();
        setCollectionCount(gameType, count);
    }

    @NonNull
    public synchronized List<MatchItem> getMatchList(int gameType) {
        if (matchListsByGame == null) {
            matchListsByGame = new HashMap<>();
        }
        List<MatchItem> result = matchListsByGame.get(gameType);
        if (result == null) {
            result = new CopyOnWriteArrayList<>();
            matchListsByGame.put(gameType, result);
        }
        return result;
    }

    // endregion

    // region Counts

    public int getCollectionCount(int gameType) {
        // Returns 0 before start and for games not yet loaded.
        if (matchCountByGame == null) {
            return 0;
        }
        Integer count = matchCountByGame.get(gameType);
        if (count == null) {
            return 0;
        }
        return count;
    }

    public void setCollectionCount(int gameType, int count) {
        if (matchCountByGame == null) {
            // When the map is absent, this sizes it from gameTypes, which start must already have
            // built.
            matchCountByGame = new HashMap<>(gameTypes.size() + 1);
        }
        matchCountByGame.put(gameType, count);
    }

    // endregion

    // region Lifecycle

    public void start() {
        // Each piece is created only when absent, so repeated calls keep the existing cache, set
        // and observer objects.
        if (matchCollections == null) {
            matchCollections = new HashMap<>();
        }

        if (gameTypes == null) {
            gameTypes = new HashSet<>();
            // Only games whose feature flag is on are polled. With every flag off the set is empty
            // and no request is made.
            if (MatchESportConfig.isESportFeature21()) {
                gameTypes.add(MatchEnum.DOTA.code);
            }
            if (MatchESportConfig.isESportFeature20()) {
                gameTypes.add(MatchEnum.CS.code);
            }
            if (MatchESportConfig.isESportFeature23()) {
                gameTypes.add(MatchEnum.LOL.code);
            }
            if (MatchESportConfig.isESportFeature22()) {
                gameTypes.add(MatchEnum.KOG.code);
            }
        }

        if (matchListsByGame == null) {
            matchListsByGame = new HashMap<>(gameTypes.size() + 1);
        }

        if (matchCountByGame == null) {
            matchCountByGame = new HashMap<>(gameTypes.size() + 1);
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        if (timerObserver == null) {
            timerObserver = this::onTimerTick;
        }

        if (collectionAddObserver == null) {
            collectionAddObserver = this::onCollectionAdded;
        }

        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observeForever(timerObserver);
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).observeForever(collectionAddObserver);
        // Loads right away instead of waiting for the first timer event.
        loadAllCollectionList();
    }

    // endregion

    // region Throw Sneaky Helpers

    public static void logCollectionFailure(ErrorInfo error) {
        // Lets a logger that declares a checked exception be called where none may be declared.
        // Whatever it throws is rethrown unchanged.
        try {
            logCollectionError(error);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static private <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    // endregion
}
