/*
 * Shows one prediction result cell for a match: a top title, a minute or result text, a result
 * icon and a divider. setMatchData reads scores and flags from a PtMatchBean, and type chooses
 * which flag drives the icon; type 0 also builds a tinted home/away result text. For any
 * matchStatus other than 3 the icon ends as h_50, overriding the flag-based one. Caller-supplied
 * title and minute strings take priority over the built text.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.data.PtMatchBean;
import com.bm.live2.score.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

/**
 * PT文字
 */
public class PtTextView extends SkinCompatFrameLayout {

    private TextView topTitle;
    private TextView minuteText;

    private ImageView resultIcon;
    private View divider;

    public PtTextView(@NonNull Context context) {
        this(context, null);
    }

    public PtTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_3r, this);
        resultIcon = findViewById(R.id.iv_pt_result);
        topTitle = findViewById(R.id.tvTopTitle);
        minuteText = findViewById(R.id.tvMinM);
        divider = findViewById(R.id.devide);
    }


    /**
     * type selects the prediction kind: 0 win/draw/loss, 1 score, 2 half, 3 corners, 4 total
     * goals; any other value sets no icon from the flags.
     */
    public void setMatchData(PtMatchBean dataBean, String topTitleString, String minuteString, int type) {
        int homeScore = dataBean.homeTeamScore;
        int awayScore = dataBean.awayTeamScore;

        SpannableStringBuilder s = null;
        // When both scores are -1 this block is skipped, so no result text is built and the icon
        // is left as it was unless the status check below replaces it.
        if (homeScore != -1 || awayScore != -1) {
            switch (type) {
                case 0:
                    // A 2-1 score gives the two-part home-win/away-loss text, 1-1 gives the single
                    // draw label; the last branch always holds when the first two fail.
                    if (homeScore > awayScore) {
                        s = new SpannableStringBuilder();
                        s.append(TextTinter.tint("主胜", Color.parseColor("#E82D2D"))).append(TextTinter.tint(" 客负", Color.parseColor("#4185FF")));
                    } else if (homeScore < awayScore) {
                        s = new SpannableStringBuilder();
                        s.append(TextTinter.tint("主负", Color.parseColor("#E82D2D"))).append(TextTinter.tint(" 客胜", Color.parseColor("#4185FF")));

                    } else if (homeScore == awayScore) {
                        s = new SpannableStringBuilder();
                        s.append(TextTinter.tint("平局", Color.parseColor("#009900")));
                    }
                    // Each case shows h_5o when its bean flag is true and h_6n otherwise.
                    resultIcon.setImageResource(dataBean.adWDLoseP ? R.drawable.h_5o : R.drawable.h_6n);
                    break;
                case 1://比分
                    resultIcon.setImageResource(dataBean.adScoreP ? R.drawable.h_5o : R.drawable.h_6n);
                    break;
                case 2://半场
                    resultIcon.setImageResource(dataBean.adHP ? R.drawable.h_5o : R.drawable.h_6n);
                    break;
                case 3://角球
                    resultIcon.setImageResource(dataBean.adCornerP ? R.drawable.h_5o : R.drawable.h_6n);
                    break;
                case 4://总进球
                    resultIcon.setImageResource(dataBean.adTotalGoalP ? R.drawable.h_5o : R.drawable.h_6n);
                    break;
                default:
                    break;
            }
        }
        // Runs after the switch, so any status other than 3 replaces the flag-based icon with
        // h_50.
        if (dataBean.matchStatus != 3) {
            resultIcon.setImageResource(R.drawable.h_50);
        }
        // The divider is hidden only for type 0.
        divider.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // Empty or null strings leave the current text untouched, so values from an earlier call
        // persist.
        if (!TextUtils.isEmpty(topTitleString)) {
            topTitle.setText(topTitleString);
        }
        // The built result text shows only when no minute string is given; with neither,
        // minuteText keeps its previous text.
        if (!TextUtils.isEmpty(minuteString)) {
            minuteText.setText(minuteString);
        } else if (s != null) {
            minuteText.setText(s);
        }

    }

}
