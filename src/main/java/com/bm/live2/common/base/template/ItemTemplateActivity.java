/*
 * Base screen that loads one data bean and shows it under a common title bar, inside a
 * pull-to-refresh layout holding a placeholder, a top area and a middle area filled from a
 * subclass layout. initView looks up the views and wires the retry button. initData and reload put
 * the placeholder into its loading state and ask the view model from getViewModel2 to load.
 * bindEvent routes that view model's LiveData results to onLoadSuccess or onLoadError. initView
 * must run before initData or reload, since both use placeholderView.
 */
package com.bm.live2.common.base.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.DataResultExt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <ul>
 * <li>泛型：继承TemplateBean的数据Bean</li>
 * <li>页面结构：一个标题，一个刷新视图（一个占位视图、一个顶部视图、一个中间内容视图）</li>
 * <li>获取数据的实现由{@link ItemTemplateVM}{@link #getViewModel2()}实现</li>
 * </ul>
 */
public abstract class ItemTemplateActivity<Bean extends TemplateBean> extends TitleBarActivity {
    protected LinearLayout topLayout;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;
    protected CommonTitleBar titleBar;
    protected LinearLayout itemLayout;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public PlaceholderView getPlaceholderView2() {
        return placeholderView;
    }

    /**
     * Called anew on each use; when it returns null no load starts and no result observer is
     * registered, so the placeholder stays in its loading state.
     */
    public abstract ItemTemplateVM getViewModel2();

    /**
     * 重新加载
     */
    protected void reload() {
        placeholderView.showLoading();
        if (getViewModel2() != null) {
            getViewModel2().loadData();
        }
    }

    @Override
    protected void bindEvent() {
        if (getViewModel2() != null) {
            // The observer is registered with this activity as owner and splits each result into
            // an error with code and message or a success carrying the wrapped bean.
            getViewModel2().getLiveData().observe(this, new LiveDataObserver<DataResultExt<Bean>>() {
                @Override
                public void onError(int code, String message) {
                    onLoadError(code, message);
                }

                @Override
                public void onSuccess(DataResultExt<Bean> dataResultExt) {
                    onLoadSuccess(dataResultExt);
                }
            });
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_item_template;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        if (getViewModel2() != null) {
            getViewModel2().loadData();
        }
    }

    @Override
    protected void initView() {
        // titleBar is assigned before initTitleBar runs, so a subclass getCommonTitleBar that
        // returns this field gets the found view rather than null.
        titleBar = findViewById(R.id.commonTitleBar);
        initTitleBar();
        topLayout = findViewById(R.id.topLayout);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findViewById(R.id.placeholder);

        initRefresh();
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);

        itemLayout = findViewById(R.id.itemLayout);
        // A resource id of 0 means no middle content; inflation errors are printed and swallowed
        // so the rest of the screen still appears.
        if (itemLayout != null && getItemLayoutRes() != 0) {
            try {
                LayoutInflater.from(this).inflate(getItemLayoutRes(), itemLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回中间内容的视图layout资源id
     */
    public abstract int getItemLayoutRes();

    /**
     * 数据加载成功后回调
     */
    public abstract void onLoadSuccess(DataResultExt<Bean> dataResult);

    /**
     * 数据加载失败回调
     */
    public abstract void onLoadError(int code, String msg);
}
