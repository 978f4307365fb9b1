/*
 * Shows a filter-name header and hint above a score list for three seconds at a time, using a
 * main-looper Handler as the timer. bind must be called first, since the handler reads the
 * fragment and both show methods read the header and filter. Showing cancels any pending hide and
 * schedules a new one, so repeated calls keep the view up. Message 1 hides the header, 41 hides
 * the hint and 2 shows the header.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.score.R;

public class FilterHandlerHelper {
    private BaseScoreListFragment fragment;
    private MatchFilterConfig filterConfig;

    private FilterHeaderView headerView;

    /** Hands in the page, its header and the filter whose name the header shows. */
    public void bind(BaseScoreListFragment fragment, FilterHeaderView headerView, MatchFilterConfig filterConfig) {
        this.fragment = fragment;
        this.headerView = headerView;
        this.filterConfig = filterConfig;
    }

    /**
     * Drops every message once the host activity is gone or finishing, so no view is touched after
     * that.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            if (1 == msg.what) {
                showFilterHeader(false);
            } else if (41 == msg.what) {
                showFilterHint(false);
            } else if (2 == msg.what) {
                showFilterHeader(true);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * With no header, no filter or an empty filter name, the header is forced GONE whatever the
     * flag. Otherwise true sets the formatted name, shows the header and hides it 3000 ms later. A
     * second call 2 s in restarts the timer, so the header stays 3 s from the last call. false
     * cancels a pending show and hides the header.
     */
    public void showFilterHeader(boolean isShow) {
        if (headerView == null || filterConfig == null || TextUtils.isEmpty(filterConfig.getName())) {
            if (headerView != null && headerView.getVisibility() != View.GONE) {
                headerView.setVisibility(View.GONE);
            }
        } else {
            if (isShow) {
                handler.removeMessages(1);
                headerView.setFilterName(AppUtils.getFormattedString(R.string.match_filter_name_format, filterConfig.getName()));
                if (headerView.getVisibility() != View.VISIBLE) {
                    headerView.setVisibility(View.VISIBLE);
                }
                handler.sendEmptyMessageDelayed(1, 3000L);
            } else {
                handler.removeMessages(2);
                if (headerView.getVisibility() != View.GONE) {
                    headerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the same timing as showFilterHeader, but for the hint view and with message 41.
     */
    public void showFilterHint(boolean isShow) {
        if (headerView == null || filterConfig == null || TextUtils.isEmpty(filterConfig.getName())) {
            if (headerView != null && headerView.getFilterHintView().getVisibility() != View.GONE) {
                headerView.getFilterHintView().setVisibility(View.GONE);
            }
        } else {
            if (isShow) {
                handler.removeMessages(41);
                headerView.setFilterName(AppUtils.getFormattedString(R.string.match_filter_name_format, filterConfig.getName()));
                if (headerView.getFilterHintView().getVisibility() != View.VISIBLE) {
                    headerView.getFilterHintView().setVisibility(View.VISIBLE);
                }
                handler.sendEmptyMessageDelayed(41, 3000L);
            } else {
                handler.removeMessages(2);
                if (headerView.getFilterHintView().getVisibility() != View.GONE) {
                    headerView.getFilterHintView().setVisibility(View.GONE);
                }
            }
        }
        // After either branch, a header that is GONE leaves the hint view visible.
        if (headerView != null && headerView.getVisibility() == View.GONE) {
            headerView.getFilterHintView().setVisibility(View.VISIBLE);
        }
    }
}
