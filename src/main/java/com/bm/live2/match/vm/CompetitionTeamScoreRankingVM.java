/*
 * Backs a score ranking screen with two independent requests: one for the selectable ranking types
 * and one for a page of team rankings. Each result or error goes to its own LiveDataWrap, so a
 * failed type load does not overwrite page data and a failed page load does not overwrite the
 * types. The worldOnly flag switches both loaders between two endpoint pairs. Requests run on the
 * io scheduler, deliver on the main thread and are registered through onScopeStart. The two static
 * dispatch methods route an outside failure to one error callback or the other.
 */
package com.bm.live2.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.CompetitionTeamWorldRanking;
import com.bm.live2.match.model.CompetitionTeamWorldRankingType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * View model for score ranking data.
 */
public class CompetitionTeamScoreRankingVM extends BaseViewModel {

    public LiveDataWrap<List<CompetitionTeamWorldRankingType>> typeList = new LiveDataWrap<>();
    /**
     * Only loadRankingPage's callbacks write here, and typeList is written only by
     * loadRankingTypes' callbacks.
     */
    public LiveDataWrap<PageResponse<CompetitionTeamWorldRanking>> rankingPage = new LiveDataWrap<>();

    public CompetitionTeamScoreRankingVM(@NonNull Application application) {
        super(application);
    }

    /** Publish ranking page result. */
    private void onRankingPageLoaded(final PageResponse<CompetitionTeamWorldRanking> data) throws Exception {
        rankingPage.setData(data);
    }

    /** Publish ranking page error. */
    private void onRankingPageError(final ErrorInfo error) throws Exception {
        rankingPage.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Load ranking page data based on selected filters. */
    public void loadRankingPage(int sportType, int regionCode, int page, int year, boolean worldOnly) {
        // regionId and year are sent only when non-zero, so zero means no filter for either one;
        // limit is fixed at 15 and sort at desc. For example, regionCode 0 and year 0 send only
        // sportId, page, limit and sort.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(worldOnly ? MatchHttpConstant.MERGE : MatchHttpConstant.MERGERANK))).add("sportId", sportType)
                .add("page", page)
                .add("regionId", regionCode, regionCode != 0)
                .add("limit", 15)
                .add("year", year, year != 0)
                .add("sort", "desc")
                .asParser(new ResponseParser<PageResponse<CompetitionTeamWorldRanking>>() {}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRankingPageLoaded, (OnError) error -> onRankingPageError(error));
        onScopeStart(disposable);
    }

    /** Publish ranking type result. */
    private void onTypesLoaded(final List<CompetitionTeamWorldRankingType> data) throws Exception {
        typeList.setData(data);
    }

    /** Publish ranking type error. */
    private void onTypesError(ErrorInfo error) throws Exception {
        typeList.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Load available ranking types. */
    public void loadRankingTypes(int sportType, boolean worldOnly) {
        // worldOnly picks MERGETYPE, otherwise MERGETYPERANKING. This mirrors the MERGE/MERGERANK
        // choice in loadRankingPage, so the two calls for one screen take the same flag.
        String url = worldOnly ? MatchHttpConstant.MERGETYPE : MatchHttpConstant.MERGETYPERANKING;
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url))).add("sportId", sportType).asParser(new ResponseListParser<CompetitionTeamWorldRankingType>() {}).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTypesLoaded, (OnError) error -> onTypesError(error));
        onScopeStart(disposable);
    }

    /** Entry point for CompetitionTeamScoreFirstErrorHandler: the failure goes to onRankingPageError. */
    public static void dispatchFirstError(CompetitionTeamScoreRankingVM vm, ErrorInfo errorInfo) {
        try {
            // The callback's checked Exception is wrapped in IllegalStateException because this
            // static method declares none.
            vm.onRankingPageError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Entry point for CompetitionTeamScoreSecondErrorHandler: the failure goes to onTypesError. */
    public static void dispatchSecondError(CompetitionTeamScoreRankingVM vm, ErrorInfo errorInfo) {
        try {
            // Same wrapping as dispatchFirstError, here for the type list error.
            vm.onTypesError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
