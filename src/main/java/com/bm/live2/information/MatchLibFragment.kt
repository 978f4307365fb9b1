/*
 * Drives a match-library screen with four parts: a reorderable grid of the user's followed
 * leagues, a grid of near matches per sport, a left/right region-and-league list, and a panel that
 * slides vertically between translation 0 and the bottom of the top block. initVM must run before
 * initView, and initView before bindEvent and initData, because each later step dereferences the
 * view model or bound views with !!. Data flows one way: initView and initData ask MatchLibVM to
 * load, and observers registered in bindEvent receive followResult, searchResult, groupResult and
 * saveResult and push them into NearMatchAdapter, MatchDragAdapter and MatchLibChildTabAdapter.
 * followedLibsById, built from followResult, is the shared state that groupResult reads to mark
 * which leagues are followed. Edits to the followed grid stay local until the user confirms the
 * save dialog, which uploads the new order.
 */
package com.bm.live2.information

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bm.live2.base.ScreenUtils
import com.bm.live2.base.utils.launcher.ActivityLauncher
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams
import com.bm.live2.baselib.api.HotScheduleManager
import com.bm.live2.baselib.api.MatchLibChildTabAdapter
import com.bm.live2.baselib.api.MatchLibParentTabAdapter
import com.bm.live2.baselib.api.MatchLibSubTabAdapter
import com.bm.live2.baselib.api.MatchLibTabAdapter
import com.bm.live2.baselib.api.MatchLibVM
import com.bm.live2.baselib.api.data.LeagueAttentionEvent
import com.bm.live2.baselib.constant.RouterIntent
import com.bm.live2.baselib.data.MatchEnum
import com.bm.live2.baselib.data.UserInfo
import com.bm.live2.baselib.entity.LogoutEvent
import com.bm.live2.baselib.entity.MatchLib
import com.bm.live2.baselib.entity.MatchLibGroup
import com.bm.live2.baselib.widget.drag.ItemDragHelperCallback
import com.bm.live2.baselib.widget.drag.MatchDragAdapter
import com.bm.live2.baselib.widget.drag.NearMatchAdapter
import com.bm.live2.baselib.widget.drag.OnDragAdapterListener
import com.bm.live2.baselib.widget.placeholder.PlaceholderView
import com.bm.live2.common.base.BaseRefreshFragment
import com.bm.live2.common.manager.LoginManager
import com.bm.live2.common.utils.RecyclerViewLayoutManagerUtil
import com.bm.live2.common.widget.CommonTitleBar
import com.bm.live2.common.widget.dialog.ChoiceDialog
import com.bm.live2.manager.RouteManager
import com.bm.live2.manager.VibratorManager
import com.bm.live2.rxjava.RxJavaUtils
import com.bm.live2.rxjava.task.RxAsyncTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.zalsabex.support.content.res.SkinCompatResources
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhihu.matisse.internal.utils.UIUtils

class MatchLibFragment : BaseRefreshFragment() {

    /**
     * Full followed list from the last successful followResult or hot-schedule event; kept because
     * the collapsed grid shows only its first three entries, and expanding restores the whole list
     * from here.
     */
    private var allLibs: List<MatchLib>? = null

    /**
     * Followed leagues keyed by tournamentId, holding only entries whose isEdit is true. It is
     * null until the first successful followResult, so groups that arrive earlier are all marked
     * as not followed.
     */
    private var followedLibsById: Map<Long, MatchLib>? = null

    private var titleBar: CommonTitleBar? = null
    private var pagePlaceholder: PlaceholderView? = null

    private var viewModel: MatchLibVM? = null

    private var dragLayout: LinearLayout? = null
    /**
     * Overlay made visible while the drag panel moves and hidden again on release or cancel.
     */
    private var mcView: View? = null
    private var topLayout: LinearLayout? = null
    private var saveDialog: ChoiceDialog? = null
    private var listPlaceholder: PlaceholderView? = null

    private var editIcon: ImageView? = null
    private var downText: TextView? = null

    /**
     * The fragment's copy of the edit state; the adapter's copy is set separately through
     * setDragAdapterEditMode, so both must be updated together.
     */
    private var editMode: Boolean = false

    private var footballTab: TextView? = null
    private var basketballTab: TextView? = null
    private var nearTab: TextView? = null
    private var focusTab: TextView? = null
    private var focusSelected = false
    private var headView: View? = null
    private var headRecyclerLayout: RelativeLayout? = null
    private var loginTipsLayout: RelativeLayout? = null
    private var headRecyclerView: RecyclerView? = null
    private var nearMatchList: RecyclerView? = null
    private var leagueBgImage: ImageView? = null
    private var titleBackground: View? = null
    private var expandArrow: ImageView? = null
    private var expandArrow2: ImageView? = null

    private var nearMatchAdapter: NearMatchAdapter? = null
    private var dragAdapter: MatchDragAdapter? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    private var subTabAdapter: MatchLibSubTabAdapter? = null
    private var tabAdapter: MatchLibTabAdapter? = null
    /**
     * Second argument to loadGroups when initData reloads the league list.
     */
    private var selectedSubTab = 0

    private var attentionBottomLayout: RelativeLayout? = null
    private var hotpoint2ArrowLayout: FrameLayout? = null

    /**
     * false shows three near matches, true shows nine.
     */
    private var nearMatchExpanded = false
    /**
     * Starts true, so the followed grid first shows the full list and the tall header height.
     */
    private var focusExpanded = true

    private var leftList: RecyclerView? = null
    private var rightList: RecyclerView? = null
    private val parentTabAdapter = MatchLibParentTabAdapter()
    private val childTabAdapter = MatchLibChildTabAdapter()

    /**
     * Near matches after searchResult padding, so after any result it holds at least nine items;
     * the expand/collapse toggle slices it.
     */
    private var groupList: List<MatchLib>? = null
    private val defaultType = 1
    /**
     * Same sport value that the football tab sends, used for the first near-match search in
     * initView.
     */
    private val defaultMatchType = "1"

    /**
     * Chooses, on sub-tab click, between loading groups by sport code (true) and by tab index and
     * position (false).
     */
    private var regionFilterEnabled: Boolean = false
    private var fifaLayout: ViewGroup? = null
    private var footballRankingLayout: ViewGroup? = null
    private var basketballRankingLayout: ViewGroup? = null
    private var clubLayout: ViewGroup? = null
    private var fibaLayout: ViewGroup? = null
    private var esportRankLayout: ViewGroup? = null

    /**
     * Binds header views and sets up the followed grid with drag support. Uses headView!!, so
     * initView must set headView first.
     */
    private fun initHeadViews() {
        editIcon = headView?.findViewById(R.id.iv_edit)
        downText = headView?.findViewById(R.id.tv_down)
        val subPlaceholder = headView?.findViewById<PlaceholderView?>(R.id.sub_placeholder)
        listPlaceholder = subPlaceholder
        val lp = subPlaceholder?.layoutParams
        // Integer math on the screen height, e.g. 2340 * 2 / 3 = 1560 px for the sub placeholder.
        lp?.height = (ScreenUtils.getScreenHeight(context) * 2 / 3)
        listPlaceholder?.layoutParams = lp
        // Starts in view mode: edit icon visible, done text hidden.
        updateEditIcons(false)
        headRecyclerView = headView!!.findViewById(R.id.recyclerView_head)
        headRecyclerLayout = headView!!.findViewById(R.id.rl_rv_head)
        loginTipsLayout = headView?.findViewById(R.id.rl_login_tips)
        headView?.findViewById<View>(R.id.tv_login)?.setOnClickListener(this)
        fifaLayout = headView!!.findViewById(R.id.layout_fifa)
        footballRankingLayout = headView!!.findViewById(R.id.football_ranking)
        basketballRankingLayout = headView!!.findViewById(R.id.baskball_ranking)
        clubLayout = headView!!.findViewById(R.id.rl_club)
        fibaLayout = headView!!.findViewById(R.id.rl_fiba)
        headView?.findViewById<View>(R.id.iv_sjpm)?.setOnClickListener(this)

        esportRankLayout = headView!!.findViewById(R.id.rl_esport_rank)

        headRecyclerView?.setLayoutManager(GridLayoutManager(context, 3))
        val callback = ItemDragHelperCallback()
        // The helper has to be attached to the grid before onPress or onLongPress can call
        // startDrag on it.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(headRecyclerView)

        dragAdapter = MatchDragAdapter(context)
        // The adapter begins with the same edit state as the fragment flag.
        dragAdapter?.setEditMode(editMode)
        dragAdapter?.setDragAdapterListener(object : OnDragAdapterListener {
            // Starts a drag on press without touching the edit state.
            override fun onPress(holder: BaseViewHolder, pos: Int) {
                itemTouchHelper?.startDrag(holder)
            }

            // Long press enters edit mode in the adapter and the fragment flag and swaps the
            // icons, so a later tap on the done text toggles back to false and runs
            // confirmSaveEdit.
            override fun onLongPress(holder: BaseViewHolder, pos: Int) {
                setDragAdapterEditMode(true)
                itemTouchHelper?.startDrag(holder)
                editMode = true
                updateEditIcons(editMode)
            }

        })
        headRecyclerView?.adapter = dragAdapter
    }

    /**
     * Binds the near/focus tabs, sport tabs, near-match grid, drag panel and region lists.
     * setupDragTouchListener must run after dragLayout is assigned, since it attaches to that
     * view.
     */
    private fun initNearViews() {
        nearMatchList = headView?.findViewById(R.id.recyclerView_match_near)
        // Starts empty; searchResult fills it.
        nearMatchAdapter = NearMatchAdapter(ArrayList())
        nearMatchList?.layoutManager = RecyclerViewLayoutManagerUtil.createGridLayoutManager(
            context, 3
        )
        topLayout = headView?.findViewById(R.id.view_top)
        nearTab = headView?.findViewById(R.id.tv_near)
        focusTab = headView?.findViewById(R.id.tv_focus)
        attentionBottomLayout = headView?.findViewById(R.id.rl_attention_bottom)
        hotpoint2ArrowLayout = headView?.findViewById(R.id.iv_xiala_hotpoint_2)
        nearTab?.setOnClickListener(this)
        focusTab?.setOnClickListener(this)
        titleBackground = headView?.findViewById(R.id.title_bg_2)
        expandArrow = headView?.findViewById(R.id.iv_xiala)
        expandArrow2 = headView?.findViewById(R.id.iv_xiala_2)
        nearMatchList?.adapter = nearMatchAdapter

        dragLayout = headView?.findViewById(R.id.ll_drag)
        setupDragTouchListener()

        footballTab = headView?.findViewById(R.id.tv_zq)
        leagueBgImage = headView?.findViewById(R.id.iv_league_bg)
        footballTab?.setOnClickListener(this)
        basketballTab = headView?.findViewById(R.id.tv_lq)
        basketballTab?.setOnClickListener(this)
        headView?.findViewById<View>(R.id.iv_xiala_hotpoint)?.setOnClickListener(this)
        hotpoint2ArrowLayout?.setOnClickListener(this)
        headView?.findViewById<View>(R.id.iv_lq)?.setOnClickListener(this)
        headView?.findViewById<View>(R.id.iv_zq)?.setOnClickListener(this)

        leftList = headView?.findViewById(R.id.rv_left)
        rightList = headView?.findViewById(R.id.rv_right)

        leftList?.layoutManager = LinearLayoutManager(context)
        val parentAdapter = MatchLibParentTabAdapter()
        leftList?.adapter = parentAdapter

        // Seven region selectors, with item 0 selected to match the entry createRegionSelectors
        // marks true.
        parentAdapter.setNewData(createRegionSelectors())

        parentAdapter.selectItem(0)

        parentAdapter.setOnItemClickListener { adapter, view, position ->
            // 选中左侧分类并滚动右侧列表
            parentAdapter.selectItem(position)
            // Left index i scrolls the right list to position i, so both lists are expected to
            // share the same ordering.
            smoothScrollToPosition(rightList!!, position)
        }

        // The right list gets its adapter only later, in setChildLeagueList.
        rightList?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Lets the user drag the panel vertically. A release more than 150 px up animates it to 0,
     * more than 150 px down animates it to topLayout.bottom, and anything shorter returns it to
     * its start. Example: start 400, finger up 200 → delta −200, past threshold and negative →
     * animates to 0; finger down 100 → animates back to 400.
     */
    private fun setupDragTouchListener() {
        dragLayout?.setOnTouchListener(object : View.OnTouchListener {
            private var downRawY = 0f
            private var downTranslationY = 0f
            private val dragThreshold = 150f
            private val animDuration = 300L
            private val scale = 1.5f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downRawY = event.rawY
                        downTranslationY = v.translationY
                        // Raised while pressed; parent interception is blocked so a scrolling
                        // parent cannot steal the gesture.
                        ViewCompat.setElevation(v, 16f)
                        ViewCompat.setTranslationZ(v, 16f)
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (mcView?.visibility != View.VISIBLE) {
                            mcView?.visibility = View.VISIBLE
                        }
                        // Raw screen Y is used because event.y is relative to the view, which
                        // itself moves with each translation.
                        val deltaY = event.rawY - downRawY
                        v.translationY = downTranslationY + deltaY
                        // Elevation drops back to 0 once the panel starts moving.
                        ViewCompat.setElevation(v, 0f)
                        ViewCompat.setTranslationZ(v, 0f)
                        Math.abs(v.translationY - downTranslationY)

                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mcView?.visibility = View.GONE
                        if (Math.abs(v.translationY - downTranslationY) > dragThreshold) {
                            if (v.translationY - downTranslationY < 0) {
                                // 向上拖拽动画
                                ObjectAnimator.ofFloat(
                                    v,
                                    "translationY",
                                    v.translationY,
                                    0f
                                ).setDuration(animDuration).start()
                            } else {
                                // 向下拖拽动画
                                ObjectAnimator.ofFloat(
                                    v,
                                    "translationY",
                                    v.translationY,
                                    topLayout!!.bottom.toFloat()
                                ).setDuration(animDuration).start()
                            }
                        } else {
                            // 回到拖拽前的位置
                            ObjectAnimator.ofFloat(
                                v,
                                "translationY",
                                v.translationY,
                                downTranslationY
                            ).setDuration(animDuration).start()
                        }
                        // Gives touch interception back to the parent after release.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                }
                // Actions other than down, up and cancel report unconsumed; move falls through to
                // here.
                return false
            }
        })
    }

    /**
     * Chooses the layout from whether LoginManager returns a user. Logged out hides the followed
     * grid and its expand arrow and shows the login tips.
     */
    private fun applyLoginUi() {
        val user = LoginManager.getUserInfo()
        if (user != null) {
            headRecyclerLayout?.visibility = View.VISIBLE
            loginTipsLayout?.visibility = View.GONE
            attentionBottomLayout?.setBackgroundResource(R.drawable.n_if)
            hotpoint2ArrowLayout?.visibility = View.VISIBLE
        } else {
            headRecyclerLayout?.visibility = View.GONE
            loginTipsLayout?.visibility = View.VISIBLE
            attentionBottomLayout?.setBackgroundResource(R.drawable.n_ij)
            hotpoint2ArrowLayout?.visibility = View.GONE
        }
    }

    /**
     * If the view model reports the adapter list unchanged, it only leaves edit mode. Otherwise it
     * creates the dialog once and reuses it, and returns early while the dialog is showing so a
     * second tap cannot reopen it.
     */
    private fun confirmSaveEdit() {
        if (!viewModel!!.isLibListChanged(dragAdapter!!.data)) {
            setDragAdapterEditMode(false)
            return
        }
        if (saveDialog == null) {
            saveDialog = ChoiceDialog(requireContext(), "是否保存此次编辑内容？")
        }
        if (saveDialog!!.isShowing) {
            return
        }
        // The listener is reset before each show. sure reads dragAdapter data at click time, so
        // the order uploaded is the one on screen then.
        saveDialog!!.setSureOrCancelListener(object : ChoiceDialog.SureOrCancelListener {
            override fun cancel() {
                saveDialog!!.dismiss()
                setDragAdapterEditMode(false)
                // Cancel leaves edit mode and asks the view model to publish its followed list
                // again in place of the locally edited adapter list.
                viewModel?.publishFollowedLibs()
            }

            override fun sure() {
                saveDialog!!.dismiss()
                showDialogLoading()
                // Edit mode in the adapter is switched off only in the saveResult success branch,
                // not here.
                viewModel?.uploadLibOrder(dragAdapter!!.data)
            }
        })
        saveDialog?.show()
    }

    /**
     * Changes only the adapter; the editMode field and icons are updated by callers.
     */
    private fun setDragAdapterEditMode(editMode: Boolean) {
        dragAdapter!!.setEditMode(editMode)
    }

    /**
     * Swaps tab colours and shows the near or the focus container. The focus path also reapplies
     * the login layout, because the focus content differs when logged out.
     */
    private fun switchNearFocusTab(toNear: Boolean) {
        if (toNear) {
            nearTab?.setTextColor(SkinCompatResources.getColor(context, R.color.color_theme_color))
            focusTab?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_20242D_B2FFFFFF))
            headView?.findViewById<View>(R.id.ll_recycler_near)?.visibility = View.VISIBLE
            headView?.findViewById<View>(R.id.ll_recycler_focus)?.visibility = View.GONE
            headView?.findViewById<View>(R.id.rl_bj)?.visibility = View.GONE
        } else {
            focusTab?.setTextColor(SkinCompatResources.getColor(context, R.color.color_theme_color))
            headView?.findViewById<View>(R.id.rl_bj)?.visibility = View.VISIBLE
            nearTab?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_20242D_B2FFFFFF))
            headView?.findViewById<View>(R.id.ll_recycler_near)?.visibility = View.GONE
            headView?.findViewById<View>(R.id.ll_recycler_focus)?.visibility = View.VISIBLE
            applyLoginUi()
        }
    }

    /**
     * Maps a selector's text to a sport code by comparing it with the desc of DOTA, CS and LOL;
     * any other text falls to KOG's code.
     */
    private fun mapSportCode(sport: String): Int {
        when (sport) {
            MatchEnum.DOTA.desc -> {
                return MatchEnum.DOTA.code
            }

            MatchEnum.CS.desc -> {
                return MatchEnum.CS.code
            }

            MatchEnum.LOL.desc -> {
                return MatchEnum.LOL.code
            }

            else -> {
                return MatchEnum.KOG.code
            }
        }
    }

    /**
     * Attaches the child adapter and replaces its data, then re-aligns the drag panel, since new
     * rows can change where the top block ends.
     */
    private fun setChildLeagueList(leagues: List<MatchLibGroup>) {
        rightList?.adapter = childTabAdapter
        childTabAdapter.setNewData(leagues)
        updateDragLayoutPosition()
    }

    /**
     * Region labels for the left list; only the first is created selected.
     */
    private fun createRegionSelectors(): ArrayList<MatchLibSubTabAdapter.SelectorBean> {
        val list = ArrayList<MatchLibSubTabAdapter.SelectorBean>()
        list.add(MatchLibSubTabAdapter.SelectorBean("洲际", true))
        list.add(MatchLibSubTabAdapter.SelectorBean("欧洲", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("亚洲", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("南美", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("北美", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("非洲", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("大洋", false))
        return list
    }

    /**
     * Exactly one of the edit icon and the done text is visible.
     */
    private fun updateEditIcons(editMode: Boolean) {
        if (editMode) {
            editIcon?.visibility = View.GONE
            downText?.visibility = View.VISIBLE
        } else {
            editIcon?.visibility = View.VISIBLE
            downText?.visibility = View.GONE
        }
    }

    override fun getPlaceholderView(): PlaceholderView {
        // Non-null only after initView has bound the page placeholder.
        return pagePlaceholder!!
    }

    override fun bindEvent() {
        // Retry on a page error reruns the full load.
        pagePlaceholder!!.setPageErrorRetryListener {
            initData()
        }

        titleBar!!.setListener { view, action, extra ->
        }

        // Icon and text share this toggle. Because only one is visible at a time, the icon enters
        // edit mode and the text leaves it; confirmSaveEdit runs after the adapter has already
        // left edit mode.
        editIcon!!.setOnClickListener {
            editMode = !editMode
            updateEditIcons(editMode)
            setDragAdapterEditMode(editMode)

            if (!editMode) {
                confirmSaveEdit()
            }
        }
        downText?.setOnClickListener {
            editMode = !editMode
            updateEditIcons(editMode)
            setDragAdapterEditMode(editMode)

            if (!editMode) {
                confirmSaveEdit()
            }
        }
        // The three rank entries share one route and differ only in the type extra.
        fifaLayout!!.setOnClickListener {
            ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity").withInt("type", 2).navigation(mContext)
        }
        // Both ranking entries share one route and differ in the sport_type string.
        footballRankingLayout!!.setOnClickListener {
            val b = Bundle()
            b.putString("sport_type", "football")
            RouteManager.navigate(activity, b, "/SCORE/FootRankingActivity")
        }
        basketballRankingLayout!!.setOnClickListener {
            val b = Bundle()
            b.putString("sport_type", "basekball")
            RouteManager.navigate(activity, b, "/SCORE/FootRankingActivity")
        }
        clubLayout!!.setOnClickListener {
            ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity").withInt("type", 1).navigation(mContext)
        }
        fibaLayout!!.setOnClickListener {
            ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity").withInt("type", 3).navigation(mContext)
        }
        esportRankLayout!!.setOnClickListener {
            RouterIntent.openEsportRank(activity)
        }

        // On success it stores the list, rebuilds the followed map and fills the grid by
        // focusExpanded. Collapsed with 5 items shows the first 3; with 2 items it shows both.
        // Failure shows the page error.
        viewModel!!.followResult.observe(this) { result ->
            hidePageLoading()
            if (result.isSuccessed) {
                val libs = result.data
                allLibs = libs
                // 按 tournamentId 索引 isEdit 为 true 的赛事
                followedLibsById = libs?.filter { it.isEdit }?.associateBy { it.tournamentId }
                if (focusExpanded) {
                    dragAdapter?.setNewData(allLibs)
                } else {
                    if ((allLibs?.size ?: 0) >= 3) {
                        dragAdapter?.setNewData(allLibs?.subList(0, 3))
                    } else {
                        dragAdapter?.setNewData(allLibs)
                    }
                }
            } else {
                showPageError(result.errorMsg)
            }
        }

        // Pads the emitted list in place with isEmpty entries, so afterwards it holds at least
        // nine items and both subList(0, 9) and subList(0, 3) stay in range.
        viewModel!!.searchResult.observe(this) { groups ->
            hideDialogLoading()
            val adapter = nearMatchAdapter
            if (adapter != null && groups != null) {
                // 不足 9 个时用空占位补齐
                if (groups.size < 9) {
                    // Example: 4 results → diff 5, loop 1..5 appends five empties, giving 9. With
                    // 9 or more results nothing is added.
                    val diff = 9 - groups.size
                    for (index in 1..diff) {
                        val emptyLib = MatchLib()
                        emptyLib.isEmpty = true
                        groups.add(emptyLib)
                    }
                }
                // Keeps the padded list so the expand/collapse toggle can slice it later.
                groupList = groups
                if (nearMatchExpanded) {
                    adapter.setNewData(groupList!!.subList(0, 9))
                } else {
                    if (groups.size >= 3) {
                        adapter.setNewData(groups.subList(0, 3))
                    } else {
                        adapter.setNewData(groups.subList(0, 9))
                    }
                }

                adapter.notifyDataSetChanged()
            }

        }

        // On success it leaves edit mode, caches the saved order in the view model and stores it
        // through HotScheduleManager. On failure the adapter list and state are left as they are.
        viewModel!!.saveResult.observe(this) { result ->
            hideDialogLoading()
            if (result.isSuccessed) {
                setDragAdapterEditMode(false)
                showToastMsgLong("操作成功")
                viewModel!!.cacheLibs(dragAdapter!!.data)
                HotScheduleManager.saveHotMatchLibs(dragAdapter!!.data)
            } else {
                showToastMsgLong("操作失败")
            }
        }

        // Vibrates, shows loading and selects the tab, then loads groups; groupResult hides the
        // loading dialog.
        subTabAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                VibratorManager.instance.vibrate()
                showDialogLoading()
                subTabAdapter?.selectItem(position)
                if (regionFilterEnabled) {
                    val bean = adapter?.getItem(position) as MatchLibSubTabAdapter.SelectorBean
                    viewModel!!.loadGroupsBySport(
                        mapSportCode(bean.text ?: ""), dragAdapter!!.data
                    )
                } else {
                    viewModel!!.loadGroups(tabAdapter!!.selectedIndex, position)
                }
            }
        })

        // The list placeholder is hidden first and shown again only for an empty or failed result,
        // each with its own image.
        viewModel!!.groupResult.observe(this) { result ->
            hideDialogLoading()
            // The drag panel sits below the top block whatever the result.
            updateDragLayoutPosition()
            listPlaceholder!!.hide()
            if (result.isSuccessed) {
                val groups = result.data
                if (groups != null && groups.isNotEmpty()) {
                    listPlaceholder!!.visibility = View.GONE
                    for (group in groups) {
                        // E-sport groups are flagged by their own id, as int 1/0; other groups
                        // flag each child by tournamentId. Example: map keys {10} → e-sport group
                        // id 10 gets isFollow 1, and a child with tournamentId 10 gets
                        // setFollow(true).
                        if (group?.isESport == true) {
                            group.isFollow = if ((followedLibsById?.containsKey(group.id))
                                    == true
                            ) 1 else 0
                        } else {
                            group?.list?.forEach {
                                it.setFollow(followedLibsById?.containsKey(it.tournamentId) == true)
                            }
                        }
                    }
                    setChildLeagueList(groups)
                } else {
                    listPlaceholder!!.visibility = View.VISIBLE
                    listPlaceholder!!.setEmptyImage(R.drawable.o_o5)
                    listPlaceholder!!.showEmpty("暂无数据")
                }
            } else {
                listPlaceholder!!.visibility = View.VISIBLE
                listPlaceholder!!.setEmptyImage(R.drawable.o_r0)
                listPlaceholder!!.showEmpty(result.errorMsg)
            }
        }

        // Ignores null items and the padding placeholders. E-sport types open game detail with id,
        // sportId and a copy of the near list, padding included; others open match-lib detail with
        // sportId, id and currentSeasonId as strings.
        nearMatchAdapter!!.setOnItemClickListener { adapter, view, position ->
            val libs = nearMatchAdapter!!.getItem(position) as MatchLib?
            if (libs == null || libs.isEmpty) {
                return@setOnItemClickListener
            }
            if (libs.sportType == MatchEnum.DOTA.code || libs.sportType == MatchEnum.CS.code || libs.sportType == MatchEnum.LOL.code || libs.sportType == MatchEnum.KOG.code) {
                RouterIntent.openGameDetail(activity, libs.id, libs.sportId, true, ArrayList<MatchLib?>(nearMatchAdapter!!.data))
            } else {
                ActivityLauncher.launchMatchLibDetail(
                    activity,
                    MatchLibDetailParams(
                        libs.sportId, libs.id.toString(), libs.currentSeasonId.toString()
                    )
                )
            }
        }

        // Same routing as the near grid, but built from tournamentId, sportType and seasonId.
        dragAdapter!!.setOnItemClickListener { adapter, view, position ->
            val libs = dragAdapter!!.getItem(position) as MatchLib?
            if (libs == null) {
                return@setOnItemClickListener
            }
            if (libs.sportType == MatchEnum.DOTA.code || libs.sportType == MatchEnum.CS.code || libs.sportType == MatchEnum.LOL.code || libs.sportType == MatchEnum.KOG.code) {
                RouterIntent.openGameDetail(activity, libs.tournamentId, libs.sportType, true, ArrayList<MatchLib?>(dragAdapter!!.data))
            } else {
                ActivityLauncher.launchMatchLibDetail(
                    activity,
                    MatchLibDetailParams(
                        libs.sportType, libs.tournamentId.toString(), libs.seasonId.toString()
                    )
                )
            }
        }

        dragAdapter!!.setOnItemClickListener { adapter, view, position ->
            val libs = dragAdapter!!.getItem(position) as MatchLib?
            if (libs == null) {
                return@setOnItemClickListener
            }
            if (libs.sportType == MatchEnum.DOTA.code || libs.sportType == MatchEnum.CS.code || libs.sportType == MatchEnum.LOL.code || libs.sportType == MatchEnum.KOG.code) {
                RouterIntent.openGameDetail(activity, libs.tournamentId, libs.sportType, true, ArrayList<MatchLib?>(dragAdapter!!.data))
            } else {
                ActivityLauncher.launchMatchLibDetail(
                    activity,
                    MatchLibDetailParams(
                        libs.sportType, libs.tournamentId.toString(), libs.seasonId.toString()
                    )
                )
            }
        }

        // Delete clears the follow flag and removes the item from the adapter only; nothing is
        // sent until the save dialog's sure path uploads the list.
        dragAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                val removed: MatchLib? = dragAdapter!!.getItem(position)
                if (removed != null) {
                    removed.setFollow(false)
                    dragAdapter!!.remove(position)
                }
            }
        }

        // A skin change redraws the sub-tab colours.
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java).observe(
            this
        ) { skinName -> subTabAdapter?.notifyDataSetChanged() }

        // After login it leaves edit mode, reloads everything and reapplies the login layout.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java).observe(this) { user ->
            setDragAdapterEditMode(false)
            initData()
            applyLoginUi()
        }

        // After logout it reloads; initData reapplies the logged-out layout.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent::class.java).observe(this) { event ->
            setDragAdapterEditMode(false)
            initData()
        }

        // A follow change made elsewhere triggers a full reload.
        LiveEventBus.get(
            "KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent::class.java
        ).observe(this) { event ->
            setDragAdapterEditMode(false)
            initData()
        }

        // Reads hot libs off the UI thread, then caches them and applies the same three-item
        // collapse rule as followResult. followedLibsById is not rebuilt here.
        LiveEventBus.get(
            "SCORE_HOT_SCHEDULE_CHANGE", Long::class.java
        ).observe(this) { e ->
            RxJavaUtils.executeAsync(object : RxAsyncTask<String?, List<MatchLib>>("") {
                public override fun doInUIThread(list: List<MatchLib>) {
                    viewModel!!.cacheLibs(list)
                    allLibs = list
                    if (focusExpanded || list.size < 3) {
                        dragAdapter!!.setNewData(list)
                    } else {
                        dragAdapter!!.setNewData(list.subList(0, 3))
                    }
                }

                public override fun doInThread(o: String?): List<MatchLib> {
                    val hotLibs = HotScheduleManager.getHotMatchLibs()
                    return hotLibs
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.o_n
    }

    /**
     * Shows page loading and starts both loads, whose results arrive through the bindEvent
     * observers. It resets the edit flag and sets the icons: logged out hides both, logged in
     * shows only the edit icon.
     */
    override fun initData() {
        showPageLoading()
        viewModel!!.loadFollowedLibs()
        viewModel!!.loadGroups(tabAdapter?.selectedIndex ?: 0, selectedSubTab)
        editMode = false

        if (!LoginManager.isLogin()) {
            editIcon?.visibility = View.GONE
            downText?.visibility = View.GONE
        } else {
            editIcon?.visibility = View.VISIBLE
            downText?.visibility = View.GONE
        }
        applyLoginUi()
    }

    override fun initVM() {
        // Must run before initView, which calls searchLibs through viewModel!!.
        viewModel = getViewModel(MatchLibVM::class.java)
    }


    /**
     * Binds the page views, then the header and near views, then starts the default near-match
     * search. The vibrator hooks need nearTab and focusTab, so they come after initNearViews.
     */
    override fun initView() {
        titleBar = findViewById(R.id.commonTitleBar) as CommonTitleBar?
        headView = findViewById(R.id.headView)
        pagePlaceholder = findViewById(R.id.placeholder) as PlaceholderView?
        mcView = findViewById(R.id.view_mc)

        val padding = resources.getDimension(R.dimen.dp_14).toInt()
        // Right padding is 80% of the others, e.g. 42 px → 33 (33.6 truncated).
        val rightPadding = (padding * 0.8F).toInt()
        titleBar?.rightImageButton?.setPadding(padding, padding, rightPadding, padding)
        initHeadViews()
        initNearViews()
        viewModel!!.searchLibs(defaultMatchType)
        VibratorManager.instance.hookViews(nearTab!!)
        VibratorManager.instance.hookViews(focusTab!!)
    }

    /**
     * Dispatches by view id. The sport tabs search near matches and restyle themselves; loading is
     * hidden by searchResult. The league images reload groups for one sport with sub-tab 0. The
     * expand arrows toggle grid sizes, and the near/focus tabs switch containers and re-align the
     * panel.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        val id = view.id
        if (id == R.id.tv_zq) {
            showDialogLoading()
            VibratorManager.instance.vibrate()
            viewModel?.searchLibs("1")
            titleBackground?.background =
                SkinCompatResources.getDrawable(context, R.drawable.n_5s)
            footballTab?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_67B6FF_0238E0))
            basketballTab?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_74829B_99FFFFFF))
        } else if (id == R.id.iv_lq) {
            leagueBgImage?.setImageResource(R.drawable.n_hp)
            viewModel?.loadGroups(1, 0)
        } else if (id == R.id.iv_zq) {
            leagueBgImage?.setImageResource(R.drawable.n_h9)
            viewModel?.loadGroups(0, 0)
        } else if (id == R.id.tv_lq) {
            showDialogLoading()
            VibratorManager.instance.vibrate()
            viewModel?.searchLibs("2")
            basketballTab?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_67B6FF_0238E0))
            footballTab?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_74829B_99FFFFFF))
            titleBackground?.background =
                SkinCompatResources.getDrawable(context, R.drawable.n_5e)
        } else if (id == R.id.tv_login) {
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context)
            }
        } else if (id == R.id.iv_xiala_hotpoint) {
            // Example: 12 near matches → expanded shows 9, collapsed shows 3. The panel is
            // re-aligned because the grid height changes.
            nearMatchExpanded = !nearMatchExpanded
            if (nearMatchExpanded) {
                if ((groupList?.size ?: 0) >= 9) {
                    nearMatchAdapter?.setNewData(groupList?.subList(0, 9))
                } else {
                    nearMatchAdapter?.setNewData(groupList)
                }
                expandArrow?.setImageResource(R.drawable.n_e1)
            } else {
                if ((groupList?.size ?: 0) >= 3) {
                    nearMatchAdapter?.setNewData(groupList?.subList(0, 3))
                } else {
                    nearMatchAdapter?.setNewData(groupList)
                }
                expandArrow?.setImageResource(R.drawable.n_ek)
            }
            updateDragLayoutPosition()
        } else if (id == R.id.iv_xiala_hotpoint_2) {
            // Collapsing also shrinks the header height and limits the grid to three items.
            focusExpanded = !focusExpanded
            if (focusExpanded) {
                headRecyclerLayout?.layoutParams = LinearLayout.LayoutParams(-1, UIUtils.a(context, 154F))
                dragAdapter?.setNewData(allLibs)
                expandArrow2?.setImageResource(R.drawable.n_e1)
            } else {
                headRecyclerLayout?.layoutParams = LinearLayout.LayoutParams(-1, UIUtils.a(context, 54F))
                if ((allLibs?.size ?: 0) >= 3) {
                    dragAdapter?.setNewData(allLibs?.subList(0, 3))
                } else {
                    dragAdapter?.setNewData(allLibs)
                }
                expandArrow2?.setImageResource(R.drawable.n_ek)
            }
        } else if (id == R.id.tv_near) {
            switchNearFocusTab(true)
            focusSelected = false
            updateDragLayoutPosition()
        } else if (id == R.id.tv_focus) {
            focusSelected = true
            switchNearFocusTab(false)
            updateDragLayoutPosition()
        }
    }

    /**
     * Aligns the panel with the top block's bottom now and again 20 ms later, so a bottom that
     * moves after the next layout pass is picked up. Throws if topLayout is not bound yet.
     */
    fun updateDragLayoutPosition() {
        dragLayout?.translationY = topLayout!!.bottom.toFloat()
        dragLayout?.postDelayed(
            { dragLayout?.translationY = topLayout!!.bottom.toFloat() }, 20
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Scrolls with a shorter run time than the default, e.g. 500 ms scaled by 0.4 → 200 ms, and
     * SNAP_TO_START aligns the target item with the list's top. Needs a layout manager on the
     * list.
     */
    fun smoothScrollToPosition(recyclerView: RecyclerView, targetPosition: Int) {
        val smoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateTimeForScrolling(dx: Int): Int {
                    return (super.calculateTimeForScrolling(dx) * 0.4f).toInt()
                    // 速度减为默认的 40%
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        smoothScroller.setTargetPosition(targetPosition)
        recyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
    }

    override fun processClick(view: View) {
    }


    companion object {
        @JvmStatic
        fun newInstance(): MatchLibFragment {
            return MatchLibFragment()
        }
    }
}
