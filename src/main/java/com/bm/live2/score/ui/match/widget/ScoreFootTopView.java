/*
 * Fills the top strip of a football schedule row: kickoff time, league badge, status label with an
 * optional flicker clock, tip and material markers with an online count, and optional half-time,
 * corner or score texts. init inflates the layout and fixes the corner radius used for league
 * backgrounds. bindData is the one public entry and runs its steps in a fixed order, reading saved
 * preferences and Constants settings on every call, so a changed setting shows on the next bind.
 * It also writes the computed status label back into the item.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.FlickerClock;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.ShapeBuilder;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 足球赛程公共部分 时间、联赛、状态和热门小view
 */
public  class ScoreFootTopView extends FrameLayout {

    /**
     * Time-only format used while the time axis setting is on; the date-and-time format below
     * replaces it when the setting is off.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private static Pattern numberPattern = Pattern.compile("^\\d{1,4}\\+?$");
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##");
    float cornerRadius = 0;//联赛的背景圆角

    public ScoreFootTopView(Context context) {
        super(context);
        init();
    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rounded rectangle with cornerRadius on all four corners, filled with the league colour, or
     * grey_bb as the default passed to parseColorOrDefault.
     */
    private Drawable createLeagueBackground(MatchScheduleListItemBean item) {
        return new ShapeBuilder().setShape(GradientDrawable.RECTANGLE)
                .setTopLeftRadius(cornerRadius)
                .setBottomLeftRadius(cornerRadius)
                .setTopRightRadius(cornerRadius)
                .setBottomRightRadius(cornerRadius)
                .setSolidColor(Utils.parseColorOrDefault(item.getLeagueColor(),
                        ContextCompat.getColor(getContext(), R.color.grey_bb))).build();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_jh, this);

        if (!isInEditMode()) {
            // The layout editor gets a fixed 12 instead of the dp conversion.
            cornerRadius = ViewUtils.instance.dpToPxFloat(4);
        } else {
            cornerRadius = 12;
        }
    }

    private String formatInteger(Integer value) {
        // null and -1 both become empty text; e.g. 3 gives "3".
        if (value == null || value == -1) {
            return "";
        } else
            return String.valueOf(value);
    }


    /**
     * 半场比分，以及角球或比分
     */
    private void bindHalfAndCorner(MatchScheduleListItemBean data, TextView cornerFoot, TextView fullCorner) {
        MatchScheduleTodayStatsResponseItemBean accTeamStat = data.penalty;

        int statusCode = data.statusCode;
        int status = data.status;
        // Shown for statusCode 2 or at least 20 with status at least 1; unlike the hot-item view,
        // statusCode 1 is not included here and 41 is not excluded.
        boolean halfScoreShow = (statusCode == 2 || statusCode >= 20) && status >= 1;

        int homeAngle;
        int guestAngle;
        if (accTeamStat != null) {
            homeAngle = accTeamStat.getHostCorner();
            guestAngle = accTeamStat.getGuestCorner();
        } else {
            homeAngle = data.hostCorner;
            guestAngle = data.guestCorner;
        }

        // The left text holds only the half score, e.g. "半1-0", or is cleared.
        cornerFoot.setText(halfScoreShow ?
                "半" + data.hostHalfScore + "-" + data.guestHalfScore :
                "");

        // With getCountB() == 2 the right text shows the full score, each side empty when getScore
        // gives null or -1 (e.g. 2 and null gives "比分2-"); otherwise it shows corners.
        if (Constants.ScoreSetConstant.Companion.getCountB() == 2) {
            String score = formatInteger(MatchAdapterHelper.getScore(true, data)) + "-" + formatInteger(MatchAdapterHelper.getScore(false, data));
            fullCorner.setText("比分" + score);
        } else {
            fullCorner.setText("角" + homeAngle + "-" + guestAngle);
        }
    }

    /**
     * 热门
     */
    private void bindHotStats(int hasTips, int hasHot, int hostHot) {


        // The tip marker needs both the feature flag and hasTips > 0; the material marker below
        // follows the same rule with hasHot.
        if (MatchFootballConfig.isFootballFeature20()) {
            boolean visible = hasTips > 0;//0不显示
            ViewUtils.instance.setVisibleOrGone(findViewById(R.id.tv_tip), visible);
        } else {
            ViewUtils.instance.setVisibleOrGone(findViewById(R.id.tv_tip), false);
        }

        if (MatchFootballConfig.isFootballFeature21()) {
            boolean visible1 = hasHot > 0;
            ViewUtils.instance.setVisibleOrGone(findViewById(R.id.tv_material), visible1);
        } else {
            ViewUtils.instance.setVisibleOrGone(findViewById(R.id.tv_material), false);
        }

        TextView onLineNum = findViewById(R.id.tv_online_people_num);
        ImageView onLineIcon = findViewById(R.id.iv_online_num_icon);
        LottieAnimationView animHots = findViewById(R.id.lav_hot_animation);
        // Counts above 9999 show "9999+" in red with the Lottie animation in place of the icon;
        // e.g. 12000 shows "9999+", while 500 shows "500" in skin style with the icon.
        if (hostHot > 9999) {
            onLineNum.setText("9999" + "+");
            onLineNum.setTextColor(Color.parseColor("#ff4343"));
            onLineIcon.setVisibility(View.GONE);
            animHots.setVisibility(View.VISIBLE);
            animHots.playAnimation();
        } else {
            onLineNum.setText(hostHot + "");
            onLineNum.setVisibility(View.VISIBLE);
            onLineIcon.setVisibility(View.VISIBLE);
            SkinCompatResources.setTextAppearance(onLineNum, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
            animHots.setVisibility(View.GONE);
        }

    }

    /**
     * 联赛名字
     */
    private void bindLeagueName(MatchScheduleListItemBean item, int champion, boolean clip, int type) {
        TextView matchTV = findViewById(R.id.hisfrMatchNameTv);
        if (champion != -1) {
            ViewUtils.instance.setVisibleOrGone(matchTV, false);
        } else {
            ViewUtils.instance.setVisibleOrGone(matchTV, true);
        }
        // clip always hides the league name; otherwise it is shown only while the time axis
        // setting is on.
        if (clip) {
            ViewUtils.instance.setVisibleOrGone(matchTV, false);
        } else {
            if (Constants.ScoreSetConstant.Companion.getTimeAxis()) {
                ViewUtils.instance.setVisibleOrGone(matchTV, true);
                // Uses the same name helper as the team names, with 0 instead of 1.
                String leagueName = Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), item.leagueName, item.tcLeagueName, item.enLeagueName, 0, type);
                matchTV.setText(leagueName);
                try {
                    // Level 1 builds the rounded league drawable inline, and other levels use
                    // createLeagueBackground; both give the same shape. On an exception the trace
                    // is printed and the old background stays.
                    if (item.level == 1) {
                        try {
                            Drawable drawable = new ShapeBuilder()
                                    .setShape(GradientDrawable.RECTANGLE)
                                    .setTopLeftRadius(cornerRadius)
                                    .setBottomLeftRadius(cornerRadius)
                                    .setTopRightRadius(cornerRadius)
                                    .setBottomRightRadius(cornerRadius)
                                    .setSolidColor(Utils.parseColorOrDefault(item.getLeagueColor(),
                                            ContextCompat.getColor(getContext(), R.color.grey_bb))).build();
                            WeakReference<Drawable> weakReference = new WeakReference<>(drawable);
                            Drawable drawable1 = weakReference.get();
                            setBackgroundSafe(matchTV, drawable1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Drawable background = createLeagueBackground(item);
                        try {
                            setBackgroundSafe(matchTV, background);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ViewUtils.instance.setVisibleOrGone(matchTV, false);
            }
        }
    }

    private void setBackgroundSafe(View view, Drawable drawable) {
        // A null view or drawable is skipped, leaving the old background in place.
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * type picks the league name variant, champion and clip decide whether the name is shown, and
     * only pageType 1 drives the flicker clock.
     */
    public void bindData(MatchScheduleListItemBean item, BaseViewHolder helper, int type, int champion, boolean clip, int pageType) {
        //热门
        bindHotStats(item.getHasTips(), item.getHasHot(), item.getHotValue());

        //联赛名字
        bindLeagueName(item, champion, clip, type);

        //时间
        TextView timeView = findViewById(R.id.hisfrMatchTimeTv);
        // HH:mm is written first and replaced with MM-dd HH:mm when the time axis is off.
        timeView.setText(TimeUtils.formatTime(item.matchTime, timeFormat));
        if (!Constants.ScoreSetConstant.Companion.getTimeAxis()) {
            timeView.setText(TimeUtils.formatTime(item.matchTime, dateTimeFormat));
        }

        //半场比分显示和角球
        TextView middleResultTv = findViewById(R.id.leftText);
        TextView middleResultTv1 = findViewById(R.id.rightText);
        // The saved score model defaults to 0, which hides both middle texts; above 0 the left is
        // shown, and the right is hidden for waiting matches.
        int i = SpUtil.getIntOrDefault("f_score_model", 0);
        if (i > 0) {
            ViewUtils.instance.setVisibleOrGone(middleResultTv, true);

            if (item.isWaiting()) {
                ViewUtils.instance.setVisibleOrGone(middleResultTv1, false);
            } else
                ViewUtils.instance.setVisibleOrGone(middleResultTv1, true);

            bindHalfAndCorner(item, middleResultTv, middleResultTv1);
        } else {
            ViewUtils.instance.setVisibleOrGone(middleResultTv, false);
            ViewUtils.instance.setVisibleOrGone(middleResultTv1, false);
        }

        //状态
        item.statusLable = ConstantStatusCode.getSCString(item.matchTime, item.status, item.statusCode, (int) item.timePlayed, item.getTimeInjuryAdd(), 1);
        TextView statusTextView = findViewById(R.id.hisfrLvModeTv);
        statusTextView.setText(item.statusLable);

        // Only status 2 is red; otherwise the skin text style is applied.
        if (item.status == 2) {
            statusTextView.setTextColor(AppUtils.getSkinColor(R.color.color_ff4343));
        } else {
            statusTextView.setTextAppearance(R.style.skin_text_color_74829B_66FFFFFF);
        }

        // Only pageType 1 touches the clock; it is shown and flickers while the label is in score
        // format, and other page types leave it as it was.
        if (1 == pageType) {
            FlickerClock scoreTag = findViewById(R.id.tvScoreTag);
            boolean isScoreFormat = MatchAdapterHelper.isScoreFormat(item.statusLable);
            ViewUtils.instance.setVisibleOrGone(scoreTag, isScoreFormat);
            scoreTag.setFlickering(isScoreFormat);
        }


    }

}
