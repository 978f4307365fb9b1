/*
 * Shows what the logged-in user has published, as tabs whose set depends on the user's roles.
 * initVM gets MyPublishVM, and initData and the retry listener ask it to load the user's
 * PersonalInfo. The observer set up in bindEvent hides the loader and passes non-null data to
 * setupTabs. setupTabs builds the routed fragments, the pager adapter and the tab strip. With no
 * logged-in user, nothing is requested.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.vm.MyPublishVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 我的发布
 */
public class UserMyPublishActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private RelativeLayout tabContainer;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MyPublishVM viewModel;
    private CommonFragmentStateAdapter pagerAdapter;
    /**
     * setupTabs appends fragments and tab titles in pairs, so index i of each list describes the
     * same tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Builds the tabs from the role flags, with the posts tab always first. When the user is an
     * anchor, or has a non-zero editor or author flag, the tab strip is shown and more tabs
     * follow, each only for its own flag: anchor adds dynamics, author flag 1 adds material,
     * editor flag 1 adds headlines. An anchor with editor flag 1 and author flag 0 gets posts,
     * dynamics and headlines. A user with only editor flag 2 sees the strip with just the posts
     * tab. Each title ends with its count in brackets.
     */
    private void setupTabs(PersonalInfo personalInfo) {
        if (personalInfo.isAnchor() || personalInfo.getIsEditor() != 0 ||
                personalInfo.getIsProphecyAuthor() != 0) {
            tabContainer.setVisibility(View.VISIBLE);
            String title = "帖子(" + personalInfo.getPostCount() + ")";
            tabTitles.add(title);
            // This fragment receives its params through setArguments, while the other tabs pass
            // theirs through the ARouter builder.
            Fragment articlePostFragment = (Fragment) ARouter.getInstance()
                    .build("/INFORMATION/PersonalPostReleaseFragment").navigation();
            Bundle postBundle = new Bundle();
            postBundle.putSerializable("params", new ZoneParams()
                    .setUserId(personalInfo.getUserId() + "")
                    .setParentHashCode(hashCode()));
            articlePostFragment.setArguments(postBundle);
            fragments.add(articlePostFragment);
            if (personalInfo.isAnchor()) {
                String anchorTitle = "动态(" + personalInfo.getDynamicCount() + ")";
                tabTitles.add(anchorTitle);
                AnchorZoneParams anchorZoneParams = new AnchorZoneParams()
                                .setAnchorId(personalInfo.getAnchorId())
                                .setUserId(personalInfo.getUserId() + "")
                                .setIndex(0)
                                .setParentHashCode(hashCode());
                Fragment anchorFragment = (Fragment) ARouter.getInstance()
                        .build("/LIVEzone/AnchorDynamicFragment")
                        .withSerializable("params", anchorZoneParams).navigation();
                fragments.add(anchorFragment);
            }
            if (personalInfo.getIsProphecyAuthor() == 1) {
                String mateTitle = "有料(" + personalInfo.getInformationCount() + ")";
                tabTitles.add(mateTitle);
                // Only the user id is copied into a fresh PersonalInfo for the material tab.
                PersonalInfo param = new PersonalInfo();
                param.setUserId(personalInfo.getUserId());
                Fragment mateFragment = (Fragment) ARouter.getInstance()
                        .build("/INFORMATION/MaterialPublishFragment")
                        .withSerializable("personalInfo", param).navigation();
                fragments.add(mateFragment);
            }
            if (personalInfo.getIsEditor() == 1) {
                String postTitle = "头条(" + personalInfo.getArticleCount() + ")";
                tabTitles.add(postTitle);
                Fragment postFragment = (Fragment) ARouter.getInstance()
                        .build("/INFORMATION/InfoZonePublishFragment")
                        .withString("personal_user_id", "" + personalInfo.getUserId())
                        .withInt("type", -1)
                        .withInt("index", 0)
                        .withInt("parentHashCode", hashCode()).navigation();
                fragments.add(postFragment);
            }
        } else {
            // Users without any of those roles get only the posts tab, with the tab strip hidden.
            tabContainer.setVisibility(View.GONE);
            String title = "帖子(" + personalInfo.getPostCount() + ")";
            tabTitles.add(title);
            Fragment postFragment = (Fragment) ARouter.getInstance()
                    .build("/INFORMATION/PersonalPostReleaseFragment").navigation();
            Bundle postBundle = new Bundle();
            postBundle.putSerializable("params", new ZoneParams()
                    .setUserId(personalInfo.getUserId() + "")
                    .setParentHashCode(hashCode()));
            postFragment.setArguments(postBundle);
            fragments.add(postFragment);
        }
        // Titles are not given to the adapter; the tab strip receives them directly below.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter = adapter;
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the tab count keeps every page alive: 1 to 4 pages,
        // depending on roles.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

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
        viewModel.personalInfo.observe(this, new Observer<LiveDataResult<PersonalInfo>>() {
            @Override
            public void onChanged(LiveDataResult<PersonalInfo> result) {
                // The loader is hidden for every result. Success with data builds the tabs,
                // success without data shows the empty page, and any failure shows the error page
                // with an empty message.
                hidePageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() != null) {
                        PersonalInfo personalInfo = result.getData();
                        setupTabs(personalInfo);
                    } else {
                        showPageEmpty();
                    }
                } else {
                    showPageError("");
                }
            }
        });
        setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Retry reads the logged-in user again and does nothing if there is none, just as
                // initData does.
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    showPageLoading();
                    viewModel.loadPersonInfo(userInfo.getUid());
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_66;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            showPageLoading();
            viewModel.loadPersonInfo(userInfo.getUid());
        }
    }

    @Override
    protected void initVM() {
        // Must run before bindEvent and initData, which both use viewModel.
        viewModel = getViewModel(MyPublishVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeView);
        tabContainer = findViewById(R.id.rl_tab_container);
        tabLayout = findViewById(R.id.xtablayout_info);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processClick(View view) {
    }
}
