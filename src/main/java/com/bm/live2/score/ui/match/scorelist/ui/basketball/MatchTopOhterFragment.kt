/*
 * Builds the league tab strip and pager for the "other" sports list from
 * ScoreTabUtil.getOtherTabs. Each tab with a non-empty sportId gets a baseball or tennis index
 * page when that sport is enabled in MatchConfig. Selecting a tab moves the pager, stores
 * tabPosition, publishes the tab through OtherTabUtil's live data and posts filter-button and
 * tab-change events on LiveEventBus. onResume rebuilds everything when ScoreTabUtil.isOtherChanged
 * is set, then reports the current tab's tag to TagIndexManager and schedules a HOME_TAG upload
 * that onPause cancels. getTrackingName joins the visible titles with the separator.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.bm.live2.baselib.entity.BaseBehavior
import com.bm.live2.baselib.utils.ListUtil
import com.bm.live2.common.api.bean.ScoreLeagueTabBean
import com.bm.live2.common.base.BaseFragment
import com.bm.live2.common.base.CommonFragmentStateAdapter
import com.bm.live2.common.utils.StringUtils
import com.bm.live2.common.widget.viewpager.NoScrollViewPager
import com.bm.live2.config.match.MatchConfig
import com.bm.live2.manager.BehaviorReportManger
import com.bm.live2.manager.VibratorManager
import com.bm.live2.score.R
import com.bm.live2.score.ui.match.scorelist.ui.MatchOtherFragment
import com.bm.live2.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment
import com.bm.live2.score.ui.match.scorelist.ui.tennis.TennisIndexFragment
import com.bm.live2.score.util.ScoreTabUtil
import com.bm.live2.score.utils.OtherTabUtil
import com.bm.live2.utils.TagIndexManager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus

class MatchTopOhterFragment : BaseFragment() {

    /**
     * Tab list in title order; tabPosition and the selected tab index both index into it.
     */
    var leagueTabs: List<ScoreLeagueTabBean>? = null
    private var tabLayout: SlidingTabLayout? = null
    var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: CommonFragmentStateAdapter? = null
    /**
     * Pages handed to the adapter; tabs with an empty sportId or a disabled sport add no page, so
     * this list can be shorter than leagueTabs.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var separator = "-"
    /**
     * Last selected tab index, reset to 0 whenever the tabs are rebuilt in onResume.
     */
    var tabPosition = 0

    private fun loadTabs(): List<ScoreLeagueTabBean>? = ScoreTabUtil.getOtherTabs()

    /**
     * On an empty tab list this returns before creating an adapter, which leaves pagerAdapter null
     * so the next changed-tabs onResume calls setupTabs again.
     */
    private fun setupTabs() {
        leagueTabs = loadTabs()
        if (ListUtil.isEmpty(leagueTabs)) {
            tabLayout?.visibility = View.GONE
            return
        }
        tabLayout?.visibility = View.VISIBLE

        val tabStrings = ArrayList<String>()
        leagueTabs?.forEach { tab ->
            tabStrings.add(tab.cnAlias)
            if (!TextUtils.isEmpty(tab.sportId)) {
                // sportId "3" gets a baseball page behind isBaseballEnabled. Any other non-empty
                // sportId gets a tennis page behind isTennisEnabled.
                if ("3" == tab.sportId) {
                    if (MatchConfig.isBaseballEnabled()) {
                        fragments.add(BaseballIndexFragment.newInstance(tab))
                    }
                } else {
                    if (MatchConfig.isTennisEnabled()) {
                        fragments.add(TennisIndexFragment.newInstance(tab))
                    }
                }
            }
        }
        // The adapter uses childFragmentManager, so the pages belong to this fragment's own
        // fragment manager.
        pagerAdapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        viewPager?.adapter = pagerAdapter
        tabLayout?.setTitles(ScoreTabUtil.toCnAliases(leagueTabs?.toMutableList()))

        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(i: Int) {
                // The selected tab's tag is reported with false here, while onResume reports with
                // true; the also block runs regardless of what update returns.
                TagIndexManager.getInstance().update(2, leagueTabs?.get(i)?.tag,false).also {
                    viewPager?.currentItem = i
                    tabPosition = i
                    leagueTabs?.get(i)?.apply {
                        OtherTabUtil.getOtherLiveData().value = this@apply
                        // A tab with a sportId but no tournamentId posts true to hide the filter
                        // button; for example sportId "3" with an empty tournamentId posts true,
                        // and any tab with a tournamentId posts false.
                        if (!TextUtils.isEmpty(this.sportId) && TextUtils.isEmpty(this.tournamentId)) {//多体育赛事
                            LiveEventBus.get<Any>("key_hide_filter_button").post(true)
                        } else {
                            LiveEventBus.get<Any>("key_hide_filter_button").post(false)
                        }
                        LiveEventBus.get<Any>("KEY_CHANGE_TAB_EVENT").post(true)
                    }
                }
            }

            override fun onTabReselect(i: Int) {}
        })
    }

    /**
     * Returns "其他" alone before views exist or when there are no pages; otherwise appends the
     * selected tab title when the strip is visible and the current page's currentFragmentTitle
     * when that page is a MatchOtherFragment, so a visible tab titled A over a tennis page gives
     * "其他-A".
     */
    fun getTrackingName(): String? {
        if (tabLayout == null) return "其他"
        val size = fragments.size
        if (size == 0) {
            return "其他"
        }
        val list: MutableList<String> = ArrayList()
        list.add("其他")
        if (tabLayout?.visibility == View.VISIBLE) {
            list.add(tabLayout?.getTitleView(tabLayout?.currentTab!!)?.text.toString());
            val fragment = fragments[viewPager?.currentItem!!]
            if (fragment is MatchOtherFragment) {
                val s = fragment.currentFragmentTitle
                list.add(s)
            }
        } else {
            val fragment = fragments[viewPager?.currentItem!!]
            if (fragment is MatchOtherFragment) {
                val s = fragment.currentFragmentTitle
                list.add(s)
            }
        }
        return StringUtils.join(separator, list)
    }

    companion object {}

    override fun getLayoutId(): Int = R.layout.h_qu

    /**
     * Views must be looked up before setupTabs, which reads both tabLayout and viewPager.
     */
    override fun initView() {
        tabLayout = findView(R.id.sTabLayoutLeague)
        viewPager = findView(R.id.vpMatchContainer)
        setupTabs()
    }

    override fun initData() {}

    override fun onPause() {
        // Cancels the HOME_TAG upload that onResume schedules, so no report is sent while paused.
        BehaviorReportManger.getInstance().removeScheduledMessages(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.hookViews(tabLayout)
        // The flag is cleared first so the rebuild happens once per tab change.
        if (ScoreTabUtil.isOtherChanged) {
            ScoreTabUtil.isOtherChanged = false
            // When setupTabs never created an adapter, setupTabs runs again instead.
            if (pagerAdapter == null) setupTabs() else pagerAdapter?.let {
                // Same building steps as setupTabs, but fragments is cleared first so stale pages
                // are not carried into the new adapter.
                leagueTabs = loadTabs()
                if (ListUtil.isEmpty(leagueTabs)) {
                    tabLayout?.visibility = View.GONE
                    // Leaves only the let block; the tag report below is then skipped by its own
                    // empty check.
                    return@let
                }
                fragments.clear()
                tabLayout?.visibility = View.VISIBLE

                val tabStrings = ArrayList<String>()
                leagueTabs?.forEach { tab ->
                    tabStrings.add(tab.cnAlias)
                    if (!TextUtils.isEmpty(tab.sportId)) {
                        if ("3" == tab.sportId) {
                            if (MatchConfig.isBaseballEnabled()) {
                                fragments.add(BaseballIndexFragment.newInstance(tab))
                            }
                        } else {
                            if (MatchConfig.isTennisEnabled()) {
                                fragments.add(TennisIndexFragment.newInstance(tab))
                            }
                        }
                    }
                }
                pagerAdapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
                viewPager?.adapter = pagerAdapter
                tabLayout?.setTitles(ScoreTabUtil.toCnAliases(leagueTabs?.toMutableList()))
                // Pager, tab strip and tabPosition are all reset to the first tab so they stay in
                // step with the rebuilt list.
                viewPager?.currentItem = 0
                tabLayout!!.currentTab = 0
                tabPosition = 0
            }
        }
        if (!ListUtil.isEmpty(leagueTabs)) {
            // Re-reports the current tab's tag on every resume, flagged true.
            TagIndexManager.getInstance().update(2, leagueTabs?.get(tabPosition)?.tag,true)
        }
        BehaviorReportManger.getInstance().scheduleDelayedUpload(BaseBehavior.BehaviorType.HOME_TAG)
    }

    override fun bindEvent() {}
}
