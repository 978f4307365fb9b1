/*
 * Hosts the esports section of the match list: a sliding strip of league tabs above a
 * non-swipeable pager of five index pages. initView must run before initData, because setupTabs
 * dereferences the tab strip found there. Selecting a tab publishes it on EsportsTabUtil's live
 * data, maps it to a page through getPageIndex and switches the pager. It also posts bus events
 * for other screens, including whether the filter button is hidden. onResume reloads the tabs when
 * ScoreTabUtil flags a change, and it reports the current tab's tag to TagIndexManager.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bm.live2.baselib.data.MatchEnum
import com.bm.live2.baselib.entity.BaseBehavior
import com.bm.live2.baselib.utils.ListUtil
import com.bm.live2.common.api.bean.ScoreLeagueTabBean
import com.bm.live2.common.base.BaseFragment
import com.bm.live2.common.base.CommonFragmentStateAdapter
import com.bm.live2.common.utils.StringUtils
import com.bm.live2.common.widget.viewpager.NoScrollViewPager
import com.bm.live2.manager.BehaviorReportManger
import com.bm.live2.manager.VibratorManager
import com.bm.live2.match.manager.ESportPushManager
import com.bm.live2.match.ui.MatchHomeESportsFragment
import com.bm.live2.match.ui.fragment.MatchListESportsFragment
import com.bm.live2.score.R
import com.bm.live2.score.ui.match.manager.ESportDataManager
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment
import com.bm.live2.score.ui.match.scorelist.ui.esport.ESportIndexFragment
import com.bm.live2.score.util.ScoreTabUtil
import com.bm.live2.score.utils.EsportsTabUtil
import com.bm.live2.utils.TagIndexManager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan

/**
 * Strip positions index into leagueTabs, while pager positions index into fragments; getPageIndex
 * is the only bridge between the two.
 */
class MatchTopEsportsFragment : BaseFragment() {
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: CommonFragmentStateAdapter? = null
    /**
     * Reloaded from ScoreTabUtil in setupTabs and onResume, and the strip titles are set from it
     * right after each non-empty load.
     */
    private var leagueTabs: List<ScoreLeagueTabBean>? = null
    /**
     * Position last selected on the strip; onResume reads it to report the tag, and a tab reload
     * resets it to 0.
     */
    private var currentTabIndex: Int = 0
    /**
     * Filled in setupTabs in the order LOL, DOTA, CS, KOG, then a general esports page.
     * getPageIndex returns positions in this order, so the two must change together.
     */
    private val fragments: MutableList<Fragment> = ArrayList<Fragment>()
    /**
     * Joins the segments built in getPageTitle.
     */
    private var separator: String = "-"

    private fun loadLeagueTabs(): List<ScoreLeagueTabBean>? {
        val list = ScoreTabUtil.getEsportTabs()
        return list
    }

    /**
     * When no tabs load, the strip is hidden and neither pages nor adapter are created; onResume
     * detects this case by the null adapter.
     */
    private fun setupTabs() {
        this.leagueTabs = this.loadLeagueTabs()
        if (ListUtil.isEmpty(this.leagueTabs)) {
            this.tabLayout!!.visibility = View.GONE
            this.tabLayout!!.drawingCache
        } else {
            this.tabLayout!!.visibility = View.VISIBLE
            val titleList = ScoreTabUtil.toCnAliases(this.leagueTabs?.toMutableList())
            this.tabLayout!!.setTitles(titleList)
            this.tabLayout!!.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    // Records the position and reports the tab's tag, passing false where onResume
                    // passes true.
                    setCurrentTabIndex(position)
                    TagIndexManager.getInstance().update(2, getLeagueTabs()?.get(position)?.tag, false)
                    if (position < 0) {
                        return
                    }
                    val leagueTabs = this@MatchTopEsportsFragment.getLeagueTabs()
                    var tab: ScoreLeagueTabBean? = null
                    if (leagueTabs != null) {
                        tab = leagueTabs.get(position)
                    }

                    val scoreLeagueTabBean: ScoreLeagueTabBean = tab ?: return

                    // Observers of the esports live data receive the new tab before the pager
                    // moves.
                    EsportsTabUtil.getESportsLiveData().setValue(scoreLeagueTabBean)
                    // For example, a DOTA tab without a tournament id maps to page 1, and the same
                    // tab with a tournament id maps to page 4.
                    val changeIndex: Int = this@MatchTopEsportsFragment.getPageIndex(scoreLeagueTabBean)
                    val fragmentCurrent: Fragment? = this@MatchTopEsportsFragment.getFragments().get(changeIndex)
                    val viewPager = this@MatchTopEsportsFragment.getViewPager()
                    viewPager!!.setCurrentItem(changeIndex)
                    // Only a match-list page is told to reload its matches, and a tab-change event
                    // is posted just before that reload.
                    if (fragmentCurrent is MatchListESportsFragment) {
                        LiveEventBus.get<Boolean>("KEY_CHANGE_TAB_EVENT").post(java.lang.Boolean.valueOf(true))
                        fragmentCurrent.requestMatches(false)
                    }
                    // After the page switch, posts the toast flag, hides or shows the filter
                    // button, and broadcasts the sportId as an int through parseIntSafe.
                    LiveEventBus.get<Boolean>("KEY_SCORE_FOOT_BASKET_TOAST").post(java.lang.Boolean.valueOf(true))
                    updateFilterButton(scoreLeagueTabBean)
                    LiveEventBus.get<Int>("MATCH_LIST_CHANGE", Int::class.java).post(StringUtils.parseIntSafe(scoreLeagueTabBean.sportId))
                }
            })
            // These five pages must stay in the order that getPageIndex assumes.
            fragments.add(ESportIndexFragment.newInstance(MatchEnum.LOL.code.toString(), null))
            fragments.add(ESportIndexFragment.newInstance(MatchEnum.DOTA.code.toString(), null))
            fragments.add(ESportIndexFragment.newInstance(MatchEnum.CS.code.toString(), null))
            fragments.add(ESportIndexFragment.newInstance(MatchEnum.KOG.code.toString(), null))
            fragments.add(ESportIndexFragment.newInstance(MatchEnum.E_SPORT.code.toString(), "0"))
            // The child fragment manager ties the pages to this fragment's lifecycle.
            this.pagerAdapter = CommonFragmentStateAdapter(getChildFragmentManager(), fragments)
            // With five pages, a limit of 4 on each side keeps every page alive once it has been
            // created.
            this.viewPager?.offscreenPageLimit = 4
            this.viewPager?.setAdapter(this.pagerAdapter)
            val leagueTabs = this.leagueTabs
            // The list is non-empty in this branch, so the first tab is the initial selection and
            // its page is shown.
            val tab = leagueTabs?.get(0)
            EsportsTabUtil.getESportsLiveData().setValue(tab)
            this.viewPager?.setCurrentItem(getPageIndex(tab))
        }
    }

    fun getFragments(): MutableList<Fragment> {
        return fragments
    }

    /**
     * Page for a league tab: pages 0-3 show LOL, DOTA, CS and KOG, page 4 is used
     * whenever a tournament is set or for any other sport.
     */
    fun getPageIndex(tab: ScoreLeagueTabBean?): Int {
        // A null tab falls back to page 0, the LOL page.
        if (tab == null) {
            return 0
        }
        val sportId = tab.sportId
        val tournamentId = tab.tournamentId
        // sportId is matched as text against each code's string form, so any other text ends on
        // page 4.
        if (sportId == MatchEnum.LOL.code.toString()) {
            if (TextUtils.isEmpty(tournamentId)) {
                return 0
            } else {
                return 4
            }
        } else if (sportId == MatchEnum.DOTA.code.toString()) {
            if (TextUtils.isEmpty(tournamentId)) {
                return 1
            } else {
                return 4
            }
        } else if (sportId == MatchEnum.CS.code.toString()) {
            if (TextUtils.isEmpty(tournamentId)) {
                return 2
            } else {
                return 4
            }
        } else if (sportId == MatchEnum.KOG.code.toString()) {
            if (TextUtils.isEmpty(tournamentId)) {
                return 3
            } else {
                return 4
            }
        } else if (TextUtils.isEmpty(tournamentId)) {
            return 4
        } else {
            return 4
        }
    }

    /**
     * Joins the fixed prefix, the selected strip title when the strip is visible, and the toast
     * text of a MatchHomeESportsFragment page. The current title of a BaseIndexFragment page is
     * then appended after a literal dash. For example, strip title A, no toast text and current
     * title B give the prefix then -A-B.
     */
    fun getPageTitle(): String? {
        val tabLayout = tabLayout
        // Views are not bound yet, so the result is an empty string.
        if (tabLayout == null) return ""
        var pageInfo: String? = ""
        // No pages exist when setupTabs found no tabs, so a fixed default string is returned.
        if (fragments.isEmpty()) {
            pageInfo = "电竞-LOL-完整"
            return pageInfo
        } else {
            val tabNameList: ArrayList<String> = ArrayList()
            tabNameList.add("电竞")
            if (tabLayout.getVisibility() == View.VISIBLE) {
                val secondTextView: TextView? = tabLayout.getTitleView(tabLayout.getCurrentTab())
                tabNameList.add(secondTextView?.getText().toString())
                val currentIndex = viewPager?.getCurrentItem()
                val currentFragment: Fragment = fragments.get(currentIndex!!)
                if (currentFragment is MatchHomeESportsFragment) {
                    if (currentFragment.buildToastText() != null) {
                        val thirdName: String? = currentFragment.buildToastText()
                        if (thirdName != null) {
                            tabNameList.add(thirdName)
                        }
                    }
                }
                pageInfo = StringUtils.join(separator, tabNameList)
            } else {
                // With the strip hidden, only the prefix and any toast text are joined.
                val currentIndex = viewPager?.getCurrentItem()
                val currentFragment: Fragment = fragments.get(currentIndex!!)
                if (currentFragment is MatchHomeESportsFragment) {
                    if (currentFragment.buildToastText() != null) {
                        val thirdName: String? = currentFragment.buildToastText()
                        if (thirdName != null) {
                            tabNameList.add(thirdName)
                        }
                    }
                }
                pageInfo = StringUtils.join(separator, tabNameList)
            }
            // title stays empty unless the page provides a current title; a hidden strip with no
            // toast text then yields the prefix followed by a bare dash.
            var title = ""
            val currentIndex = viewPager?.getCurrentItem()

            val currentFragment: Fragment = fragments.get(currentIndex!!)
            if(currentFragment is BaseIndexFragment) {
                if(currentFragment.currentTitle != null) {
                    title = currentFragment.currentTitle
                }
            }
            pageInfo = "$pageInfo-$title"
            return pageInfo
        }
    }

    fun getLeagueTabs(): List<ScoreLeagueTabBean>? {
        return this.leagueTabs
    }

    fun getViewPager(): NoScrollViewPager? {
        return this.viewPager
    }

    /**
     * The filter button is hidden only for LOL, DOTA, CS and KOG tabs without a tournament.
     */
    fun updateFilterButton(tab: ScoreLeagueTabBean) {
        val tabLayout = this.tabLayout
        val secondTabTextView: TextView? = tabLayout?.getTitleView(tabLayout.getCurrentTab())
        // Logs the selected strip title, which requires the strip and its title view to exist.
        Logan.log("esportesport", "secondTabName=" + secondTabTextView!!.text.toString())
        val lol: Int?
        if (tab.sportId != null) {
            // Parsed with toInt, so a non-null sportId is expected to be numeric text here.
            lol = tab.sportId!!.toInt()
        } else {
            lol = null;
        }
        var isGoneFilter = false
        if (lol != null) {
            if (lol == MatchEnum.LOL.code || lol == MatchEnum.DOTA.code || lol == MatchEnum.CS.code || lol == MatchEnum.KOG.code) {
                isGoneFilter = TextUtils.isEmpty(tab.tournamentId)
            }
        }
        // A state is posted on every call, true or false, so the listener always receives the
        // current visibility.
        if (isGoneFilter) {
            LiveEventBus.get<Boolean>("key_hide_filter_button").post(java.lang.Boolean.valueOf(true))
        } else {
            LiveEventBus.get<Boolean>("key_hide_filter_button").post(java.lang.Boolean.valueOf(false))
        }
    }

    fun setCurrentTabIndex(index: Int) {
        currentTabIndex = index
    }

    companion object {

    }

    /**
     * Registration is paired with unregister in onDestroy.
     */
    override fun bindEvent() {
        ESportDataManager.getInstance().register()
    }

    override fun getLayoutId(): Int {
        return R.layout.h_qu
    }

    override fun initData() {
        setupTabs()
    }

    override fun initView() {
        // Both views must be found before initData runs setupTabs.
        this.tabLayout = this.findView(R.id.sTabLayoutLeague) as SlidingTabLayout?
        this.viewPager = this.findView(R.id.vpMatchContainer) as NoScrollViewPager?
        ESportPushManager.getInstance().createPushView()
    }

    /**
     * Undoes the data registration and the push view set up in bindEvent, initView and onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        ESportDataManager.getInstance().unregister()
        ESportPushManager.getInstance().removePushView(getActivity())
        ESportPushManager.getInstance().dismissPushView()
    }

    override fun onPause() {
        // Cancels the delayed HOME_TAG upload that onResume schedules.
        BehaviorReportManger.getInstance().removeScheduledMessages(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.hookViews(this.tabLayout)
        ESportPushManager.getInstance().attachToActivity(getActivity())
        // The change flag is consumed here, so a reload happens once per change.
        if (ScoreTabUtil.isEsportChanged) {
            ScoreTabUtil.isEsportChanged = false
            // A null adapter means setupTabs found no tabs, and then setupTabs runs again instead.
            if (pagerAdapter == null) setupTabs() else {
                // The existing adapter and pages are kept; only the strip titles are replaced and
                // the selection returns to the first tab.
                leagueTabs = loadLeagueTabs()
                if (ListUtil.isEmpty(leagueTabs)) {
                    tabLayout!!.visibility = View.GONE
                    tabLayout!!.drawingCache
                } else {
                    tabLayout!!.visibility = View.VISIBLE
                    val titleList = ScoreTabUtil.toCnAliases(leagueTabs?.toMutableList())
                    tabLayout!!.setTitles(titleList)
                    // Resets the strip and the recorded index to position 0, then publishes the
                    // first tab and shows its page as setupTabs does.
                    tabLayout!!.currentTab = 0
                    setCurrentTabIndex(0)
                    val tab = leagueTabs?.get(0)
                    EsportsTabUtil.getESportsLiveData().setValue(tab)
                    viewPager?.setCurrentItem(getPageIndex(tab))
                }
            }
        }
        // Reports the tag at currentTabIndex, so that index must stay within the current
        // leagueTabs.
        if (!ListUtil.isEmpty(leagueTabs)) {
            TagIndexManager.getInstance().update(2, leagueTabs?.get(currentTabIndex)?.tag, true)
        }
        // Scheduled on each resume and cancelled in onPause.
        BehaviorReportManger.getInstance().scheduleDelayedUpload(BaseBehavior.BehaviorType.HOME_TAG)
    }
}
