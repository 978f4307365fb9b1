/*
 * Shows a match header with a status line, both team logos, side labels, names, battle scores, a
 * gold-lead indicator and two horizontal achievement rows, all filled by setData from one
 * MatchInfo. setData stores the MatchInfo first, because getMatchStatusStr and refreshAchieves
 * both read that stored field rather than a parameter. Achievement rows are backed by two final
 * lists that are refilled in place; the adapters are built once, and later calls only notify them.
 * Touch handling is separate: vertical swipes on the view are reported to an optional listener.
 */
package com.bm.live2.match.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.model.MatchStatusCode;
import com.bm.live2.match.ui.adapter.MatchAchieveRcvAdapter;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.utils.NumUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事扩展vh
 */
public class MatchExtHeaderLayout extends RelativeLayout {
    private ImageView leftLogo, rightLogo;
    private TextView nodeText, leftOds, rightOds, leftBattleScore, rightBattleScore,
            leftCamp, rightCamp;
    private TextView hostKValue;
    private TextView awayKValue;
    /**
     * Created lazily by the first refreshAchieves and reused afterwards, so each stays bound to
     * the matchType of the MatchInfo seen on that first call.
     */
    private MatchAchieveRcvAdapter leftAdapter, rightAdapter;
    private MatchInfo matchInfo;
    /**
     * Optional; swipe callbacks are skipped while it is null.
     */
    private ExtHeaderScrollListener scrollListener;
    private
    LinearLayout hostTrendLayout, awayTrendLayout;
    private RecyclerView leftAchieveRcv, rightAchieveRcv;

    /**
     * Cleared and refilled in place rather than reassigned, and these same objects are handed to
     * the adapters when those are built, after which only notifyDataSetChanged is called.
     */
    private final List<Integer> hostAchieves = new ArrayList<>();
    private final List<Integer> awayAchieves = new ArrayList<>();

    public MatchExtHeaderLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the header layout into this view and caches its child views; every constructor
     * calls it, so setData can run right after construction.
     */
    private void initViews() {
        inflate(getContext(), R.layout.r_o, this);
        leftLogo = findViewById(R.id.ivLeftHeaderLogo);
        rightLogo = findViewById(R.id.ivRightHeaderLogo);
        nodeText = findViewById(R.id.tvNode);
        leftOds = findViewById(R.id.tvLeftOds);
        rightOds = findViewById(R.id.tvRightOds);
        leftBattleScore = findViewById(R.id.tvLeftBattleScore);
        rightBattleScore = findViewById(R.id.tvRightBattleScore);
        leftCamp = findViewById(R.id.tv_left_camp);
        rightCamp = findViewById(R.id.tv_right_camp);
        awayTrendLayout = findViewById(R.id.ll_up_trend_away);
        hostTrendLayout = findViewById(R.id.ll_up_trend_host);
        awayKValue = findViewById(R.id.tvKValue_away);
        hostKValue = findViewById(R.id.tvKValue_host);
        leftAchieveRcv = findViewById(R.id.rcv_item_left_achieve);
        rightAchieveRcv = findViewById(R.id.rcv_item_right_achieve);

    }

    /**
     * Needs matchInfo to be non-null, which setData checks before calling it. A null list from
     * MatchInfo leaves that side's previous items in place instead of clearing them.
     */
    private void refreshAchieves() {
        List<Integer> hostAchievs = matchInfo.getHostAchieveList();
        List<Integer> awayAchievs = matchInfo.getAwayAchieveList();
        if (hostAchievs != null) {
            hostAchieves.clear();
            hostAchieves.addAll(hostAchievs);
        }

        if (awayAchievs != null) {
            awayAchieves.clear();
            awayAchieves.addAll(awayAchievs);
        }
        if (leftAdapter == null) {
            leftAdapter = new MatchAchieveRcvAdapter(matchInfo.getMatchType(), hostAchieves);
            leftAchieveRcv.setAdapter(leftAdapter);
            // reverseLayout true reverses the host row's item order and start edge, mirroring the
            // away row, which keeps normal order.
            leftAchieveRcv.setLayoutManager( new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        if (rightAdapter == null) {
            rightAdapter = new MatchAchieveRcvAdapter(matchInfo.getMatchType(), awayAchieves);
            rightAchieveRcv.setAdapter(rightAdapter);
            rightAchieveRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }


    public MatchExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MatchExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns "" for a null matchInfo and for any status other than in-play or not-started. For an
     * in-play match it joins the round label and elapsed minutes: a second-round statusCode with
     * timePlayed 125 gives "第二局 2'", since 125 / 60 truncates to 2.
     */
    private String getMatchStatusStr() {
        if (matchInfo == null) {
            return "";
        }
        String statusStr = "";
        if (matchInfo.getStatus() == MatchStatus.MATCHING.code) {
            MatchStatusCode matchStatusCode = MatchStatusCode.typeOfValue(matchInfo.getStatusCode());
            String matchingText = "";
            switch (matchStatusCode) {
                case FIRST_ROUND:
                    matchingText = "第一局";
                    break;
                case SECOND_ROUND:
                    matchingText = "第二局";
                    break;
                case THIRD_ROUND:
                    matchingText = "第三局";
                    break;
                case FORTH_ROUND:
                    matchingText = "第四局";
                    break;
                case FIFTH_ROUND:
                    matchingText = "第五局";
                    break;
            }

            // Round codes outside the five listed leave matchingText empty, so only the minutes
            // part is shown.
            if (!TextUtils.isEmpty(matchingText)) {
                statusStr = statusStr.concat(matchingText).concat(" ");
            }

            // Strictly greater than 60, so a timePlayed of 60 or less adds no minutes suffix.
            if (matchInfo.getTimePlayed() > 60) {
                statusStr = statusStr.concat(String.valueOf(matchInfo.getTimePlayed() / 60).concat("'"));
            }
        } else if (matchInfo.getStatus() == MatchStatus.UN_START.code) {
            statusStr = "待开";
        }
        return statusStr;
    }

    /**
     * One-element arrays keep the ACTION_DOWN coordinates between separate onTouchEvent calls
     * until the matching ACTION_UP reads them.
     */
    final float[] downX = {0};
    final float[] downY = {0};

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX[0] = event.getX();
                downY[0] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A swipe counts only when vertical travel exceeds horizontal travel. For example,
                // down at (100,200) and up at (110,80) gives 10 < 120, and 80 < 200, so onSwipeUp
                // fires. Equal travel, including a tap with no movement, fires nothing.
                float upX = event.getX();
                float upY = event.getY();
                /**
                 * 优先判断滑动方向
                 */
                if (abs(upX - downX[0]) < abs(upY - downY[0])) {
                    if (upY < downY[0]) {
                        /**
                         * 向上滑动
                         */
                        if (scrollListener != null) {
                            scrollListener.onSwipeUp();
                        }
                    } else {
                        if (scrollListener != null) {
                            scrollListener.onSwipeDown();
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Absolute value, used to weigh horizontal against vertical travel.
     */
    private float abs(float x) {
        return x < 0 ? -x : x;
    }

    @SuppressLint("SetTextI18n")
    public void setData(MatchInfo resp) {
        this.matchInfo = resp;
        if (matchInfo == null) {
            return;
        }

        nodeText.setText(getMatchStatusStr());
        Glide.with(getContext()).load(matchInfo.getHostLogo()).into(leftLogo);
        Glide.with(getContext()).load(matchInfo.getAwayLogo()).into(rightLogo);
        int matchType = matchInfo.getMatchType();
        int hostSide = matchInfo.getHostSide();
        int awaySide = matchInfo.getAwaySide();

        leftCamp.setText(MatchUtil.getTeamName(matchType, hostSide));
        int leftDrawableRes = MatchUtil.getTeamIconRes(matchType, hostSide, true);
        // The background is set only for a positive resource id; otherwise the label keeps its
        // current background, which may come from an earlier setData.
        if (leftDrawableRes > 0) {
            leftCamp.setBackgroundResource(leftDrawableRes);
        }

        rightCamp.setText(MatchUtil.getTeamName(matchType, awaySide));
        int rightDrawableRes = MatchUtil.getTeamIconRes(matchType, awaySide, false);
        if (rightDrawableRes > 0) {
            rightCamp.setBackgroundResource(rightDrawableRes);
        }

        leftOds.setText(String.valueOf(matchInfo.getHostName()));
        rightOds.setText(String.valueOf(matchInfo.getAwayName()));

        // CS matches skip the whole gold-lead block, so both trend layouts keep their previous
        // visibility.
        if (matchType != MatchEnum.CS.code) {
            // 经济差
            int hostKf = StringParser.parseInt(matchInfo.getHostGoldLead());
            int awayKf = StringParser.parseInt(matchInfo.getAwayGoldLead());
            // The host lead takes priority, and the away value is checked only when hostKf is not
            // positive. With host 0 and away 1500, the away indicator shows the compact form of
            // 1500; with both at zero or below, both are hidden.
            if (hostKf > 0) {
                hostKValue.setText(NumUtil.formatCompactCount(hostKf));
                hostTrendLayout.setVisibility(VISIBLE);
                awayTrendLayout.setVisibility(INVISIBLE);
            } else if (awayKf > 0) {
                awayKValue.setText(NumUtil.formatCompactCount(Math.abs(awayKf)));
                hostTrendLayout.setVisibility(INVISIBLE);
                awayTrendLayout.setVisibility(VISIBLE);
            } else {
                hostTrendLayout.setVisibility(INVISIBLE);
                awayTrendLayout.setVisibility(INVISIBLE);
            }
        }

        leftBattleScore.setText(matchInfo.getHostBattleScore());
        rightBattleScore.setText(matchInfo.getAwayBattleScore());
        // Runs last because it reads the matchInfo field assigned at the top of this method.
        refreshAchieves();

    }

    public void setExtHeaderScrollListener(ExtHeaderScrollListener extHeaderScrollListener) {
        this.scrollListener = extHeaderScrollListener;
    }

    /**
     * Receives vertical swipes from onTouchEvent: onSwipeUp when the finger ends higher than it
     * started, onSwipeDown otherwise.
     */
    public interface ExtHeaderScrollListener {
        void onSwipeDown();

        void onSwipeUp();
    }
}
