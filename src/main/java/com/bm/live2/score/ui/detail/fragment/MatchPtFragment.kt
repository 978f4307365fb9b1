/*
 * Hosts two non-swipeable pages under a sliding tab bar: a result page for the given match and a
 * record page. newInstance packs the match item and sport type into the arguments, and initView
 * reads them back to build both child fragments. Tab titles are listed in the same order as the
 * fragments they label.
 */
package com.bm.live2.score.ui.detail.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bm.live2.common.api.encrypt.StringChartEncrypt
import com.bm.live2.common.base.BaseFragment
import com.bm.live2.common.base.CommonFragmentStateAdapter
import com.bm.live2.common.widget.viewpager.NoScrollViewPager
import com.bm.live2.score.R
import com.bm.live2.score.data.MatchItemBean
import com.flyco.tablayout.SlidingTabLayout

class MatchPtFragment : BaseFragment() {
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    override fun getLayoutId(): Int {
        return R.layout.h_1l
    }

    override fun initView() {
        tabLayout = findView(R.id.x_tab)
        viewPager = findView(R.id.view_pager)
        val tabs = arrayListOf<String>(
            StringChartEncrypt.yc02, StringChartEncrypt.yc + "记录"
        )
        val fragments = arrayListOf<Fragment>()
        // The as Int casts throw if the arguments or the sportType key are missing, so create this
        // fragment through newInstance.
        val matchItem = arguments?.get("matchItem") as MatchItemBean?
        fragments.add(MatchPtResultFragment.newInstance(matchItem, arguments?.get("sportType") as Int)!!)
        fragments.add(MatchPtRecordFragment.newInstance( arguments?.get("sportType") as Int)!!)
        val fragmentAdapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        // With two pages, a limit of 2 keeps both alive instead of recreating them on tab
        // switches.
        viewPager!!.offscreenPageLimit = 2
        viewPager!!.adapter = fragmentAdapter
        // The pager adapter must already be set before the tab layout is linked, because the tabs
        // are built against the pager.
        tabLayout?.setViewPager(viewPager, tabs)
    }

    override fun bindEvent() {

    }

    override fun initData() {
    }

    companion object {
        fun newInstance(matchItemBean: MatchItemBean?, sportType: Int):MatchPtFragment? {
            var fragment: MatchPtFragment? = MatchPtFragment()
            var bundle = Bundle()
            // These keys must match the ones read back in initView.
            bundle.putParcelable("matchItem", matchItemBean)
            bundle.putInt("sportType", sportType)
            fragment?.arguments = bundle
            return fragment
        }
    }

}
