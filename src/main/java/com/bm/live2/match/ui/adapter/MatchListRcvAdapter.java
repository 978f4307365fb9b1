/*
 * Binds a mixed list of match rows: the item type of each MatchItem chooses between a
 * finished-match row, a sticky header row and a live or upcoming row, and the layouts for those
 * types are chosen in the constructor from the simple flag. Every match row first runs setBaseInfo
 * for time, league, teams, follow star and badge, then the status-specific code fills in scores,
 * status text, achievements and the hot count. Live rows store their last bound copy in
 * matchCache, keyed by match id, so the next bind can compare scores and start blink or flash
 * animations. Finished rows remove their entry. setStarHidden and setUseMatchTime only reach rows
 * bound after the call.
 */
package com.bm.live2.match.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.ScoreAnchorView;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.match.R;
import com.bm.live2.match.manager.ESportPushManager;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.match.util.TeamNameUtils;
import com.bm.live2.utils.DpUtil;
import com.bm.live2.utils.NumUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 赛事列表适配器
 */
public class MatchListRcvAdapter extends BaseMultiItemQuickAdapter<MatchItem, BaseViewHolder> {
    /**
     * Shared by every bind that runs with useMatchTime on. SimpleDateFormat keeps mutable state,
     * so it must not be used from several threads at once.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Read only by finished rows when mode is 3, where true hides the follow star.
     */
    private boolean starHidden = false;
    /**
     * Fixed at construction. It selects the compact layout for both match item types, and it
     * switches scores to the top and bottom labels in place of the vs marker, the bar and the
     * combined score text.
     */
    private boolean simple;
    /**
     * Used to load team logos and to build the achievement layout managers.
     */
    private Context context;
    /**
     * Holds the last live snapshot per match id. checkScorePush fills it and convertFinished
     * removes a match's entry.
     */
    private Map<String, MatchItem> matchCache;
    /**
     * The only value checked is 3, in convertFinished. It lets starHidden control the star and
     * gives the left logo a 12dp margin instead of 38dp.
     */
    int mode;
    /**
     * When true, the HH:mm match time takes the league-name slot and the separate start-time view
     * is hidden.
     */
    private boolean useMatchTime;

    /**
     * Uses the full layouts (simple false) and mode 0.
     */
    public MatchListRcvAdapter(Context context) {
        this(context, false, 0);
    }

    /**
     * 设置在线人数
     */
    private void setHotNum(BaseViewHolder helper, MatchItem item) {
        TextView hotNumView = helper.getView(R.id.tv_online_people_num);

        ImageView iconView = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lottieAnimationView = helper.getView(R.id.lav_hot_animation);

        // The count is capped. For example, hot = 12000 shows "9999+" in red, hides the static
        // icon, and shows and starts the Lottie animation.
        if (item.hot > 9999) {
            hotNumView.setText("9999+");
            hotNumView.setTextColor(Color.parseColor("#ff4343"));
            iconView.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
        } else {
            // This branch restores the text style and the visibility of the icon and the
            // animation, because a recycled holder may still carry the capped state from another
            // row.
            hotNumView.setText(item.hot + "");
            hotNumView.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
            hotNumView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * 主队成就
     */
    private void setHostAchieve(BaseViewHolder helper, MatchItem item) {
        List<Integer> achieveList = item.getHostAchieveList();
        // A null list is treated as empty, so MatchUtil.buildAchieveList always receives a list.
        if (achieveList == null) {
            achieveList = new ArrayList<>();
        }

        RecyclerView recyclerView = helper.getView(R.id.rcv_item_left_achieve);
        recyclerView.setVisibility(View.VISIBLE);
        // Each bind creates a new adapter and layout manager, replacing whatever the recycled
        // holder's inner list held.
        MatchListAchieveRcvAdapter matchListAchieveRcvAdapter = new MatchListAchieveRcvAdapter(MatchUtil.buildAchieveList(item.getMatchType(), achieveList));
        recyclerView.setAdapter(matchListAchieveRcvAdapter);
        // reverseLayout is !simple, so host badges are laid out from the end in the full layout
        // and in normal order in the simple one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, !simple);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 客队成就
     */
    private void setAwayAchieve(BaseViewHolder helper, MatchItem item) {
        List<Integer> achieveList = item.getAwayAchieveList();
        if (achieveList == null) {
            achieveList = new ArrayList<>();
        }

        RecyclerView recyclerView = helper.getView(R.id.rcv_item_right_achieve);
        recyclerView.setVisibility(View.VISIBLE);
        MatchListAchieveRcvAdapter matchListAchieveRcvAdapter = new MatchListAchieveRcvAdapter(MatchUtil.buildAchieveList(item.getMatchType(), achieveList));
        recyclerView.setAdapter(matchListAchieveRcvAdapter);
        // Away badges always use normal order, whatever the simple flag is.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置队伍信息,比赛时间,联赛信息,主客队信息
     */
    private void setBaseInfo(BaseViewHolder helper, MatchItem item) {
        // With match time on, the league view shows e.g. "19:30" in one fixed colour. Otherwise it
        // shows the league name in another colour, next to the start-time string. Both branches
        // set text and colour because holders are recycled.
        if (useMatchTime) {
            helper.setVisible(R.id.tv_match_start_time, false);
            int leagueNameId = R.id.tv_match_league_name;
            helper.setText(leagueNameId, TimeUtils.formatTime(item.getMatchTime(), timeFormat));
            helper.setTextColor(leagueNameId, 0xFF959DB0);
        } else {
            helper.setText(R.id.tv_match_start_time, item.getMatchTimeStr());
            helper.setVisible(R.id.tv_match_start_time, true);
            int leagueNameId = R.id.tv_match_league_name;
            helper.setText(leagueNameId, item.getLeagueName());
            helper.setTextColor(leagueNameId, 0xFFBE6ED2);
        }

        // For example, bo = 3 gives "BO3".
        helper.setText(R.id.tv_match_bo_type, "BO" + item.getBo());

        int myStarResId = R.id.hisfrStarIv;
        ShineButton myStarView = helper.getView(myStarResId);
        // The star is checked only when hasFollow is exactly 1. The child click listener routes
        // taps to the owner's item-child click handler.
        myStarView.setChecked(1 == item.getHasFollow());
        helper.addOnClickListener(myStarResId);

        ImgLoadUtil.loadWithHolder1t(context, item.getHostLogo(), (ImageView) helper.getView(R.id.iv_item_left_team_logo));
        TextView leftTitleTv = helper.getView(R.id.tv_item_left_team_name);
        TeamNameUtils.setTruncatedText(item.getHostName(), leftTitleTv, -2, -1);

        ImgLoadUtil.loadWithHolder1t(context, item.getAwayLogo(), (ImageView) helper.getView(R.id.iv_item_right_team_logo));
        TextView rightTitleTv = helper.getView(R.id.tv_item_right_team_name);
        TeamNameUtils.setTruncatedText(item.getAwayName(), rightTitleTv, -2, -1);


        int anchorIconId = R.id.iv_match_anchor;
        ImageView anchorIcon = helper.getView(anchorIconId);
        int anchorViewId = R.id.anchor_view;
        ScoreAnchorView anchor_view = helper.getView(anchorViewId);
        // All three badges are hidden first, and then at most one is shown, in this priority: the
        // anchor avatar when hasAnchor is 1; otherwise the live icon when hasLive is 1 and status
        // is below 3; otherwise the lmtMode 1 icon; otherwise the mode icon for unstarted matches.
        helper.setGone(anchorIconId, false);
        helper.setGone(anchorViewId, false);
        int lvModeId = R.id.hisfrLvModeIv;
        helper.setGone(lvModeId, false);
        if (item.getHasAnchor() == 1) {
            helper.setGone(anchorViewId, true);
            // Concatenating with "" means a null URL reaches setAnchor as the text "null" rather
            // than as null.
            anchor_view.setAnchor("" + item.getHeadImgUrl());
            anchor_view.stopAnimation(true);
            helper.addOnClickListener(anchorViewId);
        } else if (item.getHasLive() == 1 && item.getStatus() < 3) {
            helper.setGone(anchorIconId, true);
            anchorIcon.setImageResource(R.mipmap.b_0);
        } else if (item.getLmtMode() == 1) {
            helper.setGone(anchorIconId, true);
            anchorIcon.setImageResource(R.mipmap.j_q);
        } else if (item.getStatus() == MatchStatus.UN_START.code) {
            helper.setGone(lvModeId, true);
        }
    }


    /**
     * 根据比赛状态显示比分等
     */
    private void convertMatch(BaseViewHolder helper, MatchItem item) {
        // Base info is bound first. The status branches below then override only the score and
        // status views.
        setBaseInfo(helper, item);

        // An unstarted match shows no scores. The full layout shows the vs marker, and the simple
        // layout hides its top and bottom score labels.
        if (item.getStatus() == MatchStatus.UN_START.code) {
            if (!simple) {
                helper.setVisible(R.id.tv_item_vs, true);
                helper.setVisible(R.id.tv_item_bar, false);
            } else {
                helper.setVisible(R.id.tv_item_bo_score_top, false);
                helper.setVisible(R.id.tv_item_bo_score_bottom, false);
            }

            helper.setVisible(R.id.tv_item_left_score, false);
            helper.setVisible(R.id.tv_item_right_score, false);

        } else {
            // Every status other than unstarted takes this path, including finished matches that
            // arrive with item type 0. Only a live match runs the score-change check.
            if (!simple) {
                helper.setVisible(R.id.tv_item_vs, false);
                helper.setVisible(R.id.tv_item_bar, true);
            }

            if (item.getStatus() == MatchStatus.MATCHING.code) {
                // The check compares against the cached item, not against the views, so setting
                // the score text afterwards does not affect it.
                checkScorePush(helper, item);
            }

            helper.setVisible(R.id.tv_item_left_score, true);
            helper.setVisible(R.id.tv_item_right_score, true);
            helper.setText(R.id.tv_item_left_score, String.valueOf(item.getHostBattleScore()));
            helper.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayBattleScore()));
        }

        if (simple) {
            helper.setVisible(R.id.tv_host_economic, false);
            helper.setVisible(R.id.tv_away_economic, false);
            helper.setText(R.id.tv_item_bo_score_top, item.getHostScore());
            helper.setText(R.id.tv_item_bo_score_bottom, item.getAwayScore());
        } else {
            // The combined score is hidden by default and shown again below only for live matches.
            // For example, host "10" and away "7" gives "全:10-7".
            int boScoreId = R.id.tv_item_bo_score;
            helper.setGone(boScoreId, false);
            helper.setText(boScoreId, "全:" + item.getHostScore() + "-" + item.getAwayScore());
        }

        int matchStatusId = R.id.tv_match_status;
        TextView matchStatus = helper.getView(matchStatusId);
        // Achievement lists are hidden for every status and shown again only for live matches.
        helper.setGone(R.id.rcv_item_left_achieve, false);
        helper.setGone(R.id.rcv_item_right_achieve, false);

        if (item.getStatus() == MatchStatus.MATCHING.code) {
            matchStatus.setText(item.getMatchStatusStr());
            matchStatus.setTextColor(AppUtils.getSkinColor(R.color.color_ff4343));

            if (simple) {
                helper.setGone(R.id.tv_item_bo_score_top, true);
                helper.setGone(R.id.tv_item_bo_score_bottom, true);

                // For example, host gold lead 5000 and away 1200 gives 3800, formatted compactly
                // on the host side. A negative result shows its absolute value on the away side,
                // and zero shows neither label (both were hidden at the start of the simple
                // branch).
                int economic = item.getHostGoldLead() - item.getAwayGoldLead();
                if (economic > 0) {
                    int economicId = R.id.tv_host_economic;
                    helper.setVisible(economicId, true);
                    helper.setText(economicId, NumUtil.formatCompactCount(economic));
                } else if (economic < 0) {
                    int economicId = R.id.tv_away_economic;
                    helper.setVisible(economicId, true);
                    helper.setText(economicId, NumUtil.formatCompactCount(-economic));
                }
            } else {
                helper.setGone(R.id.tv_item_bo_score, true);
            }
            setHostAchieve(helper, item);
            setAwayAchieve(helper, item);
        } else if (item.getStatus() == MatchStatus.UN_START.code) {
            // Unstarted rows get the fixed status "未" and the neutral skin style.
            helper.setText(matchStatusId, "未");
            matchStatus.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
        }

        setHotNum(helper, item);
    }

    /**
     * 已完赛条目
     */
    private void convertFinished(BaseViewHolder helper, MatchItem item) {
        // Finished rows reuse setBaseInfo, then change the star visibility and the left logo
        // margin according to mode.
        setBaseInfo(helper, item);
        if (mode == 3) {

            // In mode 3 the star stays visible unless setStarHidden(true) was called. Any other
            // mode always shows it.
            helper.setGone(R.id.hisfrStarIv, !starHidden);
            ImageView teamIconView = helper.getView(R.id.iv_item_left_team_logo);

            // The margin is changed only when the logo sits in a ConstraintLayout; other parents
            // are left as they are.
            if (null != teamIconView && teamIconView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) teamIconView.getLayoutParams()).leftMargin = DpUtil.dp2px(12f);
            }
        } else {
            helper.setGone(R.id.hisfrStarIv, true);

            ImageView teamIconView = helper.getView(R.id.iv_item_left_team_logo);

            if (null != teamIconView && teamIconView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) teamIconView.getLayoutParams()).leftMargin = DpUtil.dp2px(38f);
            }
        }

        // In the simple layout the centre scores are hidden and the final scores go to the top and
        // bottom labels. The full layout shows them in the centre score views.
        if (simple) {
            helper.setGone(R.id.tv_item_left_score, false);
            helper.setGone(R.id.tv_item_right_score, false);
            helper.setText(R.id.tv_item_bo_score_top, String.valueOf(item.getHostScore()));
            helper.setText(R.id.tv_item_bo_score_bottom, String.valueOf(item.getAwayScore()));
        } else {
            helper.setText(R.id.tv_item_left_score, String.valueOf(item.getHostScore()));
            helper.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayScore()));
        }

        int matchStatusId = R.id.tv_match_status;
        helper.setText(matchStatusId, "完");
        TextView matchStatus = helper.getView(matchStatusId);
        matchStatus.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);

        // A finished match leaves the cache, so if it is shown as live again it starts over with
        // no comparison on its first bind.
        if (matchCache.containsKey(item.getMatchId())) {
            matchCache.remove(item.getMatchId());
        }

        setHotNum(helper, item);
    }

    /**
     * 吸顶标题
     */
    private void convertHeader(BaseViewHolder helper, MatchItem item) {
        // Header rows only show the time string as the section title.
        helper.setText(R.id.vicTitleTv, item.getMatchTimeStr());
    }

    /**
     * 比分播报
     */
    private void checkScorePush(BaseViewHolder helper, MatchItem item) {
        //比分开关
        if (item.isScorePush) {
            // teamChange selects which team-name view ESportPushManager.applyMatchItem uses. A
            // value of 0 or any unknown value does nothing.
            switch (item.teamChange) {
                case 0: //无变化
                    break;
                case 1: //主队变化
                    ESportPushManager.applyMatchItem((TextView) helper.getView(R.id.tv_item_left_team_name), item);
                    break;
                case 2: //客队变化
                    ESportPushManager.applyMatchItem((TextView) helper.getView(R.id.tv_item_right_team_name), item);
                    break;
                default:
                    break;
            }
        }

        // On the first live bind of a match, the item is only recorded, so no animation plays.
        if (!matchCache.containsKey(item.getMatchId())) {
            matchCache.put(item.getMatchId(), item);
        } else {
            MatchItem cacheItem = matchCache.get(item.getMatchId());
            if (null == cacheItem) {
                return;
            }

            // A higher battle score than the cached one, e.g. "1" cached and "2" now, blinks that
            // side's centre score. Equal or lower values do nothing.
            if (StringParser.parseInt(item.getHostBattleScore()) > StringParser.parseInt(cacheItem.getHostBattleScore())) {
                ESportPushManager.startBlinkAnimation(helper.getView(R.id.tv_item_left_score), true);
            }

            if (StringParser.parseInt(item.getAwayBattleScore()) > StringParser.parseInt(cacheItem.getAwayBattleScore())) {
                ESportPushManager.startBlinkAnimation(helper.getView(R.id.tv_item_right_score), true);
            }

            // Only the simple layout has top and bottom labels, so only there are the in-game
            // scores compared, and they use a flash rather than a blink.
            if (simple) {
                if (StringParser.parseInt(item.getHostScore()) > StringParser.parseInt(cacheItem.getHostScore())) {
                    ESportPushManager.startFlashAnimation(helper.getView(R.id.tv_item_bo_score_top), false);
                }

                if (StringParser.parseInt(item.getAwayScore()) > StringParser.parseInt(cacheItem.getAwayScore())) {
                    ESportPushManager.startFlashAnimation(helper.getView(R.id.tv_item_bo_score_bottom), false);
                }
            }

            // The cache is replaced only after the comparisons, so each bind compares with the
            // previous bind. Rebinding unchanged data starts no animation.
            matchCache.put(item.getMatchId(), item);
        }
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchItem item, int itemPos) {
        // Null items are skipped, so the cache never receives a null value from this path.
        if (null == item) {
            return;
        }

        // Type 1 is finished, type 2 is a header, and any other type (0 in the constructor) is a
        // live or upcoming match.
        switch (item.getItemType()) {
            case 1:
                convertFinished(helper, item);
                break;
            case 2:
                convertHeader(helper, item);
                break;
            default:
                convertMatch(helper, item);
                break;
        }
    }

    /**
     * Affects only rows bound afterwards, so existing rows need a notify to pick up the change.
     */
    public void setStarHidden(boolean hidden) {
        starHidden = hidden;
    }

    /**
     * Like setStarHidden, this is read at bind time, so visible rows keep the old display until
     * they are rebound.
     */
    public void setUseMatchTime(boolean use) {
        useMatchTime = use;
    }


    /**
     * Registers the three item types. In simple mode, match and finished rows share one layout;
     * otherwise each has its own. The header layout is the same in both. The list starts empty and
     * is filled through the base adapter.
     */
    public MatchListRcvAdapter(Context context, boolean simple, int mode) {
        super(new ArrayList<>());
        this.mode = mode;
        this.simple = simple;
        if (simple) {
            addItemType(0, R.layout.u_s);
            addItemType(1, R.layout.u_s);
        } else {
            addItemType(0, R.layout.u_q);
            addItemType(1, R.layout.u_z);
        }
        addItemType(2, R.layout.u_3);
        this.context = context;
        this.matchCache = new HashMap<>();
    }
}
