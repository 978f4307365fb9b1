/*
 * Gathers four preloaded sections of the live feed (banner, special picks, hot matches and today's
 * hot anchors) into one list of groups sorted by level, and publishes that list through a
 * LiveDataResult. A caller first stores each preload request id through the setters. loadData then
 * registers one Preloader listener for each positive id. Each listener adds its group to the
 * shared groups list while holding its lock, counts finished and failed requests, zeroes its own
 * id and calls publishResult. publishResult acts only when the finished count is four. The
 * today-hot reply also drives the paging state that reset restores.
 */
package com.bm.live2.main.provider;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.bm.live2.baselib.data.live.data.entity.AnchorResponse;
import com.bm.live2.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.bm.live2.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.bm.live2.baselib.utils.utils.AnchorConstant;
import com.bm.live2.common.data.bean.LevelComparable;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.main.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 当前加载数据的管理器
 */

public class LiveLoadDataManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile LiveLoadDataManager instance;
    /**
     * Sorts groups by ascending level and returns only the sign of the difference. For levels 3
     * and 1, subV is 2 and the result is 1, so the level-1 group comes first.
     */
    public static Comparator levelComparator = new Comparator<LevelComparable>() {
        @Override
        public int compare(LevelComparable o1, LevelComparable o2) {
            int subV = o1.getLevel() - o2.getLevel();
            if (subV > 0)
                return 1;
            if (subV < 0)
                return -1;
            return 0;
        }
    };
    //下拉刷新的数据分组信息 一共四组
    private List<LevelComparable> groups = new ArrayList<>();
    /**
     * Both counters are zeroed at the start of each loadData round. publishResult compares them to
     * decide between data and error.
     */
    private int failCount = 0;//请求失败次数
    private int finishedCount = 0;//请求结束次数

    /**
     * A value of zero or less means there is no pending preload. loadData skips such an id, and
     * each listener sets its id back to zero once it has run.
     */
    private int bannerRequestId;//预加载banner的请求id
    private int hotMatchRequestId;//预加载今日热门比赛的请求id
    private int todayHotRequestId;//预加载今日热门主播的请求id
    private int specialRequestId;//预加载特别推荐的请求id
    /**
     * Receives either the sorted copy of the groups or an error. The same object is reused across
     * every round.
     */
    private LiveDataResult<List<MultiItemEntity>> liveResult = new LiveDataResult<>();

    //加载更多的数据使用分页
    private int page = 1;
    /**
     * Set from the today-hot response's totalCount. It is zeroed only by reset.
     */
    private int totalCount = 0;
    /**
     * True while page is below the reply's totalPage, worked out before page is increased.
     */
    private boolean hasMore;

    /**
     * Only the first call creates the instance. The inner null check stops two threads that both
     * saw null from each creating one.
     */
    public static LiveLoadDataManager getInstance() {
        if (instance == null) {
            synchronized (LiveLoadDataManager.class) {
                if (instance == null) {
                    instance = new LiveLoadDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always adds a banner group at level TYPE_NONE, with an empty list when banners is null or
     * empty. It sets a default drawable on each non-null banner, chosen by the current dark mode.
     * This changes the passed objects in place.
     */
    public static void addBannerGroup(List<LevelComparable> baseGroups, List<CommonBannerInfo> banners) {
        AnchorBannerBeanGroup bannerGroup = new AnchorBannerBeanGroup();
        bannerGroup.setLevel(AnchorConstant.TYPE_NONE);
//添加广告条数据
        if (banners != null && !banners.isEmpty()) {
            for (CommonBannerInfo bannerInfo : banners) {
                if (bannerInfo != null) {
                    if (SkinUpdateManager.getInstance().isDarkMode()) {
                        bannerInfo.setDefaultResId(R.drawable.icon_default_hor_dark);
                    } else {
                        bannerInfo.setDefaultResId(R.drawable.icon_default_hor);
                    }
                }
            }
            bannerGroup.setBannerBeans(banners);
        } else {
            bannerGroup.setBannerBeans(new ArrayList<>());
        }
        //添加banner组
        baseGroups.add(bannerGroup);
    }

    /**
     * Always adds a group at level TYPE_THIRD, and a null or empty anchor list becomes a new empty
     * list.
     */
    public static void addTodayHotGroup(List<LevelComparable> baseGroups, List<AnchorInfo> hotAnchors) {
        //创建今日热门主播组
        AnchorTodayHotGroup todayHot = new AnchorTodayHotGroup();
        todayHot.setLevel(AnchorConstant.TYPE_THIRD);
        if (hotAnchors == null || hotAnchors.isEmpty()) {
            todayHot.setHotAnchors(new ArrayList<>());
        } else {
            todayHot.setHotAnchors(hotAnchors);
        }
        baseGroups.add(todayHot);
    }

    /**
     * Adds the group at level TYPE_SECOND, with an empty list standing in for null or empty input.
     * Any exception is printed and then no group is added.
     */
    public static void addHotMatchGroup(List<LevelComparable> baseGroups, List<AnchorHotMatch> hotMatchs) {
        try {
            //创建热门比赛组
            AnchorHotMatchGroup hotMatch = new AnchorHotMatchGroup();
            hotMatch.setLevel(AnchorConstant.TYPE_SECOND);
            if (hotMatchs == null || hotMatchs.isEmpty()) {
                hotMatch.setHotMatchs(new ArrayList<>());
            } else {
                hotMatch.setHotMatchs(hotMatchs);
            }
            baseGroups.add(hotMatch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a TYPE_FIRST group only when anchor is non-null and its banner list is non-empty. An
     * exception is printed and leaves groups unchanged.
     */
    public static void addSpecialGroup(List<LevelComparable> baseGroups, Anchor anchor) {
        try {
            if (anchor != null && !anchor.getBannerList().isEmpty()) {
                AnchorSpecialGroup specialGroup = new AnchorSpecialGroup();
                specialGroup.setLevel(AnchorConstant.TYPE_FIRST);
                specialGroup.setSpecials(anchor.getBannerList());
                baseGroups.add(specialGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerRequestId(int bannerRequestId) {
        this.bannerRequestId = bannerRequestId;
    }

    public void setAnchorRequestId(int anchorRequestId) {
        this.anchorRequestId = anchorRequestId;
    }

    public void setTodayHotRequestId(int todayHotRequestId) {
        this.todayHotRequestId = todayHotRequestId;
    }

    public void setHotMatchRequestId(int hotMatchRequestid) {
        this.hotMatchRequestId = hotMatchRequestid;
    }

    public void setSpecialRequestId(int specialRequestId) {
        this.specialRequestId = specialRequestId;
    }

    private int anchorRequestId;

    /**
     * Clears the counters and old groups before registering listeners, so that groups from an
     * earlier round cannot mix into this one. The ids are read from the singleton rather than from
     * this object.
     */
    public void loadData() {
        failCount = 0;//恢复失败次数
        finishedCount = 0;//恢复请求结束次数
        groups.clear();//清除上一次的数据

        //加载广告banner一个 加载今日热门比赛一个 加载特别推荐一个 加载今日热门主播一个
        //开始并发请求banner数据
        int bannerId = LiveLoadDataManager.getInstance().getBannerRequestId();
        if (bannerId > 0) {
            // Callbacks may arrive on other threads, so each one works under a lock on groups. A
            // finished count and a failed count are both kept per request.
            Preloader.listenData(bannerId, new DataListener<PreloaderResult<List<CommonBannerInfo>>>() {
                @Override
                public void onData(PreloaderResult<List<CommonBannerInfo>> data) {
                    synchronized (groups) {
                        if (data.isSuccess()) {
                            LiveLoadDataManager.addBannerGroup(groups, data.getData());
                        } else {
                            failCount++;
                        }
                        // Counts successes and failures alike, so that publishResult knows when
                        // all four requests have reported.
                        finishedCount++;
                        //控制减少预加载请求次数
                        LiveLoadDataManager.getInstance().setBannerRequestId(0);
                        //给予回调返回数据
                        publishResult();
                    }
                }
            });
        }
        //开始并发加载特别推荐的数据
        int specialId = LiveLoadDataManager.getInstance().getSpecialRequestId();
        if (specialId > 0) {
            Preloader.listenData(specialId, new DataListener<PreloaderResult<Anchor>>() {
                @Override
                public void onData(PreloaderResult<Anchor> data) {
                    synchronized (groups) {
                        if (data.isSuccess()) {
                            LiveLoadDataManager.addSpecialGroup(groups, data.getData());
                        } else {
                            failCount++;
                        }
                        finishedCount++;
                        //控制减少预加载请求次数
                        LiveLoadDataManager.getInstance().setSpecialRequestId(0);
                        //把数据加进去然后传回去
                        publishResult();
                    }
                }
            });
        }
        //开始并发加载热门比赛的数据
        int hotMatchId = LiveLoadDataManager.getInstance().getHotMatchRequestId();
        if (hotMatchId > 0)
            Preloader.listenData(hotMatchId, new DataListener<PreloaderResult<List<AnchorHotMatch>>>() {
                @Override
                public void onData(PreloaderResult<List<AnchorHotMatch>> data) {
                    synchronized (groups) {
                        if (data.isSuccess()) {
                            LiveLoadDataManager.addHotMatchGroup(groups, data.getData());
                        } else {
                            failCount++;
                        }
                        finishedCount++;
                        //控制减少预加载请求次数
                        LiveLoadDataManager.getInstance().setHotMatchRequestId(0);
                        //回调数据
                        publishResult();
                    }
                }
            });
        //开始并发加载今日热门主播的数据
        int todayHotId = LiveLoadDataManager.getInstance().getTodayHotRequestId();
        if (todayHotId > 0)
            Preloader.listenData(todayHotId, new DataListener<PreloaderResult<AnchorResponse>>() {
                @Override
                public void onData(PreloaderResult<AnchorResponse> data) {
                    synchronized (groups) {
                        if (data.isSuccess()) {
                            //请求成功之后将数据设置过去，页码要进1,并收集总条数
                            AnchorResponse response = data.getData();
                            // With page 1 and totalPage 3, hasMore becomes true and page moves to
                            // 2. With totalPage 1, hasMore is false.
                            hasMore = page < response.totalPage;
                            page++;
                            totalCount = response.totalCount;
                            // The group is added only for a non-empty list. A successful but empty
                            // reply still counts as finished and not as failed.
                            if (response.list != null && !response.list.isEmpty()) {
                                LiveLoadDataManager.addTodayHotGroup(groups, response.list);
                            }
                        } else {
                            failCount++;
                        }
                        finishedCount++;
                        //控制减少预加载请求次数
                        LiveLoadDataManager.getInstance().setTodayHotRequestId(0);
                        //把数据设置进去
                        publishResult();
                    }
                }
            });
    }

    /**
     * Returns the counters, groups and paging to their starting state. The request ids and
     * liveResult are left untouched.
     */
    public void reset() {
        groups.clear();
        failCount = 0;
        finishedCount = 0;
        page = 1;
        totalCount = 0;
        hasMore = false;
    }

    public int getBannerRequestId() {
        return bannerRequestId;
    }

    /**
     * Returns the live list itself, the same one the listeners change while holding its lock.
     */
    public List<LevelComparable> getGroups() {
        return groups;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public int getTodayHotRequestId() {
        return todayHotRequestId;
    }

    public int getHotMatchRequestId() {
        return hotMatchRequestId;
    }

    public int getPage() {
        return page;
    }

    public LiveDataResult<List<MultiItemEntity>> getLiveResult() {
        return liveResult;
    }

    public int getSpecialRequestId() {
        return specialRequestId;
    }

    /**
     * 更新数据回调出去
     */
    private void publishResult() {
        // Does nothing until the fourth callback of the round. For example, after three finished
        // requests the call returns without publishing anything.
        if (finishedCount == 4) {
            try {
                // Publishes data unless every request failed. With 4 finished and 3 failed, 3 < 4,
                // so the single good group is sent. With 4 failed, the error path runs.
                if (groups != null && failCount < finishedCount) {
                    Collections.sort(groups, levelComparator);
                    // Publishes a copy, so that a later clear in loadData or reset does not empty
                    // the list observers already hold.
                    ArrayList mGroup = new ArrayList<>(groups);
                    liveResult.setData(mGroup);
                } else {
                    // Reports code -1 with the message "network error" when all four requests
                    // failed.
                    liveResult.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                liveResult.setError(-1, "网络异常");
            }
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * False for both a null and an empty list.
     */
    public boolean hasGroups() {
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean isHasMore() {
        return hasMore;
    }


}
