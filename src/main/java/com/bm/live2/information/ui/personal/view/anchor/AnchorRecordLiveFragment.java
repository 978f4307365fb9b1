/*
 * Adds to the recorded-broadcast list the ability to sit inside a parent page and coordinate with
 * it over LiveEventBus. Each channel key ends with the params' parent hash code, so only the
 * parent that created the params hears these events. The fragment posts its tab index when a
 * load-more starts, when a refresh ends and when a load-more ends. It refreshes itself whenever
 * the parent posts on the refresh-start key. It also reshapes the list and placeholder layout for
 * embedding.
 */
package com.bm.live2.information.ui.personal.view.anchor;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.information.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/INFORMATION/AnchorRecordLiveFragment")
public class AnchorRecordLiveFragment extends AnchorRecordFragment {

    @Override
    protected void onLoadMore() {
        // The start event is posted before the presenter is asked for the next page.
        LiveEventBus
                .get("KEY_ANCHOR_LOAD_MORE_START____" + params.getParentHashCode(), Integer.class)
                .post(params.getIndex());

        super.onLoadMore();
    }

    @Override
    protected void onRefreshFinished() {
        super.onRefreshFinished();
        // Posts this page's index through the hook that fires after every refresh result.
        LiveEventBus
                .get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(), Integer.class)
                .post(params.getIndex());
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();

        LiveEventBus
                .get("KEY_ANCHOR_LOAD_MORE_END____" + params.getParentHashCode(), Integer.class)
                .post(params.getIndex());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Any value posted on this key triggers a refresh; the posted integer is ignored.
        LiveEventBus
                .get("KEY_ANCHOR_REFRESH_START____" + params.getParentHashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        onRefresh();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            // Switches off automatic load-more on scroll.
            setAutoLoadMoreEnabled(false);

            recyclerView.setPadding(0, 0, 0, 0);

            // The placeholder wraps its content instead of filling the page, with an extra dp_40
            // of top padding added to its existing padding.
            ViewGroup.LayoutParams layoutParams = getPlaceholderView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getPlaceholderView().setLayoutParams(layoutParams);

            int with = (int) getResources().getDimension(R.dimen.dp_40);

            getPlaceholderView().setPadding(
                    getPlaceholderView().getPaddingLeft(),
                    getPlaceholderView().getPaddingTop() + with,
                    getPlaceholderView().getPaddingRight(),
                    getPlaceholderView().getPaddingBottom()
            );

            // In day mode only, the content area and placeholder background are set to white;
            // night mode keeps the layout's own colors.
            if (!SkinUpdateManager.getInstance().isNightMode()) {
                findView(R.id.layout_content).setBackgroundColor(Color.WHITE);
                getPlaceholderView().setBgColor(ContextCompat.getColor(mContext, R.color.white));
            }

        } catch (Exception e) {
            // A failure in this layout tweaking is printed and ignored, so the list remains usable
            // with the base layout.
            e.printStackTrace();
        }
    }
}
