/*
 * Drives the live-room banner strip and the activity managers its banners open. The constructor
 * finds the banner and close views in the container, configures the banner, subscribes to
 * AdvertisingVM.banners and requests a load. Each successful result replaces the banner list,
 * appends a lucky-box entry when a group is known, pushes a copy to the view and rebuilds the
 * per-banner managers. Banners with transit "1" or "2" get an ILiveActivitiesManager keyed by
 * relate type and transit; these are reused across reloads and destroyed when their banner
 * disappears. show, dismissOnHide and onDestroy act on the manager picked by the last click, or on
 * a default implementation.
 */
package com.bm.live2.main.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesParam;
import com.bm.live2.baselib.data.live.data.entity.LuckyBoxGroup;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.BannerClickManager;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.AdvertisingVM;
import com.bm.live2.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播间广告位管理
 *
 */
public class LiveRoomAdvertisingManager implements ILiveActivitiesManager {
    private FragmentActivity activity;
    private AdvertisingVM viewModel;

    private CommonBannerView<CommonBannerInfo> bannerView;

    //banner
    private List<CommonBannerInfo> banners = new ArrayList<>();

    private LiveActivitiesParam activitiesParam;

    /**
     * Set by the lucky-box listener; while it is non-null, each successful banner load appends one
     * entry carrying it.
     */
    private LuckyBoxGroup luckyBoxGroup;

    private ILiveActivitiesManager defaultManager = new LiveActivitiesManagerImp();

    /**
     * Null until a banner click selects a manager; getCurrentManager falls back to defaultManager.
     */
    private ILiveActivitiesManager currentManager;

    // default is "聊天"
    private String tabType = "聊天";

    private LuckyBoxManager luckyBoxManager;

    private RelativeLayout container;
    //是否是首次加载
    private boolean initialLoad;

    // 是否点击了"关闭"
    private boolean chatDismissed, anchorDismissed;

    //邀请注册管理
    private Map<String, ILiveActivitiesManager> managerMap = new HashMap<>();
    private ImageView closeView;

    public LiveRoomAdvertisingManager(FragmentActivity activity, AdvertisingVM viewModel, RelativeLayout container,
                                      LiveActivitiesParam activitiesParam, LuckyBoxManager luckyBoxManager) {
        this.activity = activity;
        this.luckyBoxManager = luckyBoxManager;

        bannerView = container.findViewById(R.id.rvActivities);
        closeView = container.findViewById(R.id.iv_advertising_del);
        bannerView.setDelayTime(3000);

        this.activitiesParam = activitiesParam;
        this.container = container;
        this.viewModel = viewModel;
        // Stays true until the first successful banner result has been processed; register
        // managers created during that first pass receive true.
        this.initialLoad = true;
        bindObservers();

        setupBanner();
    }

    private void bindObservers() {
        viewModel.banners.observe(activity, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> result) {
                if (result == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (bannerView == null) {
                    return;
                }
                // A failed result leaves the current banners, view and managers untouched.
                if (result.isSuccessed()) {
                    banners.clear();
                    banners.addAll(result.getData());
                    // Counted before the lucky-box entry is appended, so a lucky box alone does
                    // not reveal the close button.
                    if (banners.size() > 0) {
                        //不论有没有推荐位或者活动，都显示关闭按钮
                        closeView.setVisibility(View.VISIBLE);
                    }

                    addLuckyBoxBanner();
                    refreshBanners();

                    refreshManagers();
                    // Cleared only after the managers are rebuilt, so managers created from the
                    // first result get initialLoad true.
                    initialLoad = false;
                }
            }
        });

        bannerView.setListener(this::onBannerClick);
        closeView.setOnClickListener(this::onCloseClick);

    }

    private ILiveActivitiesManager getCurrentManager() {
        return currentManager == null ? defaultManager : currentManager;
    }

    /**
     * Example: relate type "A" and transit "2" give "A_2", and a null info gives "_". Banners with
     * equal keys share one manager.
     */
    private String buildKey(CommonBannerInfo info) {
        String relatedType = "";
        String transit = "";
        if (info != null) {
            relatedType = info.getRelateType();
            transit = info.getTransit();
        }
        return relatedType + "_" + transit;
    }

    private void refreshManagers() {
        // With no banners, every manager is destroyed and the selection returns to the default.
        // When the map is already empty, the selection is left as it is.
        if (banners == null || banners.isEmpty()) {
            if (managerMap != null && !managerMap.isEmpty()) {
                Collection<ILiveActivitiesManager> values = managerMap.values();
                if (values != null && !values.isEmpty()) {
                    for (ILiveActivitiesManager activitiesManager : values) {
                        activitiesManager.onDestroy();
                    }
                }
                managerMap.clear();
                currentManager = defaultManager;
            }
            return;
        }
        // Managers found by key are moved from managerMap into tmpMap, so whatever remains in
        // managerMap afterwards belongs to banners that are gone. For a new key, the first banner
        // with that key supplies the info.
        Map<String, ILiveActivitiesManager> tmpMap = new HashMap<>();
        int size = banners.size();
        for (int i = 0; i < size; i++) {
            CommonBannerInfo commonBannerInfo = banners.get(i);
            if (commonBannerInfo != null) {
                String pType = commonBannerInfo.getTransit();
                // Transit "0" banners get no manager, and transits other than "1" and "2" are
                // skipped as well.
                if (!"0".equals(pType)) {
                    String key = buildKey(commonBannerInfo);
                    if ("2".equals(pType)) {
                        ILiveActivitiesManager tmp = tmpMap.get(key);
                        if (tmp == null) {
                            tmp = managerMap.get(key);
                            if (tmp == null) {
                                tmp = new LiveActivitiesRegisterManager(activity, activitiesParam.getAnchorId(),
                                        commonBannerInfo, initialLoad);
                            } else {
                                managerMap.remove(key);
                            }
                            tmpMap.put(key, tmp);
                        }
                    } else if ("1".equals(pType)) {
                        ILiveActivitiesManager tmp = tmpMap.get(key);
                        if (tmp == null) {
                            tmp = managerMap.get(key);
                            if (tmp == null) {
                                tmp = new LiveActivitiesInviteManager(activity, commonBannerInfo);
                            } else {
                                managerMap.remove(key);
                            }
                            tmpMap.put(key, tmp);
                        }
                    }
                }
            }
        }
        // Leftover managers are destroyed. If one of them is the selected manager, the selection
        // moves back to the default first, so it no longer points at the destroyed manager.
        if (managerMap != null && !managerMap.isEmpty()) {
            Collection<ILiveActivitiesManager> values = managerMap.values();
            if (values != null && !values.isEmpty()) {
                for (ILiveActivitiesManager activitiesManager : values) {
                    if (activitiesManager != null) {
                        if (!tmpMap.containsValue(activitiesManager)) {
                            if (currentManager != null && currentManager == activitiesManager) {
                                currentManager = defaultManager;
                            }
                            activitiesManager.onDestroy();
                        }
                    }
                }
            }
        }
        managerMap = tmpMap;
    }

    private void setupBanner() {
        bannerView.setPageTransformer(null);
        bannerView.setUnSelectRes(-1);
        bannerView.setSelectRes(-1);
        bannerView.setDelayTime(3000);
        bannerView.setCurrentType(2);
        bannerView.setLeftRightMargin(0);
        if ("聊天".equals(tabType)) {
            // initial banners
            viewModel.loadBanners();
        }

        // init luckybox
        if (luckyBoxManager == null) {
            return;
        }
        // The listener is set before the refresh is requested, so lucky-box changes from that
        // refresh reach onLuckyBoxChanged.
        luckyBoxManager.setLuckyListener(this::onLuckyBoxChanged);
        luckyBoxManager.refresh();
    }

    private void onBannerClick(CommonBannerInfo info, int position) {
        if (info.getLuckyBoxGroup() != null) {
            luckyBoxManager.showBoxesOrLoad();
        } else {
            String transit = info.getTransit();
            // An empty or "0" transit uses the generic banner click handling. "2" selects the
            // manager built for the same key and shows it, or the default if none exists.
            if (TextUtils.isEmpty(transit) || transit.equals("0")) {
                BannerClickManager.handleBannerClick(activity, info);
            } else {
                if (transit.equals("2")) {//邀请注册
                    String key = buildKey(info);
                    switchManager(key);
                    show();
                }
            }
        }

    }

    /**
     * Dismissal is recorded only for the "聊天" and "主播" tab types; any other tab type just hides
     * the container. Looping is turned off before the container is hidden.
     */
    private void onCloseClick(View view) {
        if ("聊天".equals(tabType)) {
            chatDismissed = true;
        } else if ("主播".equals(tabType)) {
            anchorDismissed = true;
        }

        bannerView.setBannerCanLoop(false);
        container.setVisibility(View.GONE);
    }

    /**
     * If a group is already held, its entry is replaced at the end of the list and only the view
     * is refreshed; the managers are not rebuilt. A null group here removes the old entry and adds
     * none. For the first group, a reload is requested instead, and the observer appends the entry
     * when the result arrives.
     */
    private void onLuckyBoxChanged(LuckyBoxGroup group) {
        if (luckyBoxGroup != null) {
            // 已经存在, 清除原来, 再添加到末尾
            removeLuckyBoxBanner();
            luckyBoxGroup = group;
            addLuckyBoxBanner();
            refreshBanners();
        } else {
            //添加一条数据,然后再刷新一遍数据
            luckyBoxGroup = group;
            viewModel.loadBanners();
        }
    }

    /**
     * An unknown key selects the default manager, so show then acts on LiveActivitiesManagerImp.
     */
    private void switchManager(String key) {
        ILiveActivitiesManager activitiesManager = managerMap.get(key);
        if (activitiesManager != null) {
            currentManager = activitiesManager;
        } else {
            currentManager = defaultManager;
        }
    }

    @Override
    public void show() {
        getCurrentManager().show();
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void refreshBanners() {
        // A copy is passed so that later clear and add calls on banners do not change the list the
        // view already holds.
        bannerView.setData(new ArrayList<>(banners));
    }


    @Override
    public void dismissOnHide(boolean realDismiss) {
        getCurrentManager().dismissOnHide(realDismiss);
    }

    @Override
    public void refreshOnShow(boolean loggedIn) {
        //先刷新数据  然后再刷新弹窗
        if (viewModel != null) {
            viewModel.loadBanners();
        }
        // The reload above finishes later through the observer, so the managers refreshed here are
        // the ones built from the previous result.
        if (managerMap == null || managerMap.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, ILiveActivitiesManager>> entries = managerMap.entrySet();
        for (Map.Entry<String, ILiveActivitiesManager> entry : entries) {
            if (entry != null) {
                if (entry.getValue() != null) {
                    entry.getValue().refreshOnShow(loggedIn);
                }
            }
        }
    }

    public void addLuckyBoxBanner() {
        if (luckyBoxGroup != null) {
            CommonBannerInfo luckyBoxBanner = new CommonBannerInfo();
            luckyBoxBanner.setLuckyBoxGroup(luckyBoxGroup);
            banners.add(luckyBoxBanner);
        }
    }

    public void removeLuckyBoxBanner() {
        // Only the first entry carrying a lucky-box group is removed.
        Iterator<CommonBannerInfo> iterator = banners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getLuckyBoxGroup() != null) {
                iterator.remove();
                break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // Only the selected or default manager is destroyed; managers held in managerMap are
        // released by destroyManagers.
        getCurrentManager().onDestroy();
    }

    /**
     * Destroys every manager in the map and then empties it; with an empty map this does nothing.
     */
    public void destroyManagers() {
        if (managerMap == null || managerMap.isEmpty()) {
            return;
        }
        Collection<ILiveActivitiesManager> values = managerMap.values();
        if (values != null && !values.isEmpty()) {
            for (ILiveActivitiesManager activitiesManager : values) {
                activitiesManager.onDestroy();
            }
        }
        managerMap.clear();
    }

    /**
     * Set by the close button while the tab type was "主播"; nothing in this class resets it.
     */
    public boolean isAnchorDismissed() {
        return anchorDismissed;
    }

    public boolean isChatDismissed() {
        return chatDismissed;
    }
}
