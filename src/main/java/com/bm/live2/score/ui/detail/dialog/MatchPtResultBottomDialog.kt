/*
 * Bottom popup that shows a match's result breakdown in five PtTextView rows plus an analysis
 * text. onCreateContentView inflates the layout, onContentViewCreated binds the views and sets
 * both titles, and setViewByData then fills the rows from a PtMatchBean. The view fields start
 * null, so setViewByData only has a visible effect once the content view exists; before that, the
 * safe calls skip every row. sportType, read from the bean, picks between two sets of labels and
 * decides whether the fourth row shows.
 */
package com.bm.live2.score.ui.detail.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bm.live2.baselib.api.data.PtMatchBean
import com.bm.live2.baselib.utils.AppUtils
import com.bm.live2.baselib.widget.placeholder.PlaceholderView
import com.bm.live2.common.api.encrypt.StringChartEncrypt
import com.bm.live2.common.widget.xpopup.BottomPopupView
import com.bm.live2.score.R
import com.bm.live2.score.data.MatchItemBean
import com.bm.live2.score.ui.detail.widget.PtTextView

class MatchPtResultBottomDialog(context: Context) : BottomPopupView(context) {
    var to_member_level: TextView? = null
    var tvPtResult: TextView? = null
    var tv_title_name: TextView? = null
    var placeholder: PlaceholderView? = null
    var matchId: Int? = null;
    var ptvFour: PtTextView? = null
    var ptvThree: PtTextView? = null
    var ptvOne: PtTextView? = null
    var ptvTwo: PtTextView? = null
    var ptvFive: PtTextView? = null

    var sportType: Int = 1;
    var matchItem: MatchItemBean? = null;
    /**
     * Picks a format template by sportType and inserts the score into it. Call it only after
     * sportType is set, since a stale value selects the other template.
     */
    fun formatScore(score: String): String {
        val ptTextFive = if (sportType == 1) {
            AppUtils.getString2(R.string.h_ou)
        } else {
            AppUtils.getString2(R.string.h_oy)
        }
        return String.format(ptTextFive, score)
    }

    fun setViewByData(bean: PtMatchBean?) {
        if (bean == null) return
        // Set first because the labels below and formatScore all read it.
        sportType = bean.sportId
        // Each row gets the bean, a label, a value text and its index from 0 to 4; this first row
        // carries an empty value.
        ptvOne?.setMatchData(
            bean,
            context.getString(if (sportType == 1) R.string.h_05 else R.string.h_0n),
            "",
            0
        )

        ptvTwo?.setMatchData(
            bean,
            context.getString(R.string.h_o0),
            "${bean.homeTeamScore} - ${bean.awayTeamScore}",
            1
        )
        ptvThree?.setMatchData(
            bean,
            if (sportType == 1) StringChartEncrypt.rang_q else StringChartEncrypt.rang_f,
            "${bean.adHText}",
            2
        )
        ptvFour?.setMatchData(
            bean,
            context.getString(R.string.h_oo),
            "${bean.homeTeamCorner} - ${bean.awayTeamCorner}",
            3
        )
        // The fourth row shows only for sport type 1. Any other id sets it to GONE, so it takes no
        // space.
        ptvFour?.visibility =
            if (sportType == 1) VISIBLE else GONE

        val homeGoal = bean.homeTeamScore
        val awayGoal = bean.awayTeamScore
        // The total is the sum of both scores. For example, 2 and 1 give 3, which formatScore
        // turns into the fifth row's text.
        val goal: Int = homeGoal + awayGoal
        ptvFive?.setMatchData(
            bean,
            context.getString(if (sportType == 1) R.string.h_or else R.string.h_og),
            formatScore("$goal"),
            4
        )
        tvPtResult?.text = bean?.analysis
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): View {
        // A null inflater throws here.
        return inflater!!.inflate(R.layout.h_t8, parent, false)
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        to_member_level = view.findViewById(R.id.to_member_level)
        tvPtResult = view.findViewById(R.id.tvPtResult)
        tv_title_name = view.findViewById(R.id.tv_title_name)
        placeholder = view.findViewById(R.id.placeholder)
        ptvFour = view.findViewById(R.id.ptvFour)
        ptvThree = view.findViewById(R.id.ptvThree)
        ptvOne = view.findViewById(R.id.ptvOne)
        ptvTwo = view.findViewById(R.id.ptvTwo)
        ptvFive = view.findViewById(R.id.ptvFive)
        // The second title view is looked up directly rather than kept in a field. Both titles are
        // fixed strings, set each time the content view is created.
        view.findViewById<TextView>(R.id.tv_title_name2).text = StringChartEncrypt.yc03
        tv_title_name?.text = StringChartEncrypt.yc02
    }


}
