/*
 * Shows two tabs of material, subscriptions and purchases, for the user whose id arrives in the
 * launching intent. getIntentData stores the id, and initView finds the title bar, tab strip and
 * pager. initData builds one routed fragment per tab, gives both the same params and links the
 * strip to the pager. Title bar actions 1 and 2 close the screen.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserMyMaterialActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private long userId;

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
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Falls back to 0 when the intent carries no user_id extra.
        userId = intent.getLongExtra("user_id", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_l0;
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("订阅");
        titles.add("购买");
        // A single params object, holding the user id as a string, is shared by both fragments.
        MaterialParams params = new MaterialParams();
        params.setUserId(String.valueOf(userId));
        // Each fragment is obtained from ARouter by route path, and the navigation() result is
        // cast to Fragment.
        Fragment subscribeFrag = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/MaterialSubscribeFragment")
                .withSerializable("params", params).navigation();
        Fragment consumeFrag = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/MaterialConsumeFragment")
                .withSerializable("params", params).navigation();
        // Fragments are added in the same order as the titles, so tab i shows fragment i.
        fragments.add(subscribeFrag);
        fragments.add(consumeFrag);
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the fragment count, here 2, keeps both pages alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        VibratorManager.INSTANCE.hookViews(tabLayout);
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
