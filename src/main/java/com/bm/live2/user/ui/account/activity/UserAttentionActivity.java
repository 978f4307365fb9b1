/*
 * Shows two pages for a user id, one built by AttentionFragment and one by FansFragment, switched
 * by a SlidingTabLayout over a NoScrollViewPager. start packs clickType, indexType and userId into
 * the intent, and getIntentData reads them back. initData then picks the tab titles by whether the
 * id matches the logged-in user and opens on the page chosen by clickType. Every tab selection
 * triggers a vibration.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.fragment.AttentionFragment;
import com.bm.live2.user.ui.account.fragment.FansFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 关注的人
 */
@Route(path = "/USER/UserAttentionActivity")
public class UserAttentionActivity extends SystemBarActivity {

    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int clickType = 1;//1 关注，其他 粉丝
    /**
     * Passed unchanged to FansFragment; defaults to 0.
     */
    private int indexType = 0;
    /**
     * Compared as a string with LoginManager.getUid2() to choose the tab titles, and handed to
     * both fragments.
     */
    private String userId;


    public static void start(Context context, int clickType, int indexType, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, UserAttentionActivity.class);
        intent.putExtra("clickType", clickType);
        intent.putExtra("indexType", indexType);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Missing extras fall back to clickType 1 and indexType 0; userId gets no default.
            clickType = getIntent().getIntExtra("clickType", 1);
            indexType = getIntent().getIntExtra("indexType", 0);
            userId = getIntent().getStringExtra("userId");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.h_5i;
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar whose icons are dark except in night mode.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(!SkinUpdateManager.getInstance().isNightMode())
                .init();
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        // Gives the placeholder view the exact status bar height, so content starts below the
        // transparent bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusBarHeight;
        statusView.setLayoutParams(params);
        backButton = (ImageView) findViewById(R.id.iv_attention_back);
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_attention);
    }

    @Override
    protected void initData() {
        // Titles depend on whether the page belongs to the logged-in user: a userId of "42" with
        // getUid2() of 42 gives the first resource of each pair, and any other id gives the
        // second.
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUid2())) ? R.string.h_pt : R.string.h_pk));
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUid2())) ? R.string.h_p1 : R.string.h_pq));

        // Fragment order must match the title order: index 0 is the AttentionFragment page and
        // index 1 is the FansFragment page.
        fragments.add( AttentionFragment.newInstance(userId));
        fragments.add(FansFragment.newInstance(userId,clickType,indexType));

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // A clickType of 1 opens on page 0; any other value, such as 2, opens on page 1.
        tabLayout.setCurrentTab(clickType == 1 ? 0 : 1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }
        });
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
}
