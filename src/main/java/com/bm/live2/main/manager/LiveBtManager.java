/*
 * Shows a header strip summarising two sides' totals for this room and, on tap, a tabbed panel
 * with one page per BtInfo type. init must be called first: it stores the views and view model,
 * starts both fetches and registers every observer. The btInfoList LiveData drives bindHeader;
 * LiveEventBus messages either trigger a refetch that flows back through those observers or update
 * the header numbers in place. The btGiftResult LiveData may open a result dialog, at most once
 * per gift id, room and user, remembered through SpUtil. release clears only the activity and view
 * model references, so the observers' null checks on viewModel turn later refetch events into
 * no-ops.
 */
package com.bm.live2.main.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.base.constant.LiveConstant;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.baselib.data.live.data.entity.BtResultGiftData;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.utils.MainStrUtil;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.PCLiveVM;
import com.bm.live2.main.ui.dialog.LiveBtResultDialog;
import com.bm.live2.main.ui.fragment.BtWRateFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveBtManager {

    private BaseActivity activity;
    private PCLiveVM viewModel;
    private LiveRoomParams roomParams;
    /**
     * Back button inside the panel; it is looked up in bindPanelViews, so it stays null until the
     * panel is first inflated.
     */
    private ImageView backButton;

    /**
     * Parent that receives the panel on the first header tap; its child count decides whether the
     * panel still has to be inflated.
     */
    private FrameLayout panelContainer;

    /**
     * Parent the header view is inserted into, at index 0, once the 500 ms delayed post runs.
     */
    private LinearLayout headerContainer;
    private FrameLayout leftContainer;
    private FrameLayout centerContainer;
    private FrameLayout rightContainer;

    private ViewPager viewPager;
    private ImageView helpButton;
    private TextView leftTab;
    private TextView centerTab;
    private TextView rightTab;

    /**
     * These three header text views are assigned in bindHeader and rewritten in place by the
     * KEY_MAIN_BT_INFO observer.
     */
    private TextView leftNumText;
    private TextView rightNumText;
    private TextView promptText;

    /**
     * Stays null until the header is first clicked; showPanel and hidePanel check for null, so
     * hiding before inflation does nothing.
     */
    private View panelView;
    /**
     * Inflated once on the first non-empty list and reused; later lists only rebind its texts and
     * visibility.
     */
    private View headerView;

    /**
     * Becomes true only inside addHeaderView, so the live number updates wait until the header is
     * really attached.
     */
    private boolean headerShown = false;
    /**
     * Parallel lists: index i of tabTitles labels the fragment at index i of tabFragments, and
     * setupTabs gives up if their sizes differ.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    public void init(BaseActivity activity,
                     PCLiveVM viewModel,
                     LiveRoomParams roomParams,
                     LinearLayout headerContainer,
                     FrameLayout panelContainer) {

        // Any null argument makes init return before storing anything, so no fetch is started and
        // no observer is registered.
        if (activity == null
                || viewModel == null
                || roomParams == null
                || headerContainer == null
                || panelContainer == null) {
            return;
        }
        this.activity = activity;
        this.viewModel = viewModel;
        this.roomParams = roomParams;
        this.headerContainer = headerContainer;
        this.panelContainer = panelContainer;
        // Match id is turned into a string by concatenating it with an empty string.
        this.viewModel.fetchBtInfo(roomParams.getRoomId(), roomParams.getMatchId() + "");
        this.viewModel.fetchBtGift(roomParams.getRoomId());
        // Observers are registered right after the fetches start, on the UI thread, so a result is
        // delivered to them rather than missed.
        this.observeEvents();
        this.observeLiveData();
    }

    /**
     * Only two references are cleared; the views, room params and observers stay in place.
     */
    public void release() {
        this.activity = null;
        this.viewModel = null;
    }

    private void bindHeader(Activity activity, LiveRoomParams roomParams, List<BtInfo> btInfoList) {
        if (activity == null || roomParams == null || headerContainer == null || panelContainer == null) {
            return;
        }

        // A null or empty list, or a null first entry, hides both the panel and the header instead
        // of showing stale data.
        if (btInfoList == null || btInfoList.isEmpty() || btInfoList.get(0) == null) {
            this.hidePanel();
            try {
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Only the first entry feeds the header; the whole list is passed on to the panel on
        // click.
        BtInfo btInfo = btInfoList.get(0);
        if (headerView == null) {
            headerView = View.inflate(activity, R.layout.k_6, null);
            // The header is inflated now but added to its parent 500 ms later, and headerShown is
            // set only at that point.
            headerContainer.postDelayed(this::addHeaderView, 500);
        }
        headerView.setVisibility(View.VISIBLE);

        ImageView ivTeamLeft = headerView.findViewById(R.id.iv_bt_left_team_icon);
        TextView tvTeamLeft = headerView.findViewById(R.id.tv_bt_left_team_name);
        leftNumText = headerView.findViewById(R.id.tv_bt_left_num);

        ImageView ivTeamRight = headerView.findViewById(R.id.iv_bt_right_team_icon);
        TextView tvTeamRight = headerView.findViewById(R.id.tv_bt_right_team_name);
        rightNumText = headerView.findViewById(R.id.tv_bt_right_num);

        promptText = headerView.findViewById(R.id.tv_bt_num_prompt);
        // This placeholder prompt is overwritten a few lines below with the real game count.
        promptText.setText("参与" + StringChartEncrypt.getJCai() + "268人");

        ImgLoadUtil.loadDefault(activity, btInfo.getHostLogo(), ivTeamLeft);
        tvTeamLeft.setText(btInfo.getHostTeamName());
        // Totals are divided by 100 with long division before formatting, e.g. 123456 becomes
        // 1234.
        leftNumText.setText(MainStrUtil.formatWanLong(btInfo.getTotalLeftMoney() / 100));

        ImgLoadUtil.loadDefault(activity, btInfo.getGuestLogo(), ivTeamRight);
        tvTeamRight.setText(btInfo.getGuestTeamName());
        rightNumText.setText(MainStrUtil.formatWanLong(btInfo.getTotalRightMoney() / 100));

        promptText.setText("参与" + StringChartEncrypt.getJCai() + btInfo.getGameCount() + "人");

        // Status 2 marks the right number as selected, status 3 marks the left one; any other
        // status leaves the previous selection unchanged.
        if (btInfo.getStatus() == 2) {
            leftNumText.setSelected(false);
            rightNumText.setSelected(true);
        } else if (btInfo.getStatus() == 3) {
            leftNumText.setSelected(true);
            rightNumText.setSelected(false);
        }

        // Totals go in raw, without the division by 100, because only their ratio matters for the
        // weights.
        updateWeights(leftNumText, rightNumText, btInfo.getTotalLeftMoney(), btInfo.getTotalRightMoney());

        // The listener captures this list, so a panel inflated on click builds its tabs from the
        // list bound most recently.
        headerView.setOnClickListener(v -> onHeaderClick(btInfoList, v));
    }

    /**
     * Types 1, 2 and 3 each add one title and one fragment in list order; any other type is
     * skipped, so a list of unknown types leaves both lists empty and no tabs are shown.
     */
    private void setupTabs(List<BtInfo> btInfoList) {
        if (btInfoList == null || btInfoList.isEmpty()) {
            return;
        }

        if (roomParams == null) {
            return;
        }
        for (BtInfo btInfo : btInfoList) {
            switch (btInfo.getType()) {
                case 1:
                    tabTitles.add("按胜负");
                    tabFragments.add(BtWRateFragment.newInstance(1, roomParams.getRoomId(), roomParams.getMatchId() + ""));
                    break;
                case 2:
                    tabTitles.add(LiveConstant.singleDoubleText);
                    tabFragments.add(BtWRateFragment.newInstance(2, roomParams.getRoomId(), roomParams.getMatchId() + ""));
                    break;
                case 3:
                    tabTitles.add(StringChartEncrypt.by_size);
                    tabFragments.add(BtWRateFragment.newInstance(3, roomParams.getRoomId(), roomParams.getMatchId() + ""));
                    break;
            }
        }

        // If no tab was built, or the lists are out of step, the panel keeps its default tabs and
        // no adapter is set.
        if (tabTitles.isEmpty() || tabFragments.isEmpty() || tabTitles.size() != tabFragments.size()) {
            return;
        }

        // Up to three tabs are shown in the left, centre, right slots; containers for unused slots
        // keep whatever visibility the layout gives them.
        leftTab.setText(tabTitles.get(0));
        leftContainer.setVisibility(View.VISIBLE);
        if (tabTitles.size() > 1) {
            centerTab.setText(tabTitles.get(1));
            centerContainer.setVisibility(View.VISIBLE);
        }

        if (tabTitles.size() > 2) {
            rightTab.setText(tabTitles.get(2));
            rightContainer.setVisibility(View.VISIBLE);
        }

        CommonFragmentStateAdapter adapter =
                new CommonFragmentStateAdapter(activity.getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(adapter);
        // The limit equals the fragment count, so every page stays created while the panel is in
        // use.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 map to the left and centre tabs; every other position maps to
                // the right tab.
                selectTab(position == 0 ? leftTab : position == 1 ? centerTab : rightTab, position);
            }
        });
    }

    /**
     * Must run after panelView has been inflated, because every view here is looked up inside it.
     */
    private void bindPanelViews(List<BtInfo> btInfoList) {
        backButton = panelView.findViewById(R.id.iv_bt_match_back);
        helpButton = panelView.findViewById(R.id.iv_bt_content_title_right);

        TextView tvBtTitle = panelView.findViewById(R.id.tv_jc_title);
        tvBtTitle.setText(StringChartEncrypt.getJCai());

        leftTab = panelView.findViewById(R.id.tv_bt_content_left);
        centerTab = panelView.findViewById(R.id.tv_bt_content_center);
        rightTab = panelView.findViewById(R.id.tv_bt_content_right);
        viewPager = panelView.findViewById(R.id.vp_live_bt_content_container);

        leftContainer = panelView.findViewById(R.id.fl_bt_left_container);
        centerContainer = panelView.findViewById(R.id.fl_bt_center_container);
        rightContainer = panelView.findViewById(R.id.fl_bt_right_container);

        // Preset texts and the left-tab selection are defaults that setupTabs may overwrite when
        // it builds the real tabs.
        rightTab.setText(StringChartEncrypt.by_size);
        leftTab.setSelected(true);

        setupTabs(btInfoList);
    }

    /**
     * Inflate, attach, bind views and then listeners, in that order, because bindClickListeners
     * uses the fields bindPanelViews fills; any exception is printed and the panel may be left
     * half built.
     */
    private void inflatePanel(ViewGroup wrappedContainer, List<BtInfo> btInfoList) {
        try {
            this.panelView = View.inflate(this.activity, R.layout.k_l, null);
            wrappedContainer.addView(this.panelView);
            this.bindPanelViews(btInfoList);
            this.bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 places the header above any existing children of the container.
     */
    private void addHeaderView() {
        headerContainer.addView(headerView, 0);
        headerShown = true;
    }

    private void onHeaderClick(List<BtInfo> btInfoList, View v) {
        // The panel is inflated only while the container has no children, so later clicks just
        // make the existing panel visible again.
        if (panelContainer.getChildCount() == 0) {
            this.inflatePanel(panelContainer, btInfoList);
        }
        this.showPanel();
    }

    private void onBackClick(View v) {
        this.hidePanel();
    }

    private void showPanel() {
        try {
            if (this.panelView != null) {
                panelView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hidePanel() {
        try {
            if (panelView != null) {
                panelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClick);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The environment flags are checked in order dev, test, beta; the first one that
                // is true picks the prefix, and if none is true a fixed host is used.
                String url = DebugUtils.isDev() ? "https://dev." + StringChartEncrypt.dd :
                        DebugUtils.isTest() ? "https://test." + StringChartEncrypt.dd :
                                DebugUtils.isBeta() ? "https://beta." + StringChartEncrypt.dd : "https://sports.example";
                // The current time is appended as the t parameter, so every opening builds a
                // different URL.
                WebActivity.start(v.getContext(),
                        url + StringChartEncrypt.gs + "-help.html?t=" + System.currentTimeMillis(),
                        "", true, 1);
            }
        });
        leftTab.setOnClickListener(this::onLeftTabClick);
        centerTab.setOnClickListener(this::onCenterTabClick);
        rightTab.setOnClickListener(this::onRightTabClick);
    }


    private void onLeftTabClick(View v) {
        selectTab(leftTab, 0);
    }

    private void onCenterTabClick(View v) {
        selectTab(centerTab, 1);
    }

    private void onRightTabClick(View v) {
        selectTab(rightTab, 2);
    }

    /**
     * All three tabs are cleared before the chosen one is marked, so exactly one appears selected.
     */
    private void selectTab(TextView selectedTab, int position) {
        leftTab.setSelected(false);
        centerTab.setSelected(false);
        rightTab.setSelected(false);

        selectedTab.setSelected(true);

        // The pager is moved only when a fragment exists at that position.
        if (position < tabFragments.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    private void observeLiveData() {
        viewModel.btInfoList.observe(activity, new Observer<LiveDataResult<List<BtInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<BtInfo>> listLiveDataResult) {
                // Failed results are ignored, so the header keeps its last state when a fetch
                // fails.
                if (!listLiveDataResult.isSuccessed()) {
                    return;
                }
                List<BtInfo> btInfoList = listLiveDataResult.getData();
                bindHeader(activity, roomParams, btInfoList);
            }
        });

        viewModel.btGiftResult.observe(activity, new Observer<LiveDataResult<BtResultGiftData>>() {
            @Override
            public void onChanged(LiveDataResult<BtResultGiftData> btResultGiftDataLiveDataResult) {
                if (!btResultGiftDataLiveDataResult.isSuccessed()) {
                    return;
                }
                BtResultGiftData btResultGiftData = btResultGiftDataLiveDataResult.getData();
                if (btResultGiftData == null) {
                    return;
                }
                // Nothing is shown unless the earnings value is above zero.
                if (btResultGiftData.getUserEarnsAllQZ() <= 0) {
                    return;
                }
                // 每个房间每个用户只通知一次。key：id + roomId + uid，value：boolean
                // 如果发送中奖通知成功后，根据key 缓存value=true。每次通知前进行value判断。
                if (LoginManager.getUserInfo() == null
                        || roomParams == null) {
                    return;
                }
                // The key is plain string concatenation of gift id, room id and uid, with no
                // separator between them.
                String key = btResultGiftData.getId()
                        + roomParams.getRoomId() + String.valueOf(LoginManager.getUid2());
                if (SpUtil.getBoolean(key)) {
                    return;
                }
                // The flag is written only after the dialog call, so a result that returns early
                // never marks the key as shown.
                LiveBtManager.this.showResultDialog(btResultGiftData);
                SpUtil.putBoolean(key, true);
            }
        });
    }

    private void showResultDialog(BtResultGiftData btResultGiftData) {
        // After release the activity is null, so no dialog is shown, although the caller still
        // stores the flag.
        if (activity == null) {
            return;
        }
        new LiveBtResultDialog().setResultData(btResultGiftData).showDialog(activity.getSupportFragmentManager());
    }

    private void observeEvents() {
        if (activity == null) {
            return;
        }
        // A status-change event refetches the info list; the new data reaches bindHeader through
        // the btInfoList observer.
        LiveEventBus.get("KEY_MAIN_BT_STATUS_CHANGE", Boolean.class)
                .observe(activity, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean btStatusData) {
                        if (viewModel == null
                                || roomParams == null
                                || panelContainer == null) {
                            return;
                        }
                        viewModel.fetchBtInfo(roomParams.getRoomId(), roomParams.getMatchId() + "");
                    }
                });

        LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class)
                .observe(activity, new Observer<BtInfo>() {
                    @Override
                    public void onChanged(BtInfo btInfo) {
                        // Updates are applied only after addHeaderView has run; events that arrive
                        // earlier are dropped rather than queued.
                        if (btInfo != null && headerShown) {
                            leftNumText.setText(MainStrUtil.formatWanLong(btInfo.getTotalLeftMoney() / 100));
                            rightNumText.setText(MainStrUtil.formatWanLong(btInfo.getTotalRightMoney() / 100));
                            promptText.setText("参与" + StringChartEncrypt.getJCai() + btInfo.getGameCount() + "人");
                            updateWeights(leftNumText, rightNumText, btInfo.getTotalLeftMoney(), btInfo.getTotalRightMoney());
                        }
                    }
                });

        // A result event refetches the gift data, which then goes through the once-per-key check
        // in the btGiftResult observer.
        LiveEventBus.get("KEY_MAIN_BT_RESULT", Boolean.class)
                .observe(activity, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean resultStatus) {
                        if (viewModel == null
                                || roomParams == null) {
                            return;
                        }
                        viewModel.fetchBtGift(roomParams.getRoomId());
                    }
                });
    }

    /**
     * Sets the two layout weights from the totals, giving the smaller side at least the floor
     * share. Example 40 and 60 gives 0.4 and 0.6; both zero gives 1.0 each, an equal split.
     */
    public static void updateWeights(TextView leftText, TextView rightText, long leftNum, long rightNum) {
        // This start value is kept only when the right side falls below the floor. Example 90 and
        // 10: the right ratio 0.1 is raised to the floor and the left stays at this value.
        float percentLeft = 0.8461538461538461f;
        float percentRight;
        if (leftNum == 0 && rightNum == 0) {
            // 双方均为0时等分
            percentLeft = 1.0f;
            percentRight = 1.0f;
        } else {
            // Totals are converted to float before dividing, so the ratio is fractional rather
            // than integer division.
            float totalNum = leftNum + rightNum;
            float ratioLeft = leftNum / totalNum;
            percentRight = rightNum / totalNum;

            // 任一方占比过小时取最小值，另一方取其余部分
            if (ratioLeft < 0.15384615384615385f) {
                percentLeft = 0.15384615384615385f;
                percentRight = 0.8461538461538461f;
            } else if (percentRight < 0.15384615384615385f) {
                percentRight = 0.15384615384615385f;
            } else {
                percentLeft = ratioLeft;
            }
        }

        LinearLayout.LayoutParams leftLayout = (LinearLayout.LayoutParams) leftText.getLayoutParams();
        leftLayout.weight = percentLeft;

        LinearLayout.LayoutParams rightLayout = (LinearLayout.LayoutParams) rightText.getLayoutParams();
        rightLayout.weight = percentRight;

        // Assigning the params again makes the views lay themselves out with the new weights.
        leftText.setLayoutParams(leftLayout);
        rightText.setLayoutParams(rightLayout);
    }
}
