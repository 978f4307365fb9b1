/*
 * Displays a fixed page of in-app match information tips. It draws a transparent status bar with
 * light text and sizes the statusbar_new view to the system status bar height so the content
 * starts below it. It sets the title text and hides iv_shore_web and the confirm button. No data
 * or events are handled.
 */
package com.bm.live2.match.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.match.R;
import com.gyf.immersionbar.ImmersionBar;

public class MatchTipsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.i_3;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        View statusBarView = findViewById(R.id.statusbar_new);
        ViewGroup.LayoutParams viewLayoutParams = statusBarView.getLayoutParams();
        // The height is written into the view's existing layout params object before the view is
        // made visible.
        viewLayoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);
        ((TextView) findViewCompat(R.id.titlebar_title)).setText("APP内比赛信息设置");
        findViewCompat(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }
}
