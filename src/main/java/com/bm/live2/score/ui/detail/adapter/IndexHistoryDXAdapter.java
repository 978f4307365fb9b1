/*
 * Renders one history row per IndexHistoryItem: date, league, the two team names, the score, the
 * formatted opening value and a tinted result. The constructor's type drives two behaviours. Type
 * 2 swaps which team name goes in the left and right columns, and type 1 colours the score by
 * which side won. Results are tinted by the characters they contain, and rows alternate between
 * two skin background colours by adapter position.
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
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.IndexHistoryItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

public class IndexHistoryDXAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * Type flag from the constructor: 1 enables outcome-coloured scores, 2 swaps the team name
     * columns, and any other value does neither.
     */
    private int indexType;

    public IndexHistoryDXAdapter(int type) {
        super(R.layout.h_s0, new ArrayList<IndexHistoryItem>());
        indexType = type;
    }

    /**
     * TextUtils.isEmpty accepts null, so both null and "" count as missing.
     */
    private String valueOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    private SpannableString styleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return TextTinter.tint("-", SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff));
        }
        // The checks run in order, so a result containing more than one of these characters takes
        // the tint of the earliest check. A result with none of them falls back to the skin text
        // colour.
        if (result.contains("小")) {
            return TextTinter.tint(result, 0xFF4185FF);
        }
        if (result.contains("大")) {
            return TextTinter.tint(result, 0xFFFF4343);
        }
        if (result.contains("走")) {
            return TextTinter.tint(result, 0xFF009900);
        }
        return TextTinter.tint(result, SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff));
    }

    private SpannableStringBuilder buildScoreText(IndexHistoryItem item) {
        SpannableStringBuilder scoreText = new SpannableStringBuilder();
        String homeScore = valueOrDefault(item.getHostTeamScore(), "0");
        String awayScore = valueOrDefault(item.getGuestTeamScore(), "0");
        // Missing scores show as 0, e.g. host "2" and an empty guest give "2-0". The score order
        // is not swapped for type 2, although the names are.
        String combinedScore = homeScore + "-" + awayScore;
        scoreText.append(combinedScore);
        return scoreText;
    }

    // Score colour by match outcome; only applied for type 1.
    private int scoreColor(IndexHistoryItem item) {
        // Example: host "3" and guest "1" return the host-win colour, "1" and "3" the guest-win
        // colour, and "1" and "1" the draw colour. A score that fails to parse becomes -1, and the
        // row falls through to the skin colour.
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
        // The match time string is parsed as a long and formatted with the two-digit yy/MM/dd
        // pattern.
        holder.setText(R.id.tv_time, DateUtil.format(StringParser.parseLong(item.getMatchTime()), "yy/MM/dd"));
        holder.setText(R.id.iv_league, item.getLeagueName());

        String host = indexType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = indexType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        // Names are shortened through SubStringUtil.truncate with a limit of 4 so that they fit
        // the narrow team columns.
        holder.setText(R.id.tv_host, SubStringUtil.truncate(host, 4));
        holder.setText(R.id.tv_score, buildScoreText(item));
        holder.setText(R.id.tv_guest, SubStringUtil.truncate(guest, 4));
        holder.setTextColor(R.id.tv_score, scoreColor(item));

        holder.setText(R.id.tv_pk1, MatchIndexUtil.formatPlainNumber(item.getOvalue()));
        holder.setText(R.id.tv_pk2, styleResult(item.getResult()));
        // Even positions use one skin colour and odd positions the other, so the stripes follow
        // the adapter position rather than the data.
        holder.itemView.setBackgroundColor(position % 2 == 0
                ? SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_f6f7f9_14ffffff)
                : SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_white_transparent));
    }

}
