/*
 * Shows a static help page describing either in-app goal tips or match push notifications. Intent
 * extra type 1 (the default) selects the goal-tips title, text and image, and any other value
 * selects the push-notification content. For goal tips, sportType 2 selects a different image. The
 * title bar's confirm button is hidden.
 */
package com.bm.live2.match.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.match.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;

import pl.droidsonroids.gif.GifImageView;

public class ScoreFootballTipsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.i_f;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        View statusbarView = findViewById(R.id.statusbar_new);
        findViewCompat(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        // The status bar is transparent, so this spacer view is set to the status bar height to
        // keep the content below it.
        statusbarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusbarView.setVisibility(View.VISIBLE);
        GifImageView imageView = findViewCompat(R.id.imageView);
        TextView tx_tip = findViewCompat(R.id.tx_tip);

        // A missing extra counts as 1, the goal-tips page.
        int type = getIntent().getIntExtra("type",1);

        int sportType = getIntent().getIntExtra("sportType", -1);

        if(type == 1){//1-进球
            TextView titlebar_title = findViewCompat(R.id.titlebar_title);
            titlebar_title.setText("进球提示");
            tx_tip.setText("开启APP内事件提示，您将会在对应位置收到以下提示，不再错过比赛精彩瞬间。");
            // Any sportType other than 2, including the missing-extra default of -1, uses the
            // second image.
            if (sportType == 2) {
                // Loaded through SkinCompatResources so that the drawable is resolved by the skin
                // library.
                imageView.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.o_0n));
            } else {
                imageView.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.o_05));
            }
        }else{//2-赛事
            TextView titlebar_title = findViewCompat(R.id.titlebar_title);
            titlebar_title.setText("比赛推送");
            tx_tip.setText("开启推送之后，我们将根据设置，第一时间为您呈现所关注比赛进程，您可在手机通知栏及时查阅。");
            imageView.setImageResource(R.drawable.o_o0);
        }
        findViewCompat(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }
}
