/*
 * Binds each BtingInfo order record into one row of R.layout.m_o: order number, time, sport icon,
 * score, teams, play type, pick, odds, amount and a result area. convert takes every label from
 * string codes on the item. sportId sets the icon and score width, typeId sets the play-type line,
 * bttingItem sets the pick label, and st decides between a settled result and a potential win with
 * a cancel view. enableOrderView and disableOrderView wire the cancel view using the listener
 * stored by setOnCanOrderListener. That listener must be set before rows bind to take effect.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.data.live.data.entity.BtingInfo;
import com.bm.live2.baselib.data.live.data.entity.Match;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.main.R;
import com.bm.live2.main.manager.GsBtManager;
import com.bm.live2.widget.PowerTextView;
import com.bm.live2.widget.TwoTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;

public class GsRecordAdapter extends BaseQuickAdapter<BtingInfo, BaseViewHolder> {

    /**
     * Shared click listener for the cancel view of every enabled row; the listener finds the row's
     * record through the view's R.id.tag_first tag.
     */
    private View.OnClickListener canOrderListener;

    public GsRecordAdapter() {
        // Starts with an empty list and uses the single layout R.layout.m_o for every row.
        super(R.layout.m_o, Collections.<BtingInfo>emptyList());
    }

    private void disableOrderView(final TextView tvCancelOrder) {
        // Row views are recycled, so the listener is cleared here; otherwise a disabled view could
        // still fire the listener attached for an earlier record.
        tvCancelOrder.setOnClickListener(null);
        tvCancelOrder.setTextColor(SkinCompatResources.getColor
                (tvCancelOrder.getContext(), R.color.skin_9BA7BD_66ffffff));
        tvCancelOrder.setEnabled(false);
    }

    private void enableOrderView(final TextView tvCancelOrder, BtingInfo btingInfo) {
        tvCancelOrder.setEnabled(true);
        if (canOrderListener != null) {
            // The tag is set on every enable, so a click reads the record of the current binding,
            // not one left from an earlier use of the recycled view.
            tvCancelOrder.setTag(R.id.tag_first, btingInfo);
            tvCancelOrder.setOnClickListener(canOrderListener);
        }
        tvCancelOrder.setTextColor(SkinCompatResources.getColor
                (tvCancelOrder.getContext(), R.color.colo_67B6FF));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BtingInfo item, int position) {

        helper.setText(R.id.tvNumber, "订单号：" + item.getBttingNo());
        helper.setText(R.id.tvOrderCreatedTime, item.getBttingTime());

        PowerTextView tvLeagueName = helper.getView(R.id.tvLeagueName);
        TextView tvScore = helper.getView(R.id.tvScore);
        PowerTextView tvHomeTeam = helper.getView(R.id.tvHomeTeam);
        PowerTextView tvAwayTeam = helper.getView(R.id.tvAwayTeam);
        TwoTextView tvPlayType = helper.getView(R.id.tvPlayType);
        TwoTextView tvPlayOds = helper.getView(R.id.tvPlayOds);
        TwoTextView tvBtAmount = helper.getView(R.id.tvBtAmount);
        TwoTextView tvPlayResult = helper.getView(R.id.tvPlayResult);
        ImageView ivResult = helper.getView(R.id.ivResult);
        TextView tvCancelOrder = helper.getView(R.id.tvCancelOrder);

        tvBtAmount.setText1(StringChartEncrypt.jc + "额度");

        tvScore.setTypeface(TextSpanHelper.createDinBoldTypeface());
        ViewGroup.LayoutParams scoreLp = tvScore.getLayoutParams();
        // sportId is compared by its string form. "1" and "2" each set a league icon and a score
        // width of 44dp or 56dp; any other value leaves both as they were.
        if (String.valueOf(item.getSportId()).equals("1")) {
            tvLeagueName.setDrawableLeft(SkinCompatResources.getDrawable(tvLeagueName.getContext()
                    , R.drawable.h_t1));
            scoreLp.width = tvScore.getResources().getDimensionPixelSize(R.dimen.dp_44);
            tvScore.setLayoutParams(scoreLp);
        } else if (String.valueOf(item.getSportId()).equals("2")) {
            tvLeagueName.setDrawableLeft(SkinCompatResources.getDrawable(tvLeagueName.getContext()
                    , R.drawable.h_tk));
            scoreLp.width = tvScore.getResources().getDimensionPixelSize(R.dimen.dp_56);
            tvScore.setLayoutParams(scoreLp);
        }

        if (item.getMatch() != null) {
            Match match = item.getMatch();
            StringBuilder score = new StringBuilder();
            // Score reads home then away, e.g. home 2 and away 1 give "2-1".
            score.append(match.getHomeTeamScore()).append('-').append(match.getAwayTeamScore());

            tvScore.setText(score);
            tvHomeTeam.setDrawableRight(match.getHomeTeamLogo());
            tvHomeTeam.setText(match.getHomeTeamName());
            tvAwayTeam.setDrawableLeft(match.getAwayTeamLogo());
            tvAwayTeam.setText(match.getAwayTeamName());
            if (match.getTournament() != null) {
                tvLeagueName.setText(match.getTournament().getCnName());
            }
        }


        // typeId "1", "2" and "3" get the "【初】" tag and a bare play-type label. Other codes get
        // "【即】" with the betting score appended, e.g. typeId "121" with bttingScore "1-0" gives
        // the handicap label followed by "（1-0）".
        boolean shouldHideTitle = false;
        if (TextUtils.equals(item.getTypeId(), "2")
                || TextUtils.equals(item.getTypeId(), "3")
                || TextUtils.equals(item.getTypeId(), "1")) {
            shouldHideTitle = true;
        }
        helper.setText(R.id.tvType, shouldHideTitle ? "【初】" : "【即】");

        switch (item.getTypeId()) {
            case "1"://让球
            case "121"://滚球让球
                tvPlayType.setText1(GsBtManager.allScopeRangLabel
                        + (shouldHideTitle ? "" : String.format("（%s）", item.getBttingScore())));
                // The handicap index is shown from the picked side; for "客队" it is first passed
                // through StringParser.negate.
                String content = item.getOdsIndex();
                if ("客队".equals(item.getBttingItem())) {
                    content = StringParser.negate(item.getOdsIndex());
                }
                // Positive values gain an explicit sign, so "0.5" shows "+0.5". "0" and values
                // already holding "-" are shown as they are.
                if (!content.contains("-") && !content.equals("0")) {
                    tvPlayType.setText2("+" + content);
                } else {
                    tvPlayType.setText2(content);
                }
                break;
            case "2"://独赢
            case "128"://滚球独赢
                tvPlayType.setText1(GsBtManager.allScopeLabel + (shouldHideTitle ? "" :
                        String.format("（%s）", item.getBttingScore())));
                // Setting null on the unused half keeps a recycled row from showing a previous
                // item's handicap.
                tvPlayType.setText2(null);
                break;
            case "3"://大小
            case "122"://滚球大小球
                tvPlayType.setText1("全场大/小"
                        + (shouldHideTitle ? "" : String.format("（%s）", item.getBttingScore())));
                tvPlayType.setText2(item.getOdsIndex());
                break;
            default:
                tvPlayType.setText1(null);
                tvPlayType.setText2(null);
                break;
        }

        // "胜"/"主队" and "负"/"客队" map onto the same two labels; any other pick text is shown
        // unchanged.
        switch (item.getBttingItem()) {
            case "胜":
            case "主队":
                tvPlayOds.setText1("主胜");
                break;
            case "负":
            case "客队":
                tvPlayOds.setText1("客胜");
                break;
            default:
                tvPlayOds.setText1(item.getBttingItem());
                break;
        }
        tvPlayOds.setText2("@ " + item.getOd().toString());
        tvBtAmount.setText2(item.getBttingAmountString());

        // st "2" shows the settled amount, and its sign chooses the colour and icon. Positive,
        // negative and zero each get their own pair.
        if (TextUtils.equals(item.getSt(), "2")) {
            ivResult.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvCancelOrder.setOnClickListener(null);
            if (item.getStAmount() > 0) {
                tvPlayResult.updateTextColor2(R.color.ods_up, false);
                ivResult.setImageResource(R.drawable.h_eu);
            } else if (item.getStAmount() < 0) {
                tvPlayResult.updateTextColor2(R.color.ods_down, false);
                ivResult.setImageResource(R.drawable.h_ey);
            } else {
                tvPlayResult.updateTextColor2(R.color.skin_505B71_ccffffff, false);
                ivResult.setImageResource(R.drawable.h_eg);
            }
            tvPlayResult.setText1("输赢");
            tvPlayResult.setText2(StringParser.floatToString(item.getStAmount()));

        } else if (TextUtils.equals(item.getSt(), "1")) {
            ivResult.setVisibility(View.GONE);
            // Unsettled bets show the cancel view: enabled with the listener while the match
            // status is "1", greyed and inert otherwise.
            tvCancelOrder.setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.getMatchStatus(), "1")) {
                enableOrderView(tvCancelOrder, item);
            } else {
                disableOrderView(tvCancelOrder);
            }
            tvPlayResult.updateTextColor2(R.color.ods_up, false);
            tvPlayResult.setText1("可赢");
            // Potential win is stake times (odds − 1), so amount 100 at odds 1.85 gives 85.00,
            // shown as "+85".
            BigDecimal winAmount = item.getBttingAmount().multiply(item.getOd().subtract(BigDecimal.ONE));
            tvPlayResult.setText2("+" + decimalFormat.format(winAmount));
        } else {
            // For any other st, the result icon and the cancel view are both hidden, and the
            // cancel view is also disabled.
            ivResult.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            disableOrderView(tvCancelOrder);
            tvPlayResult.updateTextColor2(R.color.ods_up, false);
            tvPlayResult.setText1("可赢");
            BigDecimal winAmount = item.getBttingAmount().multiply(item.getOd().subtract(BigDecimal.ONE));
            tvPlayResult.setText2("+" + decimalFormat.format(winAmount));
        }

        // bttingType 1 picks n_ni as the result row's left drawable; every other value picks n_nj.
        if (item.getBttingType() == 1) {
            tvPlayResult.setLeftDrawable(R.drawable.n_ni);
        } else {
            tvPlayResult.setLeftDrawable(R.drawable.n_nj);
        }
    }

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, e.g. 47.750 becomes "47.75" and
     * 85.00 becomes "85".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * enableOrderView reads this field during binding, so only rows bound after this call pick up
     * the listener.
     */
    public void setOnCanOrderListener(View.OnClickListener canOrderListener) {
        this.canOrderListener = canOrderListener;
    }
}
