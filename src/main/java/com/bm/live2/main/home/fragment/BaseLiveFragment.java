/*
 * Base for live-list fragments built on BaseRefreshFragment: it supplies the custom refresh
 * footer, collects Rx disposables that are cleared when the view is destroyed, and wires the
 * placeholder's error-retry click to retryLoad. initView must assign placeholderView before
 * bindEvent runs, because bindEvent passes the listener through it. Subclasses fill in retryLoad,
 * initData and initView.
 */
package com.bm.live2.main.home.fragment;

import android.view.View;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.smartrefresh.CustomClassicsFooter;
import com.bm.live2.main.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseLiveFragment extends BaseRefreshFragment {
    /**
     * clear() disposes the held subscriptions but keeps the container usable, so requests made
     * after the view is recreated can still be added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposables() {
        disposables.clear();
    }

    /**
     * roomId is cast to int before it is passed to the match-detail route.
     */
    public void openMatch(long roomId, int accountId) {
        RouterIntent.openMatchDetail(getContext(), (int) roomId, accountId);
    }

    protected PlaceholderView placeholderView;

    @Override
    protected void bindEvent() {
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    protected void initData() {

    }

    protected void processClick(View v) {

    }

    protected void initView() {
        placeholderView = findView(R.id.placeholder);
    }

    public void retryLoad() {
    }

    /**
     * Clearing here cancels requests still running once the view is gone.
     */
    public void onDestroyView() {
        super.onDestroyView();
        clearDisposables();
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        placeholderView.setPageErrorRetryListener(listener);
    }
}
