/*
 * Backs a match odds and betting screen: it polls three odds rows for one match, loads the match
 * itself and the user's balance, and places bets, publishing each result through its LiveData
 * fields. queryOdds starts a polling loop: it chooses an odds-only request or a match-plus-odds
 * request, then applyOdds or an error handler publishes the outcome and posts QueryOdsTask to a
 * background HandlerThread 2000 ms later, which calls queryOdds again. matchId, set through
 * setMatch or restoreMatchId, selects the match for every request. indexItems, indexCache and
 * needsRefresh carry state from one poll to the next, and onCleared stops the loop and quits the
 * thread.
 */
package com.bm.live2.main.vm;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.BtingRequest;
import com.bm.live2.baselib.data.live.data.entity.DetailsIndexItem;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.manager.GsBtManager;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.data.MatchItemBean;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 赛事赔率、投注及用户余额VM
 */
public class GsVM extends BaseViewModel {

    private final LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<DetailsIndexItem>> indexItemsData = new LiveDataWrap<>();//指数
    public LiveDataWrap<MatchItemBean> matchData = new LiveDataWrap<>();//赛事
    public MutableLiveData<UserInfo> userInfoData = new MutableLiveData<>();//用户信息
    public LiveDataWrap<String> messageData = new LiveDataWrap<>();
    /**
     * Three display rows shared by every poll: labels at indexes 0 to 2 whose data field applyOdds
     * fills; the same list object is republished and cached each time.
     */
    private List<DetailsIndexItem> indexItems;
    private String matchId;
    /**
     * When true the next poll fetches match details together with odds; setMatch and queryOdds'
     * status checks set it, and onMatchLoaded clears it.
     */
    private boolean needsRefresh;
    /**
     * Latest MatchIndex per type id, kept across polls so each new entry can be compared with the
     * previous one; with LruCache's default entry size of 1 the limit is 32768 entries.
     */
    private final LruCache<String, MatchIndex> indexCache = new LruCache<>(1 << 15);
    /**
     * Guards fetchUserInfo against overlapping requests; both the success handler and the error
     * handler clear it.
     */
    private boolean userInfoLoading = false;

    public GsVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 恢复比赛ID
     */
    public void restoreMatchId(Bundle savedInstanceState) {
        // A null bundle leaves the current matchId unchanged.
        if (savedInstanceState != null) {
            matchId = savedInstanceState.getString("matchId");
        }
    }

    public void setMatch(String matchId, boolean needsRefresh) {
        this.matchId = matchId;
        this.needsRefresh = needsRefresh;
    }

    /**
     * 刷新用户余额
     */
    public void refreshUserInfo() {
        fetchUserInfo(true);
    }

    /**
     * 查询用户信息
     */
    public void fetchUserInfo(boolean isRefresh) {
        // Drops the call while a request is in flight, so repeated refreshes send only one
        // request.
        if (userInfoLoading) {
            return;
        }

        // Without a logged-in user nothing is sent and the loading flag stays false.
        if (LoginManager.getUserInfo() == null) {
            return;
        }
        userInfoLoading = true;

        // A refresh first republishes the locally held user info, so observers show it before the
        // network reply arrives.
        if (isRefresh) {
            userInfoData.setValue(LoginManager.getUserInfo());
        }

        String url = buildUserUrl(currentUserId());
        // RxLife.asOnMain delivers the reply on the main thread, which onUserInfoLoaded needs
        // because it calls setValue.
        api.getApi(RxHttp.get(url)).asResponse(UserInfo.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::onUserInfoLoaded, (OnError) errorInfo -> forwardUserInfoError(this, errorInfo));
    }

    /**
     * 投注
     */
    public void placeBet(BtingRequest request) {
        // Sets the client type before sending; success posts a fixed message on messageData and
        // failure posts the error code and message there.
        request.setClientType("android");
        LifecycleCallback<Object> callback = new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                messageData.postError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                messageData.postData("下单成功");
            }
        };
        onScopeStart(api.requestBting(request, callback));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the polling loop and its thread once the view model is discarded.
        releaseResources();
    }

    /**
     * 查询赛事信息
     */
    public void loadMatchDetail() {
        // Match details land on matchData, which queryOdds reads to decide whether to refetch
        // details and applyOdds reads to choose between the in-bet and normal odds types.
        ScopeCallback<MatchItemBean> callback = new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                matchData.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                matchData.setError(errorCode, errorMsg);
            }
        };
        onScopeStart(api.getMatchItemWithFocus(matchId, callback));
    }

    /**
     * Background looper for QueryOdsTask, so every poll after the first also runs queryOdds on
     * this thread.
     */
    private final HandlerThread queryThread = new HandlerThread("QueryOdsTaskThread");
    private final Handler queryHandler;
    private final QueryOdsTask queryTask;

    {
        // The instance initializer runs after queryThread's field initializer and before the
        // constructor body, so the thread is started before its looper is read; getLooper waits
        // until the looper exists.
        queryThread.start();
        queryHandler = new Handler(queryThread.getLooper());
        queryTask = new QueryOdsTask(this);
    }

    /**
     * 查询赔率
     */
    public void queryOdds() {
        if (queryHandler != null) {
            // Drops any pending poll so a manual call and a scheduled one do not start two polling
            // chains.
            queryHandler.removeCallbacksAndMessages(null);
        }

        // No usable match id: publish the three placeholder rows once and stop, without scheduling
        // another poll.
        if (TextUtils.isEmpty(matchId) || TextUtils.equals(matchId, "0")) {
            if (indexItems == null) {
                indexItems = new ArrayList<>(3);
                addDefaultItems();
                indexItemsData.setData(indexItems);
            }
            return;
        }

        // On the first load, rows cached for this match by an earlier applyOdds are shown before
        // the network answers.
        if (indexItemsData.getData() == null) {
            //尝试从缓存恢复赔率
            indexItems = GsBtManager.getCachedList(new GsBtManager.Key(matchId));
            if (indexItems != null) {
                indexItemsData.setData(indexItems);
            }
        }

        //查询赔率
        Observable<List<MatchIndex>> indexObservable = api.getMatchIndexes(matchId);


        //判断是否查询赛事信息
        if (matchData.getData() == null) {
            //还没查询过
            needsRefresh = true;
        } else {
            //已查询过赛事信息
            MatchItemBean matchItemBean = matchData.getData();
            // Status 1 always refetches details; status 2 refetches only when more than 80*60*1000
            // = 4,800,000 ms have passed since matchTime, so a match whose matchTime was 90
            // minutes ago is refreshed and one at 30 minutes is not.
            int matchStatus = matchItemBean.matchStatus;
            if (matchStatus == 1 || matchStatus == 2) {
                if (matchStatus == 1) {
                    needsRefresh = true;
                } else if (System.currentTimeMillis() - matchItemBean.matchTime > 80 * 60 * 1000) {
                    needsRefresh = true;
                }
            } else {
                // For any other status the rows are reset to bare labels, or created if missing,
                // and the method returns with no request and no new poll, so polling ends;
                // indexItemsData is not republished here.
                if (indexItems == null || indexItems.size() == 0) {
                    if (indexItems == null) {
                        indexItems = new ArrayList<>(3);
                    }
                    addDefaultItems();
                } else {
                    indexItems.set(0, new DetailsIndexItem(GsBtManager.allScopeRangLabel, 0));
                    indexItems.set(1, new DetailsIndexItem("全场大/小", 1));
                    indexItems.set(2, new DetailsIndexItem(GsBtManager.allScopeLabel, 2));
                }
                return;
            }
        }


        //查询赔率
        if (needsRefresh) {
            // zip waits for both the match reply and the odds reply and hands them to
            // onMatchLoaded, whose Boolean is discarded, and a failure in either goes to
            // forwardDetailError; the odds-only path sends replies to onIndexLoaded and failures
            // to forwardIndexError.
            BiFunction<MatchItemBean, List, Boolean> biFunction = (t1, t2) -> onMatchLoaded(t1, t2);
            //同时查询赛事信息和赔率
            onScopeStart(Observable.zip(api.getMatchItem(matchId), indexObservable, biFunction)
                    .subscribe(GsVM::ignoreResult, (OnError) errorInfo -> forwardDetailError(this, errorInfo)));
        } else {
            //只查询赔率
            onScopeStart(indexObservable
                    .subscribe(this::onIndexLoaded, (OnError) errorInfo -> forwardIndexError(this, errorInfo)));
        }
    }

    /**
     * Substitutes the id for the {userId} placeholder; a null id becomes the text "null".
     */
    private String buildUserUrl(Long userId) {
        return LiveHttpApi.userInfoUrl
                .replace("{userId}", String.valueOf(userId));
    }

    private Long currentUserId() {
        Long uid = LoginManager.getUid2();
        // A uid of 0 yields null.
        return uid == 0 ? null : uid;
    }

    private void scheduleQuery() {
        // Posts the next poll 2000 ms ahead on the background looper; applyOdds' finally block and
        // the two odds error handlers are the callers.
        queryHandler.postDelayed(queryTask, 2000);
    }

    private void releaseResources() {
        // The weak reference is cleared first so a task that runs after this finds no view model,
        // then pending tasks are dropped and the looper quits.
        if (queryTask != null) {
            queryTask.clearRef();
        }
        if (queryHandler != null) {
            queryHandler.removeCallbacksAndMessages(null);
        }
        if (queryThread != null) {
            queryThread.quit();
        }
    }

    /**
     * Appends the rows in the fixed order the index lookups in applyOdds rely on: index 0
     * allScopeRangLabel, 1 the fixed over/under text, 2 allScopeLabel.
     */
    private void addDefaultItems() {
        indexItems.add(new DetailsIndexItem(GsBtManager.allScopeRangLabel, 0));
        indexItems.add(new DetailsIndexItem("全场大/小", 1));
        indexItems.add(new DetailsIndexItem(GsBtManager.allScopeLabel, 2));
    }

    /**
     * 赛事信息查询成功
     *
     * @param matchItem    赛事信息
     * @param indexObjects 盘口指数
     * @return 是否处理成功
     */
    private Boolean onMatchLoaded(MatchItemBean matchItem, List indexObjects) throws Exception {

        // Clearing the flag makes later polls fetch odds only, until queryOdds' status checks set
        // it again.
        needsRefresh = false;

        matchData.postData(matchItem);
        // The match is passed directly, so the in-bet check uses this reply rather than reading
        // matchData.
        applyOdds(indexObjects, matchItem);

        return true;
    }

    public static void forwardDetailError(GsVM viewModel, ErrorInfo errorInfo) {
        try {
            // Any throwable from the handler is rethrown as is, without wrapping, through
            // sneakyThrow.
            viewModel.onDetailError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 赛事信息查询失败
     *
     * @param errorInfo 失败原因
     * @throws Exception 不会抛出异常
     */
    private void onDetailError(ErrorInfo errorInfo) throws Exception {
        // The error goes to the odds channel and polling continues after the usual 2000 ms.
        indexItemsData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        scheduleQuery();
    }

    /**
     * The zip result carries nothing; the work happens inside onMatchLoaded.
     */
    private static void ignoreResult(Boolean value) throws Exception {
    }

    private void onIndexLoaded(List indexObjects) throws Exception {
        // A null match makes applyOdds fall back to matchData for the in-bet check.
        applyOdds(indexObjects, null);
    }

    public static void forwardIndexError(GsVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onIndexError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void onIndexError(ErrorInfo errorInfo) throws Exception {
        indexItemsData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        scheduleQuery();
    }

    public static void forwardUserInfoError(GsVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onUserInfoError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void onUserInfoError(ErrorInfo errorInfo) throws Exception {
        // Only releases the guard so a later fetchUserInfo can retry; nothing is published.
        userInfoLoading = false;
    }

    /**
     * 不包装地重新抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no runtime check; callers infer T
        // as RuntimeException, which lets a checked exception through with no throws clause, and
        // the declared return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    private void onUserInfoLoaded(UserInfo data) throws Exception {
        // Reset before the null check so even a null reply allows the next fetch.
        userInfoLoading = false;
        if (data == null) {
            return;
        }

        // Only the locally held user is updated; with no logged-in user the reply is dropped.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setIntegralAmount(data.getIntegralAmount());
            // Each balance is stored as the parsed value times 100 turned into text, so a parsed
            // 12.5 is stored as "1250.0".
            userInfo.setBalance("" + StringParser.parseDouble(data.getBalance()) * 100.0);
            userInfo.setValidBalance("" + StringParser.parseDouble(data.getValidBalance()) * 100.0);
            LoginManager.setUserInfo(userInfo);
            userInfoData.setValue(userInfo);
        }
    }

    /**
     * 应用赔率
     *
     * @param indexObjects 赔率
     * @param matchItemBean 赛事信息
     */
    private void applyOdds(List<MatchIndex> indexObjects, MatchItemBean matchItemBean) {
        try {
            // Ensures three rows exist before indexes 0 to 2 are written below.
            if (indexItems == null) {
                indexItems = new ArrayList<>(3);
            }

            if (indexItems.size() == 0) {
                addDefaultItems();
            }

            // An empty reply republishes the current rows unchanged; the finally block still
            // schedules the next poll.
            if (indexObjects == null || indexObjects.size() == 0) {
                indexItemsData.postData(indexItems);
                return;
            }

            if (matchItemBean == null) {
                matchItemBean = matchData.getData();
            }

            // Status 2 selects types 121, 122 and 128 for the rows; any other status, or no known
            // match, selects types 1, 3 and 2.
            boolean inBet = null != matchItemBean && matchItemBean.matchStatus == 2;

            for (MatchIndex bean : indexObjects) {
                String typeId = bean.getTypeId();           //指数类型id
                if (TextUtils.isEmpty(typeId)) {
                    continue;
                }

                // The previous entry is read before put replaces it, so doJiChange compares
                // against the last poll's values.
                MatchIndex beanCache = indexCache.get(typeId);  //缓存
                switch (typeId) {
                    case "1":
                        // Outside the in-bet state, type 1 takes its value0 fields when
                        // valueForType1 is missing and then stores the negated ovalue in value2.
                        if (!inBet) {
                            if (bean.valueForType1 == null) {
                                bean.valueForType1 = bean.value0ForType1;
                                bean.valueForType2 = bean.value0ForType2;
                                bean.ovalue = bean.getOvalue0Slash();
                            } else {
                                bean.ovalue = bean.getOvalueSlash();
                            }
                            bean.setValue2(StringParser.negate(bean.ovalue));
                        }
                        break;
                    case "121":
                        // Type 121 is only adjusted in the in-bet state.
                        if (inBet) {
                            String ovalueSlash = bean.getOvalueSlash();
                            bean.setOvalue(ovalueSlash);
                            bean.setValue2(StringParser.negate(ovalueSlash));
                        }
                        break;
                    case "2":
                        // Types 2 and 3 copy their value0 fields only when current values are
                        // missing; type 2 also copies the X value and type 3 the ovalue.
                        if (!inBet && bean.valueForType1 == null) {
                            bean.valueForType1 = bean.value0ForType1;
                            bean.valueForType2 = bean.value0ForType2;
                            bean.valueForTypeX = bean.value0ForTypeX;
                        }
                        break;
                    case "3":
                        if (!inBet && bean.valueForType1 == null) {
                            bean.valueForType1 = bean.value0ForType1;
                            bean.valueForType2 = bean.value0ForType2;
                            bean.ovalue = bean.getOvalue0();
                        }
                        break;
                    default:
                        break;
                }

                //对比赔率变化
                if (beanCache != null && TextUtils.equals(beanCache.getTypeId(), bean.getTypeId())) {
                    bean.doJiChange(beanCache);
                }
                indexCache.put(typeId, bean);
            }

            if (inBet) {
                // A type missing from every reply so far leaves its row's data null; entries from
                // earlier polls remain in the cache and still fill rows.
                indexItems.get(0).data = indexCache.get("121");
                indexItems.get(1).data = indexCache.get("122");
                indexItems.get(2).data = indexCache.get("128");
            } else {
                // Row 1 takes type 3 and row 2 takes type 2, matching the labels from
                // addDefaultItems.
                indexItems.get(0).data = indexCache.get("1");
                indexItems.get(1).data = indexCache.get("3");
                indexItems.get(2).data = indexCache.get("2");
            }
            indexItemsData.postData(indexItems);
            // Cached per match so queryOdds can restore the rows while indexItemsData is still
            // empty.
            GsBtManager.cacheList(new GsBtManager.Key(matchId), indexItems);


        } catch (Exception e) {
            // Exceptions are logged and not passed on, so in the zip path onMatchLoaded still
            // returns true.
            Log.e("GsVM", "onSuccess: ", e);
        } finally {
            // Runs on every path, including the early return and an exception, so polling
            // continues.
            scheduleQuery();
        }
    }


    /**
     * Holds the view model weakly so a poll still queued on the looper does not keep it reachable.
     */
    private static class QueryOdsTask implements Runnable {
        private final WeakReference<GsVM> vmRef;

        public QueryOdsTask(GsVM vm) {
            vmRef = new WeakReference<>(vm);
        }

        public void clearRef() {
            try {
                if (vmRef.get() != null) {
                    vmRef.clear();
                }
            } catch (Exception e) {
                Log.e("QueryOdsTask", "onCleared: ", e);
            }
        }

        @Override
        public void run() {
            try {
                if (vmRef.get() != null) {
                    // queryOdds runs here on the background looper thread; exceptions are logged
                    // so they do not escape into the looper.
                    vmRef.get().queryOdds();
                }
            } catch (Exception e) {
                Log.e("QueryOdsTask", "run: ", e);
            }
        }
    }
}
