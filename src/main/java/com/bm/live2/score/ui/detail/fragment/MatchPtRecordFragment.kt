/*
 * Record page with two tabs, each a MatchPtHistoryFragment for sport id 1 or 2, inside a
 * non-swipeable pager. initView builds the pages, links the tab bar, opens the tab matching the
 * sportType argument and sets the title. newInstance is how the sport type gets into the
 * arguments.
 */
package com.bm.live2.score.ui.detail.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bm.live2.common.api.encrypt.StringChartEncrypt
import com.bm.live2.common.base.BaseFragment
import com.bm.live2.common.base.CommonFragmentStateAdapter
import com.bm.live2.common.widget.viewpager.NoScrollViewPager
import com.bm.live2.score.R
import com.flyco.tablayout.SlidingTabLayout

class MatchPtRecordFragment : BaseFragment() {
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    override fun getLayoutId(): Int {
        return R.layout.h_16
    }

    override fun initView() {
        tabLayout = findView(R.id.x_tab)
        viewPager = findView(R.id.view_pager)
        // Labels follow the page order below, so the first tab is sport id 1 and the second is
        // sport id 2.
        val tabs = arrayListOf<String>("足球", "篮球")
        val fragments = arrayListOf<Fragment>()
        fragments.add(MatchPtHistoryFragment.newInstance(1))
        fragments.add(MatchPtHistoryFragment.newInstance(2))
        val fragmentAdapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        viewPager!!.offscreenPageLimit = 2
        viewPager!!.adapter = fragmentAdapter
        // Linking must come before setting currentTab, which drives the pager. For example,
        // sportType 2 opens index 1, and null arguments fall back to the first tab.
        tabLayout?.setViewPager(viewPager, tabs)
        // Sport types start at 1, tab indices at 0
        tabLayout?.currentTab = (arguments?.getInt("sportType") ?: 1) - 1

        val tv = findView<TextView>(R.id.tv_title_name);
        tv.text =  StringChartEncrypt.yc + "记录"
    }

    override fun bindEvent() {

    }

    override fun initData() {
    }

    companion object {
        fun newInstance(sportType: Int): MatchPtRecordFragment? {
            var fragment: MatchPtRecordFragment? = MatchPtRecordFragment()
            var bundle = Bundle()
            bundle.putInt("sportType", sportType)
            // The fragment was just created, so this !! cannot fail.
            fragment!!.arguments = bundle
            return fragment
        }
    }

}
