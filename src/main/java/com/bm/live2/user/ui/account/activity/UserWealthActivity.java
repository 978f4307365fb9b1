/*
 * Shows the signed-in user's account pages in a swipeable pager. When LoginManager returns an
 * anchor record, an AnchorFragment page comes first, and a WalletFragment page is always added
 * after it. getIntentData caches that record, and initView uses it to build the matching titles
 * and fragments lists and to attach them to the pager and tab strip. initView reads userAnchor, so
 * getIntentData must run before it.
 */
package com.bm.live2.user.ui.account.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.data.UserAnchor;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.fragment.AnchorFragment;
import com.bm.live2.user.ui.account.fragment.WalletFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class UserWealthActivity extends SystemBarActivity {

    private ImageView backImageView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Null when there is no anchor record. It decides the page count and the flag passed to
     * WalletFragment.
     */
    private UserAnchor userAnchor;
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Kept index-aligned with titles: entry i is the page labelled by titles entry i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void bindEvent() {
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userAnchor = LoginManager.getUserAnchor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_le;
    }

    @Override
    protected void initData() {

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
    protected void initView() {
        // Sizes this placeholder to the device status bar height, so the content starts below the
        // transparent status bar set in initImmersionBar.
        View statusBarView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

        backImageView = findViewById(R.id.ivBack);
        tabLayout = findViewById(R.id.wealth_tab_layout);
        viewPager = findViewById(R.id.vp_wealth);
        if(userAnchor != null) {
            titles.add(AppUtils.getString2(R.string.h_pf));
            fragments.add(AnchorFragment.newInstance());
        }else {
            // With only the wallet page there is nothing to switch between. Indicator color 0,
            // read as an ARGB int, is fully transparent.
            tabLayout.setIndicatorColor(0);
        }
        titles.add(AppUtils.getString2(R.string.h_ph));
        // Passes true exactly when no anchor record exists, so the wallet page knows it is the
        // only page.
        fragments.add(WalletFragment.newInstance(userAnchor == null));

        BaseFragmentStateAdapter baseFragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // ViewPager raises limits below 1 to its default of 1, so the neighbouring page still
        // stays created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(baseFragmentStateAdapter);
        tabLayout.setViewPager(viewPager,titles);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every tab change vibrates. Reselecting the current tab does nothing.
                VibratorManager.instance.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
}
