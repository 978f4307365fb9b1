/*
 * Shows the live anchors for one tournament. A featured anchor gets a card with an embedded video
 * player, and the other anchors fill a two-column grid. When isShowBottom is true, a sliding
 * bottom panel adds a flipping banner and a list of hot or followed teams. Grid data comes from
 * AnchorLiveVM.refreshData into onRefreshResult, which picks the featured anchor and passes it
 * through bindAnchor to playUrl. Panel data comes from loadAnchorLives into onHotInfoLoaded, which
 * filters by tabType. The player, web view and controller are built once in initVideoViews and are
 * then released, reattached and restarted by the lifecycle callbacks and by LiveEventBus events
 * observed in bindEvent.
 */
package com.bm.live2.main.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.bm.live2.anchor.Anchor
import com.bm.live2.anchor.AnchorHotInfoItem
import com.bm.live2.anchor.AnchorInfo
import com.bm.live2.anchor.ChildAnchor
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent
import com.bm.live2.baselib.data.UserInfo
import com.bm.live2.baselib.repository.UserResourceRepository
import com.bm.live2.baselib.utils.AppUtils
import com.bm.live2.baselib.utils.StringParser
import com.bm.live2.baselib.utils.ViewUtils
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView
import com.bm.live2.baselib.widget.placeholder.PlaceholderView
import com.bm.live2.common.api.DomainCacheManager
import com.bm.live2.common.base.BaseRefreshFragment
import com.bm.live2.common.livedata.LiveDataResult
import com.bm.live2.common.manager.BaseLiveVideoManager
import com.bm.live2.common.manager.LiveVideoManager
import com.bm.live2.common.manager.LoginManager
import com.bm.live2.common.manager.VirtualLiveVideoManager
import com.bm.live2.common.utils.CommondUtil
import com.bm.live2.common.utils.ImgLoadUtil
import com.bm.live2.common.utils.NumberFormat
import com.bm.live2.common.webview.LiveWebview
import com.bm.live2.launcher.LiveLauncher
import com.bm.live2.launcher.entity.LiveParams
import com.bm.live2.main.R
import com.bm.live2.main.anchor.adapter.AnchorsAdapter
import com.bm.live2.main.home.adapter.AnchorLiveFlipperAdapter
import com.bm.live2.main.home.adapter.FlipperBanner
import com.bm.live2.main.home.adapter.HotTeamAdapter
import com.bm.live2.main.home.vm.AnchorLiveVM
import com.bm.live2.main.widget.expand.ExpandableRecyclerView
import com.bm.live2.main.widget.viewdrag.SlidingUpPanelLayout
import com.bm.live2.manager.EcupSkinManager
import com.bm.live2.manager.VibratorManager
import com.bm.live2.skin.SkinUpdateManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dueeeke.videocontroller.HotAnchorVideoController
import com.dueeeke.videocontroller.component.match.MatchErrorView
import com.dueeeke.videocontroller.component.match.MatchPrepareView
import com.dueeeke.videoplayer.videoview.DanmukuVideoView
import com.github.zalsabex.support.content.res.SkinCompatResources
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.superplayer.SuperPlayerGlobalConfig
import com.youth.banner.listener.OnPageChangeListener

/**
 * BaseRefreshFragment calls the overridden hooks below. viewModel is only assigned in initVM, and
 * every use of it is null-safe, so a call made before initVM does nothing.
 */
class AnchorLiveFragment : BaseRefreshFragment(){

    companion object {
        @JvmStatic
        fun create(
            tournamentId: String,
            isShowBottom: Boolean,
            tabName: String?
        ): AnchorLiveFragment {
            // The argument keys written here must match the keys read by the lazy tournamentId,
            // tabName and showBottom properties.
            return AnchorLiveFragment().apply {
                arguments = Bundle().apply {
                    putString("tournamentId", tournamentId)
                    putString("tabName", tabName)
                    putBoolean("isShowBottom", isShowBottom)
                }
            }
        }
    }

    /**
     * These three are null until initVideoViews runs. After that the same instances are kept and
     * moved between parents with reparentView.
     */
    private var playerView: DanmukuVideoView? = null
    private var webView: LiveWebview? = null
    private var videoController: HotAnchorVideoController? = null

    /**
     * Each lazy view lookup runs on first access, so it must happen after the layout exists. The
     * first view found is then kept for the life of this fragment instance.
     */
    private val anchorCard: CardView by lazy { findView(R.id.anchor_card) }
    private val slidingView: LinearLayout by lazy { findView(R.id.sliding_view) }
    private val slidingLayout: SlidingUpPanelLayout by lazy { findView(R.id.sliding_layout) }
    private val flContent: FrameLayout by lazy { findView(R.id.fl_cotent) }
    private val placeholder: HomePlaceholderView by lazy { findView(R.id.placeholder) }
    /**
     * This is null when no arguments were set; initVM then passes the text of toString() on a null
     * String, which is "null".
     */
    private val tournamentId: String? by lazy { arguments?.getString("tournamentId") }
    private val anchorLiveRecycler: RecyclerView by lazy { findView(R.id.anchor_live_rv) }
    private val bannerBg: View by lazy { findView(R.id.banner_bg) }
    private val tabName: String? by lazy { arguments?.getString("tabName") }
    private val bottomContent1: ConstraintLayout by lazy { findView(R.id.bottom_content1) }
    private val bottomContent2: ConstraintLayout by lazy { findView(R.id.bottom_content2) }
    private val bgView: View by lazy { findView(R.id.bg_view) }
    private val liveVideoContainer: LinearLayout by lazy { findView(R.id.ll_live_video_container) }
    private val tvBanner: FlipperBanner by lazy { findView(R.id.tv_banner) }
    private val anchorRecycler: ExpandableRecyclerView by lazy { findView(R.id.anchor_rv) }
    private val flEmpty: FrameLayout by lazy { findView(R.id.fl_empty) }
    private val teamNameText: TextView by lazy { findView(R.id.tv_team_name) }
    private val nickText: TextView by lazy { findView(R.id.tv_nick) }
    private val followNumText: TextView by lazy { findView(R.id.tv_follow_num) }
    private val photoImage: ImageView by lazy { findView(R.id.iv_photo) }
    private val flLiveVideoContainer: FrameLayout by lazy { findView(R.id.fl_live_video_container) }


    private var viewModel: AnchorLiveVM? = null
    /**
     * This is nullable, but several callbacks read it with !!. The fragment therefore has to be
     * made through create, or otherwise given this argument.
     */
    private val showBottom: Boolean? by lazy { arguments?.getBoolean("isShowBottom") }
    private var guideShown: Boolean = true
    /**
     * The adapter wraps the anchors list itself, so changes to anchors show up once
     * notifyDataSetChanged is called. Because this is lazy, it reads anchors (declared further
     * down) only after that field has been initialised.
     */
    private val anchorAdapter: AnchorsAdapter by lazy { AnchorsAdapter(anchors) }
    private val teamAdapter: HotTeamAdapter by lazy { HotTeamAdapter() }
    /**
     * This holds every item from the last successful panel load. appointedItems is the subset
     * whose userIsAppointment is true, and tabType decides which of the two the panel shows.
     */
    private val hotInfoItems: ArrayList<AnchorHotInfoItem> = ArrayList()
    private val appointedItems: ArrayList<AnchorHotInfoItem> = ArrayList()
    /**
     * This stays true until the first refresh result arrives. While it is true, tab_select events
     * do not reload the panel and onResume does not start the player.
     */
    private var firstLoad: Boolean = true
    private var tabType: Int = 1 // 1为热门球队，2为我关注的球队

    /**
     * The guide is skipped unless the fragment is resumed. It highlights cos_cotent and places
     * layout p_3 above it; alwaysShow(true) asks NewbieGuide to show it every time instead of once
     * per label.
     */
    private fun showGuide(tabName: String?) {
        if (!isResumed) {
            return
        }
        guideShown = true
        NewbieGuide.with(this)
            .setLabel("anchor_guide2")
            .alwaysShow(true)
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(findView<View>(R.id.cos_cotent), RelativeGuide(R.layout.p_3, Gravity.TOP))
            )
            .show()
    }

    /**
     * After a login, only the panel data is reloaded, and only when the panel is enabled. The grid
     * is not refreshed here.
     */
    private fun onLoginSuccess(userInfo: UserInfo?) {
        if (showBottom!!) {
            viewModel?.loadAnchorLives()

        }
    }

    /**
     * This runs for key_slide_view_close. The posted value does not change the result; the panel
     * always collapses.
     */
    private fun collapsePanel(integer: Int?) {
        slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    private fun onFadeClick(view: View) {
        slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    /**
     * Any state other than COLLAPSED, including a panel that is mid-drag, collapses the panel.
     */
    private fun togglePanel(view: View) {
        if (slidingLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        } else {
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    /**
     * A non-null result is required, because isSuccessed is read with !!. This always ends the
     * page loading and both refresh indicators, and clears firstLoad whatever the outcome.
     */
    private fun onRefreshResult(
        view: HomePlaceholderView?,
        it2: LiveDataResult<ArrayList<AnchorInfo>>?
    ) {
        hidePageLoading()
        firstLoad = false
        getRefreshLayout().finishLoadMore()
        getRefreshLayout().finishRefresh()
        if (it2?.isSuccessed!!) {
            val list: ArrayList<AnchorInfo> = it2.data
            if (list.isNotEmpty()) {
                anchorLiveRecycler.visibility = View.VISIBLE
                // list[0] is read inside the sortData callback, so the order sortData leaves in
                // list decides the featured anchor. For example, with a sorted [A, B, C], the card
                // shows A and the grid shows B and C.
                viewModel?.sortData(list) {
                    currentAnchor = list[0]
                    run {
                        // Only the first element equal to currentAnchor is removed, so the
                        // featured anchor does not also appear in the grid.
                        val iterator: MutableIterator<AnchorInfo> = list.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next() == currentAnchor) {
                                iterator.remove()
                                break
                            }
                        }
                    }
                    anchors.clear()
                    anchors.addAll(list)
                    anchorAdapter.notifyDataSetChanged()
                    bindAnchor()
                }
            } else {
                // With an empty list, the card and grid are hidden and the player is released.
                // videoVisible is set to false so that onResume does not reattach or start the
                // player. The button text set here is the text onRetryClick compares against.
                anchorCard.visibility = View.GONE
                anchorLiveRecycler.visibility = View.GONE
                videoVisible = false
                playerView?.release()
                showPageEmptyAndGoBackHomePage("暂无数据，其他内容也精彩！", "返回首页")
                getPlaceholderView().setEmptyImage(view!!.getSportIconRes(tabName))
            }
        } else {
            // A failed refresh tears down the video the same way as the empty case, but shows the
            // error text instead of the empty page.
            anchorCard.visibility = View.GONE
            anchorLiveRecycler.visibility = View.GONE
            videoVisible = false
            playerView?.release()
            showPageError(it2.errorMsg)
        }

    }

    /**
     * anchors is cleared before the result is checked. On success it is replaced by the new page,
     * not appended to, and sortData reorders it before the adapter is notified. initView disables
     * load-more, so this only runs if something enables it again.
     */
    private fun onLoadMoreResult(it2: LiveDataResult<ArrayList<AnchorInfo>>?) {
        hidePageLoading()
        getRefreshLayout().finishLoadMore()
        getRefreshLayout().finishRefresh()
        anchors.clear()
        if (it2?.isSuccessed!!) {
            val list: ArrayList<AnchorInfo> = it2.data
            anchors.addAll(list)
            viewModel?.sortData(anchors) {
                anchorAdapter.notifyDataSetChanged()
            }
        } else {
            // Int.MAX_VALUE is the only error code handled here. It triggers finishLoadMoreWithNoMoreData() on the refresh
            // layout, and other failures do nothing more.
            if (it2.errorCode == Int.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * This is the anchor shown in the card. It is kept out of anchors, except when playUrl puts it
     * back at index 0.
     */
    private var currentAnchor: AnchorInfo? = null
    private var liveVideoManager: BaseLiveVideoManager? = null
    /**
     * bindAnchor sets this from UserResourceRepository.isBlocked before it calls playUrl. When it
     * is true, a web animation masks the player instead of a stream playing, and the player is
     * muted.
     */
    private var useAnimation = false

    /**
     * This becomes true once the slide offset reaches 0.5. It is posted as KEY_MAIN_TAB_SHADOW
     * whenever the fragment becomes visible again.
     */
    private var panelExpanded = false

    /**
     * The adapter item is checked with is AnchorInfo, so any other item type is ignored.
     */
    private fun onAnchorItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        if (item is AnchorInfo) {
            launchLive(item)
        }
    }

    private fun onAnchorCardClick(view: View) {
        currentAnchor?.let { launchLive(it) }
    }


    private fun onLiveVideoClick(view: View) {
        currentAnchor?.let { launchLive(it) }
    }

    /**
     * This opens the anchor's room through LiveLauncher, using anchorId and a fixed flag value.
     */
    private fun launchLive(anchor: AnchorInfo) {
        val liveParams = LiveParams().apply {
            anchorId = anchor.anchorId
            flag = 131072
        }
        LiveLauncher.launch(mContext, liveParams)
    }

    /**
     * A View can have only one parent; Android throws if addView is given a view that still has
     * one. The view is therefore detached first. If the new parent is already the old one, the
     * view is removed and added again at the end, and a null argument makes this do nothing.
     */
    private fun reparentView(parent: ViewGroup?, view: View?) {
        if (parent != null && view != null) {
            val oldParent = view.parent
            if (oldParent != null && oldParent is ViewGroup) {
                oldParent.removeView(view)
            }
            parent.addView(view)
        }
    }

    /**
     * Playback runs only when the fragment is resumed and url is not empty. In any other case, and
     * when a featured anchor exists, the card is hidden and the anchor is put back at the head of
     * the grid so it stays reachable. For example, a logged-out user with no matching resolution
     * gets an empty url, and the anchor becomes the first grid item.
     */
    private fun playUrl(
        url: String?,
        header: Map<String, String>?
    ) {
        if (isResumed && !TextUtils.isEmpty(url)) {
            anchorCard.visibility = View.VISIBLE
            videoVisible = true
            // The earlier stream is released before the mask is removed and the player is
            // reattached, so a new bind never plays over an old one.
            playerView?.release()
            if (playerView != null) {
                playerView?.removeMask()
                reparentView(flLiveVideoContainer, playerView)
                // In animation mode the controller is removed and the web view is added as a mask
                // even when animUrl is empty; only the loadUrl call needs a non-empty animUrl. No
                // stream URL is set in this branch.
                if (useAnimation) {
                    playerView?.setVideoController(null)
                    webView?.setBackgroundColor(Color.BLACK)
                    if (!TextUtils.isEmpty(currentAnchor?.animUrl)) {
                        webView?.loadUrl(currentAnchor?.animUrl)
                    }
                    playerView?.addMask(webView)
                } else {
                    playerView?.setVideoController(videoController)
                    url?.let {
                        playerView?.setUrl(it, header)
                        playerView?.start()
                    }
                }
            }
            // This runs after both branches, but it mutes the player only in animation mode.
            if (useAnimation) {
                playerView?.setMute(true)
            }
        } else {
            currentAnchor?.let {
                videoVisible = false
                anchorCard.visibility = View.GONE
                playerView?.release()
                playerView?.removeMask()
                anchors.add(0, it)
                anchorAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * This starts as true. The card-visibility paths in onRefreshResult and playUrl keep it in
     * step with the card, and onResume reads it to decide whether to reattach the player.
     */
    private var videoVisible: Boolean = true

    /**
     * The controller hides the lock, keeps orientation fixed, adapts to display cutouts, and
     * disables seeking and gestures. Its prepare and error components are added before the player
     * is first attached to fl_live_video_container.
     */
    private fun initVideoViews() {
        playerView = DanmukuVideoView(mContext)
        webView = LiveWebview(mContext)
        videoController = HotAnchorVideoController(mContext)
        val prepareView = MatchPrepareView(mContext)
        val errorView = MatchErrorView(mContext)
        videoController?.apply {
            showLock(false)
            setEnableOrientation(false)
            setAdaptCutout(true)
            setCanChangePosition(false)
            setGestureEnabled(false)
            addControlComponent(prepareView, errorView)
        }
        playerView!!.setVideoController(videoController)
        val container = findView<FrameLayout>(R.id.fl_live_video_container)
        reparentView(container, playerView)
    }

    /**
     * Each click handler gets all seven views so it can keep both copies of the tab controls in
     * the same selected state. Both "all" controls start out selected, which matches the starting
     * tabType of 1.
     */
    private fun bindTabViews() {
        val tv_all = findView<TextView>(R.id.tv_all)
        val tv_all2 = findView<TextView>(R.id.tv_all2)
        val tv_type_name = findView<TextView>(R.id.tv_type_name)
        val tv_type_name2 = findView<TextView>(R.id.tv_type_name2)
        val tv_empty = findView<TextView>(R.id.tv_empty)
        val iv_collect = findView<ImageView>(R.id.iv_collect)
        val iv_collect2 = findView<ImageView>(R.id.iv_collect2)
        tv_all.isSelected = true
        tv_all2.isSelected = true
        tv_all.setOnClickListener { showHotTeams(tv_type_name, tv_type_name2, tv_empty, tv_all, iv_collect, tv_all2, iv_collect2) }
        tv_all2.setOnClickListener { showHotTeamsFromAll(tv_type_name, tv_type_name2, tv_empty, tv_all, iv_collect, tv_all2, iv_collect2) }
        iv_collect2.setOnClickListener { onFollowedTabClick(tv_type_name, tv_type_name2, tv_empty, tv_all, iv_collect, tv_all2, iv_collect2) }
        iv_collect.setOnClickListener { onCollectTabClick(tv_type_name, tv_type_name2, tv_empty, tv_all, iv_collect, tv_all2, iv_collect2) }
        // User swipes are turned off on the banner, so pages change only through its own start and
        // stop cycle in onHotInfoLoaded.
        tvBanner.setUserInputEnabled(false)
        anchorRecycler.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = teamAdapter
        }
        listOf(tv_all, tv_all2, iv_collect, iv_collect2).forEach {
            VibratorManager.hookView(it)
        }
    }

    /**
     * This does nothing when there is no current anchor. The hot value is parsed to an Int with
     * StringParser before NumberFormat formats it for display.
     */
    private fun bindAnchor(){
        currentAnchor?.apply {
            teamNameText.text = this.title
            nickText.text = this.nickName
            val headIcon: String? = this.headImageUrl
            ImgLoadUtil.loadResized(
                mContext,
                headIcon,
                photoImage,
                AppUtils.getDimension2(R.dimen.dp_32)
                    .toInt(),
                AppUtils.getDimension2(R.dimen.dp_32)
                    .toInt()
            )
            followNumText.text = NumberFormat.formatCount(
                StringParser.parseInt(
                    this.anchorHot
                )
            )
            val videoUrl: String?
            val isRobot: Int = this.isRobot
            videoUrl = this.playAddr
            run {
                // leagueId is turned into a String before the lookup. This line has to run before
                // either playUrl call below, because playUrl reads useAnimation.
                useAnimation =
                    UserResourceRepository.isBlocked("" + this.leagueId)

                // A robot anchor plays the single best URL from VirtualLiveVideoManager and sends
                // a Referer header built from DomainCacheManager's fallbackUrl.
                if (1 == isRobot) {
                    liveVideoManager = VirtualLiveVideoManager()
                    liveVideoManager?.setUrl(videoUrl)
                    var header: MutableMap<String, String>? = null
                    header = HashMap()
                    val videoPlayUrl: String =
                        DomainCacheManager.getInstance().fallbackUrl
                    header.put("Referer", videoPlayUrl)
                    playUrl(liveVideoManager?.getBestUrl(), header as Map<String, String>)
                } else {
                    liveVideoManager = LiveVideoManager()
                    liveVideoManager?.setUrl(videoUrl)
                    // A logged-out user first tries the first resolution label and falls back to
                    // the second. A logged-in user asks only for the second. If neither returns a
                    // URL, playUrl takes its not-playing branch.
                    val url: String? = if (!LoginManager.isLogin()) {
                        var tmpUrl: String? =
                            liveVideoManager?.getUrlByResolution("高清")
                        if (TextUtils.isEmpty(tmpUrl)) {
                            tmpUrl =
                                liveVideoManager?.getUrlByResolution("原画质")
                        }
                        tmpUrl
                    } else {
                        liveVideoManager?.getUrlByResolution("原画质")
                    }
                    playUrl(url, null)
                }
            }
        }
    }

    /**
     * This reloads the panel and switches tabType to 1. onHotInfoLoaded reads tabType when the
     * result arrives, so the list changes on the next load, not right away. The type name on the
     * first copy is hidden on this tab.
     */
    private fun showHotTeams(tv_type_name: TextView, tv_type_name2: TextView, tv_empty: TextView, tv_all: TextView, iv_collect: ImageView, tv_all2: TextView, iv_collect2: ImageView) {
        viewModel?.loadAnchorLives()
        tabType = 1
        tv_type_name.text = "热门球队"
        tv_type_name.setVisibility(View.GONE)
        tv_type_name2.text = "热门球队"
        tv_empty.text = "暂无数据"
        tv_all.setSelected(true)
        iv_collect.setSelected(false)
        tv_all2.setSelected(true)
        iv_collect2.setSelected(false)
    }
    /**
     * This does the same steps as showHotTeams; it is the handler wired to tv_all2.
     */
    private fun showHotTeamsFromAll(tv_type_name: TextView, tv_type_name2: TextView, tv_empty: TextView, tv_all: TextView, iv_collect: ImageView, tv_all2: TextView, iv_collect2: ImageView) {
        viewModel?.loadAnchorLives()
        tabType = 1
        tv_type_name.text = "热门球队"
        tv_type_name.setVisibility(View.GONE)
        tv_type_name2.text = "热门球队"
        tv_empty.text = "暂无数据"
        tv_all.setSelected(true)
        iv_collect.setSelected(false)
        tv_all2.setSelected(true)
        iv_collect2.setSelected(false)
    }
    /**
     * The followed tab needs a login. Without one, the login page opens and tabType and the
     * selection stay as they were. A later login reloads panel data through onLoginSuccess but
     * does not switch the tab.
     */
    private fun onFollowedTabClick(tv_type_name: TextView, tv_type_name2: TextView, tv_empty: TextView, tv_all: TextView, iv_collect: ImageView, tv_all2: TextView, iv_collect2: ImageView) {
        if (viewModel?.isLogin() == true) {
            viewModel?.loadAnchorLives()
            tabType = 2
            tv_type_name.text = "我关注的球队"
            tv_type_name2.text = "我关注的球队"
            tv_empty.text = "您还未预约或收藏赛事"
            tv_all.setSelected(false)
            iv_collect.setSelected(true)
            tv_all2.setSelected(false)
            iv_collect2.setSelected(true)
        } else {
            viewModel?.openLoginPage(mContext)
        }
    }
    /**
     * This follows the same login rule and makes the same state changes as onFollowedTabClick; it
     * is wired to iv_collect.
     */
    private fun onCollectTabClick(tv_type_name: TextView, tv_type_name2: TextView, tv_empty: TextView, tv_all: TextView, iv_collect: ImageView, tv_all2: TextView, iv_collect2: ImageView) {
        if (viewModel?.isLogin() == true) {
            viewModel?.loadAnchorLives()
            tabType = 2
            tv_type_name.text = "我关注的球队"
            tv_type_name2.text = "我关注的球队"
            tv_empty.text = "您还未预约或收藏赛事"
            tv_all.setSelected(false)
            iv_collect.setSelected(true)
            tv_all2.setSelected(false)
            iv_collect2.setSelected(true)
        } else {
            viewModel?.openLoginPage(mContext)
        }
    }

    /**
     * The team list and the empty view are always shown in turn: exactly one of the two is visible
     * after each panel load.
     */
    private fun updateEmptyState(list: List<AnchorHotInfoItem>) {
        if (list.isEmpty()) {
            anchorRecycler.visibility = View.GONE
            flEmpty.visibility = View.VISIBLE
        } else{
            anchorRecycler.visibility = View.VISIBLE
            flEmpty.visibility = View.GONE
        }
    }

    /**
     * The view is looked up on every call instead of being cached like the lazy views.
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return findView(R.id.live_refresh)
    }

    override fun enableLazyData(): Boolean {
        return true
    }

    override fun onLoadMore() {
        super.onLoadMore()
        viewModel?.loadMore()
    }

    /**
     * A pull-to-refresh reloads the grid through refresh. It reloads the panel only when the panel
     * is enabled, the same rule used by initData and the timers.
     */
    override fun onRefresh() {
        super.onRefresh()
        viewModel?.refresh()
        if(showBottom!!) {
            viewModel?.loadAnchorLives()
        }
    }

    override fun bindEvent() {
        val flBannerBg = findView<FrameLayout>(R.id.fl_banner_bg)
        val placeholderView = findView<HomePlaceholderView>(R.id.placeholder)
        // The skin drawable is applied now and again on every KEY_SKIN_CHANGE. In night mode the
        // placeholder gets no background, and the panel height is reset only while the sliding
        // layout is visible: 58 dp on the Ecup skin, otherwise 36 dp.
        flBannerBg.background = SkinCompatResources.getDrawable(context, R.drawable.f_9)

        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java)
            .observe(this) {

                flBannerBg.background = SkinCompatResources.getDrawable(context, R.drawable.f_9)
                if (SkinUpdateManager.getInstance().isNightMode) {
                    placeholderView.setBgDraw(null)
                } else {
                    placeholderView.setBgDraw(resources.getDrawable(R.drawable.h_yi))
                }
                if (slidingLayout.visibility == View.VISIBLE) {
                    if (EcupSkinManager.getInstance().isEcupSkinSelected) {
                        slidingLayout.setPanelHeight(CommondUtil.dpToPxInt(58))
                    } else {
                        slidingLayout.setPanelHeight(CommondUtil.dpToPxInt(36))
                    }
                }
            }

        LiveEventBus.get("tab_select", String::class.java)
            .observe(this) {
                // 确保切换到的是当前Tab且不是首次打开
                if (it == tabName && !firstLoad) {
                    if(showBottom!!) {
                        viewModel?.loadAnchorLives()
                    }
                }
            }

        // The posted string is passed on as tabName, and showGuide itself returns early unless the
        // fragment is resumed.
        LiveEventBus.get("guide1_remove", String::class.java)
            .observe(this) {
                showGuide(it)
            }

        LiveEventBus.get<UserInfo>("KEY_UserLoginSuccess", UserInfo::class.java)
            .observe(this) {
                onLoginSuccess(it)
            }

        LiveEventBus.get("key_slide_view_close", Int::class.java)
            .observe(this) {
                collapsePanel(it)
            }

        slidingLayout.setFadeOnClickListener { view: View ->
            onFadeClick(view)
        }

        bannerBg.setOnClickListener { view: View ->
            togglePanel(view)
        }

        // When the panel is fully expanded, the team list is redrawn and the container gets its
        // expanded background. Any intermediate state keeps whichever background was set last.
        slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && slidingView != null) {
                    slidingView.background = SkinCompatResources.getDrawable(context, R.drawable.r_i)
                    teamAdapter.notifyDataSetChanged()
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && slidingView != null) {
                    slidingView.background = SkinCompatResources.getDrawable(context, R.drawable.w)
                }
            }

            override fun onPanelSlide(panel: View?, slideOffset: Float) {
                LiveEventBus.get(
                    "key_slide_up",
                    Float::class.java
                ).post(slideOffset)

                // With an offset of 0.3, bottomContent1 shows and bottomContent2 turns INVISIBLE
                // but keeps its space, and the tab shadow is posted as false. With an offset of
                // 0.7, bottomContent1 turns GONE and nothing is posted; onResume and
                // onHiddenChanged post the stored panelExpanded value later.
                if (slideOffset < 0.5) {
                    bottomContent1.visibility = View.VISIBLE
                    bottomContent2.visibility = View.INVISIBLE
                    LiveEventBus.get(
                        "KEY_MAIN_TAB_SHADOW",
                        Boolean::class.java
                    ).post(false)
                    panelExpanded = false
                } else {
                    bottomContent1.visibility = View.GONE
                    bottomContent2.visibility = View.VISIBLE
                    panelExpanded = true
                }
            }
        })

        // The cast is unchecked. onRefreshResult then relies on data being an ArrayList of
        // AnchorInfo.
        viewModel?.refreshData?.observe(this, Observer {
            onRefreshResult(
                placeholderView,
                it as LiveDataResult<ArrayList<AnchorInfo>>?
            )
        })
        viewModel?.loadMoreData?.observe(this, Observer {
            onLoadMoreResult(
                it as LiveDataResult<ArrayList<AnchorInfo>>?
            )
        })
        anchorAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onAnchorItemClick(adapter, view, position)
        })

        // Both the card background and the video container open the featured anchor's room; they
        // do nothing when no anchor is bound.
        bgView.setOnClickListener { view: View ->
            onAnchorCardClick(view)
        }

        liveVideoContainer.setOnClickListener { view: View ->
            onLiveVideoClick(view)
        }


        LiveEventBus.get(
            "KEY_REFRESH_RATE_300S",
            TimeToRefreshScoreDataEvent::class.java
        )
            .observe(this) {
                onScoreRefresh300(
                    it
                )
            }

        viewModel?.getResultLiveData()?.observe(this) {
            onHotInfoLoaded(
                it
            )
        }

        tvBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The item at the selected position has its countIndex increased by one, and the
            // banner is then redrawn. Positions outside 0 to getRealCount() - 1 are ignored. Any
            // exception is swallowed, including a failed cast when the banner holds another
            // adapter type.
            override fun onPageSelected(position: Int) {
                try {
                    val adapter = tvBanner.getAdapter() as AnchorLiveFlipperAdapter
                    if (position <= adapter.getRealCount() - 1 && position >= 0) {
                        val hotInfo: AnchorHotInfoItem = adapter.getData(position)
                        hotInfo.countIndex = hotInfo.countIndex + 1
                        tvBanner.adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        LiveEventBus.get(
            "KEY_REFRESH_RATE_180S",
            TimeToRefreshScoreDataEvent::class.java
        )
            .observe(this) {
                onScoreRefresh180(
                    it
                )
            }

        // The retry button's own view is passed on, so onRetryClick can read its label.
        placeholderView.setPageErrorRetryListener {
            onRetryClick(it)
        }
    }

    /**
     * 翻牌器数据加载回调
     */
    private fun onHotInfoLoaded(result: LiveDataResult<out List<AnchorHotInfoItem>>) {
        // A failed result leaves the panel, banner and both lists unchanged. The local
        // hotInfoItems hides the field of the same name, which is why the field is written through
        // this.
        if (result.isSuccessed) {
            val hotInfoItems = result.data
            appointedItems.clear()
            for (item in hotInfoItems) {
                val isMyAppointment = item.userIsAppointment
                // childAnchors is cast to ArrayList, so it has to be a mutable ArrayList. Each
                // load appends two entries, flagged true and then false, and both share the item's
                // anchorList.
                val childAnchors = item.childAnchors as ArrayList<ChildAnchor>
                childAnchors.add(
                    ChildAnchor(
                        true,
                        item.anchorList as MutableList<Anchor>?
                    )
                )
                childAnchors.add(
                    ChildAnchor(
                        false,
                        item.anchorList as MutableList<Anchor>?
                    )
                )
                if (isMyAppointment == true) {
                    appointedItems.add(item)
                }
            }
            this.hotInfoItems.clear()
            this.hotInfoItems.addAll(hotInfoItems)
            // For example, with items X (appointed) and Y, tab 1 shows X and Y, while tab 2 shows
            // only X. The banner gets a new adapter over the same list.
            if(tabType == 1) {
                teamAdapter.setDatas(this.hotInfoItems)
                updateEmptyState(this.hotInfoItems)
                tvBanner.setAdapter(AnchorLiveFlipperAdapter(this.hotInfoItems))
            } else {
                teamAdapter.setDatas(appointedItems)
                updateEmptyState(appointedItems)
                tvBanner.setAdapter(AnchorLiveFlipperAdapter(appointedItems))
            }
            // Calling stop before start restarts the flipping over the adapter that was just set.
            tvBanner.stop()
            tvBanner.start()
        }
    }

    /**
     * 每300s刷新一次数据
     */
    private fun onScoreRefresh300(it: TimeToRefreshScoreDataEvent) {
        // The 300-second timer reloads the panel only when it is enabled and the fragment is
        // resumed; hidden or paused instances skip the tick.
        if(showBottom!!) {
            if(!isResumed) return
            viewModel?.loadAnchorLives()
        }
    }

    /**
     * 180s刷新列表
     */
    private fun onScoreRefresh180(it: TimeToRefreshScoreDataEvent) {
        // The 180-second timer reloads the grid only while the fragment is resumed.
        if(!isResumed) return
        viewModel?.reload()
    }

    private fun onRetryClick(v: View) {
        val tv = v as TextView
        // The label checked here must match the button text passed to
        // showPageEmptyAndGoBackHomePage in onRefreshResult. That label switches to another tab,
        // and any other label retries by running initData again.
        if ("返回首页" == tv.text.toString()) {
            LiveEventBus.get(
                "switch_tab_event",
                String::class.java
            ).post("全部")
        } else {
            initData()
        }
    }

    override fun getLayoutId() = R.layout.t_k

    override fun getPlaceholderView(): PlaceholderView {
        return findView(R.id.placeholder)
    }

    /**
     * The loading state shown here is hidden by onRefreshResult or onLoadMoreResult when the view
     * model posts a result.
     */
    override fun initData() {
        showPageLoading()

        viewModel?.refresh()
        if(showBottom!!) {
            viewModel?.loadAnchorLives()
        }
    }

    override fun initVM() {
        super.initVM()
        viewModel = getViewModel(AnchorLiveVM::class.java)
        viewModel?.setTournamentId(tournamentId.toString())
    }

    /**
     * With the panel enabled, the card gets a 16 dp top margin and the content gets 36 dp of
     * bottom padding to clear the collapsed panel. Without the panel, all of these are zero.
     */
    override fun initView() {
        val anchorCardParams = anchorCard.getLayoutParams() as ViewGroup.MarginLayoutParams
        if (showBottom == true) {
            slidingView.visibility = View.VISIBLE
            slidingLayout.setShadowHeight(CommondUtil.dpToPxInt(4))
            if (EcupSkinManager.getInstance().isEcupSkinSelected) {
                slidingLayout.setPanelHeight(CommondUtil.dpToPxInt(58))
            } else {
                slidingLayout.setPanelHeight(CommondUtil.dpToPxInt(36))
            }
            flContent.setPadding(0, 0, 0, CommondUtil.dpToPxInt(36))
            anchorCardParams.topMargin = CommondUtil.dpToPxInt(16)
        } else {
            slidingView.visibility = View.GONE
            slidingLayout.setShadowHeight(CommondUtil.dpToPxInt(0))
            slidingLayout.setPanelHeight(CommondUtil.dpToPxInt(0))
            flContent.setPadding(0, 0, 0, 0)
            anchorCardParams.topMargin = 0
        }
        anchorCard.setLayoutParams(anchorCardParams)
        // The posted Runnable runs after the calls above. In night mode it sets the shadow height
        // to zero, overriding the 4 dp set earlier.
        slidingLayout.post(
            Runnable {
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    slidingLayout.setShadowHeight(0)
                    placeholder.setBgDraw(null)
                } else {
                    placeholder.setBgDraw(resources.getDrawable(R.drawable.h_yi))
                    slidingLayout.setShadowHeight(CommondUtil.dpToPxInt(if (showBottom == true) 4 else 0))
                }
            }
        )
        initRefresh()
        setRefreshEnabled(true)
        // Load-more is turned off, so only pull-to-refresh and the timers fetch grid data.
        setLoadMoreEnabled(false)
        initVideoViews()
        bindTabViews()
        // RecyclerView refuses to change stable IDs once an adapter has observers, so this call
        // must stay before the adapter is attached below.
        anchorAdapter?.setHasStableIds(true)
        anchorLiveRecycler?.layoutManager = GridLayoutManager(mContext, 2)
        anchorLiveRecycler?.adapter = anchorAdapter
        anchorLiveRecycler?.isFocusable = false
    }

    private val anchors = ArrayList<AnchorInfo>()
    override fun loadOnResume() {
        super.loadOnResume()
    }

    /**
     * The banner and player are stopped before the view is torn down. The WebView destroyed is the
     * child with id webView inside LiveWebview.
     */
    override fun onDestroyView() {
        tvBanner.stop()
        tvBanner.destroy()
        playerView?.release()
        playerView?.removeMask()
        webView?.findViewById<WebView>(R.id.webView)?.destroy()
        super.onDestroyView()
    }

    /**
     * When the fragment is shown again, it posts its stored panel state so the main tab shadow
     * matches it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            LiveEventBus.get(
                "KEY_MAIN_TAB_SHADOW",
                Boolean::class.java
            ).post(panelExpanded)
        }
    }

    override fun onPause() {
        super.onPause()
        // The player's global render mode is switched here and switched back in onResume, so the
        // two values must stay paired.
        SuperPlayerGlobalConfig.getInstance().renderMode = 1
        playerView?.pause()
    }

    /**
     * The player is always released, then reattached only while the card is meant to be visible.
     * It auto-starts only when it is not in animation mode, the player view is visible, and the
     * first refresh has finished. In night mode the shadow height is forced to zero.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            LiveEventBus.get(
                "KEY_MAIN_TAB_SHADOW",
                Boolean::class.java
            ).post(panelExpanded)
        }
        SuperPlayerGlobalConfig.getInstance().renderMode = 0
        playerView?.release()
        if (playerView != null && videoVisible) {
            reparentView(flLiveVideoContainer, playerView)
            if (useAnimation) {
                playerView?.setVideoController(null)
            } else {
                playerView?.setVideoController(videoController)
                if (ViewUtils.isVisible(playerView) && !firstLoad) {
                    playerView?.start()
                }
            }
        }
        if (useAnimation) {
            playerView?.setMute(true)
        }
        if (SkinUpdateManager.getInstance().isNightMode()) {
            if (slidingLayout.shadowHeight != 0) {
                slidingLayout.setShadowHeight(0)
            }
        } else {
            if (slidingLayout.shadowHeight == 0) {
                slidingLayout.setShadowHeight(CommondUtil.dpToPxInt(0))
            }
        }
    }
}
