/*
 * Shows a VIP membership screen: a header with the user's VIP state and expiry date, over a
 * sliding tab bar and ViewPager with one VipDataFragment per VipData entry. initData stores the
 * launch VipHomeParam in VipHomeVM, shows loading and calls loadVipList. The vipListResult
 * observer then builds the tabs and fragments, fills the header, pushes user info into every
 * fragment and selects a tab. refresh() calls loadVipInfo, whose observer repeats the header,
 * fragment and tab steps without rebuilding pages. Both exit paths set RESULT_OK, so the caller
 * that used start() gets a result.
 */
package com.bm.live2.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.data.entity.VipData;
import com.bm.live2.baselib.data.live.data.entity.VipHomeParam;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.fragment.VipDataFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.vm.VipHomeVM;
import com.bm.live2.manager.VibratorManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VipHomeActivity extends SystemBarActivity {

    private RelativeLayout backLayout;
    private TextView vipStateText;
    private TextView vipTimeText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;
    private VipHomeVM viewModel;

    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Launches only when the owner is a Fragment, and the result returns to that fragment under
     * requestCode; a null or non-Fragment owner starts nothing.
     */
    public static void start(LifecycleOwner owner, int requestCode, VipHomeParam param) {
        if (owner == null) return;
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            Intent intent = new Intent(fragment.getActivity(), VipHomeActivity.class);
            // initData reads this back with getSerializableExtra under the same "param" key.
            intent.putExtra("param", param);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_r;
    }

    @Override
    protected void initImmersionBar()
    {
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(getStatusBarDarkFont())
                .init();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(VipHomeVM.class);
        viewModel.setOwner(this);
    }

    @Override
    protected void initView() {
        // The status view is sized to the status bar height so the header content starts below the
        // system bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusBarHeight;
        statusView.setLayoutParams(params);

        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        vipStateText = (TextView) findView(R.id.tvVipState);
        vipTimeText = (TextView) findView(R.id.tvVipTime);
        tabLayout = (SlidingTabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        // The retry button on the error page reruns initData, which shows loading and requests the
        // list again.
        backLayout.setOnClickListener(v -> onBackClick(v));
        placeholderView.setPageErrorRetryListener(v -> initData());

        // bindEvent reads viewModel, so initVM must have set it first; a null or failed result
        // shows the error page, and an empty list shows the empty page.
        viewModel.vipListResult.observe(this, listDataResult -> {
            hidePageLoading();
            if (listDataResult == null || !listDataResult.isSuccessed()) {
                showPageError("");
                return;
            }

            if (listDataResult.getData() != null && !listDataResult.getData().isEmpty()) {
                //更新用户VIP信息
                updateVipInfo();

                List<VipData> pageDatas = listDataResult.getData();
                for (VipData data : pageDatas) {
                    tabNames.add(data.getName());
                    fragments.add(VipDataFragment.newInstance(data));
                }

                // Guards again before building the adapter, so the pager never gets an adapter
                // with no pages.
                if (tabNames.isEmpty() || fragments.isEmpty()) {
                    showPageEmpty("");
                    return;
                }

                BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(adapter);
                // The limit equals the page count, so every fragment stays alive while the user
                // swipes and all of them can receive refreshFragments updates.
                viewPager.setOffscreenPageLimit(fragments.size());

                //按屏幕宽度平分Tab的宽度
                float tabWidth = DisplayUtil.getScreenWidth(getContext()) * 1.0f / tabNames.size();
                // Example: a 1080-pixel-wide screen with 3 tabs gives each tab 360.0f, so the tabs
                // exactly fill one screen width.
                tabLayout.setTabWidth(tabWidth);
                tabLayout.setViewPager(viewPager, tabNames);
                VibratorManager.instance.hookViews(tabLayout);

                //更新Fragment中的用户VIP信息
                refreshFragments();

                //选中当前页面
                selectCurrentTab();
            } else {
                showPageEmpty("");
            }
        });

        //VIP信息
        viewModel.vipInfoResult.observe(this, new Observer<LiveDataResult<UserVipInfo>>() {
            @Override
            public void onChanged(LiveDataResult<UserVipInfo> result) {
                // A failed VIP-info load is ignored and the page keeps its current header and tab.
                if (result == null || !result.isSuccessed()) {
                    return;
                }
                updateVipInfo();

                //更新Fragment中的用户VIP信息
                refreshFragments();

                //选中当前页面
                selectCurrentTab();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable object = intent.getSerializableExtra("param");
            // The instanceof check skips a missing or wrongly typed extra, so the view model's
            // param is left as it was.
            if (object instanceof VipHomeParam) {
                viewModel.setVipHomeParam((VipHomeParam) object);
            }
        }
        showPageLoading();
        viewModel.loadVipList();
    }

    private void onBackClick(View view) {
        finishWithResult();
    }

    /**
     * 更新用户VIP信息
     */
    private void updateVipInfo() {
        UserVipInfo userVipInfo = viewModel.getUserVipInfo();
        // A missing user, a non-VIP user or an expired VIP all get the promotion text and a hidden
        // date line.
        if (userVipInfo == null || !userVipInfo.isVip() || !isVipNotExpired(userVipInfo)) {
            vipStateText.setText("成为贵族，万众瞩目");
            vipTimeText.setVisibility(View.GONE);
            return;
        }

        //VIP用户
        String stateText = "您的贵族身份为：" + userVipInfo.getName();
        vipStateText.setText(stateText);

        //时间
        String strDate = userVipInfo.getExpireDate();
        // The expiry date is rewritten from "yyyy-MM-dd HH:mm:ss" to date-only "yyyy/MM/dd"; if
        // parsing fails or formatting gives empty text, the raw string is shown instead.
        Date date = TimeUtil.parseDate(strDate, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            String month = TimeUtil.formatDateNullable(date, "yyyy/MM/dd");
            if (!TextUtils.isEmpty(month)) {
                strDate = month;
            }
        }
        String timeText = "截止日期：" + strDate;
        vipTimeText.setText(timeText);
        vipTimeText.setVisibility(View.VISIBLE);
    }

    /**
     * 选中当前页面
     */
    private void selectCurrentTab() {
        // The tab is chosen in this order: the launch param's tab name, then the user's VIP level
        // name, then the last tab.
        String tabName = "";
        if (viewModel.getVipHomeParam() != null) {
            tabName = viewModel.getVipHomeParam().getTabName();
        }
        if (TextUtils.isEmpty(tabName)) {
            UserVipInfo userVipInfo = viewModel.getUserVipInfo();
            if (userVipInfo != null) {
                tabName = userVipInfo.getName();
            }
        }
        // indexOf needs an exact name match. Example: tabs [A, B, C] with VIP name "B" give
        // position 1, and an unknown name gives 2, the last tab.
        int position = !TextUtils.isEmpty(tabName) ? tabNames.indexOf(tabName) : -1;
        if (position == -1) {
            // If the tabs have not been built yet, this gives -1.
            position = tabNames.size() - 1;
        }

        tabLayout.setCurrentTab(position);
    }

    /**
     * 刷新子Fragment
     */
    private void refreshFragments() {
        // Any exception while updating fragments is printed and swallowed, so the observer still
        // goes on to selectCurrentTab.
        try {
            UserVipInfo userVipInfo = viewModel.getUserVipInfo();
            // Without user info the fragments keep whatever they last showed.
            if (userVipInfo == null || fragments == null || fragments.isEmpty()) return;

            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof VipDataFragment) {
                    VipDataFragment dataFragment = (VipDataFragment) fragment;
                    dataFragment.updateUserInfo(userVipInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断VIP是否过期
     *
     * @return true:没有过期
     */
    private boolean isVipNotExpired(UserVipInfo userVipInfo) {
        // The expiry must be strictly later than now; an expiry equal to the current millisecond
        // counts as expired.
        long time = TimeUtil.parseMillis("yyyy-MM-dd HH:mm:ss", userVipInfo.getExpireDate());
        return time > System.currentTimeMillis();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Reloads only the user's VIP info; the tab list and fragments are not rebuilt.
     */
    public void refresh() {
        viewModel.loadVipInfo();
    }

    /**
     * 点击物理返回按键
     */
    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before the default back handling, so the system back key returns the same
        // result as the on-screen back button.
        finishWithResult();
        super.onBackPressed();
    }

    private void finishWithResult() {
        // setResult must come before finish for the result to reach the calling fragment.
        setResult(RESULT_OK);
        finish();
    }
}
