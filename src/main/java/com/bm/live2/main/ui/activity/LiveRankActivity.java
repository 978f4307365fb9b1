/*
 * Shows ranking lists as tabs in a ViewPager: LiveRankAnchorFragment, LiveRankFansFragment, and a
 * third web page when the service settings give a non-empty ranking URL. Titles and fragments are
 * filled in the same order, so index i of each describes the same tab. The title bar is pushed
 * below the status bar, and a light image swings back and forth without end.
 */
package com.bm.live2.main.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.H5WebFragment;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.fragment.LiveRankAnchorFragment;
import com.bm.live2.main.liveroom.fragment.LiveRankFansFragment;
import com.bm.live2.skin.ServiceSettingManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class LiveRankActivity extends SystemBarActivity {

    /**
     * Must stay the same length and order as fragments, because setViewPager pairs each title with
     * the page at the same index.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout topContainer;

    @Override
    public int getLayoutId() {
        return R.layout.p_z;
    }

    @Override
    protected void initView() {

        View view = findView(R.id.rlTitle);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        // Sets the title bar's top margin to the status bar height, e.g. a 72 px status bar gives
        // a 72 px margin.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) view.getLayoutParams();
        ll.topMargin = statusBarHeight;
        view.setLayoutParams(ll);

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        tabLayout.setGradientIndicatorDrawable(R.drawable.f_t);
        titles.add("人气主播榜");
        titles.add("壕气达人榜");
        fragments.add(LiveRankAnchorFragment.newInstance());
        fragments.add(LiveRankFansFragment.newInstance());
        // The third tab is added only when the URL is non-empty; otherwise there are exactly two
        // tabs.
        if (!TextUtils.isEmpty(ServiceSettingManager.getInstance().getAnchorRankingUrl())) {
            titles.add("世界杯大V主播榜");
            fragments.add(H5WebFragment.newInstance(ServiceSettingManager.getInstance().getAnchorRankingUrl()));
        }
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(0);

        ImageView ivLight = (ImageView) findView(R.id.ivLight);
        ivLight.startAnimation(createRotateAnimation());

        topContainer = findViewById(R.id.rl_live_rank_top_container);
        topContainer.setBackgroundResource(R.drawable.n_jk);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void bindEvent() {
        // Both listeners are empty, so tab and page changes need no extra handling here.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Rotates around the view's top centre (pivot x 0.5, y 0). CycleInterpolator(1) runs one sine
     * cycle per 2000 ms, so the angle goes 0 → +20° → 0 → −20° → 0 and repeats indefinitely.
     */
    private static Animation createRotateAnimation() {
        Animation rotate = new RotateAnimation(0f, 20f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        rotate.setInterpolator(new CycleInterpolator(1));
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(2000);
        return rotate;
    }

}
