/*
 * Loads member data over HTTP and publishes each result or failure into its own LiveDataWrap for
 * observers. Each public load method builds an RxHttp request from a MemberConstant path and runs
 * it on the IO scheduler. The result comes back on the Android main thread, either to a private
 * success callback or, through a small OnError handler class, to a private error callback. Those
 * handler classes reach the private callbacks through public static bridge methods here, which
 * rethrow any exception unchanged. getApplications is separate: it builds a config-filtered menu
 * list locally and makes no request.
 */
package com.bm.live2.user.ui.member.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberApplicationBean;
import com.bm.live2.user.ui.member.bean.MemberDoneTaskBean;
import com.bm.live2.user.ui.member.bean.MemberLevelBean;
import com.bm.live2.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.bm.live2.user.ui.member.bean.MemberQiupiaoChangeQiuzuanQuanyiBean;
import com.bm.live2.user.ui.member.bean.MemberQiupiaoChangeQiuzuanResultiBean;
import com.bm.live2.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.bm.live2.user.ui.member.bean.MemberQuanYiBean;
import com.bm.live2.user.ui.member.bean.MemberUnDoneTaskBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class MemberVM extends BaseViewModel {
    
    /**
     * Each wrapper below is fed by exactly one request method: its success callback calls setData,
     * and its error callback calls setError with the ErrorInfo's code and message. level is the
     * only one a call can leave untouched, when loadLevel returns early for a logged-out user.
     */
    public LiveDataWrap<List<MemberDoneTaskBean>> doneTasks=new LiveDataWrap<>();

    public LiveDataWrap<MemberUnDoneTaskBean> unDoneTasks=new LiveDataWrap<>();

    public LiveDataWrap<MemberLevelBean> level=new LiveDataWrap<>();

    public LiveDataWrap<MemberQuanYiBean> quanYi=new LiveDataWrap<>();

    public LiveDataWrap<List<MemberQuanRuleAndShuomingBean>> ruleList=new LiveDataWrap<>();

    public LiveDataWrap<MemberQiupiaoChangeQiuzuanQuanyiBean> exchangeQuanYi=new LiveDataWrap<>();

    public LiveDataWrap<MemberQiupiaoChangeQiuzuanResultiBean> exchangeResult=new LiveDataWrap<>();

    public LiveDataWrap<MemberQiupiaoChangeQiuzuanHistoryiBean> exchangeHistory=new LiveDataWrap<>();

    public MemberVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The private callbacks run on the main thread, because every pipeline observes on
     * AndroidSchedulers.mainThread(). Their throws Exception clause is allowed inside the RxJava
     * Consumer lambdas, but it forces the static error bridges below to catch and rethrow.
     */
    private void onRuleListLoaded(List list) throws Exception {

        ruleList.setData(list);
    }

    /**
     * Only the code and message are taken from ErrorInfo, and every error callback below follows
     * the same pattern.
     */
    private void onRuleListError(ErrorInfo errorInfo) throws Exception {
        ruleList.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    private void onDoneTasksLoaded(List list) throws Exception {

        doneTasks.setData(list);
    }

    private void onDoneTasksError(ErrorInfo errorInfo) throws Exception {
        doneTasks.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    private void onLevelLoaded(MemberLevelBean detail) throws Exception {

        level.setData(detail);
    }

    private void onLevelError(ErrorInfo errorInfo) throws Exception {
        level.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    private void onQuanYiLoaded(MemberQuanYiBean list) throws Exception {

        quanYi.setData(list);
    }

    private void onQuanYiError(ErrorInfo errorInfo) throws Exception {
        quanYi.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    private void onExchangeQuanYiLoaded(MemberQiupiaoChangeQiuzuanQuanyiBean data) throws Exception {

        exchangeQuanYi.setData(data);
    }

    private void onExchangeQuanYiError(ErrorInfo errorInfo) throws Exception {
        exchangeQuanYi.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    private void onUnDoneTasksLoaded(MemberUnDoneTaskBean list) throws Exception {

        unDoneTasks.setData(list);
    }

    private void onUnDoneTasksError(ErrorInfo errorInfo) throws Exception {
        unDoneTasks.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    private void onExchangeResultLoaded(MemberQiupiaoChangeQiuzuanResultiBean data) throws Exception {

        exchangeResult.setData(data);
    }

    private void onExchangeResultError(ErrorInfo errorInfo) throws Exception {
        exchangeResult.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    private void onExchangeHistoryLoaded(MemberQiupiaoChangeQiuzuanHistoryiBean data) throws Exception {

        exchangeHistory.setData(data);
    }

    private void onExchangeHistoryError(ErrorInfo errorInfo) throws Exception {
        exchangeHistory.setError(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    /**
     * 兑换权益详情
     */
    public void loadExchangeQuanYiDetail() {
        // Every loader uses the same chain. RxHttp builds a GET on the joined URL and getRxHttp
        // wraps it. The empty braces make an anonymous ResponseParser subclass, which keeps its
        // type argument readable at runtime so the body parses into the bean. The request runs on
        // Schedulers.io() and the result comes back on the main thread. onScopeStart receives the
        // Disposable that subscribe returns.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.appendBaseUrl(MemberConstant.exchangePrivilegeDetailUrl)))
                .asParser(new ResponseParser<MemberQiupiaoChangeQiuzuanQuanyiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onExchangeQuanYiLoaded(data),new ExchangeQuanYiErrorHandler(this)));
    }

    /**
     * 未完成任务
     */
    public void loadUnDoneTasks() {
        // Unfinished tasks parse into a single MemberUnDoneTaskBean through ResponseParser, while
        // loadDoneTasks uses ResponseListParser and gets a List. When changing either one, keep
        // the parser in step with the LiveDataWrap's type.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.appendBaseUrl(MemberConstant.unfinishedTaskUrl)))
                .asParser(new ResponseParser<MemberUnDoneTaskBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onUnDoneTasksLoaded(list),new UnDoneTaskErrorHandler(this)));
    }

    /**
     * 球票兑换球钻
     */
    public void exchangeQiuzuan(int exchangeAmount,int exchangeRate) {
        // Sends both ints in a JSON POST body: exchangeQiuzuan(100, 10) posts exchangeAmount 100
        // and exchangeRate 10, and neither value is checked here. This method parses with
        // asResponse and a Class instead of an anonymous parser. Observers see the outcome only
        // through exchangeResult.
        onScopeStart(getRxHttp(RxHttp.postJson(MemberConstant.appendBaseUrl(MemberConstant.exchangeUrl)))
                .add("exchangeAmount",exchangeAmount)
                .add("exchangeRate",exchangeRate)
                .asResponse(MemberQiupiaoChangeQiuzuanResultiBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onExchangeResultLoaded(data),new ExchangeResultErrorHandler(this)));
    }

    /**
     * 兑换历史，按页加载，每页20条
     */
    public void loadExchangeHistory(int pageNum) {
        // pageNum is passed through unchecked and pageSize is fixed at 20, so
        // loadExchangeHistory(3) asks for pageNum 3 with pageSize 20. Each page is set on
        // exchangeHistory by itself, and nothing here merges it with earlier pages.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.appendBaseUrl(MemberConstant.exchangeHistoryUrl)))
                .add("pageNum",pageNum)
                .add("pageSize",20)
                .asParser(new ResponseParser<MemberQiupiaoChangeQiuzuanHistoryiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onExchangeHistoryLoaded(list),new HistoryErrorHandler(this)));
    }

    public void loadRuleList() {
        // ResponseListParser yields a List of rule beans, and onRuleListLoaded stores that list
        // whole in ruleList.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.appendBaseUrl(MemberConstant.privilegeDescriptionUrl)))
                .asParser(new ResponseListParser<MemberQuanRuleAndShuomingBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onRuleListLoaded(list),new RuleListErrorHandler(this)));
    }

    public void loadDoneTasks() {
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.appendBaseUrl(MemberConstant.taskFinishedUrl)))
                .asParser(new ResponseListParser<MemberDoneTaskBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onDoneTasksLoaded(list),new DoneTasksErrorHandler(this)));
    }

    public void loadLevel() {

        // A logged-out user gets no request and no callback, so level keeps whatever it held
        // before, and observers see neither data nor an error from this call.
        if(!LoginManager.isLogin()){
            return;
        }
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.appendBaseUrl(MemberConstant.levelUrl)))
                .asParser(new ResponseParser<MemberLevelBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> onLevelLoaded(detail),new LevelErrorHandler(this)));
    }

    /**
     * Builds a fresh list on every call and reads each config flag at that moment, so a flag
     * change shows up on the next call. Entries follow the order of the code, not of their ids:
     * with only configs 370 and 375 enabled, the ids are 0, 4 and 12.
     */
    public List<MemberApplicationBean> getApplications() {
        List<MemberApplicationBean> memberApplicationBeanList = new ArrayList<>();
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId370())) {
            memberApplicationBeanList.add(new MemberApplicationBean(0, R.drawable.n_5r, "我的会员"));
        }
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId372())) {
            memberApplicationBeanList.add(new MemberApplicationBean(2, R.drawable.o_ot, "申请主播"));
        }
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId375())) {
            memberApplicationBeanList.add(new MemberApplicationBean(4, R.drawable.o_oq, "活动中心"));
        }
        // This entry is added unconditionally, so the list is never empty and always holds id 12.
        memberApplicationBeanList.add(new MemberApplicationBean(12, R.drawable.o_oz, "在线客服"));
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId377())) {
            memberApplicationBeanList.add(new MemberApplicationBean(6, R.drawable.o_oa, "喇叭历史"));
        }
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId374())) {
            memberApplicationBeanList.add(new MemberApplicationBean(7, R.drawable.o_ok, "财富等级"));
        }
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId378())) {
            memberApplicationBeanList.add(new MemberApplicationBean(8, R.drawable.o_os, "常见问题"));
        }
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId369())) {
            memberApplicationBeanList.add(new MemberApplicationBean(9, R.drawable.n_81, "我的主播"));
        }
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId368())) {
            memberApplicationBeanList.add(new MemberApplicationBean(10, R.drawable.n_8k, "我的预约"));
        }
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId351())) {
            memberApplicationBeanList.add(new MemberApplicationBean(11, R.drawable.n_8q, "我的有料"));
        }
        return memberApplicationBeanList;
    }

    public void loadQuanYi() {
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.appendBaseUrl(MemberConstant.privilegeUrl)))
                .asParser(new ResponseParser<MemberQuanYiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onQuanYiLoaded(list),new QuanYiErrorHandler(this)));
    }

    /**
     * MemberVM's error callbacks are private, so the separate OnError handler classes reach them
     * through these public static bridges. The try/catch is needed because the callbacks declare
     * throws Exception and these methods declare nothing. Whatever is caught is rethrown unchanged
     * through sneakyThrow.
     */
    public static void handleDoneTasksError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onDoneTasksError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleExchangeQuanYiError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onExchangeQuanYiError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleExchangeHistoryError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onExchangeHistoryError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleUnDoneTasksError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onUnDoneTasksError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleQuanYiError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onQuanYiError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleExchangeResultError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onExchangeResultError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleRuleListError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onRuleListError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleLevelError(MemberVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onLevelError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and never wrapped.
        // The method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(...) as a statement the compiler accepts.
        throw (T) throwable;
    }
}
