/*
 * Shows the logged-in user's messages in three tabs: likes, comments/replies and system messages.
 * initView finds the title bar, tab strip and pager, and bindEvent makes title bar actions 1 and 2
 * close the screen. initData builds the fragments, binds the strip to the pager and vibrates on
 * each tab change.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.fragment.MyMessageFragment;
import com.bm.live2.user.ui.account.fragment.MySystemMessageFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class UserMyMessageActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private void onTitleBarClick(View v, int actionType, String extra) {
        switch (actionType) {
            case 2:
            case 1:
                finish();
                break;
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::onTitleBarClick);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_6l;
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles are listed in the same order as the fragments below, so each tab shows its
        // matching fragment.
        titles.add("赞我的");
        titles.add("评论/回复");
        titles.add("系统");

        // Both message tabs use MyMessageFragment for the current uid and differ only in the first
        // argument: 0 for the first tab and 1 for the second.
        fragments.add(MyMessageFragment.newInstance(0, String.valueOf(LoginManager.getUid2())));
        fragments.add(MyMessageFragment.newInstance(1, String.valueOf(LoginManager.getUid2())));
        fragments.add(new MySystemMessageFragment());
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(),
                fragments,
                titles);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the fragment count, 3, keeps every tab's page alive while
        // moving between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        // Opens on the first tab.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only a change of tab vibrates; reselecting the current tab does nothing.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        tabLayout = findViewById(R.id.xtablayout_info);
        viewPager = findViewById(R.id.viewpager);
        initExtraViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initExtraViews() {
    }

    @Override
    protected void processClick(View view) {
    }
}
