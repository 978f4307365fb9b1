/*
 * Lists the matches a basketball player took part in. Each row shows the teams, the match date and
 * kick-off time from one timestamp, minutes played, the player's points, and the full-time and
 * half-time scores. The compact flag picks between plain skin-styled text and a white score badge
 * whose background steps by points. It also sets the mode argument passed when a row click opens
 * the match page. The full-time score is tinted by comparing the home and away totals.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.BasketBallPlayerMatch;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 *
 * 球员所有比赛赛事
 */
public class BasketballPlayerMatchRcvAdapter extends BaseQuickAdapter<BasketBallPlayerMatch, BaseViewHolder> {

    private float scoreThreshold = 1.4f;
    private boolean compact;

    public BasketballPlayerMatchRcvAdapter(boolean compact) {
        super(R.layout.h_to, null);
        // compact is used in both convert and openMatchDetail, so it cannot change after
        // construction without rebinding.
        this.compact=compact;
    }

    /**
     * Keeps the whole-minute part, testing for a colon before a dot: "35:12" gives "35", "35.5"
     * gives "35", and "35" is returned unchanged. The caller has already ruled out empty input.
     */
    private String extractMinutes(String minuteString) {
        StringBuilder minute = new StringBuilder();
        if (minuteString.contains(":")) {
            minute.append(minuteString.split(":")[0]);
            return minute.toString();
        }
        if (minuteString.contains(".")) {
            minute.append(minuteString.split("\\.")[0]);
            return minute.toString();
        }
        return minuteString;
    }

    /**
     * Both scores must be integer strings once they are non-empty, or Integer.valueOf throws
     * NumberFormatException. A draw, a home loss and a home win each get their own colour. If
     * either score is empty, the result is the last fallback colour.
     */
    private int getWholeScoreColor(BasketBallPlayerMatch bean) {
        if (!TextUtils.isEmpty(bean.homeTeamScore) && !TextUtils.isEmpty(bean.awayTeamScore)) {
            int host = Integer.valueOf(bean.homeTeamScore);
            int guest = Integer.valueOf(bean.awayTeamScore);
            if (host == guest) {
                return 0xff4185ff;
            } else if (host < guest) {
                return 0xff009900;
            } else if (host > guest) {
                return 0xffff4343;
            } else {
                return 0xff55ae56;
            }
        } else {
            return 0xff55ae56;
        }
    }

    private void openMatchDetail(BasketBallPlayerMatch bean, View view) {
        // Passes 2 in compact mode and 1 otherwise as the route's mode argument.
        RouterIntent.openMatch(mContext, bean.matchId, compact?2:1);
    }


    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerMatch item, int p) {
        helper.setText(R.id.tv_item_match_host_name, item.homeTeamName);
        helper.setText(R.id.tv_item_match_guest_name, item.awayTeamName);
        // Date and time are formatted from the same matchTime using two patterns, "MM-dd" and
        // "HH:mm".
        helper.setText(R.id.tv_item_match_date, TimeUtil.formatTimestamp(item.matchTime, "MM-dd"));
        helper.setText(R.id.tv_item_match_time, TimeUtil.formatTimestamp(item.matchTime, "HH:mm"));
        helper.setText(R.id.tv_playerTime, TextUtils.isEmpty(item.playerTime) ? "-" : extractMinutes(item.playerTime));
        if(compact){
            helper.setText(R.id.tv_score, item.points+"");
            // In compact mode, the score and minutes text follow the skin text appearance and get
            // no badge background.
            SkinCompatResources.setTextAppearance((TextView) helper.getView(R.id.tv_score), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
            SkinCompatResources.setTextAppearance((TextView) helper.getView(R.id.tv_playerTime), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
        }else{
            helper.setTextColor(R.id.tv_score, Color.parseColor("#FFFFFF"));
            SkinCompatResources.setTextAppearance((TextView) helper.getView(R.id.tv_playerTime), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66ffffff);
            helper.setText(R.id.tv_score, item.points+"");
            // The badge background steps by points, with the highest bands checked first: 9 or
            // more gives o_y9, 8 gives o_yk, 7 gives o_yg, and anything lower gives o_yu.
            if (item.points >= 9) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.o_y9);
            } else if (item.points >= 8) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.o_yk);
            }else if (item.points >= 7) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.o_yg);
            }else {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.o_yu);
            }
        }

        String whole_score = item.homeTeamScore + "-" + item.awayTeamScore;
        String half_score = item.homeTeamHalfTimeScore + "-" + item.awayTeamHalfTimeScore;
        helper.setText(R.id.tv_item_match_whole_score, whole_score);
        helper.setTextColor(R.id.tv_item_match_whole_score, getWholeScoreColor(item));
        helper.setText(R.id.tv_item_match_half_score, half_score);
        // A new listener is set on every bind, so the click always opens the match bound to that
        // row.
        helper.itemView.setOnClickListener(v -> openMatchDetail(item, v));
    }
}
