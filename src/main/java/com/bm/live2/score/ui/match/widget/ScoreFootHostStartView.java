/*
 * Fills the shared team half of a football schedule row: team names, the anchor avatar and
 * live-mode icon, the follow star, ranks, an odds grade and a round label. Subclasses give only
 * the layout id, which init inflates into this frame while the object is being built, and a
 * status-specific step. bind is the entry point and runs the shared steps in a fixed order,
 * calling bindStatusExtra last so subclass content is written after the shared views. Every view
 * is looked up by id on each bind, so the layout must contain the ids used here.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.ScoreAnchorView;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.config.match.MatchConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.match.util.TeamNameUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

/**
 * 足球赛程公共部分 主客队信息
 */
public abstract class ScoreFootHostStartView extends SkinCompatFrameLayout {

    /**
     * Paint set to the 14sp text size in init and used there to measure the sample text, not to
     * draw.
     */
    private Paint paint;
    private int sampleTextWidth;//七个文字的宽度

    public ScoreFootHostStartView(Context context) {
        super(context);
        init();
    }

    public ScoreFootHostStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreFootHostStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getLayoutId is called from the constructor, before subclass fields are set, so overrides
        // must return a constant, as all three subclasses here do; passing this as root attaches
        // the layout to the frame.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        paint = new Paint();
        paint.setTextSize(AppUtils.getDimension2(R.dimen.sp_14));
        sampleTextWidth = (int) paint.measureText("啊啊啊啊啊啊啊");

        TextView vsTextView = view.findViewById(R.id.tx_vs);
        // The separator starts unselected; the started-match subclass selects it once scores are
        // shown.
        vsTextView.setSelected(false);
    }

    abstract int getLayoutId();

    /**
     * type is passed on to team-name selection and to the follow star (3 hides it); champion == 2
     * allows the odds grade. bindStatusExtra runs last, so subclasses can overwrite shared views
     * such as the grade text.
     */
    public void bind(MatchScheduleListItemBean data, BaseViewHolder helper, int type, int champion) {
        setTeamName(data, type);
        setIconAndAnchor(data, helper);
        setFocus(data, type);
        setRankAndGrade(data, champion);

        bindStatusExtra(data, helper, type);
    }

    abstract void bindStatusExtra(MatchScheduleListItemBean item, BaseViewHolder helper, int type);

    private void setTeamName(MatchScheduleListItemBean data, int type) {
        TextView leftTeam = findViewById(R.id.hisfrMatchTeamLeftTv);
        TextView rightTeam = findViewById(R.id.hisfrMatchTeamRightTv);

        ImageView homeCorner = findViewById(R.id.ivFtHomeGradient);
        ImageView awayCorner = findViewById(R.id.ivFtAwayGradient);

        // The full name wins when it is non-empty; it goes with the tc and en variants, the
        // getCountR() setting, 1 and type to Utils.getTeamName, which returns the text to show.
        String hostName = !TextUtils.isEmpty(data.hostTeamFullName) ? data.hostTeamFullName : data.hostTeamName;
        String leftName = Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), hostName, data.tcHostTeamName, data.enHostTeamName, 1, type);
        setTruncatedTextWithNLCorner(leftTeam, leftName, homeCorner);

        String gName = !TextUtils.isEmpty(data.guestTeamFullName) ? data.guestTeamFullName : data.guestTeamName;
        String rightName = Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), gName, data.tcGuestTeamName, data.enGuestTeamName, 1, type);
        setTruncatedTextWithNLCorner(rightTeam, rightName, awayCorner);
    }

    /**
     * 设置主客队名字
     */
    private void setTruncatedTextWithNLCorner(TextView textView, String teamName, ImageView imageView) {
        // Sport type 1 and -1 are passed to the truncation helper as they stand.
        int sportType = 1;
        TeamNameUtils.setTruncatedText(teamName, textView, sportType, -1);
        // The gradient corner image is hidden on every bind, whatever the name.
        imageView.setVisibility(GONE);
    }

    private void setIconAndAnchor(MatchScheduleListItemBean data, BaseViewHolder helper) {
        ScoreAnchorView anchorView = findViewById(R.id.anchor_view);
        ImageView liveModeIm = findViewById(R.id.hisfrLvModeIv);

        // Anchor state and its click handler are only set while this feature is on; otherwise the
        // anchor view keeps what the layout or an earlier bind gave it.
        if (MatchFootballConfig.isFootballFeature4()) {
            String anchorUrl = data.getAnchorImg();//主播
            // An anchor counts only with both hasAnchor > 0 and a non-empty image URL.
            boolean anchorValid = data.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorUrl);
            // INVISIBLE rather than GONE keeps the anchor's space in the row.
            anchorView.setVisibility(anchorValid ? View.VISIBLE : View.INVISIBLE);
            if (anchorValid) {
                anchorView.setAnchor(anchorUrl);
            }
            // Status 2 stops the anchor animation with true.
            if (2 == data.getStatus()) {
                anchorView.stopAnimation(true);
            }
            // With an anchor shown, the live-mode icon is made invisible so its slot is still
            // taken.
            if (anchorValid) {
                liveModeIm.setVisibility(View.INVISIBLE);//为了占位
            } else liveModeIm.setVisibility(View.VISIBLE);

            anchorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//开启直播
                    // Opens the match tab for this matchId with 1 and the "直播" label.
                    RouterIntent.openMatchTab(v.getContext(), data.matchId, 1, "直播");
                }
            });
        }

        // Video live is only shown before status 3; e.g. hasVideoLive with status 3 falls through
        // to the animation check, and with neither the n_j1 image is used.
        if (data.isHasVideoLive() && data.getStatus() < 3) {
            // The league id is checked as a string against the per-user setting; when that check
            // fails the fallback image is used.
            boolean enable = MatchFootballConfig.isFootballEnabledForUser(String.valueOf(data.leagueId));
            if (enable) {
                liveModeIm.setImageResource(R.mipmap.b_0);
            } else liveModeIm.setImageResource(R.drawable.n_j1);
        } else if (data.isHasAnimLive()) {
            boolean enable = MatchFootballConfig.isFootballFeature5();
            if (enable) {
                liveModeIm.setImageResource(R.mipmap.g_5);
            } else liveModeIm.setImageResource(R.drawable.n_j1);
        } else {
            liveModeIm.setImageResource(R.drawable.n_j1);
        }
    }

    private void setFocus(MatchScheduleListItemBean data, int type) {
        ShineButton focusIcon = findViewById(R.id.hisfrStarIv);
        // Made visible first so a recycled row that was hidden for type 3 shows the star again.
        ViewUtils.instance.setVisibleOrGone(focusIcon, true);

        if (type == 3) {
            ViewUtils.instance.setVisibleOrGone(focusIcon, false);
        }
        // Checked only when focus is exactly 1.
        focusIcon.setChecked(data.focus == 1);
    }

    private void setRankAndGrade(MatchScheduleListItemBean data, int champion) {
        TextView leftTeamRank = findViewById(R.id.tvHomeRank);
        TextView rightTeamRank = findViewById(R.id.tvAwayRank);

        // Rank display follows a saved preference that defaults to off.
        boolean show = SpUtil.getBooleanOrDefault("f_matchRankShow", false);

        // Null checks let layouts without rank views use this class.
        if (leftTeamRank != null) {
            // Cleared first so a recycled row never keeps an old rank; e.g. with the setting on
            // and hostTeamRank "5" the text becomes "[5]".
            leftTeamRank.setText("");
            if (show) {
                if (data.hostTeamRank != null && !data.hostTeamRank.isEmpty()) {
                    leftTeamRank.setText("[" + data.hostTeamRank + "]");
                }
            }
        }
        if (rightTeamRank != null) {
            rightTeamRank.setText("");
            if (show) {
                if (data.guestTeamRank != null && !data.guestTeamRank.isEmpty()) {
                    rightTeamRank.setText("[" + data.guestTeamRank + "]");
                }
            }
        }

        TextView grade = findViewById(R.id.hisfrMatchGradeTv);
        // The grade is only written under both conditions; otherwise its text is left as it was,
        // and the started-match subclass overwrites it in bindStatusExtra anyway.
        if (MatchFootballConfig.isFootballFeature1() && champion == 2) {
            boolean aBoolean = MatchConfig.isMatchFeature5();
            // Odds are formatted only when isMatchFeature5 is on; otherwise the grade is cleared.
            String gradeText = aBoolean ? MatchAdapterHelper.formatOdds(data.adO) : "";
            grade.setText(gradeText);
        }

        TextView saoCai = findViewById(R.id.tv_jc);
        if (saoCai != null) {
            String jcRound = data.getJcRound();
            // The round label is shown only when non-empty, and is cleared and set GONE otherwise,
            // so recycled rows stay right.
            if (!TextUtils.isEmpty(jcRound)) {
                saoCai.setText("" + jcRound);
                saoCai.setVisibility(VISIBLE);
            } else {
                saoCai.setText("");
                saoCai.setVisibility(GONE);
            }
        }

    }

}
