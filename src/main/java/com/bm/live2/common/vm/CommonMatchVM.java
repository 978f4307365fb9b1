/*
 * Holds match-related request state for the UI. Each public request method fires one RxHttp
 * request, runs it on an IO scheduler and delivers the outcome on the main thread into one
 * LiveDataWrap field that views observe. Success lambdas call private onX handlers. Each failure
 * goes to an error handler object built with this view model, and the matching public static
 * dispatchX method forwards it to the private onX failure handler, so the field receives the error
 * code and message. Every subscription is passed to onScopeStart.
 */
package com.bm.live2.common.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.constant.CommonHttpConstant;
import com.bm.live2.baselib.data.MatchSurvey;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonMatchVM extends BaseViewModel {

    /**
     * The %s slot is filled with the match id by String.format in markMatchRead, and the result is
     * appended to the base URL. With id "123", the path ends in /123/read.
     */
    public static String matchReadUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/%s/read";
    /**
     * Receives both first loads and timer refreshes. The tag stored with each value or error is
     * the isTimeRefresh flag of that request.
     */
    public LiveDataWrap<MatchInfo> matchInfo = new LiveDataWrap<>();

    /**
     * On success this carries the type passed to reportMatchType, not the response body.
     */
    public LiveDataWrap<Integer> intResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchSurvey> matchSurvey = new LiveDataWrap<>();
    /**
     * On success, pushResult and voteResult carry the match id of the request, not the response
     * body.
     */
    public LiveDataWrap<String> pushResult = new LiveDataWrap<>();
    public LiveDataWrap<String> voteResult = new LiveDataWrap<>();
    /**
     * Filled by setPushState.
     */
    public LiveDataWrap<String> statusResult = new LiveDataWrap<>();
    /**
     * Filled by setFollowState through onShareSuccess.
     */
    public LiveDataWrap<String> shareResult = new LiveDataWrap<>();
    /**
     * Holds true only when the mark-read response body is the text true in any letter case.
     */
    public LiveDataWrap<Boolean> markReadState = new LiveDataWrap<>();


    public CommonMatchVM(@NonNull Application application) {
        super(application);
    }

    public void reportMatchType(final String matchId, final int type) {
        // The user id is read from LoginManager at call time, so a logout before the call sends
        // whatever getUid2 then returns.
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + CommonHttpConstant.reportMatchTypeUrl))
                .add("matchId", matchId)
                .add("userId", LoginManager.getUid2())
                .add("type", type)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onIntSuccess(type, it), new CommonMatchIntErrorHandler(this)));
    }

    /**
     * Reports only success or failure. The match id is echoed into voteResult and the response
     * String is discarded.
     */
    public void fetchVoteStatus(final int game, final String matchId) {
        onScopeStart(
                getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + CommonHttpConstant.voteStatusUrl))
                        .add("game", game)
                        .add("matchId", matchId)
                        .asResponse(String.class)
                        .subscribeOn(SchedulersUtils.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> onVoteSuccess(matchId, it), new CommonMatchVoteErrorHandler(this)));
    }

    // mark match read
    public void markMatchRead(String matchId) {
        // Null or empty ids return before any request, so markReadState gets neither data nor
        // error.
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        // The id goes into the URL path rather than the query, which is why it is checked first.
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + String.format(matchReadUrl, matchId)))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onMarkReadSuccess(it), new CommonMatchMarkReadErrorHandler(this)));
    }

    public void setFollowState(String id, int sportId, boolean isFollow) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseHttpApi.getBaseUrl());
        // isFollow chooses between two endpoints. Both send the same id and sportId body.
        stringBuilder.append(isFollow ? CommonHttpConstant.followUrl : CommonHttpConstant.unfollowUrl);
        // The empty anonymous ResponseParser subclass fixes String as the parsed type.
        onScopeStart(getRxHttp(RxHttp.postJson(stringBuilder.toString()))
                .add("id", id)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onShareSuccess(it), new CommonMatchShareErrorHandler(this)));
    }

    /**
     * Like fetchVoteStatus, this reports only success or failure and echoes the match id into
     * pushResult.
     */
    public void fetchPushSetting(final int game, final String matchId) {
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + CommonHttpConstant.pushSettingUrl))
                .add("game", game)
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onPushSuccess(matchId, it), new CommonMatchPushErrorHandler(this)));
    }

    public void setPushState(int id, int sportId, boolean isOpen) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseHttpApi.getBaseUrl());
        // isOpen chooses the endpoint. The server's String reply is passed to statusResult
        // unchanged.
        stringBuilder.append(isOpen ? CommonHttpConstant.pushOpenUrl : CommonHttpConstant.pushCloseUrl);
        onScopeStart(getRxHttp(RxHttp.postJson(stringBuilder.toString()))
                .add("id", id)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onStatusSuccess(it), new CommonMatchStatusErrorHandler(this)));
    }


    public void loadMatchSurvey(String matchId) {
        String url = BaseHttpApi.getBaseUrl() + CommonHttpConstant.matchSurveyUrl;
        // The matchId travels as a query parameter and the body is decoded straight into
        // MatchSurvey.
        onScopeStart(getRxHttp(RxHttp.get(url)).add("matchId", matchId)
                .asResponse(MatchSurvey.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(survey -> onSurveySuccess(survey), new CommonMatchSurveyErrorHandler(this)));
    }

    public void loadMatchInfo(String matchId) {
        // Logs the id, then starts a regular, non-timer load.
        Logan.log("getMatchInfo", "matchId=" + matchId);
        fetchMatchInfo(matchId, false);
    }

    /**
     * isTimeRefresh is captured for both the success and the failure path, so observers can tell a
     * periodic refresh from a first load.
     */
    public void fetchMatchInfo(String matchId, final boolean isTimeRefresh) {
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + CommonHttpConstant.matchInfoUrl))
                .add("matchId", matchId)
                .asParser(new ResponseParser<MatchInfo>() {
                })
                // Always hand on a MatchInfo whose battle id list is not null
                .map(new Function<MatchInfo, MatchInfo>() {
                    @Override
                    public MatchInfo apply(MatchInfo matchInfo) {
                        // Sets the shared static LiveHttpApi.requestType on every emitted item,
                        // before any null check.
                        LiveHttpApi.requestType = 7;
                        // A null body becomes an empty MatchInfo, so this step never passes null
                        // on.
                        if (matchInfo == null) {
                            return new MatchInfo();
                        }
                        // A null battle id list is replaced with an empty one, so observers can
                        // iterate it without a null check.
                        if (matchInfo.getBattleIds() == null) {
                            matchInfo.setBattleIds(new ArrayList());
                        }
                        matchInfo.getBattleIds();
                        return matchInfo;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> onMatchInfoSuccess(isTimeRefresh, info), new CommonMatchInfoErrorHandler(this, isTimeRefresh)));
    }

    /**
     * myId is the match id captured when the request was made. The response body in it is ignored.
     */
    private void onPushSuccess(String myId, String it) throws Exception {
        this.pushResult.setData(myId);
    }

    /**
     * The error code and message come from the ErrorInfo that dispatchPushFailed passes in.
     */
    private void onPushFailed(ErrorInfo it) throws Exception {
        this.pushResult.setError(it.getErrorCode(), it.getErrorMsg());
    }

    /**
     * Same pattern as onPushSuccess: the match id, not the body, becomes the value.
     */
    private void onVoteSuccess(String myId, String it) throws Exception {
        this.voteResult.setData(myId);
    }

    private void onVoteFailed(ErrorInfo it) throws Exception {
        this.voteResult.setError(it.getErrorCode(), it.getErrorMsg());
    }

    /**
     * Unlike the push and vote handlers, this passes the server reply itself.
     */
    private void onStatusSuccess(String it) throws Exception {
        this.statusResult.setData(it);
    }

    private void onStatusFailed(ErrorInfo it) throws Exception {
        this.statusResult.setError(it.getErrorCode(), it.getErrorMsg());
    }

    /**
     * Logs the whole bean before publishing it.
     */
    private void onMatchInfoSuccess(boolean isTimeRefresh, MatchInfo info) throws Exception {
        Logan.log("getMatchInfo", info);
        if (info != null) {
            // Stamps the refresh flag onto the bean as well as passing it as the tag.
            info.setTimeRefresh(isTimeRefresh);
        }
        // setDataWithTag delivers the bean and the flag together in one update.
        this.matchInfo.setDataWithTag(info, isTimeRefresh);
    }

    /**
     * The failure is logged and stored with the same tag a success would carry.
     */
    private void onMatchInfoFailed(boolean isTimeRefresh, ErrorInfo it) throws Exception {
        Logan.log("getMatchInfo", it);
        this.matchInfo.setErrorWithTag(it.getErrorCode(), it.getErrorMsg(), isTimeRefresh);
    }

    /**
     * Publishes the decoded survey as is.
     */
    private void onSurveySuccess(MatchSurvey info) throws Exception {
        this.matchSurvey.setData(info);
    }

    private void onSurveyFailed(ErrorInfo it) throws Exception {
        this.matchSurvey.setError(it.getErrorCode(), it.getErrorMsg());
    }

    private void onMarkReadSuccess(String myId) throws Exception {
        // Uses postData where the other handlers use setData. A null body gives false because
        // equalsIgnoreCase(null) returns false.
        this.markReadState.postData("true".equalsIgnoreCase(myId));
    }

    /**
     * Failure sets an error on markReadState instead of a false value.
     */
    private void onMarkReadFailed(ErrorInfo it) throws Exception {
        this.markReadState.setError(it.getErrorCode(), it.getErrorMsg());
    }


    /**
     * Receives the follow or unfollow reply.
     */
    private void onShareSuccess(String it) throws Exception {
        this.shareResult.setData(it);
    }

    private void onShareFailed(ErrorInfo it) throws Exception {
        this.shareResult.setError(it.getErrorCode(), it.getErrorMsg());
    }


    /**
     * checkVal is the type sent in reportMatchType, and that type, not the body, is published.
     */
    private void onIntSuccess(int checkVal, String it) throws Exception {
        this.intResult.setData(checkVal);
    }

    /**
     * An error leaves the previously reported type out of this update.
     */
    private void onIntFailed(ErrorInfo it) throws Exception {
        this.intResult.setError(it.getErrorCode(), it.getErrorMsg());
    }

    // Entry points for the error relay classes
    public static void dispatchSurveyFailed(CommonMatchVM vm, ErrorInfo info) {
        // Each dispatch method calls the private handler on the given instance. Any exception
        // thrown there, checked or not, is rethrown unchanged through sneakyThrow.
        try {
            vm.onSurveyFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchVoteFailed(CommonMatchVM vm, ErrorInfo info) {
        try {
            vm.onVoteFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchMarkReadFailed(CommonMatchVM vm, ErrorInfo info) {
        try {
            vm.onMarkReadFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchPushFailed(CommonMatchVM vm, ErrorInfo info) {
        try {
            vm.onPushFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * isTimeRefresh is passed through so the error carries the same tag as a success would.
     */
    public static void dispatchMatchInfoFailed(CommonMatchVM vm, boolean isTimeRefresh, ErrorInfo info) {
        try {
            vm.onMatchInfoFailed(isTimeRefresh, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchShareFailed(CommonMatchVM vm, ErrorInfo info) {
        try {
            vm.onShareFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchStatusFailed(CommonMatchVM vm, ErrorInfo info) {
        try {
            vm.onStatusFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchIntFailed(CommonMatchVM vm, ErrorInfo info) {
        try {
            vm.onIntFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates. The method
        // never returns normally.
        throw (T) thrown;
    }
}
