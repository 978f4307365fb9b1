/*
 * Runs HTTP requests for ViewModel subclasses through a shared BaseHttpApi and sends each result
 * to an optional callback and an optional LiveDataWrap. The public getEntity, post, getEntityList
 * and postEntityList overloads all lead into queryEntity or queryEntityList. They differ only in
 * the get flag, which result receivers they pass and the target class. Each request shows its own
 * LoadingNewDialog, which is dismissed on success and on error. Every subscription, including
 * those handed in through the rxlife Scope hook, is collected in one lazily created
 * CompositeDisposable that onCleared disposes.
 */
package com.bm.live2.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.dialog.LoadingNewDialog;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.rxjava.rxlife.Scope;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import rxhttp.RxHttp;

public class BaseViewModel extends AndroidViewModel implements Scope {
    /**
     * Shared by every request of this ViewModel; getRxHttp also goes through it.
     */
    protected BaseHttpApi baseHttpApi = new BaseHttpApi();
    /*管理者注销*/
    protected CompositeDisposable mDisposables;

    /**
     * Stored and returned as given; nothing in this class reads it.
     */
    protected LifecycleOwner owner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * disposable管理
     */
    @Override
    public void onScopeStart(Disposable d) {
        // Lets rxlife-bound streams that use this ViewModel as their scope be cancelled in
        // onCleared, together with the requests started here.
        addDisposable(d);
    }

    @Override
    public void onScopeEnd() {

    }

    /**
     * Creates the composite on first use. After it has been disposed, RxJava's CompositeDisposable
     * disposes any later addition at once, so a request started after onCleared is cancelled
     * immediately.
     */
    private void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }


    /**
     * Does nothing when no subscription was ever added, since only addDisposable creates the
     * composite.
     */
    private void dispose() {
        if (mDisposables == null) {
            return;
        }
        mDisposables.dispose();
    }

    /**
     * Shared path for single-object requests: get chooses GET over POST in BaseHttpApi and the
     * response is parsed as tClass. On success the dialog is dismissed first, then successCallback
     * runs, then liveData receives the value; each one is skipped when null.
     */
    private <T> void queryEntity(boolean get, Map<String, Object> params, String url, final LiveDataWrap liveData,
                                 Function1<T, ?> successCallback, Function1<ErrorInfo, ?> errorCallback, Class<T> tClass) {
        // A new dialog for each call, so overlapping requests each show and dismiss their own.
        final LoadingNewDialog loadingNewDialog = new LoadingNewDialog();
        loadingNewDialog.reshow();

        Disposable disposable = baseHttpApi.queryEntity(get, params, url, tClass
        ).subscribe(result -> {
            loadingNewDialog.dismissDialog();
            if (successCallback != null) {
                successCallback.invoke(result);
            }
            if (liveData != null) {
                liveData.setData(result);
            }
        }, new LoadingErrorHandler(loadingNewDialog, errorCallback, liveData));
        // Tracked so that onCleared cancels the request if it is still running.
        addDisposable(disposable);
    }

    /**
     * Error path usable by request error handlers: dismisses the dialog, hands the error to
     * errorCallback, then pushes its code and message into liveData. The dialog and the error must
     * be non-null; either of the other two may be null.
     */
    public static void handleQueryEntityError(LoadingNewDialog loadingNewDialog, Function1<ErrorInfo, ?> errorCallback, LiveDataWrap liveData, ErrorInfo it) {
        loadingNewDialog.dismissDialog();
        if (errorCallback != null) {
            errorCallback.invoke(it);
        }
        if (liveData != null) {
            liveData.setError(it.getErrorCode(), it.getErrorMsg());
        }
    }

    /**
     * Same steps as handleQueryEntityError, kept as a separate entry point for list requests.
     */
    public static void handleQueryEntityListError(LoadingNewDialog loadingNewDialog, Function1<ErrorInfo, ?> errorCallback, LiveDataWrap liveData, ErrorInfo it) {
        loadingNewDialog.dismissDialog();
        if (errorCallback != null) {
            errorCallback.invoke(it);
        }
        if (liveData != null) {
            liveData.setError(it.getErrorCode(), it.getErrorMsg());
        }
    }

    /**
     * List form of queryEntity: the response is parsed as a List of tClass. After the dialog is
     * dismissed, the list goes to successCallBack and then to liveData; errors go to
     * ViewModelErrorHandler.
     */
    private <T> void queryEntityList(boolean get, Map<String, Object> params, String url, final LiveDataWrap liveData, Function1<List<T>, ?> successCallBack, Function1<ErrorInfo, ?> errorCallback, Class<T> tClass) {
        final LoadingNewDialog loadingNewDialog = new LoadingNewDialog();
        loadingNewDialog.reshow();

        Disposable disposable = baseHttpApi.queryEntityList(get, params, url, tClass)
                .subscribe(result -> {
                    loadingNewDialog.dismissDialog();
                    if (successCallBack != null) {
                        successCallBack.invoke(result);
                    }
                    if (liveData != null) {
                        liveData.setData(result);
                    }
                }, new ViewModelErrorHandler(loadingNewDialog, errorCallback, liveData));
        addDisposable(disposable);
    }


    public <T> void getEntity(Map<String, Object> params, String url, final LiveDataWrap liveData,
                              Class<T> tClass) {
        queryEntity(true, params, url, liveData, null, null, tClass);
    }

    public <T> void getEntity(Map<String, Object> params, String url, final LiveDataWrap liveData, Function1<T, ?> successCallBack, Function1<ErrorInfo, ?> errorCallback, Class<T> tClass) {
        queryEntity(true, params, url, liveData, successCallBack, errorCallback, tClass);
    }


    public <T> void post(Map<String, Object> params, String url) {
        // The body is read as a String and no callback or LiveData receives it, so only the
        // loading dialog shows that the request ran.
        queryEntity(false, params, url, null, null, null, String.class);
    }

    public <T> void getEntityList(Map<String, Object> params, String url, final LiveDataWrap liveData, Class<T> tClass) {
        queryEntityList(true, params, url, liveData, null, null, tClass);
    }

    public <T> void getEntityList(Map<String, Object> params, String url, Function1<List<T>, ?> successCallBack, Function1<ErrorInfo, ?> errorCallback, Class<T> tClass) {
        // Callback-only variant: no LiveDataWrap is updated.
        queryEntityList(true, params, url, null, successCallBack, errorCallback, tClass);
    }


    public <T> void getEntityList(Map<String, Object> params, String url, final LiveDataWrap liveData, Function1<List<T>, ?> successCallBack, Function1<ErrorInfo, ?> errorCallback, Class<T> tClass) {
        queryEntityList(true, params, url, liveData, successCallBack, errorCallback, tClass);
    }

    public <T> void postEntityList(Map<String, Object> params, String url, final LiveDataWrap liveData, Function1<List<T>, ?> successCallBack, Function1<ErrorInfo, ?> errorCallback, Class<T> tClass) {
        queryEntityList(false, params, url, liveData, successCallBack, errorCallback, tClass);
    }

    protected RxHttp getRxHttp(RxHttp rxHttp) {
        return baseHttpApi.getApi(rxHttp);
    }


    public LifecycleOwner getOwner() {
        return owner;
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * 取消订阅，ViewModel销毁时会执行，与View的生命周期页面无关
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every tracked request so none of them delivers into callbacks or LiveData after
        // the ViewModel is gone.
        dispose();
    }


}
