/*
 * Builds a tab strip and pager with one page per battle id of the match. createFragment makes each
 * page according to pageType, and each tab is labelled with the ordinal from
 * NumUtil.toChineseNumeral. getIntentData fills matchInfo, pageType and battleId from the
 * arguments. initData copies the match's battle ids into battleIds and calls setupTabs, which
 * rebuilds titles, fragments and adapter from that list and picks the tab to open. On each
 * MATCH_TIME_REFRESH event, onTimeRefresh compares the stored ids with the match's ids off the UI
 * thread and runs setupTabs again only when they differ.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.bm.live2.match.ui.fragment.cs.CsOutsSubESportsFragment;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.utils.NumUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/E_MATCH/DotaOutsESportsFragment")
public class DotaOutsESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    private final List<String> tabTitles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Returns null when pageType is empty or not one of the listed keys, and setupTabs then stops
     * before setting an adapter. Battle keys build DotaBattleSubESportsFragment, the three outs
     * keys share DotaOutsSubESportsFragment, and CS_OUTS builds CsOutsSubESportsFragment, each
     * given matchInfo and the tab position.
     */
    private Fragment createFragment(int position) {
        if (TextUtils.isEmpty(pageType)) {
            return null;
        }
        switch (pageType) {
            case "DOTA_BATTLE":
            case "LOL_BATTLE":
                return DotaBattleSubESportsFragment.newInstance(matchInfo, position);
            case "LOL_OUTS":
            case "KOG_OUTS":
            case "DOTA_OUTS":
                return DotaOutsSubESportsFragment.newInstance(matchInfo, position);
            case "CS_OUTS":
                return CsOutsSubESportsFragment.newInstance(matchInfo, position);
            default:
                break;
        }
        return null;
    }

    //多少句战绩就有更多少个tab和fragment
    final List<String> battleIds = new ArrayList<>();

    /**
     * 设置tabLayout和viewPager
     */
    final void setupTabs() {
        // With no ids the empty page is shown and the tab strip hidden, so a later rebuild must
        // make the strip visible again, as the next lines do.
        if (battleIds == null || battleIds.isEmpty()) {
            showEmptyData();
            tabLayout.setVisibility(View.GONE);
            return;
        }
        hidePageLoading();
        tabLayout.setVisibility(View.VISIBLE);
        tabTitles.clear();
        fragments.clear();
        // Stays -1 unless the battleId argument matches one of the ids. For example, ids [a, b, c]
        // with battleId b give 1, so the second tab opens.
        int currentTabIndex = -1;
        for (int index = 0; index < battleIds.size(); index++) {
            tabTitles.add("第" + NumUtil.toChineseNumeral(index + 1) + "局");
            Fragment fragment = createFragment(index);
            if (fragment != null) {
                fragments.add(fragment);
            }
            //找到BattleId对应的index位置，用来选中当前进行的那局战绩
            if (StringUtils.equals(battleId, battleIds.get(index))) {
                currentTabIndex = index;
            }
        }
        // Guards the pairing of title i with fragment i that the adapter and tab strip rely on; a
        // null from createFragment breaks that pairing.
        if (tabTitles.isEmpty() || fragments.isEmpty() || tabTitles.size() != fragments.size()) {
            return;
        }
        if (tabTitles.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragments));
        // The limit equals the tab count, so the pager keeps every battle page alive while swiping
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {

            }

            @Override
            public void onTabSelect(int i) {
                VibratorManager.instance.vibrate();//震动
            }
        });
        MatchStatus matchStatus = MatchStatus.typeOfValue(matchInfo.getStatus());
        //选中当前进行或结束的那局战绩
        if (currentTabIndex == -1) {
            // Example: three ids, no match for battleId and status FINISH give setCurrentItem(2).
            if (matchStatus == MatchStatus.MATCHING || matchStatus == MatchStatus.FINISH || matchStatus == MatchStatus.CANCEL) {
                //进行中和结束的比赛选中最后一个tab
                viewPager.setCurrentItem(fragments.size() - 1);
            } else {
                //选中第一个 tab
                viewPager.setCurrentItem(0);
            }
        } else {
            viewPager.setCurrentItem(currentTabIndex);
        }
    }

    /**
     * 比赛刷新通知：battleId有变化时重新设置tab
     */
    private void onTimeRefresh(Boolean x) {
        // The background task reads this private copy, not the list that initData and doInUIThread
        // mutate on the UI thread.
        final List<String> currentIds = new ArrayList<>(battleIds);
        RxJavaUtils.executeAsync(new RxAsyncTask<Boolean, Boolean>(false) {
            // Compares the two id lists by their JSON text, so the same ids in a different order
            // also count as a change and trigger a rebuild.
            @Override
            public Boolean doInThread(Boolean isSame) {
                //判断battleId是否相同
                isSame = TextUtils.equals(JsonUtil.toJson(currentIds),
                        JsonUtil.toJson(matchInfo.getBattleIds()));
                return isSame;
            }

            @Override
            public void doInUIThread(Boolean isSame) {
                if (!isSame) {
                    //把最新的battleId更新到本地局部变量中
                    // The stored ids are replaced on the UI thread right before setupTabs, so it
                    // builds from the new list.
                    battleIds.clear();
                    battleIds.addAll(matchInfo.getBattleIds());
                    setupTabs();
                }
            }
        });
    }

    /**
     * The arguments are read back under the same keys in getIntentData; battleId names the battle
     * whose tab should open first.
     */
    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String pageType, String battleId) {
        DotaOutsESportsFragment fragment = new DotaOutsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putString("MATCH_PAGE_TYPE", pageType);
        bundle.putString("MATCH_BATTLE_ID", battleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    MatchInfo matchInfo;
    private String pageType;
    private String battleId;

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
        pageType = bundle.getString("MATCH_PAGE_TYPE");
        battleId = bundle.getString("MATCH_BATTLE_ID");
        // A missing MatchInfo is replaced by an empty one so later getStatus and getBattleIds
        // calls have an object. A missing bundle leaves all three fields null, and initData then
        // returns at its pageType check.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_y;
    }

    @Override
    protected void initVM() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Without a pageType no sub-fragment can be built, so the tabs are not set up at all.
        if (TextUtils.isEmpty(pageType)) {
            return;
        }
        //最开始把战绩id封装进数组
        battleIds.clear();
        battleIds.addAll(matchInfo.getBattleIds());
        //设置tabLayout和viewPager
        setupTabs();
    }

    @Override
    protected void initView() {
        tabLayout = ((SlidingTabLayout) findView(R.id.stl_tabLayout));
        viewPager = ((ViewPager) findView(R.id.vp_viewPager));
        placeholderView = ((PlaceholderView) findView(R.id.pv_placeholder));
    }

    /**
     * 比赛刷新事件
     */
    @Override
    protected void observeEvent() {
        // The event is observed with this fragment as lifecycle owner, and its Boolean payload is
        // ignored by onTimeRefresh.
        LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).observe(this, this::onTimeRefresh);
    }
}
