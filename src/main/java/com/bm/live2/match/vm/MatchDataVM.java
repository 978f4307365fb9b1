/*
 * Loads single match detail entries and a tournament's match list, publishing each to its own
 * LiveDataWrap. On the io thread, the tournament list is reshaped so that a header row comes
 * before each run of matches falling on the same month and day. Both requests run on the io
 * scheduler, deliver on the main thread and register their subscription through onScopeStart.
 * Static entry points let outside code feed a failure into either error callback.
 */
package com.bm.live2.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.MatchDataItem;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.TournamentMatchListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * View model for match data panels and grouped tournament match lists.
 */
public class MatchDataVM extends BaseViewModel {

    public LiveDataWrap<List<MatchDataItem>> dataItems = new LiveDataWrap<>();
    public LiveDataWrap<List<TournamentMatchListBean>> tournamentMatches = new LiveDataWrap<>();
    /**
     * Written only by loadMatchItem's callbacks, while tournamentMatches is written only by
     * loadTournamentMatches' callbacks.
     */
    public LiveDataWrap<MatchDataItem> matchDataItem = new LiveDataWrap<>();

    public MatchDataVM(@NonNull Application application) {
        super(application);
    }

    /** Publish one match data item. */
    private void onItemLoaded(MatchDataItem data) throws Exception {
        matchDataItem.setData(data);
    }

    /** Publish one match data error. */
    private void onItemError(ErrorInfo error) throws Exception {
        matchDataItem.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Publish grouped tournament match result. */
    private void onTournamentMatchesLoaded(final List<TournamentMatchListBean> data) throws Exception {
        tournamentMatches.setData(data);
    }

    /** Publish grouped tournament match error. */
    private void onTournamentMatchesError(final ErrorInfo error) throws Exception {
        tournamentMatches.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Load one match detail entry. */
    public void loadMatchItem(long matchId, int sportType) {
        // matchId is sent as id, and the body parses to a single MatchDataItem rather than a list.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.battleMatchdatil_io))).add("id", matchId)
                .add("sportId", sportType).asParser(new ResponseParser<MatchDataItem>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemLoaded, (OnError) error -> onItemError(error));
        onScopeStart(disposable);
    }

    /** Load tournament match list and group rows by match day. */
    public void loadTournamentMatches(int matchType, String tournamentId, String uid) {
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.tournamentMatch))).add("sportId", matchType)
                .add("id", tournamentId)
                .add("userId", uid)
                .asParser(new ResponseListParser<TournamentMatchListBean>() {}).map(new Function<List<TournamentMatchListBean>, List<TournamentMatchListBean>>() {
                    @Override
                    public List<TournamentMatchListBean> apply(List<TournamentMatchListBean> data) {
                        // A null list stays null, and an empty list yields an empty result.
                        if (data == null) return null;
                        List<TournamentMatchListBean> result = new ArrayList<>();
                        String lastTime = "";
                        for (TournamentMatchListBean item : data) {
                            long millis = TimeUtil.parseDateTimeToMillis(item.matchTime);
                            // Only month and day are compared, and only with the previous row. A
                            // later run on a day already seen, after a different day, therefore
                            // gets a new header of its own, and the year plays no part.
                            String month = TimeUtil.formatTimestamp(millis, "MM-dd");
                            if (!lastTime.equals(month)) {
                                lastTime = month;
                                // A header row takes the match time and stage name of the first
                                // match in its run, with 1 as the last constructor argument.
                                // Example: matches on day one, day one and day two give header, a,
                                // b, header, c.
                                result.add(new TournamentMatchListBean(item.matchTime, item.stageName, 1));
                            }
                            result.add(item);
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTournamentMatchesLoaded, (OnError) error -> onTournamentMatchesError(error));
        onScopeStart(disposable);
    }

    /** Entry point for MatchDataErrorHandler: the failure goes to onTournamentMatchesError. */
    public static void dispatchError(MatchDataVM vm, ErrorInfo errorInfo) {
        try {
            // The exception is wrapped because onTournamentMatchesError declares a checked
            // Exception and this static method declares none.
            vm.onTournamentMatchesError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for MatchDataItemErrorHandler: the failure goes to onItemError. */
    public static void handleItemError(MatchDataVM vm, ErrorInfo errorInfo) {
        try {
            // Same wrapping as dispatchError, here for the single-item error path.
            vm.onItemError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
