/*
 * Hosts a three-page mission screen (new-user tasks, daily tasks, creator tasks) and routes taps
 * on task rows to navigation. Intent extras pick the starting page and may arm a one-shot QR-code
 * task. initView builds the pages, initData loads the selected page, and every page switch reloads
 * that page through MissionVM. bindEvent wires MissionVM's LiveData results back into the page
 * fragments, the earned-money banner and the dialogs, so it needs pagerAdapter to exist already. A
 * tapped task is mapped by its business type, group and task type to one of three outcomes: a
 * tab-switch event posted on LiveEventBus, a view-model request, or direct navigation.
 */
package com.bm.live2.mission;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.anchor.RandomAnchorInfo;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.MainTab;
import com.bm.live2.baselib.entity.TaskIntegralEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.CommonFragmentAdapter;
import com.bm.live2.common.data.bean.MissionAuthorBean;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.config.zone.ZoneConfig;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/LIVE/MissionDetailsActivity")
public class MissionDetailsActivity extends BaseRefreshActivity implements MissionListDelegate {

    private CommonTitleBar titleBar;
    private FrameLayout moneyLayout;
    private TextView moneyText;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;
    private LinearLayout missionLayout;

    private SlidingTabLayout tabLayout;
    /**
     * Created in initFragments. bindEvent and refreshListFragment cast its items by index, so
     * indexes 0 and 1 must stay MissionListFragment and index 2 must stay MissionAuthorFragment.
     */
    private CommonFragmentAdapter pagerAdapter;
    private List<Fragment> fragments;
    private int selectedTab = 0; // 当前选中的标签页
    /**
     * Set from the intent only when the daily page opens first. It is cleared the first time daily
     * results are handled, so the QR task fires at most once per launch.
     */
    private boolean showQrCode;

    private MissionAddFriendDialog addFriendDialog;

    private MissionVM viewModel;

    /**
     * 弹出qr code task页面
     *
     */
    private void dispatchQrCodeTask(List<MissionAdapterUseDataBean> datas) {
        // 弹出qrcode
        if (showQrCode) {
            // Cleared before the search, so the lookup runs only once per arming even when no task
            // matches.
            showQrCode = false;
            if (datas != null && !datas.isEmpty()) {
                MissionAdapterUseDataBean task = null;
                // Takes the first item with business type "6" and group "15", skipping null
                // entries. dispatchTask then hands that task to handleWalletOrInvite, which
                // requests the invite link.
                for (MissionAdapterUseDataBean data : datas) {
                    if (data == null) {
                        continue;
                    }

                    String businessTypeId = data.getBusinessTypeId();
                    String groupId = data.getGroupId();

                    if ("6".equals(businessTypeId) && "15".equals(groupId)) {
                        task = data;
                        break;
                    }
                }

                if (task != null) {
                    dispatchTask(task);
                }
            }
        }
    }

    /**
     * Maps a task to an action by business type. Types "1", "2" and "4" post a switch to the
     * match, info and community tab. Type "3" goes to resolveTaskEvent and type "6" to
     * handleWalletOrInvite. Type "5" and unknown types yield no event. When a helper starts its
     * own request or navigation it returns null, and nothing is posted.
     */
    private void dispatchTask(MissionAdapterUseDataBean data) {
        String businessTypeId = data.getBusinessTypeId();
        String groupId = data.getGroupId();
        String taskTypeId = data.getTaskTypeId();

        TaskIntegralEvent taskEvent = null;

        if (businessTypeId.equals("1")) {
            taskEvent = new TaskIntegralEvent(MainTab.MATCH.getName());
        } else if (businessTypeId.equals("2")) {
            taskEvent = new TaskIntegralEvent(MainTab.INFO.getName());
        } else if (businessTypeId.equals("3")) {
            taskEvent = resolveTaskEvent(groupId, taskTypeId);
        } else if (businessTypeId.equals("4")){
            taskEvent = new TaskIntegralEvent(MainTab.COMMU.getName());
        } else if (businessTypeId.equals("5")) {
        } else if (businessTypeId.equals("6")) {
            taskEvent = handleWalletOrInvite(groupId);
        }

        if (taskEvent == null) {
            return;
        }

        // Posted on the KEY_TASK_INTEGRAL_EVENT channel, which this activity does not observe
        // itself.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class)
                .post(taskEvent);
    }

    /**
     * 页面启动入口
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MissionDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * For task type "1", groups "3", "4" and "7" request a matched anchor. For any other task
     * type, groups "3", "7", "8" and "14" do. Those paths return null because the anchorInfoData
     * observer posts the result later. Group "16" picks one of three tabs at random, and every
     * other group falls through to the live tab.
     */
    private TaskIntegralEvent resolveTaskEvent(String groupId, String taskTypeId) {
        if (taskTypeId.equals("1")) {
            if (groupId.equals("3") || groupId.equals("4") || groupId.equals("7")) {
                viewModel.loadAnchorInfo(this);
                return null;
            } else if (groupId.equals("16")) { // 随机跳转到赛事，资讯，社区
                // nextInt(3) yields 0, 1 or 2, and each value is handled below, so group "16"
                // never reaches the live-tab fallback. For example, n = 2 gives the community tab.
                int n = new Random().nextInt(3);
                if (n == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (n == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (n == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        } else {
            if (groupId.equals("3") || groupId.equals("7") || groupId.equals("8") || groupId.equals("14")) {
                viewModel.loadAnchorInfo(this);
                return null;
            } else if (groupId.equals("16")) { // 随机跳转到赛事，资讯，社区
                int n = new Random().nextInt(3);
                if (n == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (n == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (n == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        }

        return new TaskIntegralEvent(MainTab.LIVE.getName());
    }

    // 钱包或者邀请 关闭页面
    private TaskIntegralEvent handleWalletOrInvite(String groupId) {
        // While the invite dialog is still up, a second link request is skipped. Otherwise the
        // addFriendData observer opens the dialog once the link arrives.
        if (groupId.equals("15")) {
            if (addFriendDialog.isShowing()) {
                return null;
            }

            viewModel.addFriend(9, LoginManager.getUid2() + "", MissionDetailsActivity.this);
        } else if (groupId.equals("5")) { // 去我的钱包
            ARouter.getInstance()
                    .build("/USER/WalletActivity")
                    .navigation(mContext);
            // Closes this screen after starting the wallet screen.
            finish();
        }
        // Always null, because both branches act directly, so dispatchTask posts no tab event for
        // business type "6".
        return null;
    }

    @Override
    protected void bindEvent() {
        // Handles the customer-service request started from the money banner, and hides the
        // loading dialog from the click whatever the outcome. Jump type "1" opens the URL through
        // AppUtils.openUri; any other type opens it in the in-app WebActivity.
        viewModel.echatUrlData.observe(this, r -> {
            hideDialogLoading();
            if (r.isSuccessed()) {
                LineServiceData data = r.getData();
                if (data.getEchatJumpType().equals("1")) { // link
                    AppUtils.openUri(data.getEchatUrl());
                } else {
                    WebActivity.startWithBackFlag(getContext(), data.getEchatUrl(), "在线客服", true, false, 1);
                }
            } else {
                ToastUtils.show(r.getErrorMsg());
            }
        });

        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class)
                .observe(this, r -> {
                    // Only a true value acts. It opens the current user's homepage and closes this
                    // screen, unless ZoneConfig reports the zone feature disabled.
                    if (r) {
                        if (!ZoneConfig.isZoneBaseEnabled()) {
                            return;
                        }
                        ARouter.getInstance()
                                .build("/USER/PersonalHomepageActivity")
                                .withString("userId", String.valueOf(LoginManager.getUid2()))
                                .withInt("type", 0)
                                .navigation(this, 0);
                        finish();
                    }
                });

        // 重新加载数据
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                initData();
            }
        });

        titleBar.setListener((v, action, extra) -> onTitleBarClick(v, action, extra));
        // 点击金额区域，请求在线客服
        moneyLayout.setOnClickListener(new View.OnClickListener() {

            // Timestamp for the one-second throttle, held per listener. Clicks at 0 ms and 600 ms
            // send one request, and a third click at 1200 ms sends another.
            private long lastClickTime;

            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = now;
                showDialogLoading();
                viewModel.loadEchatUrl(MissionDetailsActivity.this);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Kept in sync so that a retry from the placeholder reloads the page now on
                // screen. Every selection reloads, even for a page already loaded.
                selectedTab = position;
                loadTabData(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 新手任务, 数据
        MissionListFragment fragment = (MissionListFragment) pagerAdapter.getItem(0);
        // Observed with the first page's lifecycle, so updates stop once that fragment is
        // destroyed.
        viewModel.moneyListData.observe(fragment, r -> {
            hidePageLoading();
            hideDialogLoading();

            // success needs both a response and a body. hasData also needs at least one non-empty
            // list, so an empty cash list with two consume items still counts.
            boolean success = r != null && r.getData() != null;
            boolean hasData = success && ((r.getData().getCashList() != null && !r.getData().getCashList().isEmpty())
                    || (r.getData().getConsumeList() != null && !r.getData().getConsumeList().isEmpty()));

            missionLayout.setVisibility(View.VISIBLE);
            if (hasData) {
                fragment.showDataLayout();
                if (titleBar.getLeftImageButton() != null) {
                    titleBar.getLeftImageButton().setImageResource(R.mipmap.h_h);
                }

                MissionListBean data = r.getData();
                List<MissionAdapterUseDataBean> cashList = r.getData().getCashList();

                boolean showCash = cashList != null && !cashList.isEmpty();
                fragment.setMoneyItems(showCash, cashList);
                List<MissionAdapterUseDataBean> consumeList = r.getData().getConsumeList();
                boolean showConsume = consumeList != null && !consumeList.isEmpty();
                fragment.setTkItems(showConsume, consumeList);
            } else {
                // If the page already shows consume items, an empty or failed reload returns here
                // and leaves both the list and the banner unchanged.
                if (fragment.hasTkItems()) {
                    return;
                }
                // A successful but empty result refreshes the page fragment. A failed result
                // replaces the screen with the error page.
                if (success) {
                    refreshListFragment(1); // 新手任务列表
                } else {
                    showNetworkError();
                }
            }

            // On failure coin stays "0", and showEarnedMoney then writes a zero amount if the
            // banner is still empty.
            String coin = "0";
            if (success) {
                coin = r.getData().getMoney();
            }

            showEarnedMoney(coin);
        });

        // 每日任务, 数据
        MissionListFragment fragment1 = (MissionListFragment) pagerAdapter.getItem(1);
        // Same handling as the first page, applied to the daily list, plus the one-shot QR-code
        // check on its cash items.
        viewModel.tkListData.observe(fragment1, r -> {
            hidePageLoading();
            hideDialogLoading();

            boolean success = r != null && r.getData() != null;
            boolean hasData = success && ((r.getData().getCashList() != null && !r.getData().getCashList().isEmpty())
                    || (r.getData().getConsumeList() != null && !r.getData().getConsumeList().isEmpty()));

            missionLayout.setVisibility(View.VISIBLE);
            if (hasData) {
                MissionListFragment fragment0 = (MissionListFragment) pagerAdapter.getItem(0);
                fragment1.showDataLayout();
                if (titleBar.getLeftImageButton() != null) {
                    titleBar.getLeftImageButton().setImageResource(R.mipmap.h_h);
                }

                MissionListBean data = r.getData();
                List<MissionAdapterUseDataBean> cashList = r.getData().getCashList();

                boolean showCash = cashList != null && !cashList.isEmpty();
                fragment1.setMoneyItems(showCash, cashList);
                // Only this observer calls dispatchQrCodeTask, so the QR task can fire only from
                // daily-task results.
                dispatchQrCodeTask(cashList);
                List<MissionAdapterUseDataBean> consumeList = r.getData().getConsumeList();
                boolean showConsume = consumeList != null && !consumeList.isEmpty();
                fragment1.setTkItems(showConsume, consumeList);
            } else {
                if (fragment1.hasTkItems()) {
                    return;
                }
                if (success) {
                    refreshListFragment(2); // 每日任务列表
                } else {
                    showNetworkError();
                }
            }

            String coin = "0";
            if (success) {
                coin = r.getData().getMoney();
            }

            showEarnedMoney(coin);
        });

        MissionAuthorFragment fragment2 = (MissionAuthorFragment) pagerAdapter.getItem(2);
        // Creator results only hide the dialog and hand the list to the page; no empty or error
        // state is shown for this page.
        viewModel.authorMissionData.observe(fragment2, r -> {
            hideDialogLoading();
            List<MissionAuthorBean> authorList = r.getData();
            fragment2.setAuthorList(authorList);
        });

        // Opens the invite dialog and gives it the short link. A null response or body leaves the
        // dialog closed.
        viewModel.addFriendData.observe(this, r -> {
            if (r != null && r.getData() != null) {
                addFriendDialog.show();
                addFriendDialog.setShareUrl(r.getData().getShortUrl());
            }
        });

        // 获取匹配的主播
        viewModel.anchorInfoData.observe(this, r -> {
            // Posts the matched anchor id on KEY_MISSION_EVENT, unless the activity is already
            // finishing when the result arrives.
            if (r != null && r.isSuccessed()) {
                RandomAnchorInfo data = r.getData();
                if (data != null && !isFinishing()) {
                    LiveEventBus.get("KEY_MISSION_EVENT", String.class).post(data.getAnchorId());
                }
            }
        });

    }

    private void onTitleBarClick(View v, int action, String extra) {
        // Only action 2 is handled, and it closes the screen; other title-bar actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    // 刷新列表页面
    private void refreshListFragment(int position) {
        // Takes a 1-based list number: 1 refreshes page 0 (new-user) and 2 refreshes page 1
        // (daily), so only 1 and 2 are valid.
        MissionListFragment fragment = (MissionListFragment) pagerAdapter.getItem(position - 1);
        fragment.refresh();
    }

    // 加载当前标签页的数据
    private void loadTabData(int position) {
        // Each case shows the loading dialog, and the matching observer hides it. Pages 0 and 1
        // pass list types 1 and 2 to loadMissionList, while the creator page sends the current
        // user id. Any other position loads nothing.
        switch (position) {
            case 0: // 新手任务
                showDialogLoading();
                viewModel.loadMissionList(1, this);
                break;

            case 1: // 每日任务
                showDialogLoading();
                viewModel.loadMissionList(2, this);
                break;

            case 2: // 创作者
                showDialogLoading();
                String userId = String.valueOf(LoginManager.getUid2());
                viewModel.loadAuthorMissionList(userId, this);
                break;
        }
    }

    // 显示领取的现金数
    private void showEarnedMoney(String money) {
        // Writes only while the banner is empty or "0", so the first amount written stays even
        // when later pages report other totals, and that includes a zero written after a failure.
        // The money is in hundredths: "1250" becomes 12.5 before DefaultV.formatNumber formats it.
        if (TextUtils.isEmpty(moneyText.getText()) || moneyText.getText().equals("0")) {
            money = "已获得" + DefaultV.formatNumber("" + (StringParser.parseFloat(money) / 100.f))
                    + "现金";
            moneyText.setText(money);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        if (getIntent() != null) {
            // mediatype arrives as a string. Values outside 0 to 2 fall back to the first page.
            int mediaType = StringParser.parseInt(getIntent().getStringExtra("mediatype"));
            selectedTab = mediaType;
            if (selectedTab > 2 || selectedTab < 0) {
                selectedTab = 0;
            }

            // The QR-code flag is read only when the daily page opens first, because only that
            // page's results call dispatchQrCodeTask.
            if (selectedTab == 1) {
                showQrCode = getIntent().getBooleanExtra("isShowQRCode", false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void onMissionClick(MissionAdapterUseDataBean data) {
        // Completed tasks, where step equals stepSum, are ignored; these are the same rows the
        // adapter marks as done.
        if (data == null || data.getStep() == data.getStepSum()) {
            return;
        }

        dispatchTask(data);
    }

    @Override
    protected void initData() {
        // Loads only the selected page. The placeholder retry calls this method again.
        loadTabData(selectedTab);
    }

    @Override
    protected void initImmersionBar() {
        // 设置透明状态栏
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).init();
    }

    @Override
    public void initVM() {
        // Must be set before bindEvent and initData, since both use viewModel.
        viewModel = getViewModel(MissionVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        moneyLayout = findViewById(R.id.frame_money_layout);
        missionLayout = findViewById(R.id.ll_main_mission_layout);

        moneyText = findViewById(R.id.tv_mission_get_money);

        tabLayout = (SlidingTabLayout) findView(R.id.mission_tab_layout);
        viewPager = findViewById(R.id.mission_list_view_pager);
        placeholderView = findViewById(R.id.placeholder);

        // Created once and reused; handleWalletOrInvite checks isShowing on it to skip repeat
        // requests.
        addFriendDialog = new MissionAddFriendDialog(mContext);
        // Runs after viewPager and tabLayout are found, because it attaches the adapter to both.
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        MissionListFragment fragment = new MissionListFragment();
        // Only the two list pages get this activity as delegate, so only their rows reach
        // onMissionClick.
        fragment.setDelegate(this);
        fragments.add(fragment);

        MissionListFragment fragment1 = new MissionListFragment();
        fragment1.setDelegate(this);
        fragments.add(fragment1);

        MissionAuthorFragment fragment2 = new MissionAuthorFragment();
        fragments.add(fragment2);

        // Titles must stay in the same order as fragments, because SlidingTabLayout pairs them by
        // index.
        List<String> tabs = new ArrayList<>();
        tabs.add("新手任务");
        tabs.add("每日任务");
        tabs.add("创作者");
        pagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page chosen by getIntentData. Calling onPageSelected on the tab layout
        // keeps its indicator on the same page.
        viewPager.setCurrentItem(selectedTab);
        tabLayout.setViewPager(viewPager, tabs);
        tabLayout.onPageSelected(selectedTab);
    }

    @Override
    protected void processClick(View v) {
    }



    private void showNetworkError() {
        // Hides the task area and shows the placeholder error with a retry. It also swaps the left
        // title icon, which the data paths set back when results arrive.
        missionLayout.setVisibility(View.GONE);
        showPageError("网络出了小差，连接失败~");
        if (titleBar.getLeftImageButton() != null) {
            titleBar.getLeftImageButton().setImageResource(R.mipmap.b);
        }
    }
}
