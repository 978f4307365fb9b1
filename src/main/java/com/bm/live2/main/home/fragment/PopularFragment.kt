/*
 * Shows one tab for each anchor group passed in the arguments. Each tab is an AnchorLiveFragment
 * built from the group's tournamentId and titled with its liveGroupName. newInstance stores the
 * list under "children"; bindEvent reads it, fills titles and fragments in the same order, then
 * calls initTabs to attach them to the ViewPager and the tab layout. The indicator drawables are
 * applied again whenever a KEY_SKIN_CHANGE event arrives.
 */
package com.bm.live2.main.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bm.live2.baselib.data.live.data.entity.AnchorGroup
import com.bm.live2.baselib.widget.placeholder.PlaceholderView
import com.bm.live2.common.base.BaseRefreshFragment
import com.bm.live2.common.base.CommonFragmentStateAdapter
import com.bm.live2.common.widget.ScoreInfoTabLayout
import com.bm.live2.main.R
import com.bm.live2.manager.VibratorManager
import com.github.zalsabex.support.content.res.SkinCompatResources
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

/**
 * 首页主播列表
 */
class PopularFragment : BaseRefreshFragment() {

    /**
     * fragments and titles are parallel lists: entry i of each belongs to the same group, and the
     * pager adapter pairs them by position.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private val liveGroupId by lazy {
        arguments?.getString("liveGroupId")
    }
    private val children by lazy {
        // Read lazily on first access in bindEvent; newInstance is what puts the list under this
        // key.
        arguments?.getSerializable("children") as ArrayList<AnchorGroup>
    }
    private val tabLayout by lazy {
        findView<ScoreInfoTabLayout>(R.id.tab_popular)
    }
    private val viewPager by lazy {
        findView<ViewPager>(R.id.vp_popular)
    }

    companion object {

        @JvmStatic
        fun newInstance(children: ArrayList<AnchorGroup>) =
            PopularFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("children", children)
                }
            }

    }

    override fun getLayoutId(): Int {
        return R.layout.z_9
    }

    override fun initView() {}

    override fun getPlaceholderView(): PlaceholderView {
        return findView(R.id.placeholder)
    }

    override fun initVM() {
        super.initVM()
    }

    override fun bindEvent() {
        // The observer is tied to this fragment's lifecycle and swaps the indicator drawables so
        // they follow the current skin.
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java).observe(this) {
            tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(context, R.drawable.h_k8))
            tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(context, R.drawable.n_jg))
        }

        // bindEvent appends to the lists rather than replacing them, so calling it a second time
        // on the same instance would duplicate every tab.
        children?.apply {
            for (i in children) {
                titles.add(i.liveGroupName)
                fragments.add(AnchorLiveFragment.create(i.tournamentId, false, ""))
            }
            initTabs()
        }
    }

    override fun enableLazyData(): Boolean {
        return true
    }

    override fun initData() {}


    private fun initTabs() {
        // The empty placeholder is shown, but the pager and tabs are still set up, with zero
        // pages.
        if (titles.isEmpty()) {
            showPageEmpty()
        }


        val fragmentStatePagerAdapter =
            CommonFragmentStateAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = (fragmentStatePagerAdapter)
        viewPager.currentItem = 0
        // Setting the limit to the tab count keeps every tab's fragment alive once it is created,
        // so switching tabs does not rebuild them; with 4 groups the limit is 4.
        viewPager.offscreenPageLimit = titles.size
        tabLayout.setViewPager(viewPager)
        // Marks tab 0 as selected to match the pager's currentItem of 0.
        tabLayout.onPageSelected(0)
        // The indicator drawables are set here at setup as well as in the skin-change observer, so
        // the first display already uses the current skin.
        tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(context, R.drawable.h_k8))
        tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(context, R.drawable.n_jg))
        VibratorManager.instance.hookViews(tabLayout)
    }
}
