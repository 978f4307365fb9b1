/*
 * Renders one history row per IndexHistoryItem, with the same row layout and flow as the other
 * history adapters. Each row shows date, league, team names, score, the opening value as given,
 * and a tinted result. The keywords that choose the result tint come from string resources instead
 * of being written in the code. Type 2 from the constructor swaps the team name columns, and type
 * 1 colours the score by which side won. Rows alternate between two skin background colours by
 * position.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.data.IndexHistoryItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

public class IndexHistoryRQAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * Type flag from the constructor: 1 enables outcome-coloured scores, 2 swaps the team name
     * columns, and any other value does neither.
     */
    private int indexType;

    public IndexHistoryRQAdapter(int type) {
        super(R.layout.h_s0, new ArrayList<IndexHistoryItem>());
        indexType = type;
    }

    /**
     * TextUtils.isEmpty accepts null, so both null and "" get the default.
     */
    private String valueOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * The keywords are looked up through AppUtils.getString2 on every call and checked in order,
     * so the first one found sets the tint. An empty result shows a dash in the skin text colour,
     * and a result with no keyword keeps that same colour.
     */
    private SpannableString styleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return TextTinter.tint("-", SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff));
        }
        if (result.contains(AppUtils.getString2(R.string.u_q))) {
            return TextTinter.tint(result, 0xFF4185FF);
        }
        if (result.contains(AppUtils.getString2(R.string.u_k))) {
            return TextTinter.tint(result, 0xFFFF4343);
        }
        if (result.contains(AppUtils.getString2(R.string.u_a))) {
            return TextTinter.tint(result, 0xFF009900);
        }
        return TextTinter.tint(result, SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff));
    }

    private SpannableStringBuilder buildScoreText(IndexHistoryItem item) {
        SpannableStringBuilder scoreText = new SpannableStringBuilder();
        String homeScore = valueOrDefault(item.getHostTeamScore(), "0");
        String awayScore = valueOrDefault(item.getGuestTeamScore(), "0");
        // Missing scores show as 0, e.g. an empty host and guest "1" give "0-1". The score order
        // stays host-first even when type 2 swaps the names.
        String combinedScore = homeScore + "-" + awayScore;
        scoreText.append(combinedScore);
        return scoreText;
    }

    // Score colour by match outcome; only applied for type 1.
    private int scoreColor(IndexHistoryItem item) {
        // Example: "2" against "1" returns the host-win colour and "1" against "1" the draw
        // colour. An unparsable score becomes -1 and skips to the skin colour, which is also used
        // for every type other than 1.
        if (indexType == 1) {
            int hostScore = StringParser.parseIntOrDefault(item.getHostTeamScore(), -1);
            int guestScore = StringParser.parseIntOrDefault(item.getGuestTeamScore(), -1);
            if (hostScore >= 0 && guestScore >= 0) {
                if (hostScore > guestScore) {
                    return 0xFFFF0505;
                }
                if (hostScore < guestScore) {
                    return 0xFF4185FF;
                }
                return 0xFF009900;
            }
        }
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexHistoryItem item, int position) {
        // The match time string is parsed as a long and formatted as yy/MM/dd.
        holder.setText(R.id.tv_time, DateUtil.format(StringParser.parseLong(item.getMatchTime()), "yy/MM/dd"));
        holder.setText(R.id.iv_league, item.getLeagueName());

        String host = indexType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = indexType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        holder.setText(R.id.tv_host, SubStringUtil.truncate(host, 4));
        holder.setText(R.id.tv_score, buildScoreText(item));
        holder.setText(R.id.tv_guest, SubStringUtil.truncate(guest, 4));
        holder.setTextColor(R.id.tv_score, scoreColor(item));

        // The opening value is shown unformatted, with "-" only when it is null or empty.
        holder.setText(R.id.tv_pk1, valueOrDefault(item.getOvalue(), "-"));
        holder.setText(R.id.tv_pk2, styleResult(item.getResult()));
        // Even positions use one skin colour and odd positions the other, so the stripes follow
        // the adapter position.
        holder.itemView.setBackgroundColor(position % 2 == 0
                ? SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_f6f7f9_14ffffff)
                : SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_white_transparent));
    }
}
