/*
 * Hosts the basketball score tabs: a row of league tabs above a two-page pager, where page 0 is
 * BasketballIndexFragment and page 1 is BasketballNotHotIndexFragment. The first tab shows page 0.
 * Any other tab writes its league into ScoreTabUtil's basketball LiveData, moves to page 1 and
 * refreshes that page's current list. onResume() reloads the tabs when ScoreTabUtil marks the
 * league selection as changed, reports the selected tab's tag and schedules a behavior upload that
 * onPause() cancels.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball

import android.view.View
import androidx.fragment.app.Fragment
import com.bm.live2.baselib.entity.BaseBehavior
import com.bm.live2.baselib.utils.ListUtil
import com.bm.live2.common.api.bean.ScoreLeagueTabBean
import com.bm.live2.common.base.BaseFragment
import com.bm.live2.common.base.CommonFragmentStateAdapter
import com.bm.live2.common.utils.StringUtils
import com.bm.live2.common.widget.viewpager.NoScrollViewPager
import com.bm.live2.manager.BehaviorReportManger
import com.bm.live2.manager.VibratorManager
import com.bm.live2.score.R
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment
import com.bm.live2.score.ui.match.scorelist.ui.BaseScoreListFragment
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType
import com.bm.live2.score.util.ScoreTabUtil
import com.bm.live2.utils.TagIndexManager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus

class MatchTopBasketLeagueFragment : BaseFragment() {
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: CommonFragmentStateAdapter? = null
    /**
     * initData() fixes the page order: index 0 is the index page and index 1 the hot-index page.
     * scrollToFirstPage(), scrollToSecondPage(), buildTitle() and isHotTabSelected() depend on
     * this order.
     */
    private val fragments = mutableListOf<Fragment>()
    private var leagueTabs: List<ScoreLeagueTabBean>? = null
    /**
     * Tab position last chosen, used by onResume() to report the tag of the current league; it is
     * reset to 0 whenever the tabs are reloaded.
     */
    private var selectedIndex = 0
    private val separator = "-"
    
    // 保存 Fragment 的引用
    var hotIndexFragment: BasketballNotHotIndexFragment? = null
        /**
         * Assigned only in initData(), so it is null until the pages are built.
         */
        private set
    
    companion object {
        fun newInstance(): MatchTopBasketLeagueFragment {
            return MatchTopBasketLeagueFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.h_qu

    private fun loadLeagueTabs(): List<ScoreLeagueTabBean>? {
        return ScoreTabUtil.getBasketballTabs()
    }

    override fun initView() {
        tabLayout = findView(R.id.sTabLayoutLeague) as SlidingTabLayout?
        viewPager = findView(R.id.vpMatchContainer) as NoScrollViewPager?
        setupTabs()
    }

    override fun initData() {
        fragments.add(BasketballIndexFragment.newInstance())
        hotIndexFragment = BasketballNotHotIndexFragment.newInstance()
        fragments.add(hotIndexFragment!!)
        pagerAdapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        viewPager?.adapter = pagerAdapter
        // 初始化时显示第一页
        scrollToFirstPage()
    }

    override fun bindEvent() {
    }

    private fun setupTabs() {
        leagueTabs = loadLeagueTabs()
        // With no league tabs the row is hidden and no select listener is attached, so nothing in
        // this class moves the pager to page 1.
        if (ListUtil.isEmpty(leagueTabs)) {
            tabLayout?.visibility = View.GONE
        } else {
            tabLayout?.visibility = View.VISIBLE
            tabLayout?.setTitles(ScoreTabUtil.toCnAliases(leagueTabs?.toMutableList()))
            tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Reports the tapped league's tag with category 2; onResume() sends the same
                    // call with true as the last argument.
                    TagIndexManager.getInstance().update(2, getLeagues()?.get(position)?.tag, false)
                    setSelectedIndex(position)
                    if (position == 0) {
                        scrollToFirstPage()
                        // 切换到第一个 tab 时，刷新过滤按钮状态
                        val fragment = ListUtil.getItem(fragmentList, 0)
                        if (fragment != null && fragment is BaseIndexFragment) {
                            fragment.updateFilterButton()
                        }
                    } else {
                        LiveEventBus.get<Any>("key_hide_filter_button").post(false)
                        // If the league list or the item is null, the handler returns here and
                        // skips the page switch, the refresh and the toast event below.
                        val bean = getLeagues()?.get(position) ?: return
                        ScoreTabUtil.getBasketballLiveData().value = bean
                        scrollToSecondPage()

                        // The list is refreshed only when the hot page's current child is a
                        // BaseScoreListFragment; the filter button update below runs either way.
                        var hotFragment = hotIndexFragment?.getCurrentFragment()
                        if (hotFragment != null && hotFragment is BaseScoreListFragment) {
                            // 先发送标识事件
                            LiveEventBus.get<Any>("KEY_CHANGE_TAB_EVENT").post(true)
                            // 然后刷新
                            (hotFragment as BaseScoreListFragment).refreshData(RefreshType.FILTER_LOADING)
                        }
                        // 刷新过滤按钮状态
                        hotIndexFragment?.updateFilterButton()
                    }
                    // Sent for every tab selection that reaches this point, on both branches.
                    LiveEventBus.get<Any>("KEY_SCORE_FOOT_BASKET_TOAST").post(true)
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }
    }

    private fun scrollToFirstPage() {
        viewPager?.currentItem = 0
    }

    private fun scrollToSecondPage() {
        // Moves to page 1 only when the pager already has child views; otherwise the current page
        // stays as it is.
        if (viewPager!!.childCount > 0) {
            viewPager?.currentItem = 1
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change the pager's
     * pages.
     */
    val fragmentList: MutableList<Fragment>
        get() = this.fragments

    /**
     * Joins "篮球", the selected tab title when the tab row is visible, and the current page's title
     * with "-". For example, tab "X" and page title "Y" give "篮球-X-Y", and with tabs hidden and a
     * null page title the result is just "篮球". Returns "" before the view is bound.
     */
    fun buildTitle(): String? {
        if (tabLayout == null) {
            return ""
        }

        val elements: MutableList<String?> = ArrayList<String?>()
        elements.add("篮球")

        // 二级目录：Tab 标签
        if (tabLayout?.visibility == View.VISIBLE) {
            elements.add(tabLayout?.getTitleView(tabLayout?.currentTab!!)?.text.toString())

            // 三级目录：根据 Fragment 的 tabText 赋值
            val currentFragment: Fragment? = fragments.get(viewPager?.currentItem!!)
            if (currentFragment is BaseIndexFragment) {
                val title: String? = currentFragment.currentTitle
                if (title != null) {
                    elements.add(title)
                }
            }

            return StringUtils.join(this.separator, elements)
        } else {
            val currentFragment: Fragment? = fragments.get(viewPager?.currentItem!!)
            if (currentFragment is BaseIndexFragment) {
                val title: String? = currentFragment.currentTitle
                if (title != null) {
                    elements.add(title)
                }
            }
            return StringUtils.join(this.separator, elements)
        }
    }

    fun getLeagues(): List<ScoreLeagueTabBean>? {
        return this.leagueTabs
    }

    /**
     * Tab 可见且当前页为 BasketballNotHotIndexFragment 时返回 true
     */
    fun isHotTabSelected(): Boolean {
        if (tabLayout?.visibility == View.VISIBLE) {
            val currentFragment: Fragment? = fragments.get(viewPager!!.currentItem)
            return currentFragment is BasketballNotHotIndexFragment
        }
        return false
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.hookViews(tabLayout)
        //当篮球联赛选中项变化时,重新加载列表
        if (ScoreTabUtil.isBasketballChanged) {
            // The flag is cleared before the adapter check, so a change seen before initData() has
            // built the pager is consumed without a reload.
            ScoreTabUtil.isBasketballChanged = false
            if (pagerAdapter != null) {
                // 重新读取显示项
                leagueTabs = loadLeagueTabs()
                if (ListUtil.isEmpty(leagueTabs)) {
                    tabLayout?.visibility = View.GONE
                } else {
                    tabLayout?.visibility = View.VISIBLE
                    tabLayout?.setTitles(ScoreTabUtil.toCnAliases(leagueTabs?.toMutableList()))
                    // Tab, pager and selectedIndex are all reset to 0 together, so the tag
                    // reported below stays in range of the reloaded list.
                    tabLayout!!.currentTab = 0
                }
                // 默认选中第一个
                viewPager?.currentItem = 0
                selectedIndex = 0
            }
        }
        // Runs on every resume, not only after a reload, so returning to this page reports the
        // selected league again.
        if (!ListUtil.isEmpty(getLeagues())) {
            // 列表有选项时，TagIndexManager 投递当前选中的 tab
            TagIndexManager.getInstance().update(2, getLeagues()?.get(this.selectedIndex)?.tag, true)
        }
        // 应用埋点
        BehaviorReportManger.getInstance().scheduleDelayedUpload(BaseBehavior.BehaviorType.HOME_TAG)
    }

    override fun onPause() {
        // Cancels the upload scheduled in onResume() for the same behavior type before the page
        // pauses.
        BehaviorReportManger.getInstance().removeScheduledMessages(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }
}
