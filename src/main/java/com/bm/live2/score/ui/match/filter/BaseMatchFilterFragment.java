/*
 * Abstract base for the filter tabs in the match filter activity, which calls the four abstract
 * hooks. It shows the empty and error placeholders, and the placeholder's retry button reruns
 * initData.
 */
package com.bm.live2.score.ui.match.filter;

import android.view.View;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.score.R;

public abstract class BaseMatchFilterFragment extends BaseRefreshFragment {

    public abstract void selectAll();//全选

    public abstract void onTabSelected();//切换Tab的时候

    public abstract void onConfirm();//点击确定按钮的时候

    public abstract void unselectAll();//全不选

    /**
     * Defaults to 0. The activity applies a count event only when the event's filter id equals
     * this value.
     */
    public int getFilterId() {
        return 0;
    }

    private void onRetryClick(View view) {
        initData();
    }

    public void showEmptyState() {
        hidePageLoading();
        showPageEmpty(getString(R.string.r_8));
    }

    public void showErrorState() {
        hidePageLoading();
        showPageError(getString(R.string.h_9));
    }

    @Override
    protected void bindEvent() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(view -> onRetryClick(view));
        }
    }


}
