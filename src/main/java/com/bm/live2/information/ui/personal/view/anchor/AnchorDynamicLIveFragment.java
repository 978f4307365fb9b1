/*
 * Variant of the anchor post list for use inside a parent page, talking to it over LiveEventBus
 * keys that end in params.getParentHashCode(). It posts params.getIndex() when a load-more starts,
 * when a refresh ends and when a load-more ends, and refreshes itself when the parent posts on the
 * refresh-start key. It also hides the publish button, sends video taps to the detail page instead
 * of playing inline, turns off automatic load-more, and recolours the list background in day mode
 * whenever the adapter's contents change.
 */
package com.bm.live2.information.ui.personal.view.anchor;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.information.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

@Route(path = "/INFORMATION/AnchorDynamicLIveFragment")
public class AnchorDynamicLIveFragment extends AnchorDynamicFragment {
    /**
     * In day mode a non-empty list gets a light tinted background and an empty one white; in night
     * mode the background is left unchanged.
     */
    private void updateListBackground() {
        if (postAdapter != null && recyclerView != null) {
            List data = postAdapter.getData();

            //非夜间模式下才更改背景
            if (!SkinUpdateManager.getInstance().isNightMode()) {
                if (data != null && data.size() > 0) {
                    recyclerView.setBackgroundColor(0xFFF8FAFF);
                } else {
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    protected void onLoadMore() {
        // Tells the parent which child index began loading more before delegating to the base
        // load.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + params.getParentHashCode(),
                Integer.class).post(params.getIndex());
        super.onLoadMore();
    }

    @Override
    protected void onRefresh() {
        // Delegates unchanged; the parent-triggered refresh below calls this method.
        super.onRefresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        //监听父页面通知刷新
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + params.getParentHashCode(),
                Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                onRefresh();
            }
        });

        if (publishButton != null) {
            // Hidden after the base setup, which may have made it visible for the owner.
            publishButton.setVisibility(View.GONE);
        }

        if (postAdapter != null) {
            // Every kind of adapter change, whether full, ranged or with payload, recomputes the
            // background, so it follows the list as it gains or loses rows.
            postAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateListBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    updateListBackground();
                }
            });

        }


    }

    @Override
    protected void initView() {
        super.initView();
        try {
            // Automatic loading at the list end is off; more items load only when explicitly
            // triggered.
            setAutoLoadMoreEnabled(false);
            recyclerView.setPadding(0, 0, 0, 0);

            ViewGroup.LayoutParams params = getPlaceholderView().getLayoutParams();
            // Height -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the placeholder sizes to its
            // content instead of filling the page.
            params.height = -2;
            getPlaceholderView().setLayoutParams(params);

            // Adds the dp_40 dimension on top of the existing top padding rather than replacing
            // it.
            int paddingTop = (int) getResources().getDimension(R.dimen.dp_40);
            getPlaceholderView().setPadding(getPlaceholderView().getPaddingLeft(), getPlaceholderView().getPaddingTop() + paddingTop,
                    getPlaceholderView().getPaddingRight(), getPlaceholderView().getPaddingBottom());
            if (!SkinUpdateManager.getInstance().isNightMode()) {
                // In day mode the placeholder's inner layout is painted white; the catch covers a
                // missing view or resource.
                getPlaceholderView().findViewById(R.id.placeholderLayout).setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void playVideo(BaseQuickAdapter adapter, View view, int position) {
        //跳转详情页播放视频
        if (adapter != null && adapter.getOnItemClickListener() != null) {
            // Reuses the row tap listener, which opens the post detail page, instead of playing
            // inline.
            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
        }
    }

    @Override
    protected void onRefreshFinished() {
        super.onRefreshFinished();
        // Tells the parent that this child's refresh result has arrived, even when that result was
        // null.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(),
                Integer.class).post(params.getIndex());
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        // Tells the parent that this child's load-more result has arrived, even when that result
        // was null.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + params.getParentHashCode(),
                Integer.class).post(params.getIndex());
    }
}
