/*
 * Shows one match's prediction result from PtMatchVM inside a pull-to-refresh page with loading,
 * error and empty placeholder states. initView reads matchItem and sportType from the arguments
 * that newInstance sets, which gives matchId. Initial data, refresh, retry and the login event all
 * call loadPtMatch with that id. Both result streams pass successes to showResult, which stores
 * the bean in ptMatchBean and fills five PtTextView rows; hasNoData checks that stored bean to
 * decide on the empty state. The first onResume also calls loadPtText, and its success posts false
 * on KEY_MATCH_AI_STATUS.
 */
package com.bm.live2.score.ui.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bm.live2.baselib.api.data.PtMatchBean
import com.bm.live2.baselib.data.UserInfo
import com.bm.live2.baselib.utils.AppUtils
import com.bm.live2.baselib.widget.placeholder.PlaceholderView
import com.bm.live2.common.api.encrypt.StringChartEncrypt
import com.bm.live2.common.base.BaseRefreshFragment
import com.bm.live2.common.livedata.LiveDataObserver
import com.bm.live2.manager.RouteManager
import com.bm.live2.score.R
import com.bm.live2.score.data.MatchItemBean
import com.bm.live2.score.ui.detail.vm.PtMatchVM
import com.bm.live2.score.ui.detail.widget.PtTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MatchPtResultFragment : BaseRefreshFragment() {

    private var refreshLayout: SmartRefreshLayout? = null
    var matchId: Int? = null
        private set
    /**
     * The !! throws if this is called before initView assigns refreshLayout.
     */
    override fun getRefreshLayout(): SmartRefreshLayout = refreshLayout!!
    /**
     * Pull-to-refresh reruns initData, so a refresh does nothing while matchId is null.
     */
    override fun onRefresh() = initData()

    private var memberLevelView: TextView? = null
    private var analysisView: TextView? = null
    private var titleView: TextView? = null
    private var placeholderView: PlaceholderView? = null

    private var cornerView: PtTextView? = null
    private var handicapView: PtTextView? = null
    private var firstItemView: PtTextView? = null
    private var scoreView: PtTextView? = null
    private var totalGoalsView: PtTextView? = null
    private var matchItem: MatchItemBean? = null
    private var ptMatchBean: PtMatchBean? = null
    /**
     * Defaults to 1 until initView reads it from the arguments; 1 selects the first label set and
     * shows the corner row, and any other value selects the alternatives.
     */
    private var sportType = 1

    /**
     * The ViewModel is obtained on first access and cast to PtMatchVM.
     */
    val ptMatchVM by lazy { getViewModel(PtMatchVM::class.java) as PtMatchVM }
    override fun bindEvent() {
        ptMatchVM.ptMatchData.observe(this, object : LiveDataObserver<PtMatchBean>() {
            override fun onError(code: Int, error: String?) {
                hidePageLoading()
                refreshLayout?.finishRefresh()

                // Error code 133000 shows the rl_mengban layout instead of the error page; every
                // other code hides that layout and shows the error text.
                if (code == 133000){
                    (findViewById(R.id.rl_mengban) as RelativeLayout).visibility = View.VISIBLE
                }else{
                    (findViewById(R.id.rl_mengban) as RelativeLayout).visibility = View.GONE
                    showPageError(error)
                }
            }

            override fun onSuccess(data: PtMatchBean?) {
                hidePageLoading()
                (findViewById(R.id.rl_mengban) as RelativeLayout).visibility = View.GONE
                refreshLayout?.finishRefresh()
                showResult(data)
                if (hasNoData()) {
                    showPageEmpty()
                }
            }
        })
        // Unlike ptMatchData, an error here shows no error page; the empty state appears only if
        // no result has been stored yet, so a result already on screen stays.
        ptMatchVM.ptMatchLiveData.observe(this,object : LiveDataObserver<PtMatchBean>(){
            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                refreshLayout?.finishRefresh()
                if (hasNoData()) {
                    showPageEmpty()
                }
            }
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: PtMatchBean?) {
                refreshLayout?.finishRefresh()
                showResult(data)
                if (hasNoData()) {
                    showPageEmpty()
                }
            }

        })

        // The returned text is ignored; only the fact of success is forwarded as false on the
        // event bus.
        ptMatchVM.ptTextData.observe(this,object : LiveDataObserver<String>(){
            override fun onSuccess(data: String?) {
                LiveEventBus.get("KEY_MATCH_AI_STATUS", Boolean::class.java)
                    .post(false)
            }

        })

        // Because of ?., the listener is attached only if initView has already set
        // memberLevelView.
        memberLevelView?.setOnClickListener { onMemberLevelClick(this, it) }

        // Reloads the match result after a login event, showing the loading page first; it is
        // skipped while matchId is null.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java)
            .observe(this, Observer {
                if(matchId!=null){
                    showPageLoading()
                    ptMatchVM.loadPtMatch(matchId.toString())
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.h_15
    }

    override fun getPlaceholderView() = placeholderView!!

    override fun initData() {
        // Without a matchId, nothing is requested and no loading page appears.
        matchId?.let {
            showPageLoading()
            ptMatchVM.loadPtMatch(it.toString())
        }
    }
    override fun initVM() {
        super.initVM()
        ptMatchVM.setOwner(this)
    }
    /**
     * Set to false on the first resume so that loadPtText runs once per fragment instance.
     */
    private var firstLoad = true
    override fun initView() {
        refreshLayout = findView(R.id.smartRefreshLayoutPt)
        memberLevelView = findView(R.id.to_member_level)
        analysisView = findView(R.id.tvPtResult)
        titleView = findView(R.id.tv_title_name)
        placeholderView = findView(R.id.placeholder)
        cornerView = findView(R.id.ptvFour)
        handicapView = findView(R.id.ptvThree)
        firstItemView = findView(R.id.ptvOne)
        scoreView = findView(R.id.ptvTwo)
        totalGoalsView = findView(R.id.ptvFive)
        initRefresh()

        arguments?.let {
            sportType = it.getInt("sportType")
            matchItem = it.getParcelable("matchItem")
            // If the arguments hold no matchItem, matchId stays null and every later loadPtMatch
            // call is skipped.
            matchId = matchItem?.matchId
        }

        refreshLayout?.setEnableLoadMore(false)

        titleView?.setText(StringChartEncrypt.yc02)
        findView<TextView>(R.id.tv_title_name2).setText(StringChartEncrypt.yc03)
        findView<TextView>(R.id.title_ai).setText(StringChartEncrypt.yc1)
        findViewById<RelativeLayout>(R.id.rl_mengban)


        placeholderView?.setPageErrorRetryListener { onRetryClick(this, it) }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            // matchId is not null-checked here; in Kotlin, calling toString on a null Int gives
            // the text "null".
            ptMatchVM.loadPtText(matchId.toString())
        }
    }

    companion object {
        /**
         * Always builds a fragment, even though the return type is nullable; a null matchItem is
         * stored as is.
         */
        fun newInstance(matchItem: MatchItemBean?, sportType: Int): MatchPtResultFragment? {
            return MatchPtResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("matchItem", matchItem)
                    putInt("sportType", sportType)
                }
            }
        }

        /**
         * Opens the member screen with ischangeDailyTask set to true in the bundle.
         */
        private fun onMemberLevelClick(t: MatchPtResultFragment, view: View) {
            val bundle = Bundle()
            bundle.putBoolean("ischangeDailyTask",true)
            RouteManager.navigate(
               t.activity,
                bundle,
                "/USER/MyMemberActivity"
            )

        }
        /**
         * Does the same as initData, but is reached from the placeholder's retry button.
         */
        private fun onRetryClick(t: MatchPtResultFragment, view: View) {
            t.matchId?.let {
                t.showPageLoading()
                t.ptMatchVM.loadPtMatch(it.toString())
            }
        }
    }

    override fun enableLazyData() = true

    @SuppressLint("SetTextI18n")
    private fun showResult(n:PtMatchBean?){
        // A null result leaves the views and ptMatchBean unchanged, so callers may still fall
        // through to the empty state.
        if (n == null) return

        // No toast is shown when times is empty or "-1"; any other value is put into the %s of the
        // remaining-count message.
        if (TextUtils.isEmpty(n.times) || TextUtils.equals("-1",n.times)){

        }else{
            var s = String.format("本月可查看AI"+StringChartEncrypt.pt + "次数还剩 %s 次", n.times)
            showToastMsgLong(s)
        }
        // The bean is stored before the rows are filled so that hasNoData returns false from here
        // on.
        ptMatchBean = n
        // Each row passes a different final index, from 0 to 4, to setMatchData along with its
        // label and value text.
        firstItemView?.setMatchData(
            n,
            getString(if(sportType ==1) R.string.h_05 else R.string.h_0n),
            "",
            0
        )
        scoreView?.setMatchData(n,getString(R.string.h_o0),"${n?.homeTeamScore} - ${n?.awayTeamScore}",1)

        handicapView?.setMatchData(n,if(sportType == 1) StringChartEncrypt.rang_q  else StringChartEncrypt.rang_f,n.adHText.toString(),2)
        cornerView?.setMatchData(n,getString(R.string.h_oo),"${n?.homeTeamCorner} - ${n?.awayTeamCorner}",3)
        // The corner row is shown only for sportType 1.
        cornerView?.visibility = if(sportType == 1) View.VISIBLE else View.GONE

        // Joins the two score fields with + and turns the result into text for formatTotalGoals.
        val totalGoals = (n.homeTeamScore + n.awayTeamScore).toString()

        totalGoalsView?.setMatchData(
            n,
            getString(if(sportType ==1) R.string.h_or else R.string.h_og),
            formatTotalGoals(totalGoals),
            4
        )
        analysisView?.setText(n.analysis)

    }

    /**
     * 总进球
     */
    fun formatTotalGoals(total:String):String{
        // String.format puts total into the format resource chosen by sportType.
        return if (sportType ==1 ) {
            String.format(AppUtils.getString2(R.string.h_ou), total)
        }else String.format(AppUtils.getString2(R.string.h_oy), total)
    }

    private fun hasNoData(): Boolean {
        // True only while no non-null result has been shown by this fragment instance.
        return ptMatchBean == null
    }




}
