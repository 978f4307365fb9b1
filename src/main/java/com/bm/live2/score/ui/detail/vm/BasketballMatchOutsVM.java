/*
 * Loads a basketball match's score, statistics and two kinds of phrase lists through one
 * MatchHttpApi instance. Each result, or the failure code and message, goes into its own
 * LiveDataWrap for observers. Every load method builds a ScopeCallback bound to this view model
 * and hands the API's request to onScopeStart from BaseViewModel. Statistics take a longer path:
 * loadStatics publishes the raw BasketballStatic, then buildStatistics turns its paired guest and
 * host numbers into comparison rows for statisticsData. Apart from statistics feeding
 * statisticsData, the load methods do not depend on one another, so they may be called in any
 * order.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.BasketballMatchStatistics;
import com.bm.live2.baselib.api.data.BasketballScoreDiff;
import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.MatchCompareView;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.BasketballScore;
import com.bm.live2.common.im.entity.BasketballStatic;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasketballMatchOutsVM extends BaseViewModel {

    /**
     * Package-private; this one instance serves every request made by this view model.
     */
    MatchHttpApi matchApi = new MatchHttpApi();
    private LiveDataWrap<BasketballScore> score = new LiveDataWrap<>();
    /**
     * Package-private rather than private, so BasketballStaticCallback in the same package can
     * write to it; it holds the raw statistics before they are turned into rows.
     */
    LiveDataWrap<BasketballStatic> statics = new LiveDataWrap<>();


    public BasketballMatchOutsVM(@NonNull Application application) {
        super(application);
    }


    public LiveDataWrap<BasketballScore> getScore() {
        return score;
    }

    /**
     * Receives the list from loadPhrases; phraseHistory below is a separate holder for
     * loadPhraseHistory, so the two requests never overwrite each other's data.
     */
    private LiveDataWrap<List<MatchPhraseBean>> phrases = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchPhraseBean>> getPhrases() {
        return phrases;
    }


    public LiveDataWrap<BasketballStatic> getStatics() {
        return statics;
    }


    /**
     * Requests the score for matchId; the result or the failure code and message go into score.
     */
    public void loadScore(int matchId) {
        onScopeStart(matchApi.fetchBasketballScore(matchId, new ScopeCallback<BasketballScore>(this) {
            @Override
            public void onSuccess(BasketballScore score) {
                // The class-qualified name is needed because the parameter score shadows the
                // field; an unqualified score here would refer to the response, not the holder.
                BasketballMatchOutsVM.this.score.setData(score);
            }

            @Override
            public void onFailed(int code, String message) {
                BasketballMatchOutsVM.this.score.setError(code, message);
            }
        }));
    }

    /**
     * Fetches the raw statistics. On success statics is updated, and for a non-null result
     * statisticsData is updated too. On failure both holders receive the same code and message, so
     * observers of either one see the error.
     */
    public void loadStatics(int matchId) {
        // Keeps the id of the most recent statistics request in the matchId field.
        this.matchId = matchId;
        onScopeStart(matchApi.fetchBasketballStatic(matchId, new ScopeCallback<BasketballStatic>(this) {
            @Override
            public void onSuccess(BasketballStatic bs) {
                // statics is set even when bs is null, but buildStatistics is skipped then because
                // it reads fields of bs directly; in that case statisticsData keeps whatever it
                // last held.
                BasketballMatchOutsVM.this.statics.setData(bs);
                if (bs != null) buildStatistics(bs);
            }

            @Override
            public void onFailed(int code, String message) {
                BasketballMatchOutsVM.this.statics.setError(code, message);
                BasketballMatchOutsVM.this.statisticsData.setError(code, message);
            }
        }));
    }


    /**
     * timestamp and pageSize are passed unchanged to fetchMatchPhrases; each result or failure
     * goes into phrases.
     */
    public void loadPhrases(int matchId, int timestamp, int pageSize) {
        onScopeStart(matchApi.fetchMatchPhrases(matchId, timestamp, pageSize, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                phrases.setError(code, message);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> list) {
                phrases.setData(list);
            }
        }));
    }

    public LiveDataWrap<List<MatchPhraseBean>> phraseHistory = new LiveDataWrap<>();

    /**
     * Uses a different endpoint, fetchStaticPhrases, keyed by matchPeriod instead of timestamp and
     * page size, and reports into phraseHistory.
     */
    public void loadPhraseHistory(int matchId, int matchPeriod) {
        onScopeStart(matchApi.fetchStaticPhrases(matchId, matchPeriod, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                phraseHistory.setError(code, message);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> list) {
                phraseHistory.setData(list);
            }
        }));
    }

    public LiveDataWrap<BasketballScoreDiff> scoreDiff = new LiveDataWrap<>();

    private int matchId;

    // --- 统计
    public LiveDataWrap<List<BasketballMatchStatistics>> statisticsData = new LiveDataWrap<>();
    /**
     * Holds the list most recently built by buildStatistics; it is the same instance that was
     * published to statisticsData.
     */
    private List<BasketballMatchStatistics> statistics1;

    /**
     * Turns each guest/host pair of bs into one MatchCompareView.Model row wrapped in
     * BasketballMatchStatistics, in a fixed order from the first pair to possession rate. bs must
     * be non-null. A pair is dropped only when both sides are zero, so guest 0 and host 3 still
     * produce a row with texts "0" and "3". When every pair is zero, the published list is empty
     * rather than null.
     */
    public void buildStatistics(BasketballStatic bs) {
        // A fresh list is made on each call, so the list already handed to statisticsData
        // observers is not changed by a later rebuild.
        statistics1 = new ArrayList<>();

        int guestThrow = bs.guestThrow;
        int hostThrow = bs.hostThrow;
        if (!(guestThrow == 0 && hostThrow == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            // Each row's title comes from a string resource through AppUtils.getString2; the value
            // fields carry the numbers for the comparison view and the text fields their printed
            // form.
            model.title = AppUtils.getString2(R.string.e_i);
            model.guestValue = guestThrow;
            model.guestText = "" + guestThrow;
            model.hostValue = hostThrow;
            model.hostText = "" + hostThrow;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestThrowPoint = bs.guestThrowPoint;
        int hostThrowPoint = bs.hostThrowPoint;
        if (!(guestThrowPoint == 0 && hostThrowPoint == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_j);
            model.guestText = "" + guestThrowPoint;
            model.guestValue = guestThrowPoint;
            model.hostText = "" + hostThrowPoint;
            model.hostValue = hostThrowPoint;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        // These pairs come from Integer getters rather than int fields; == 0 unboxes them and
        // toString() is called on them, so the getters must return non-null values.
        Integer guestThrPnt = bs.getGuestThrPnt();
        Integer hostThrPnt = bs.getHostThrPnt();
        if (!(guestThrPnt == 0 && hostThrPnt == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_d);
            // For a non-null Integer, toString() gives the same digits as the "" + concatenation
            // used for the int fields.
            model.guestText = guestThrPnt.toString();
            model.guestValue = guestThrPnt;
            model.hostText = hostThrPnt.toString();
            model.hostValue = hostThrPnt;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestThrPntMade = bs.guestThrPntMade;
        int hostThrPntMade = bs.hostThrPntMade;
        if (!(guestThrPntMade == 0 && hostThrPntMade == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_3);
            model.guestText = "" + guestThrPntMade;
            model.guestValue = guestThrPntMade;
            model.hostText = "" + hostThrPntMade;
            model.hostValue = hostThrPntMade;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        // These use the same Integer getter pattern as above, so these values must be non-null as
        // well.
        Integer guestPnlty = bs.getGuestPnlty();
        Integer hostPnlty = bs.getHostPnlty();
        if (!(guestPnlty == 0 && hostPnlty == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_l);
            model.guestText = guestPnlty.toString();
            model.guestValue = guestPnlty;
            model.hostText = hostPnlty.toString();
            model.hostValue = hostPnlty;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestPnltyPoint = bs.guestPnltyPoint;
        int hostPnltyPoint = bs.hostPnltyPoint;
        if (!(guestPnltyPoint == 0 && hostPnltyPoint == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_6);
            model.guestText = "" + guestPnltyPoint;
            model.guestValue = guestPnltyPoint;
            model.hostText = "" + hostPnltyPoint;
            model.hostValue = hostPnltyPoint;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestRbnd = bs.guestRbnd;
        int hostRbnd = bs.hostRbnd;
        if (!(guestRbnd == 0 && hostRbnd == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_e);
            model.guestText = "" + guestRbnd;
            model.guestValue = guestRbnd;
            model.hostText = "" + hostRbnd;
            model.hostValue = hostRbnd;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestOffensiveRebound = bs.guestOffensiveRebound;
        int hostOffensiveRebound = bs.hostOffensiveRebound;
        if (!(guestOffensiveRebound == 0 && hostOffensiveRebound == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_s);
            model.guestText = "" + guestOffensiveRebound;
            model.guestValue = guestOffensiveRebound;
            model.hostText = "" + hostOffensiveRebound;
            model.hostValue = hostOffensiveRebound;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestDefensiveRebound = bs.guestDefensiveRebound;
        int hostDefensiveRebound = bs.hostDefensiveRebound;
        if (!(guestDefensiveRebound == 0 && hostDefensiveRebound == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_f);
            model.guestText = "" + guestDefensiveRebound;
            model.guestValue = guestDefensiveRebound;
            model.hostText = "" + hostDefensiveRebound;
            model.hostValue = hostDefensiveRebound;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestAssist = bs.guestAssist;
        int hostAssist = bs.hostAssist;
        if (!(guestAssist == 0 && hostAssist == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_h);
            model.guestText = "" + guestAssist;
            model.guestValue = guestAssist;
            model.hostText = "" + hostAssist;
            model.hostValue = hostAssist;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestSteal = bs.guestSteal;
        int hostSteal = bs.hostSteal;
        if (!(guestSteal == 0 && hostSteal == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_5);
            model.guestText = "" + guestSteal;
            model.guestValue = guestSteal;
            model.hostText = "" + hostSteal;
            model.hostValue = hostSteal;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestBlckSht = bs.guestBlckSht;
        int hostBlckSht = bs.hostBlckSht;
        if (!(guestBlckSht == 0 && hostBlckSht == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.e_n);
            model.guestText = "" + guestBlckSht;
            model.guestValue = guestBlckSht;
            model.hostText = "" + hostBlckSht;
            model.hostValue = hostBlckSht;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        int guestTurnover = bs.guestTurnover;
        int hostTurnover = bs.hostTurnover;
        if (!(guestTurnover == 0 && hostTurnover == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.x_o);
            model.guestText = "" + guestTurnover;
            model.guestValue = guestTurnover;
            model.hostText = "" + hostTurnover;
            model.hostValue = hostTurnover;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        // Unlike the other rows, the text adds a percent sign while the value stays a plain
        // number: rates 55 and 45 become texts "55%" and "45%" with values 55 and 45.
        int guestPossessionRate = bs.guestPossessionRate;
        int hostPossessionRate = bs.hostPossessionRate;
        if (!(guestPossessionRate == 0 && hostPossessionRate == 0)) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString2(R.string.x_1);
            model.guestText = guestPossessionRate + "%";
            model.guestValue = guestPossessionRate;
            model.hostText = hostPossessionRate + "%";
            model.hostValue = hostPossessionRate;
            BasketballMatchStatistics statistic = new BasketballMatchStatistics(model);
            statistics1.add(statistic);
        }
        // The finished list is published once, after all pairs have been checked, so observers
        // never see a partly filled list.
        statisticsData.setData(statistics1);
    }

}
