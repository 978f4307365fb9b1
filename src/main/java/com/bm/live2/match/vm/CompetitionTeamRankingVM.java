/*
 * Loads a tournament's team ranking list over HTTP and publishes it, or the request's error code
 * and message, through rankingList. loadRanking picks an endpoint from the sport type, runs the
 * request on the io scheduler and delivers the result on the main thread. It then hands the
 * subscription to onScopeStart. The private callbacks do the publishing, and dispatchError lets
 * outside code push a failure down the same path.
 */
package com.bm.live2.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.CompetitionTeamRankingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * View model for the team ranking list.
 */
public class CompetitionTeamRankingVM extends BaseViewModel {

    /**
     * Holds either the last loaded list or the last error; only the two private callbacks write to
     * it.
     */
    public LiveDataWrap<List<CompetitionTeamRankingBean>> rankingList = new LiveDataWrap<>();

    public CompetitionTeamRankingVM(@NonNull Application application) {
        super(application);
    }

    /** Publish ranking list result. */
    private void onRankingLoaded(final List<CompetitionTeamRankingBean> data) throws Exception {
        rankingList.setData(data);
    }

    /** Publish ranking list error. */
    private void onRankingError(final ErrorInfo error) throws Exception {
        rankingList.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /** Select the ranking endpoint by sport type and load list data. */
    public void loadRanking(long tournamentId, int sportType) {
        // MOBAVSFPS is the fallback, so any sport code other than DOTA, CS or LOL keeps it.
        String url = MatchHttpConstant.MOBAVSFPS;
        if (sportType == MatchEnum.DOTA.code) {
            url = MatchHttpConstant.MOBAVSMOBA;
        } else if (sportType == MatchEnum.CS.code) {
            url = MatchHttpConstant.FPSVSFPS;
        } else if (sportType == MatchEnum.LOL.code) {
            url = MatchHttpConstant.SLGVSSLG;
        }

        // The tournament is sent as the id query parameter. The anonymous ResponseListParser
        // subclass keeps the element type, so the body parses to a list of
        // CompetitionTeamRankingBean.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url))).add("id", tournamentId).asParser(new ResponseListParser<CompetitionTeamRankingBean>() {})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> onRankingLoaded(data),
                        (OnError) error -> onRankingError(error));
        onScopeStart(disposable);
    }

    /** Entry point for CompetitionTeamRankingErrorHandler: the failure goes to onRankingError. */
    public static void dispatchError(CompetitionTeamRankingVM vm, ErrorInfo errorInfo) {
        try {
            // onRankingError declares a checked Exception, which is rethrown wrapped in
            // IllegalStateException because this static method declares none.
            vm.onRankingError(errorInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
