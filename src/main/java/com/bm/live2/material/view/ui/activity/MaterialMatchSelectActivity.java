/*
 * Lets the user pick matches for a material report from two pager tabs, sport types "1" and "2",
 * each backed by the same select-fragment class, and offers a publish button. Publishing works as
 * a small state machine. materialStatus starts at -2 (not yet fetched) and is refreshed from
 * MaterialMatchSelectVM.materialUserData. publishRequested keeps a pending publish, so a fetched
 * status of 1 replays the button click. Status 1 hides the button and adjusts both tabs, other
 * fetched statuses open MaterialAuthActivity, and logged-out users are sent to login. The screen
 * closes on a finish-match event and handles item-selection events only on a key tied to this
 * instance.
 */
package com.bm.live2.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.ScoreInfoTabLayout;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.FinishMatchEvent;
import com.bm.live2.material.model.entity.MaterialMatchSelectParams;
import com.bm.live2.material.model.vm.MaterialMatchSelectVM;
import com.bm.live2.material.util.EventUtil;
import com.bm.live2.material.view.ui.fragemnt.MaterialBaseSelectFragment;
import com.bm.live2.material.view.ui.fragemnt.MaterialFootBallSelectFragment;
import com.bm.live2.material.view.widget.MaterialPublishTipDialog;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材战报-自选赛事
 */
public class MaterialMatchSelectActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private ImageView publishIcon;

    private ScoreInfoTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Both tabs are MaterialFootBallSelectFragment instances; currentFragment picks one by the
     * selected tab.
     */
    private MaterialFootBallSelectFragment firstFragment, secondFragment;

    //排序
    private LinearLayout sortLayout;

    private MaterialMatchSelectVM viewModel;

    /**
     * -2 means nothing has been fetched in this instance, and -1 is also refetched on click.
     * Status 1 allows publishing; any other value sends a click to MaterialAuthActivity.
     */
    private int materialStatus = -2;

    //是否发布了素材
    private boolean published;

    /**
     * True while a publish is wanted but not yet done; initVM seeds it from the launch params, and
     * the status observer replays the click when status 1 arrives.
     */
    private boolean publishRequested = false;

    /**
     * Turns true once a status-1 click hides the publish icon and is never set back to false here.
     */
    public boolean isPublished() {
        return published;
    }


    private MaterialBaseSelectFragment currentFragment() {
        // Tab 1 maps to secondFragment; any other index, including 0, maps to firstFragment.
        if (tabLayout.getCurrentTab() == 1) {
            return secondFragment;
        } else {
            return firstFragment;
        }
    }

    /**
     * Returns "" when no user is logged in or the uid is null, and callers still pass that to
     * getMaterialState.
     */
    private String getUserIdString() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            return userInfo.getUid() + "";
        }
        return "";
    }

    public static void start(Activity activity, MaterialMatchSelectParams params) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, MaterialMatchSelectActivity.class);
        intent.putExtra("params", params);
        // REORDER_TO_FRONT brings an already running instance to the front instead of creating a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    public void refreshData() {
        try {
            // Re-runs initData, which refetches the status for a logged-in user unless it is
            // already 1; any exception is printed and swallowed.
            this.initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view1, action, extra) -> {
            onTitleBarAction(view1, action, extra);
        });

        sortLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Sorting toggles only the fragment of the selected tab.
                currentFragment().toggleSort();
            }
        });

        publishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = NavigateToDetailUtil.isLogin();
                if (isLogin) {
                    Logan.log("0xMaterial/publish", "materialStatus=" + materialStatus);
                    // The request is kept so the fetched status 1 replays the click.
                    if (materialStatus == -1 || materialStatus == -2) {
                        // With the status unknown, the click only fetches it; the materialUserData
                        // observer later calls performClick, which comes back into this listener.
                        publishRequested = true;
                        viewModel.getMaterialState(getUserIdString());
                        return;
                    } else if (materialStatus == 1) {
                        // Publishing is allowed: hide the button, mark the screen published, and
                        // let both tabs adjust their layouts.
                        publishIcon.setVisibility(View.GONE);
                        published = true;
                        firstFragment.adjustPublishLayout();
                        secondFragment.adjustPublishLayout();

                        // The tip dialog shows once per user id; for example, uid 42 is tracked
                        // under the key KEY_MATERIAL_PUBLISH_TIP42.
                        String key = "KEY_MATERIAL_PUBLISH_TIP" + getUserIdString();
                        boolean tip = SpUtil.getBooleanOrDefault(key, false);
                        if (!tip) {
                            showPublishTip();
                            SpUtil.putBoolean(key, true);
                        }
                        // Clearing the request stops later status updates from clicking the button
                        // again.
                        publishRequested = false;
                        return;

                    } else {
                        // Any other fetched status, for example 0, opens the authorization screen.
                        MaterialAuthActivity.start(MaterialMatchSelectActivity.this);
                    }

                } else {
                    NavigateToDetailUtil.toLogin(MaterialMatchSelectActivity.this);
                }

                // Reached after the auth or login branch. The request stays pending so that a
                // later refetch (from onResume or the login event) can complete the publish once
                // the status is 1.
                publishRequested = true;

            }
        });

        VibratorManager.instance.hookViews(publishIcon);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page gets a true visible hint, so the two fragments' hints
                // follow the pager.
                if (position == 0) {
                    firstFragment.setUserVisibleHint(true);
                    secondFragment.setUserVisibleHint(false);
                } else if (position == 1) {
                    firstFragment.setUserVisibleHint(false);
                    secondFragment.setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // After a login, the status is fetched again for the new user id; if a request is pending,
        // a status of 1 then triggers the click.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        viewModel.getMaterialState(getUserIdString());
                    }
                });

        viewModel.materialUserData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                // Every fetched status is stored, but only status 1 with a pending request replays
                // the click, which then runs the status-1 branch.
                materialStatus = result.getData();
                if (materialStatus == 1 && publishRequested) {
                    publishIcon.performClick();
                }
            }
        });

        // A FinishMatchEvent posted through EventUtil with isFinishMatch true closes this screen.
        EventUtil.observeFinishMatch(this, event -> onFinishMatchEvent(event));

        // The key includes this instance's hashCode, so only events posted for it arrive. Point.x
        // is compared with the current pager item and Point.y is passed on as the position, so
        // selections from a page that is not shown are dropped.
        LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + hashCode(), Point.class)
                .observe(this, new Observer<Point>() {
                    @Override
                    public void onChanged(Point point) {
                        if (point != null) {
                            if (point.x == viewPager.getCurrentItem()) {
                                onItemSelected(point.y);
                            }
                        }
                    }
                });

    }

    private void onFinishMatchEvent(FinishMatchEvent event) {
        if (event != null && event.isFinishMatch()) {
            finish();
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return this.titleBar;
    }

    private void onTitleBarAction(View view, int action, String text) {
        // Title-bar action 2 closes the screen; all other actions are ignored.
        if (action == 2) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_material_match_select;
    }

    @Override
    protected void initData() {
        // Fetches only for a logged-in user whose status is not yet 1; a logged-out user is
        // handled when they tap publish.
        boolean isLogin = LoginManager.isLogin();
        if (isLogin) {
            if (materialStatus != 1) {
                viewModel.getMaterialState(getUserIdString());
            }
        }


    }

    @Override
    protected void initImmersionBar() {

        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra, or one of another type, leaves publishRequested at its default of
            // false.
            Serializable serializableExtra = intent.getSerializableExtra("params");
            if (serializableExtra instanceof MaterialMatchSelectParams) {
                MaterialMatchSelectParams params = (MaterialMatchSelectParams) serializableExtra;
                publishRequested = params.isPublish();
            }
        }

        // The ViewModel is created only after the params are read, so its observers in bindEvent
        // see the seeded request.
        viewModel = getViewModel(MaterialMatchSelectVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.titlebar);
        publishIcon = findViewById(R.id.iv_publish);

        tabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);

        sortLayout = findView(R.id.layout_sort_by);

        List<Fragment> fragments = new ArrayList<>();
        int index = 0;
        // Page 0 gets sport type "1" and page 1 gets sport type "2"; each index matches that
        // fragment's position in the list and the pager.
        MaterialParams firstParams = new MaterialParams();
        firstParams.setIndex(index);
        firstParams.setSportType("1");

        index++;

        MaterialParams secondParams = new MaterialParams();
        secondParams.setIndex(index);
        secondParams.setSportType("2");

        firstFragment = MaterialFootBallSelectFragment.newInstance(firstParams);
        secondFragment = MaterialFootBallSelectFragment.newInstance(secondParams);
        fragments.add(firstFragment);
        fragments.add(secondFragment);

        // Tab names must follow the same order as the fragments list, because the adapter pairs
        // them by position.
        List<String> tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.material_select_tab_first));
        tabNames.add(getString(R.string.material_select_tab_second));

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, tabNames);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        // Binds the tab layout to the pager and selects page 0, so the first tab starts
        // highlighted.
        tabLayout.onPageSelected(0);
        tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(this, R.drawable.tab_indicator_gradient));
        tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(this, R.drawable.tab_indicator_unselected));
        VibratorManager.instance.hookViews(tabLayout);

    }

    private void onItemSelected(int position) {
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches on each resume once a status is known and is not 1, for example after
        // returning from auth; while the status is still -2, initData or a publish click does the
        // fetching.
        if (materialStatus != 1 && materialStatus != -2) {
            viewModel.getMaterialState(getUserIdString());
        }
    }


    private void showPublishTip() {
        // Called only from the status-1 branch, which shows it at most once per user id.
        new MaterialPublishTipDialog(this).show();
    }
}
