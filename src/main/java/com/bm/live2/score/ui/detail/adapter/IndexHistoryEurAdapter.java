/*
 * Renders one history row per IndexHistoryItem: date, league, the two team names, the score, and
 * three values from getOvalueForType1, getOvalueForTypeX and getOvalueForType2, each formatted by
 * MatchIndexUtil.formatTwoDecimals. Type 2 from the constructor swaps the team name columns. Type
 * 1 colours the score by which side won. Rows alternate between two skin background colours by
 * adapter position.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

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

public class IndexHistoryEurAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    private int indexType;

    public IndexHistoryEurAdapter(int type) {
        super(R.layout.h_en, new ArrayList<IndexHistoryItem>());
        indexType = type;
    }

    /**
     * Scores are reparsed as floats, so "2" displays as "2.0". Text that fails to parse is shown
     * unchanged, and empty or null input returns the default as given.
     */
    private String formatScoreOrDefault(String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return String.valueOf(Float.parseFloat(value));
        } catch (Exception e) {
            return value;
        }
    }

    private SpannableStringBuilder buildScoreText(IndexHistoryItem item) {
        SpannableStringBuilder scoreText = new SpannableStringBuilder();
        String homeScore = formatScoreOrDefault(item.getHostTeamScore(), "0");
        String awayScore = formatScoreOrDefault(item.getGuestTeamScore(), "0");
        // Example: host "2" and an empty guest give "2.0-0", because the default "0" skips the
        // float formatting.
        String combinedScore = homeScore + "-" + awayScore;
        scoreText.append(combinedScore);
        return scoreText;
    }

    // Score colour by match outcome; only applied for type 1.
    private int scoreColor(IndexHistoryItem item) {
        // Example: host "2" and guest "0" give the host-win colour, equal scores give the draw
        // colour, and an unparsable score becomes -1 and falls back to the skin colour. This also
        // happens whenever the type is not 1.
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
        // The match time string is parsed as a long and shown in the two-digit yy/MM/dd pattern.
        holder.setText(R.id.tv_time, DateUtil.format(StringParser.parseLong(item.getMatchTime()), "yy/MM/dd"));
        holder.setText(R.id.iv_league, item.getLeagueName());

        String host = indexType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = indexType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        holder.setText(R.id.tv_host, SubStringUtil.truncate(host, 4));
        holder.setText(R.id.tv_score, buildScoreText(item));
        holder.setText(R.id.tv_guest, SubStringUtil.truncate(guest, 4));
        holder.setTextColor(R.id.tv_score, scoreColor(item));

        // The column ids do not follow the getter order: type 1 goes to tv_pk01, the X value to
        // tv_pk02 and type 2 to tv_pk03.
        holder.setText(R.id.tv_pk01, MatchIndexUtil.formatTwoDecimals(item.getOvalueForType1()));
        holder.setText(R.id.tv_pk03, MatchIndexUtil.formatTwoDecimals(item.getOvalueForType2()));
        holder.setText(R.id.tv_pk02, MatchIndexUtil.formatTwoDecimals(item.getOvalueForTypeX()));
        // Even positions take one skin colour and odd positions the other, giving stripes that
        // follow the adapter position.
        holder.itemView.setBackgroundColor(position % 2 == 0
                ? SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_f6f7f9_14ffffff)
                : SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_white_transparent));
    }

}
