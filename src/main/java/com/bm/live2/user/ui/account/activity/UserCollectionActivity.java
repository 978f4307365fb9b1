/*
 * Shows a user's list pages in tabs, one UserCollectionFrament per tab, each created with a
 * numeric kind and the user id from the intent. With type 1 the screen gets three tabs using kinds
 * 1 to 3 and the "我的收藏" title. Any other type gets two tabs using kinds 4 and 5 and the "我的浏览"
 * title.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.fragment.UserCollectionFrament;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 用户 收藏 和 浏览
 */
@Route(path = "/USER/UserCollectionList")
public class UserCollectionActivity extends SystemBarActivity {
    CommonTitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    int type;//1 我的收藏，其他 我的浏览
    /**
     * Read from the intent with a default of 1 and passed to every fragment.
     */
    long userId;


    @Override
    protected void bindEvent() {
        // Uses the titleBar assigned in initView; its left button closes the screen.
        titleBar.getLeftImageButton().setOnClickListener(v -> goBack(v));

    }

    private void goBack(View v) {
        this.finish();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Both extras default to 1, so an intent without them opens the three-tab layout for user
        // id 1.
        type = intent.getIntExtra("type", 1);
        userId = intent.getLongExtra("userId", 1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lq;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout_collection);
        viewPager = findViewById(R.id.vp_collection);
        titleBar = (CommonTitleBar) findView(R.id.commonTitleBar);
        // titles and fragments are filled in step, so each title sits at the same index as its
        // fragment.
        if (type == 1) {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance2(1, userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance2(2, userId));
            titles.add("微视频");
            fragments.add(UserCollectionFrament.newInstance2(3, userId));
            titleBar.setCenterTitle("我的收藏");
        } else {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance2(4, userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance2(5, userId));
            titleBar.setCenterTitle("我的浏览");

        }

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // ViewPager raises any limit below 1 to 1, so one neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // Always opens on the first tab; selecting a tab vibrates, and reselecting does nothing.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
            }

            @Override
            public void onTabSelect(int i) {
                VibratorManager.INSTANCE.vibrate();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
