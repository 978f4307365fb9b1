/*
 * Publishes an anchor's contribution ranking through the package-visible contributions holder. Two
 * static callback classes forward failure to setError and data to setData on their owner's holder.
 * Both pass null to the ScopeCallback constructor, so the view model is reached only through their
 * owner field.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 主播贡献榜
 */
public class AnchorNewRankVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    /**
     * Package-private so the nested callbacks and other classes in this package can use it
     * directly.
     */
    LiveDataWrap<List<AnchorContribution>> contributions = new LiveDataWrap<>();

    public AnchorNewRankVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Being static, it holds no implicit view-model reference. If owner is still null when a
     * callback fires, owner.contributions throws a NullPointerException.
     */
    static class FirstContributionsCallback extends ScopeCallback<List<AnchorContribution>> {
        AnchorNewRankVM owner;

        @Override
        public void onFailed(int code, String message) {
            owner.contributions.setError(code, message);
        }

        @Override
        public void onSuccess(List<AnchorContribution> data) {
            owner.contributions.setData(data);
        }

        protected FirstContributionsCallback() {
            // ScopeCallback receives null instead of a view model, and the target is kept only in
            // owner.
            super(null);
        }
    }

    /**
     * Same forwarding as FirstContributionsCallback. owner must be set before onFailed or onSuccess runs.
     */
    static class SecondContributionsCallback extends ScopeCallback<List<AnchorContribution>> {
        AnchorNewRankVM owner;

        @Override
        public void onFailed(int code, String message) {
            owner.contributions.setError(code, message);
        }

        @Override
        public void onSuccess(List<AnchorContribution> data) {
            owner.contributions.setData(data);
        }

        protected SecondContributionsCallback() {
            // As in the first callback, the superclass gets null, and owner supplies the holder.
            super(null);
        }
    }
}
