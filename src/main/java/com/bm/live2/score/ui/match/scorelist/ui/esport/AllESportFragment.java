/*
 * Shows a five-page e-sports match list, keeps a followed-count badge current, and writes live
 * score pushes into the rows of the page that is showing. createFragments and createTitles build
 * two parallel lists, so the page at each position gets the title at the same position. The badge
 * is recomputed from MatchListManager whenever the e-sports tab LiveData changes, a collection
 * count changes, or the user logs in or out. Score pushes find the matching MatchItem in the
 * current page's adapter, update it in place and redraw that one row.
 */
package com.bm.live2.score.ui.match.scorelist.ui.esport;

import android.os.BaseBundle;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.im.entity.ESportPush;
import com.bm.live2.common.im.entity.ESportPushEvent;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.ui.fragment.MatchListESportsFragment;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.bm.live2.score.utils.EsportsTabUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class AllESportFragment extends BaseIndexFragment {

    /**
     * Stays -1 when there are no arguments or no "leagueId" key; every page is built with it, so
     * getIntentData must run before createFragments for pages to get a real id.
     */
    private int leagueId = -1;
    /**
     * onScorePush reads pages from this list by tab position, so its order must match the order of
     * the titles.
     */
    private List<BaseRefreshFragment> fragments2 = new ArrayList<>();

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // Page types go 0, 2, 1, 3, 4 across positions 0 to 4; the type-4 page at position 4 pairs
        // with the last title, which is the followed tab.
        fragments2.add(MatchListESportsFragment.newInstance(0, leagueId));
        fragments2.add(MatchListESportsFragment.newInstance(2, leagueId));
        fragments2.add(MatchListESportsFragment.newInstance(1, leagueId));
        fragments2.add(MatchListESportsFragment.newInstance(3, leagueId));
        fragments2.add(MatchListESportsFragment.newInstance(4, leagueId));
        return fragments2;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both observers are tied to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        LiveEventBus.get("MATCH_ESPORTS_GO_ATTENTION", Integer.class).observe(this, this::onAttentionGoClick);
        LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).observe(this, this::onScorePush);
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        // Positions here must line up one-to-one with the pages built in createFragments.
        titles.add("完整");
        titles.add("进行中");
        titles.add("赛程");
        titles.add("赛果");
        titles.add("关注");
        return titles;
    }

    @Override
    protected void getIntentData() {
        BaseBundle bundle = getArguments();
        if (bundle == null) return;
        leagueId = bundle.getInt("leagueId", -1);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Draws the badge once up front, because the listeners below only fire on later changes.
        refreshAttentionCount();
        EsportsTabUtil.instance.getESportsLiveData().observe(this, new Observer<ScoreLeagueTabBean>() {
            @Override
            public void onChanged(ScoreLeagueTabBean scoreLeagueTabBean) {
                Log.e("TAG", "onChanged: " + scoreLeagueTabBean.getSportId());
                refreshAttentionCount();
            }
        });
        //关注数量角标刷新
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE", Boolean.class).observe(this, this::onCollectionNumChanged);
        // Login state decides whether the badge shows the stored count or 0, so both events
        // trigger a recount.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout2);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onUserLogin2);
    }


    @Override
    public boolean isSpecialTab() {
        return true;
    }

    @Override
    protected int getMatchType() {
        return -2;
    }

    @Override
    protected int getFilterTabIndex() {
        // Position 4 is the fifth and last page, the one built with type 4.
        return 4;
    }

    @Override
    protected boolean isFilterEnabled() {
        return true;
    }

    @Override
    protected void loadFollowedCount() {
        // 由 initViewData() 中的 LiveEventBus 直接驱动
    }

    /**
     * 监听关注数量变化
     */
    private void onCollectionNumChanged(Boolean aBoolean) {
        refreshAttentionCount();
    }

    private void onLogout2(LogoutEvent logoutEvent) {
        refreshAttentionCount();
    }

    private void onUserLogin2(UserInfo userInfo) {
        refreshAttentionCount();
    }

    /**
     * 刷新关注数量角标，未登录时为 0
     */
    private void refreshAttentionCount() {
        ScoreLeagueTabBean value = EsportsTabUtil.instance.getESportsLiveData().getValue();
        // The badge is left unchanged until the e-sports tab LiveData holds a value.
        if (value == null) return;
        int count = MatchListManager.getInstance().getCollectionCount(getMatchType());
        // If the user is logged out the badge is 0 whatever the count is; for example, a stored
        // count of 3 still shows 0.
        setBadgeCount(LoginManager.isLogin() ? count : 0);
    }

    /**
     * 电竞关注的跳转事件
     */
    private void onAttentionGoClick(Integer type) {
        // Reacts only to events whose type equals this fragment's match type (-2), then moves to
        // the first page.
        if (getMatchType() == type) {
            getTabLayout().setCurrentTab(0, false);
        }
    }

    private void onScorePush(ESportPush push) {
        // Takes the page at the base class's saved tab index; a page that is not a
        // MatchListESportsFragment leaves the adapter null, and the push is dropped.
        BaseESportsFragment fragment = (BaseESportsFragment)fragments2.get(restoreSavedTab());
        BaseQuickAdapter adapter = null;
        if (fragment instanceof MatchListESportsFragment) {
            adapter = ((MatchListESportsFragment)fragment).getAdapter();
        }
        if (adapter == null) return;

        List<Object> items = adapter.getData();

        List<ESportPushEvent> list = push.getEvents();
        // Only the first event in the push is applied to the row.
        ESportPushEvent event = list.get(0);

        String matchId = push.getMatchId();
        // Linear scan that skips rows that are not MatchItem and stops at the first row whose
        // match id equals the push's.
        for (int i = 0, size = items.size(); i < size; ++i) {
            Object item = items.get(i);
            if (item instanceof MatchItem) {
                MatchItem matchItem = (MatchItem)item;
                if (matchId.equals(matchItem.getMatchId())) {
                    matchItem.isScorePush = true;
                    matchItem.teamChange = event.getTeam();
                    if (push.getBattle() != null) {
                        matchItem.setHostBattleScore(push.getBattle().getHostScore());
                        matchItem.setAwayBattleScore(push.getBattle().getAwayScore());
                    }
                    // Team 1 appends the event type to the host list; any other team value goes to
                    // the away list.
                    if (event.getTeam() == 1) {
                        List<Integer> hostAchieveList = matchItem.getHostAchieveList();
                        hostAchieveList.add(event.getType());
                        matchItem.setHostAchieveList(hostAchieveList);
                    }
                    else {
                        List<Integer> hostAchieveList = matchItem.getAwayAchieveList();
                        hostAchieveList.add(event.getType());
                        matchItem.setAwayAchieveList(hostAchieveList);
                    }

                    // Redraws only the changed row instead of rebinding the whole list.
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
