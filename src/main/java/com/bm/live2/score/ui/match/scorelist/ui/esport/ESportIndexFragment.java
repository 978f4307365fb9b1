/*
 * Shows e-sports match pages for one sport type, and may also be scoped to a tournament; both ids
 * come from the fragment arguments. The match type is parsed from sportId, or is the generic
 * e-sports code when sportId is empty. When tournamentId is empty there are five pages, a
 * followed-count badge, and listeners that keep it current. With a tournament set there are four
 * pages and no badge listeners. The badge updates only when the selected e-sports tab's sportId
 * equals this page's. Score pushes update the matching row in the current page's adapter in place.
 */
package com.bm.live2.score.ui.match.scorelist.ui.esport;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.im.entity.ESportPush;
import com.bm.live2.common.im.entity.ESportPushEvent;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.ui.fragment.MatchListESportsFragment;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.bm.live2.score.utils.EsportsTabUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class ESportIndexFragment extends BaseIndexFragment {

    private int leagueId = -1;
    /**
     * Holds four or five pages; onScorePush reads them by tab position.
     */
    private List<BaseRefreshFragment> fragments3 = new ArrayList<>();
    /**
     * Filled lazily from the arguments by getSportId.
     */
    private String sportId;
    /**
     * Filled lazily from the arguments by getTournamentId.
     */
    private String tournamentId;

    /**
     * An empty tournament id is the single switch for the fifth page, its title and the badge
     * listeners.
     */
    private boolean isTournamentEmpty() {
        return TextUtils.isEmpty(getTournamentId());
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // Positions 0 to 3 always get page types 0, 2, 1, 3; the type-4 page is added only without
        // a tournament.
        fragments3.add(MatchListESportsFragment.newInstanceWithType(getMatchType(), 0, leagueId));
        fragments3.add(MatchListESportsFragment.newInstanceWithType(getMatchType(), 2, leagueId));
        fragments3.add(MatchListESportsFragment.newInstanceWithType(getMatchType(), 1, leagueId));
        fragments3.add(MatchListESportsFragment.newInstanceWithType(getMatchType(), 3, leagueId));
        if (isTournamentEmpty()) {
            fragments3.add(MatchListESportsFragment.newInstanceWithType(getMatchType(), 4, leagueId));
        }
        return fragments3;
    }


    @Override
    protected int getMatchType() {
        // An empty sportId falls back to the generic e-sports code; otherwise the id string is
        // parsed with parseIntSafe.
        if (TextUtils.isEmpty(getSportId()))
            return MatchEnum.E_SPORT.code;
        else
            return StringUtils.parseIntSafe(getSportId());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        LiveEventBus.get("MATCH_ESPORTS_GO_ATTENTION", Integer.class).observe(this, this::onAttentionGoClick);
        LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).observe(this, this::onScorePush);
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("完整");
        titles.add("进行中");
        titles.add("赛程");
        titles.add("赛果");
        // Uses the same test as createFragments, so the title and page counts match: 5 and 5, or 4
        // and 4.
        if (isTournamentEmpty()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // Only leagueId is read here; sportId and tournamentId are read on first use by their
        // getters.
        leagueId = bundle.getInt("leagueId", -1);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // 仅在 tournamentId 为空时显示关注角标
        if (isTournamentEmpty()) {
            refreshAttentionCount();
            EsportsTabUtil.instance.getESportsLiveData().observe(this, this::onSportTabChanged);
            // The key is the base name followed by getMatchType(), so each sport type listens only
            // on its own key; for a match type of 5 the key ends in "5".
            LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + getMatchType(), Boolean.class).observe(this, this::onCollectionNumChanged);
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout3);
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onUserLogin3);
        }
    }



    @Override
    protected int getFilterTabIndex() {
        return 4;  // “关注”Tab 位于末尾
    }

    @Override
    protected boolean isFilterEnabled() {
        return true;
    }

    @Override
    public boolean isSpecialTab() {
        return true;
    }

    @Override
    protected void loadFollowedCount() {
        // tournamentId 为空时由 initViewData() 中的 LiveEventBus 直接驱动；
        // 其他情况 tabs 里没有"关注"。
    }

    /**
     * 监听关注数量变化
     */
    private void onCollectionNumChanged(Boolean aBoolean) {
        refreshAttentionCount();
    }

    private void onLogout3(LogoutEvent logoutEvent) {
        refreshAttentionCount();
    }

    private void onUserLogin3(UserInfo userInfo) {
        refreshAttentionCount();
    }

    /**
     * 刷新关注数量角标，仅当选中的电竞类型与本页一致时更新
     */
    private void refreshAttentionCount() {
        ScoreLeagueTabBean value = EsportsTabUtil.instance.getESportsLiveData().getValue();
        // When the tab LiveData has no value yet, this assumes the generic e-sports code, so only
        // a page with an empty sportId goes on to update its badge.
        int matchType;
        if (value == null) {
            matchType = MatchEnum.E_SPORT.code;
        } else {
            // TextUtils.equals treats two nulls as equal; a different selected sport, say "4"
            // while this page holds "3", returns without touching the badge.
            if (!TextUtils.equals(value.getSportId(), getSportId())) return;
            matchType = StringUtils.parseIntSafe(value.getSportId());
        }
        // A second check on the parsed number, so both the string and the number must match this
        // page.
        if (matchType != getMatchType()) return;
        int count = MatchListManager.getInstance().getCollectionCount(getMatchType());
        // Logged-out users see 0 regardless of the stored count.
        setBadgeCount(LoginManager.isLogin() ? count : 0);
    }

    /**
     * No "leagueId" is put here, so getIntentData leaves leagueId at -1 for fragments created
     * through this factory.
     */
    public static ESportIndexFragment newInstance(String sportId, String tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putString("sportId", sportId);
        bundle.putString("tournamentId", tournamentId);
        ESportIndexFragment fragment = new ESportIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getSportId() {
        // Keeps re-reading the arguments while the cached value is empty; a missing key yields
        // null on every call.
        if (TextUtils.isEmpty(sportId)) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                sportId = bundle.getString("sportId", null);
            }
        }
        return sportId;
    }

    public String getTournamentId() {
        // Same lazy caching as getSportId, so a null or empty id is looked up again on each call.
        if (TextUtils.isEmpty(tournamentId)) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                tournamentId = bundle.getString("tournamentId", null);
            }
        }
        return tournamentId;
    }

    private void onSportTabChanged(ScoreLeagueTabBean scoreLeagueTabBean) {
        Log.e("TAG", "onChanged: " + scoreLeagueTabBean.getSportId());
        refreshAttentionCount();
    }

    /**
     * 电竞关注的跳转事件
     */
    private void onAttentionGoClick(Integer type) {
        // Only an event carrying this page's match type switches the view back to the first page.
        if (getMatchType() == type) {
            getTabLayout().setCurrentTab(0, false);
        }
    }

    private void onScorePush(ESportPush push) {
        // Picks the page at the saved tab index; if that page has no MatchListESportsFragment
        // adapter, the push is ignored.
        BaseESportsFragment fragment = (BaseESportsFragment)fragments3.get(restoreSavedTab());
        BaseQuickAdapter adapter = null;
        if (fragment instanceof MatchListESportsFragment) {
            adapter = ((MatchListESportsFragment)fragment).getAdapter();
        }
        if (adapter == null) return;

        List<Object> items = adapter.getData();

        List<ESportPushEvent> list = push.getEvents();
        // Only the first event of the push is applied.
        ESportPushEvent event = list.get(0);

        String matchId = push.getMatchId();
        // Stops at the first MatchItem whose id equals the push's match id; other rows are
        // skipped.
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
                    // Team 1 adds the event type to the host list; every other team value adds it
                    // to the away list.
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

                    // Redraws just the updated row.
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
