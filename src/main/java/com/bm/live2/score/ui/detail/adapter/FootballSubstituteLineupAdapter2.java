/*
 * Builds and binds a football lineup list that shows one team at a time: a team switcher row, then
 * headed sections for the main, backup, hurt and event lists, with a coach row at the top of the
 * main list. setData stores the lineup and coach map and calls rebuildItems, which flattens the
 * selected team's lists into typed rows. Each tap on the switcher or a section header flips a flag
 * field and calls rebuildItems again. Main and backup rows can open a detail panel whose open
 * state lives in expandStates, keyed by player id. Panel data comes from two HTTP requests whose
 * results are cached per player and written back only into views still tagged with that player.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.BasketBallPlayerInfo;
import com.bm.live2.baselib.api.data.FootballEventLineupSet;
import com.bm.live2.baselib.api.data.FootballPlayerAbility;
import com.bm.live2.baselib.api.data.FootballSubstituteLineup2;
import com.bm.live2.baselib.api.data.MatchLineupEventItem;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.RadarView;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.FootballEventBaseView;
import com.bm.live2.score.ui.detail.widget.FootballEventLineupRightView2;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Item type numbers are shared by three places: rebuildItems creates rows with them, the
 * constructor maps them to layouts, and convert branches on them. A new row kind needs all three
 * changed together.
 */
public class FootballSubstituteLineupAdapter2 extends BaseMultiItemQuickAdapter<FootballSubstituteLineup2, BaseViewHolder> {

    /**
     * Null until setData runs. Every row is built from it, and both rebuildItems and the switcher
     * branch of convert read it without a null check.
     */
    private FootballEventLineupSet lineupSet;
    private Context context;
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Maps a player id to View.VISIBLE while that player's detail panel is open; an absent id
     * reads as View.GONE. Keying by player id rather than adapter position lets the state survive
     * rebuildItems, team switches and view recycling.
     */
    private SparseIntArray expandStates = new SparseIntArray();
    /**
     * Maps a player id to a BasketBallPlayerInfo, filled by onPlayerInfoLoaded. Because the map
     * type is raw, every read is cast back to BasketBallPlayerInfo. No code here removes entries,
     * so reopening a panel binds without a new request.
     */
    private ArrayMap playerInfoCache = new ArrayMap();
    /**
     * Maps a player id to a FootballPlayerAbility, filled by onAbilityLoaded. bindPlayerPanel and
     * toggleExpand read it with a cast, in the same way as playerInfoCache.
     */
    private ArrayMap abilityCache = new ArrayMap();
    /**
     * Holds the coach id, name and picture for both teams, under keys such as hostCoachId and
     * guestCoachName. When the map is non-null, rebuildItems adds a coach row above the selected
     * team's main list, and the id values must parse as integers.
     */
    private ArrayMap<String, String> coachInfo;

    /**
     * Decides which team's rows rebuildItems emits. It also decides which of the two flag sets
     * below the header rows display and toggle.
     */
    private boolean hostSelected = true;

    /**
     * Collapse state for the host's four sections, one flag for each header type 0, 2, 4 and 6.
     * True keeps that section's rows in the list; false leaves only its header. All flags start
     * expanded.
     */
    private boolean hostMainExpanded = true;
    private boolean hostBackupExpanded = true;
    private boolean hostHurtExpanded = true;
    private boolean hostEventExpanded = true;

    /**
     * The same flags for the guest team. They are kept separately so that switching teams restores
     * each team's own open and closed sections.
     */
    private boolean guestMainExpanded = true;
    private boolean guestBackupExpanded = true;
    private boolean guestHurtExpanded = true;
    private boolean guestEventExpanded = true;

    /**
     * The data list starts empty and is filled only through setData. Header types 0, 2, 4 and 6
     * share one layout, and convert sets the title text. Types 1 and 3 also share one layout,
     * since both carry the expandable player panel that bindPlayerPanel looks up.
     */
    public FootballSubstituteLineupAdapter2(Context context) {
        super(new ArrayList<>());
        this.context = context;
        addItemType(-1, R.layout.h_ky);
        addItemType(0, R.layout.h_ku);
        addItemType(1, R.layout.h_kp);
        addItemType(2, R.layout.h_ku);
        addItemType(3, R.layout.h_kp);
        addItemType(4, R.layout.h_ku);
        addItemType(5, R.layout.h_k9);
        addItemType(6, R.layout.h_ku);
        addItemType(7, R.layout.h_k8);
    }

    /**
     * Dispatches on item type. Header and switcher listeners are attached on every bind because
     * views are recycled across positions. Each listener only changes a flag and calls
     * rebuildItems, which regenerates the whole list, so header rows never add or remove rows
     * themselves.
     */
    @Override
    protected void convert(BaseViewHolder helper, FootballSubstituteLineup2 item, int position) {

        int lineupType = item.getItemType();
        if (lineupType == -1) {
            TextView tv_host_name = helper.getView(R.id.tv_host_name);
            TextView tv_away_name = helper.getView(R.id.tv_away_name);
            tv_host_name.setText(lineupSet.hostName);
            tv_away_name.setText(lineupSet.guestName);

            // The highlight follows hostSelected, so the selected name always matches the team
            // whose rows follow.
            if (hostSelected) {
                tv_host_name.setSelected(true);
                tv_away_name.setSelected(false);
            } else {
                tv_host_name.setSelected(false);
                tv_away_name.setSelected(true);
            }
            // Selecting a team rebuilds the list instead of refreshing one row, because every row
            // below the switcher belongs to the selected team and must be replaced.
            tv_host_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostSelected = true;
                    rebuildItems();
                }
            });
            tv_away_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostSelected = false;
                    rebuildItems();
                }
            });

        } else if (lineupType == 0) {
            TextView tv_title = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            tv_title.setText("首发名单");

            // The arrow follows the selected team's flag: d_l when the section is open and d_3
            // when it is closed. The player panel arrow in bindPlayerPanel and toggleExpand uses
            // the same pairing.
            if (hostSelected) {
                if (hostMainExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            } else {
                if (guestMainExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            }
            helper.getView(R.id.rl_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the selected team's flag flips, so collapsing the host's main list
                    // leaves the guest's main list open when the user switches.
                    if (hostSelected) {
                        hostMainExpanded = !hostMainExpanded;
                    } else {
                        guestMainExpanded = !guestMainExpanded;
                    }
                    rebuildItems();
                }
            });

        } else if (lineupType == 1) {
            bindStarter(helper, item);
        } else if (lineupType == 2) {
            // Backup header. rebuildItems emits it only when the selected team's backup list is
            // non-empty, and its toggle works like the main list header above.
            TextView tv_title = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            tv_title.setText("替补名单");
            if (hostSelected) {
                if (hostBackupExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            } else {
                if (guestBackupExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            }
            helper.getView(R.id.rl_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hostSelected) {
                        hostBackupExpanded = !hostBackupExpanded;
                    } else {
                        guestBackupExpanded = !guestBackupExpanded;
                    }
                    rebuildItems();
                }
            });
        } else if (lineupType == 3) {
            bindBackupPlayer(helper, item);
        } else if (lineupType == 4) {
            // Hurt header. It is emitted only for a non-empty hurt list and is toggled through the
            // hurt flags.
            TextView tv_title = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            tv_title.setText("赛前伤停");
            if (hostSelected) {
                if (hostHurtExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            } else {
                if (guestHurtExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            }
            helper.getView(R.id.rl_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hostSelected) {
                        hostHurtExpanded = !hostHurtExpanded;
                    } else {
                        guestHurtExpanded = !guestHurtExpanded;
                    }
                    rebuildItems();
                }
            });
        } else if (lineupType == 5) {
            bindInjuredPlayer(helper, item);
        } else if (lineupType == 6) {
            // Event header. It is emitted only for a non-empty event list and is toggled through
            // the event flags.
            TextView tv_title = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            tv_title.setText("事件记录");

            if (hostSelected) {
                if (hostEventExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            } else {
                if (guestEventExpanded) {
                    ivExpanded.setImageResource(R.mipmap.d_l);
                } else {
                    ivExpanded.setImageResource(R.mipmap.d_3);
                }
            }
            helper.getView(R.id.rl_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hostSelected) {
                        hostEventExpanded = !hostEventExpanded;
                    } else {
                        guestEventExpanded = !guestEventExpanded;
                    }
                    rebuildItems();
                }
            });
        } else if (lineupType == 7) {
            // Event row. Rows of this type carry a MatchLineupEventItem instead of a data item, so
            // the lineup bean is reached through it.
            TextView tv_Number = helper.getView(R.id.tvNumber);
            STCircleImageView civHead = helper.getView(R.id.civCoachHeadViewHost);
            TextView tv_player_name = helper.getView(R.id.playerName);
            TextView tv_cause = helper.getView(R.id.tv_cause);
            ImageView event_img = helper.getView(R.id.iv_cause);
            TextView event_text = helper.getView(R.id.tv_cause2);

            // The embedded lineup bean is preferred for number, name, reason and picture. Without
            // it, the same fields are read from the event item itself and the cause starts blank.
            if (item.getMatchLineupEventItem() != null) {
                MatchLineupItemBean lineupItem = item.getMatchLineupEventItem().getMatchLineupItemBean();
                if (lineupItem != null) {
                    tv_Number.setText(String.valueOf(lineupItem.getShirtNumber()));
                    tv_player_name.setText(String.valueOf(lineupItem.getPlayerName()));
                    tv_cause.setText(lineupItem.getReason());
                    Glide.with(context).load(lineupItem.getPicUrl()).placeholder(R.drawable.h_np).into(civHead);
                } else {
                    tv_cause.setText("");
                    tv_Number.setText(String.valueOf(item.getMatchLineupEventItem().getShirtNumber()));
                    tv_player_name.setText(String.valueOf(item.getMatchLineupEventItem().getPlayerName()));
                    Glide.with(context).load(item.getMatchLineupEventItem().getPicUrl()).placeholder(R.drawable.h_np)
                            .into(civHead);
                }
                // When the event has a type id, the type name replaces the cause text, so the
                // bean's reason shows only for events without an id. A time of zero or less leaves
                // the time text blank; otherwise formatEventTime converts it to minutes.
                if (item.getMatchLineupEventItem().getResetTypeId() != null) {
                    tv_cause.setText(item.getMatchLineupEventItem().getResetTypeName());
                    if (item.getMatchLineupEventItem().getTime() > 0) {
                        event_text.setText(formatEventTime(item.getMatchLineupEventItem()));
                    } else {
                        event_text.setText("");
                    }
                    // Ids 8 and 9 are handled directly. getEventIconRes maps them to the same two
                    // drawables, so the result is the same either way.
                    if (item.getMatchLineupEventItem().getResetTypeId() == 8) {
                        event_img.setImageResource(R.drawable.n_pl);
                    } else if (item.getMatchLineupEventItem().getResetTypeId() == 9) {
                        event_img.setImageResource(R.drawable.n_pd);
                    } else {
                        event_img.setImageResource(getEventIconRes(item.getMatchLineupEventItem().getResetTypeId()));
                    }
                }
            } else {
                // Without an event item, the number and name are cleared and the avatar load
                // restarts with an empty source and the placeholder. This keeps a recycled row
                // from showing another player's text.
                tv_Number.setText("");
                tv_player_name.setText("");
                Glide.with(context).load("").placeholder(R.drawable.h_np).into(civHead);
            }
        }
    }

    /**
     * Maps an event type id to its icon. Any id outside the listed cases, for example 12, returns
     * 0, which is never a valid resource id.
     */
    private int getEventIconRes(int resetTypeId) {
        int res = 0;
        switch (resetTypeId) {
            case 1:
                res = R.drawable.n_8l;
                break;
            case 2:
                res = R.drawable.n_gt;
                break;
            case 3:
                res = R.drawable.n_g1;
                break;
            case 4:
                res = R.drawable.n_ai;
                break;
            case 5:
                res = R.drawable.n_ea;
                break;
            case 6:
                res = R.drawable.n_pi;
                break;
            case 7:
                res = R.drawable.n_pz;
                break;
            case 8:
                res = R.drawable.n_pl;
                break;
            case 9:
                res = R.drawable.n_pd;
                break;
            case 10:
                res = R.drawable.n_t9;
                break;
            case 11:
                res = R.drawable.n_8i;
                break;
            case 26:
                res = R.drawable.n_qk;
                break;
            case 29:
                res = R.drawable.n_e8;
                break;
            case 34:
                res = R.drawable.n_z0;
                break;
        }
        return res;
    }


    /**
     * Binds a main-list row, including the coach row that rebuildItems builds. The time text and
     * icon slot are hidden first because bindEventIcons only ever makes them visible, and only for
     * events 8 and 9. Without this reset, a recycled row would keep the previous player's time.
     * Any exception is printed and swallowed, so a failure part way through leaves the remaining
     * views unchanged.
     */
    private void bindStarter(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        try {
            TextView mPriceHost = helper.getView(R.id.tv_price);
            TextView mNumber = helper.getView(R.id.tvNumber);
            TextView mPosition = helper.getView(R.id.tv_position);
            TextView tv_team_score = helper.getView(R.id.tv_team_score);
            STCircleImageView mHeadImg = helper.getView(R.id.civCoachHeadViewHost);
            TextView mChName = helper.getView(R.id.playerName);
            TextView mCause = helper.getView(R.id.tv_cause);
            LinearLayout ll_event_layout = helper.getView(R.id.ll_event_layout);
            TextView tv_time = helper.getView(R.id.tv_cause2);
            ImageView iv_time = helper.getView(R.id.iv_cause);
            tv_time.setVisibility(View.GONE);
            iv_time.setVisibility(View.GONE);

            MatchLineupItemBean info = item.getDataItem();
            if (info != null) {
                setMarketValue(mPriceHost, info.getMarketValue());
                bindPlayerPanel(info, helper);
                mNumber.setText(String.valueOf(info.getShirtNumber()));
                mChName.setText(String.valueOf(info.getPlayerName()));
                mPosition.setText(info.getPositionOften());

                // The rating arrives as a string. Null or non-numeric text makes parseFloat throw,
                // which is caught here; scoreData stays 0 and the badge is hidden.
                String score = info.getRating();
                float scoreData = 0f;
                try {
                    scoreData = Float.parseFloat(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Background bands by rating: 9 and up gets o_y8, 8 to below 9 gets o_y1, 7 to
                // below 8 gets o_yy, and anything above 0 and below 7 gets o_yp. For example, 8.5
                // gets o_y1. The original string is shown, so "8.50" stays "8.50".
                if (scoreData > 0f) {
                    tv_team_score.setText(score);
                    if (scoreData >= 9) {
                        tv_team_score.setBackgroundResource(R.drawable.o_y8);
                    } else if (scoreData >= 8) {
                        tv_team_score.setBackgroundResource(R.drawable.o_y1);
                    } else if (scoreData >= 7) {
                        tv_team_score.setBackgroundResource(R.drawable.o_yy);
                    } else {
                        tv_team_score.setBackgroundResource(R.drawable.o_yp);
                    }
                    tv_team_score.setVisibility(View.VISIBLE);
                } else {
                    tv_team_score.setText("");
                    tv_team_score.setVisibility(View.GONE);
                }
                Glide.with(context).load(info.getPicUrl()).placeholder(R.drawable.h_np).into(mHeadImg);
                // INVISIBLE hides the cause text but keeps its space in the layout; main-list rows
                // show no reason here.
                mCause.setVisibility(View.INVISIBLE);
                bindEventIcons(ll_event_layout, info, tv_time, iv_time);
            } else {
                // A null data item clears the text fields and removes any event icons left from a
                // previous bind.
                mNumber.setText("");
                mChName.setText("");
                mPosition.setText("");
                ll_event_layout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as bindStarter for backup rows, with two differences. The reason is
     * written into the cause field, whose visibility this method does not change. The rating is
     * shown as the parsed float rather than the original text.
     */
    private void bindBackupPlayer(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        try {
            LinearLayout ll_event_layout = helper.getView(R.id.ll_event_layout);
            TextView mNumber = helper.getView(R.id.tvNumber);
            TextView mPriceHost = helper.getView(R.id.tv_price);
            STCircleImageView mHeadImg = helper.getView(R.id.civCoachHeadViewHost);
            TextView mChName = helper.getView(R.id.playerName);
            TextView mPosition = helper.getView(R.id.tv_position);
            TextView tv_team_score = helper.getView(R.id.tv_team_score);
            TextView mCause = helper.getView(R.id.tv_cause);
            TextView tv_time = helper.getView(R.id.tv_cause2);
            ImageView iv_time = helper.getView(R.id.iv_cause);
            tv_time.setVisibility(View.GONE);
            iv_time.setVisibility(View.GONE);

            MatchLineupItemBean info = item.getDataItem();
            if (info != null) {
                setMarketValue(mPriceHost, info.getMarketValue());
                bindPlayerPanel(info, helper);
                mNumber.setText(String.valueOf(info.getShirtNumber()));
                mChName.setText(String.valueOf(info.getPlayerName()));
                mPosition.setText(info.getPositionOften());
                mCause.setText(info.getReason());

                String score = info.getRating();
                float scoreData = 0f;
                try {
                    scoreData = Float.parseFloat(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scoreData > 0f) {
                    // Shows the parsed value, so "7" is displayed as 7.0 and "7.50" as 7.5.
                    tv_team_score.setText(String.valueOf(scoreData));
                    if (scoreData >= 9) {
                        tv_team_score.setBackgroundResource(R.drawable.o_y8);
                    } else if (scoreData >= 8) {
                        tv_team_score.setBackgroundResource(R.drawable.o_y1);
                    } else if (scoreData >= 7) {
                        tv_team_score.setBackgroundResource(R.drawable.o_yy);
                    } else {
                        tv_team_score.setBackgroundResource(R.drawable.o_yp);
                    }
                    tv_team_score.setVisibility(View.VISIBLE);
                } else {
                    tv_team_score.setText("");
                    tv_team_score.setVisibility(View.GONE);
                }
                Glide.with(context).load(info.getPicUrl()).placeholder(R.drawable.h_np).into(mHeadImg);
                bindEventIcons(ll_event_layout, info, tv_time, iv_time);
            } else {
                mNumber.setText("");
                mChName.setText("");
                mPosition.setText("");
                ll_event_layout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds a hurt-list row in three steps: identity fields, then a status icon chosen from the
     * reason text, then an optional event time and icon. This row has no rating and no expandable
     * panel. On exception, the stack trace is printed and the whole item is logged through
     * Logan.error.
     */
    private void bindInjuredPlayer(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        try {
            TextView mNumber = helper.getView(R.id.tvNumber);
            TextView mPriceHost = helper.getView(R.id.tv_price);
            STCircleImageView mHeadImg = helper.getView(R.id.civCoachHeadViewHost);
            TextView mChName = helper.getView(R.id.playerName);
            TextView mCause = helper.getView(R.id.tv_cause);
            TextView mPosition = helper.getView(R.id.tv_position);
            TextView tv_time = helper.getView(R.id.tv_cause2);
            ImageView iv_status = helper.getView(R.id.iv_cause);

            if (item.getDataItem() != null) {
                setMarketValue(mPriceHost, item.getDataItem().getMarketValue());
                mNumber.setText(String.valueOf(item.getDataItem().getShirtNumber()));
                mChName.setText(String.valueOf(item.getDataItem().getPlayerName()));
                mPosition.setText(String.valueOf(item.getDataItem().getPositionOften()));
                mCause.setText(item.getDataItem().getReason());
                Glide.with(context).load(item.getDataItem().getPicUrl()).placeholder(R.drawable.h_np).into(mHeadImg);
            } else {
                mNumber.setText("");
                mChName.setText("");
                mPosition.setText("");
                Glide.with(context).load("").placeholder(R.drawable.h_np).into(mHeadImg);
            }

            // The status icon appears only when the injury flag is 1 and a reason is present. A
            // reason containing 疑 gets y_q, one containing 禁 or 停 gets y_g, and any other reason
            // gets j_o. For example, a reason containing 停 picks y_g.
            if (item.getDataItem().getInjury() == 1 && item.getDataItem().getReason() != null) {
                if (item.getDataItem().getReason() == null) {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.j_o);
                } else if (item.getDataItem().getReason().contains("疑")) {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.y_q);
                } else if (item.getDataItem().getReason().contains("禁") || item.getDataItem().getReason().contains("停")) {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.y_g);
                } else {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.j_o);
                }
                mCause.setText(item.getDataItem().getReason());
                helper.getView(R.id.iv_cause).setVisibility(View.VISIBLE);
            } else {
                mCause.setText("");
                helper.getView(R.id.iv_cause).setVisibility(View.GONE);
            }

            // iv_status is the same view as iv_cause above, so an event icon set here replaces the
            // status icon. Id 8 shows the first up time of the event's bean, id 9 shows the first
            // down time, and other ids show only an icon from getEventIconRes.
            if (item.getMatchLineupEventItem() != null
                    && item.getMatchLineupEventItem().getResetTypeId() != null) {

                if (item.getMatchLineupEventItem().getResetTypeId() == 8
                        && item.getMatchLineupEventItem().getMatchLineupItemBean() != null) {
                    tv_time.setText(getUpTimeText(item.getMatchLineupEventItem().getMatchLineupItemBean()));
                    iv_status.setImageResource(R.drawable.n_pl);
                } else if (item.getMatchLineupEventItem().getResetTypeId() == 9) {
                    tv_time.setText(getDownTimeText(item.getMatchLineupEventItem().getMatchLineupItemBean()));
                    iv_status.setImageResource(R.drawable.n_pd);
                } else {
                    tv_time.setText("");
                    iv_status.setImageResource(getEventIconRes(item.getMatchLineupEventItem().getResetTypeId()));
                }
            } else {
                tv_time.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logan.error(item);
        }
    }

    /**
     * Success callback for requestPlayerInfo. It runs on the main thread because of observeOn.
     */
    private void onPlayerInfoLoaded(int playerId, TextView tv_player_name, ImageView iv_country, TextView txt_birthday, TextView txt_body_height, TextView tv_salary, BasketBallPlayerInfo response) throws Exception {
        if (response != null) {
            // Only non-null responses are cached, so a player whose request returned nothing is
            // requested again on the next expand. The result is written into the views captured
            // when the row was clicked, but only while they still show that player.
            playerInfoCache.put(playerId, response);
            // bindPlayerPanel stored the tag as an Integer, so this comparison matches by value.
            // Suppose the row has been rebound to player 12 while this response is for player 7:
            // the result is cached but not shown.
            if (Integer.valueOf(playerId).equals(tv_player_name.getTag())) {
                bindPlayerInfo(response, tv_player_name, iv_country, txt_birthday, txt_body_height, tv_salary);
            }
        }
    }

    // Called by SubstituteLineupErrorHandler when the player info request fails.
    public static void showPlayerInfoError(ErrorInfo errorInfo) {
        // The fixed prefix and the error message are joined with no separator.
        ToastUtils.showToast("获取球员信息失败" + errorInfo.getErrorMsg());
    }

    /**
     * Ability counterpart of onPlayerInfoLoaded. A non-null result is cached for the player and
     * bound only while radarView still carries that player's id tag. A null response is not
     * cached, so the next expand requests it again.
     */
    private void onAbilityLoaded(int playerId, RadarView radarView, TextView tv_advance, TextView tv_weakness, TextView tv_postions, TextView tv_top, TextView tv_right, TextView tv_right_bottom, TextView tv_left_bottom, TextView tv_left, FootballPlayerAbility response) throws Exception {
        if (response != null) {
            abilityCache.put(playerId, response);
            if (Integer.valueOf(playerId).equals(radarView.getTag())) {
                bindAbility(response, radarView, tv_advance, tv_weakness, tv_postions, tv_top, tv_right, tv_right_bottom, tv_left_bottom, tv_left);
            }
        }
    }

    // Called by SubstituteLineupErrorReporter when the player ability request fails.
    public static void showAbilityError(ErrorInfo errorInfo) {
        ToastUtils.showToast("获取球员能力特点失败" + errorInfo.getErrorMsg());
    }

    /**
     * Prepares the expandable detail panel inside a main or backup row and installs the row's tap
     * handler. All panel views are looked up on every bind because the holder may last have shown
     * another player.
     */
    private void bindPlayerPanel(MatchLineupItemBean info, BaseViewHolder holder) {
        View scoreinfoLayout = holder.getView(R.id.view_player_info);
        TextView tvName = scoreinfoLayout.findViewById(R.id.tv_xianyi);
        ImageView imgTeam = scoreinfoLayout.findViewById(R.id.iv_country_logo);
        TextView tvBirthday = scoreinfoLayout.findViewById(R.id.tv_birdday);
        TextView tvPlayerBodyHeight = scoreinfoLayout.findViewById(R.id.tv_body_height);
        TextView tvSalary = scoreinfoLayout.findViewById(R.id.tv_salary);
        RadarView radarView = scoreinfoLayout.findViewById(R.id.radar_view);
        TextView tv_advance = scoreinfoLayout.findViewById(R.id.tv_advance);
        TextView tv_weakness = scoreinfoLayout.findViewById(R.id.tv_weakness);
        TextView tv_postions = scoreinfoLayout.findViewById(R.id.tv_postions);
        TextView tv_top = scoreinfoLayout.findViewById(R.id.tv_top);
        TextView tv_right = scoreinfoLayout.findViewById(R.id.tv_right);
        TextView tv_right_bottom = scoreinfoLayout.findViewById(R.id.tv_right_bottom);
        TextView tv_left_bottom = scoreinfoLayout.findViewById(R.id.tv_left_bottom);
        TextView tv_left = scoreinfoLayout.findViewById(R.id.tv_left);

        ImageView ivExpand = holder.getView(R.id.iv_child_expanded);

        String position = info.getPositionOften();
        // A coach row gets no arrow and a disabled item view, so taps on it do not reach the click
        // listener set below. Other rows are re-enabled here because the same views are recycled
        // between coach and player rows.
        if ("教练".equals(position)) {
            ivExpand.setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
        } else {
            ivExpand.setVisibility(View.VISIBLE);
            holder.itemView.setEnabled(true);
        }

        int playerId = info.getPlayerId();
        // Both tags hold the player id. The async callbacks use them to check that these views
        // still belong to the player whose data arrived.
        tvName.setTag(playerId);
        radarView.setTag(playerId);
        // Reopens a panel that was open before recycling or rebuilding, binding cached data when
        // it is present. A missing cache entry makes both bind methods do nothing, and no request
        // is started here; requests start only from toggleExpand.
        if (expandStates.get(playerId, View.GONE) == View.VISIBLE) {
            ivExpand.setImageResource(R.mipmap.d_l);
            scoreinfoLayout.setVisibility(View.VISIBLE);
            BasketBallPlayerInfo playerInfo = (BasketBallPlayerInfo) playerInfoCache.get(playerId);
            bindPlayerInfo(playerInfo, tvName, imgTeam, tvBirthday, tvPlayerBodyHeight, tvSalary);
            FootballPlayerAbility ability = (FootballPlayerAbility) abilityCache.get(playerId);
            bindAbility(ability, radarView, tv_advance, tv_weakness, tv_postions, tv_top, tv_right, tv_right_bottom, tv_left_bottom, tv_left);
        } else {
            ivExpand.setImageResource(R.mipmap.d_3);
            scoreinfoLayout.setVisibility(View.GONE);
        }
        // The listener captures the views from this bind. Each rebind replaces it, so a tap always
        // acts on the views currently showing this player.
        holder.itemView.setOnClickListener(v -> toggleExpand(
                playerId,
                ivExpand,
                scoreinfoLayout,
                tvName,
                imgTeam,
                tvBirthday,
                tvPlayerBodyHeight,
                tvSalary,
                radarView,
                tv_advance, tv_weakness, tv_postions, tv_top, tv_right, tv_right_bottom, tv_left_bottom, tv_left));
    }


    /**
     * Converts the event time to minutes by dividing by 60 and appends a minute mark. A null item
     * gives an empty string.
     */
    private String formatEventTime(MatchLineupEventItem child) {
        String time = "";
        if (child != null) {
            time = (child.getTime() / 60) + "'";
        }
        return time;
    }

    /**
     * Same conversion for an event attached to a lineup bean. bindEventIcons uses it for the time
     * shown with events 8 and 9.
     */
    private String formatEventItemTime(MatchLineupItemBean.EventItem child) {
        String time = "";
        if (child != null) {
            time = (child.getTime() / 60) + "'";
        }
        return time;
    }

    /**
     * Formats a market value string: it divides by 10000 into the 万 unit and colours the number by
     * size. An empty or null string shows "-". Text that is not a number makes parseFloat throw,
     * and all three callers catch that exception.
     */
    private void setMarketValue(TextView tvMarketValue, String marketValueStr) {
        if (TextUtils.isEmpty(marketValueStr)) {
            tvMarketValue.setText("-");
            return;
        }
        float marketValue = Float.parseFloat(marketValueStr) / 10000f;
        String priceUnit = marketValue >= 10000 ? "亿欧元" : "万欧元";
        int color;
        // Colour bands, in units of 10000: above 0 and below 3000, 3000 to below 5000, 5000 to
        // below 8000, 8000 to below 10000, and 10000 and up. Zero or negative values fall back to
        // the first colour. For example, "35000000" gives 3500, which lands in the 79afff band.
        if (marketValue > 0 && marketValue < 3000) {
            color = R.color.color_ffFAFAFA;
        } else if (marketValue >= 3000 && marketValue < 5000) {
            color = R.color.color_79afff;
        } else if (marketValue >= 5000 && marketValue < 8000) {
            color = R.color.colorFFA03B;
        } else if (marketValue >= 8000 && marketValue < 10000) {
            color = R.color.colorFF6D6A;
        } else if (marketValue >= 10000) {
            color = R.color.colorF04141;
        } else {
            color = R.color.color_ffFAFAFA;
        }
        String priceHost;
        // Below 10000 units, the value is shown in 万 as a whole number. A fraction is rounded half
        // up, so "15000" gives 1.5 and prints 2万欧元. A whole value such as 3500 prints as 3500.0
        // and relies on the replace below to drop the .0.
        if (marketValue < 10000) {
            if (marketValue % 1 != 0) {
                DecimalFormat df = new DecimalFormat("0");
                df.setRoundingMode(RoundingMode.HALF_UP);
                priceHost = df.format(marketValue) + priceUnit;
            } else {
                priceHost = marketValue + priceUnit;
            }
        } else {
            DecimalFormat df = new DecimalFormat("#.#"); //只保留一位小数
            df.setRoundingMode(RoundingMode.HALF_UP);
            // At 10000 units and above, the value is divided again by 10000 into 亿. For example,
            // "123456789" gives 12345.679, then 1.2345679, which prints as 1.2亿欧元. The #.# pattern
            // prints a result of 2.0 as 2.
            priceHost = df.format(marketValue / 10000f) + priceUnit;
        }
        // Drops the .0 from whole values, so 3500.0万欧元 becomes 3500万欧元.
        priceHost = priceHost.replace(".0", "");
        SpannableString content = new SpannableString(priceHost);
        int length = content.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(context, color));
        // Both units are three characters long, so the span colours everything except the unit; in
        // 3500万欧元 only 3500 is coloured.
        content.setSpan(colorSpan, 0, length - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMarketValue.setText(content);
    }

    /**
     * Uses only the first down time, divided by 60 as whole minutes since the list holds Integers;
     * for example, [4530] gives 75'. A null bean or an empty list gives an empty string.
     */
    private String getDownTimeText(MatchLineupItemBean bean) {
        if (bean != null) {
            List<Integer> downTimes = bean.getDownTimeList();
            if (downTimes != null && !downTimes.isEmpty()) {
                return (downTimes.get(0) / 60) + "'";
            }
        }
        return "";
    }

    /**
     * Same as getDownTimeText, but for the first up time.
     */
    private String getUpTimeText(MatchLineupItemBean bean) {
        if (bean != null) {
            List<Integer> upTimeList = bean.getUpTimeList();
            if (upTimeList != null && !upTimeList.isEmpty()) {
                return (upTimeList.get(0) / 60) + "'";
            }
        }
        return "";
    }

    /**
     * Public entry point. It replaces the lineup and coach map and rebuilds the list with the
     * current team selection and section flags, which it does not reset. lineupSet must not be
     * null.
     */
    public void setData(FootballEventLineupSet lineupSet, ArrayMap<String, String> coachInfo) {
        this.coachInfo = coachInfo;
        this.lineupSet = lineupSet;
        rebuildItems();
    }

    /**
     * Regenerates the whole row list from lineupSet and the flag fields, then hands it to the
     * adapter. Rows follow a fixed order: switcher, main header, then the backup, hurt and event
     * sections. Each of the last three headers appears only for a non-empty list, and each
     * header's rows appear only while its flag is true.
     */
    private void rebuildItems() {
        List<FootballSubstituteLineup2> list = new ArrayList<>();
        list.add(new FootballSubstituteLineup2(-1));

        if (lineupSet.hostMainList != null) {
            // Sorts the host main list in place, changing the list held by lineupSet, by position
            // and then shirt number. Positions 1 and 3 give -2, so the first comes first. Equal
            // positions with shirts 10 and 7 give 3, so 7 comes first. Any exception from the
            // getters makes the pair compare as equal.
            Collections.sort(lineupSet.hostMainList, new Comparator<MatchLineupItemBean>() {
                @Override
                public int compare(MatchLineupItemBean o1, MatchLineupItemBean o2) {
                    try {
                        int ret = o1.getPosition() - o2.getPosition();
                        if (ret == 0) {
                            ret = o1.getShirtNumberInt() - o2.getShirtNumberInt();
                        }
                        return ret;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }

            });
        }

        if (lineupSet.hostBackupList != null) {
            // Same in-place ordering for the host backup list.
            Collections.sort(lineupSet.hostBackupList, new Comparator<MatchLineupItemBean>() {
                @Override
                public int compare(MatchLineupItemBean o1, MatchLineupItemBean o2) {
                    try {
                        int ret = o1.getPosition() - o2.getPosition();
                        if (ret == 0) {
                            ret = o1.getShirtNumberInt() - o2.getShirtNumberInt();
                        }
                        return ret;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        }

        if (hostSelected) {
            // The main header is always added, even when the main list is null, so that section
            // title always appears for the selected team.
            list.add(new FootballSubstituteLineup2(0));
            if (lineupSet.hostMainList != null && hostMainExpanded) {
                // The coach row is built from coachInfo with position 教练, which bindPlayerPanel
                // checks to hide the arrow. hostCoachId must hold an integer string: parseInt
                // throws on anything else, and the exception leaves rebuildItems before setNewData
                // is reached.
                if (coachInfo != null) {
                    FootballSubstituteLineup2 item2 = new FootballSubstituteLineup2(1);
                    MatchLineupItemBean lineupItemBean = new MatchLineupItemBean();
                    lineupItemBean.setPlayerId(Integer.parseInt(coachInfo.get("hostCoachId")));
                    lineupItemBean.setPlayerName(coachInfo.get("hostCoachName"));
                    lineupItemBean.setPicUrl(coachInfo.get("hostCoachPic"));
                    lineupItemBean.setPositionOften("教练");
                    item2.setDataItem(lineupItemBean);
                    list.add(item2);
                }
                // Main rows keep the order the sort above produced.
                for (MatchLineupItemBean item : lineupSet.hostMainList) {
                    FootballSubstituteLineup2 playerItem = new FootballSubstituteLineup2(1);
                    playerItem.setDataItem(item);
                    list.add(playerItem);
                }
            }

            if (lineupSet.hostBackupList != null && lineupSet.hostBackupList.size() > 0) {
                list.add(new FootballSubstituteLineup2(2));
                if (hostBackupExpanded) {
                    for (MatchLineupItemBean hostBackup : lineupSet.hostBackupList) {
                        FootballSubstituteLineup2 backUpItem = new FootballSubstituteLineup2(3);
                        backUpItem.setDataItem(hostBackup);
                        list.add(backUpItem);
                    }
                }
            }

            if (lineupSet.hostHurtList != null && lineupSet.hostHurtList.size() > 0) {
                list.add(new FootballSubstituteLineup2(4));
                if (hostHurtExpanded) {
                    for (MatchLineupItemBean hostHurt : lineupSet.hostHurtList) {
                        FootballSubstituteLineup2 injuredItem = new FootballSubstituteLineup2(5);
                        injuredItem.setDataItem(hostHurt);
                        list.add(injuredItem);
                    }
                }
            }

            if (lineupSet.hostEventList != null && lineupSet.hostEventList.size() > 0) {
                list.add(new FootballSubstituteLineup2(6));
                if (hostEventExpanded) {
                    for (MatchLineupEventItem matchEventLineup : lineupSet.hostEventList) {
                        FootballSubstituteLineup2 eventItem = new FootballSubstituteLineup2(7);
                        eventItem.setMatchLineupEventItem(matchEventLineup);
                        list.add(eventItem);
                    }
                }
            }

        } else {
            // The guest branch mirrors the host branch, using the guest lists and flags.
            list.add(new FootballSubstituteLineup2(0));
            if (lineupSet.guestMainList != null && guestMainExpanded) {
                if (coachInfo != null) {
                    FootballSubstituteLineup2 item2 = new FootballSubstituteLineup2(1);
                    MatchLineupItemBean lineupItemBean = new MatchLineupItemBean();
                    // Every guest coach value here is read through toString, so all three keys
                    // must be present and the id must parse as an integer.
                    lineupItemBean.setPlayerId(Integer.parseInt(coachInfo.get("guestCoachId").toString()));
                    lineupItemBean.setPlayerName(coachInfo.get("guestCoachName").toString());
                    lineupItemBean.setPicUrl(coachInfo.get("guestCoachPic").toString());
                    lineupItemBean.setPositionOften("教练");
                    item2.setDataItem(lineupItemBean);
                    list.add(item2);
                }
                for (MatchLineupItemBean item : lineupSet.guestMainList) {
                    FootballSubstituteLineup2 playerItem = new FootballSubstituteLineup2(1);
                    playerItem.setDataItem(item);
                    list.add(playerItem);
                }
            }
            if (lineupSet.guestBackupList != null && lineupSet.guestBackupList.size() > 0) {
                list.add(new FootballSubstituteLineup2(2));
                if (guestBackupExpanded) {
                    for (MatchLineupItemBean guestBackup : lineupSet.guestBackupList) {
                        FootballSubstituteLineup2 backUpItem = new FootballSubstituteLineup2(3);
                        backUpItem.setDataItem(guestBackup);
                        list.add(backUpItem);
                    }
                }
            }
            if (lineupSet.guestHurtList != null && lineupSet.guestHurtList.size() > 0) {
                list.add(new FootballSubstituteLineup2(4));
                if (guestHurtExpanded) {
                    for (MatchLineupItemBean guestHurt : lineupSet.guestHurtList) {
                        FootballSubstituteLineup2 injuredItem = new FootballSubstituteLineup2(5);
                        injuredItem.setDataItem(guestHurt);
                        list.add(injuredItem);
                    }
                }
            }
            if (lineupSet.guestEventList != null && lineupSet.guestEventList.size() > 0) {
                list.add(new FootballSubstituteLineup2(6));
                if (guestEventExpanded) {
                    for (MatchLineupEventItem matchEventLineup : lineupSet.guestEventList) {
                        FootballSubstituteLineup2 eventItem = new FootballSubstituteLineup2(7);
                        eventItem.setMatchLineupEventItem(matchEventLineup);
                        list.add(eventItem);
                    }
                }
            }
        }
        // Replaces the adapter's data with the new list, so no row object survives a rebuild;
        // per-player panel state comes back from expandStates during binding.
        setNewData(list);
    }

    /**
     * Draws one small icon per listed event of a player into ll_event_layout, and routes events 8
     * and 9 to the separate time slot. The container is cleared first, so each bind starts from an
     * empty row. tv_time and iv_time are only ever made visible here, which is why both callers
     * hide them before calling.
     */
    public void bindEventIcons(LinearLayout ll_event_layout, MatchLineupItemBean info, TextView tv_time, ImageView iv_time) {
        // Logs the player's name and events string at warn level on every bind.
        Logan.warn(info.getPlayerName() + ", " + info.getEvents());
        LinearLayout.LayoutParams imgLayout = new LinearLayout.LayoutParams(DensityUtil.dp2px(16f), DensityUtil.dp2px(16f));
        String eventTotal = info.getEvents();
        List<FootballEventBaseView> eventLineupRightViewList = new ArrayList<>();
        ll_event_layout.removeAllViews();
        if (info.getEventList() != null && info.getEventList() != null) {
            List<MatchLineupItemBean.EventItem> eventList = info.getEventList();
            int eventCount = 0;
            for (int i = 0; i < eventList.size(); i++) {
                MatchLineupItemBean.EventItem child = eventList.get(i);
                int eventId = child.getResetTypeId();

                // Ids 1 to 7 and 10 add one FootballEventLineupRightView2 each. The counter starts
                // at 1, so the loop body runs once per event and bindEvent always gets index 0.
                if (eventId == 1 || eventId == 2 || eventId == 3 || eventId == 4
                        || eventId == 5 || eventId == 6 || eventId == 7 || eventId == 10) {
                    eventCount = 1;
                    int i2 = 0;
                    while (eventCount > 0) {
                        FootballEventLineupRightView2 imgView = new FootballEventLineupRightView2(mContext);
                        imgView.bindEvent(eventId, i2);
                        eventLineupRightViewList.add(imgView);
                        eventCount--;
                    }
                } else if (eventId == 8) {
                    // Ids 8 and 9 share the single time slot, with text from formatEventItemTime
                    // and icon n_pl or n_pd. When a player has both, whichever comes later in the
                    // list stays shown. Other ids, such as 11, add nothing here.
                    tv_time.setVisibility(View.VISIBLE);
                    iv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(formatEventItemTime(child));
                    iv_time.setImageResource(R.drawable.n_pl);
                } else if (eventId == 9) {
                    tv_time.setVisibility(View.VISIBLE);
                    iv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(formatEventItemTime(child));
                    iv_time.setImageResource(R.drawable.n_pd);
                }
            }

            // Icons are 16dp squares, and each one from the second on gets a 2dp left margin.
            // Three icons therefore take 16+2+16+2+16 = 52dp.
            int size = eventLineupRightViewList.size();
            for (int i = 0; i < size; i++) {
                imgLayout = new LinearLayout.LayoutParams(DensityUtil.dp2px(16f), DensityUtil.dp2px(16f));
                if (i == 0) {
                    imgLayout.setMargins(0, 0, 0, 0);
                } else {
                    imgLayout.setMargins(DensityUtil.dp2px(2f), 0, 0, 0);
                }
                FootballEventLineupRightView2 imageView = (FootballEventLineupRightView2) eventLineupRightViewList.get(i);
                imageView.setLayoutParams(imgLayout);
                ll_event_layout.addView(imageView);
            }
        }
    }

    /**
     * Fetches BasketBallPlayerInfo for one player, passing playerId as a request parameter. It
     * observes on the main thread so that onPlayerInfoLoaded can write to views. Failures go to a
     * new SubstituteLineupErrorHandler.
     */
    public void requestPlayerInfo(int playerId, TextView tv_player_name, ImageView iv_country, TextView txt_birthday, TextView txt_body_height, TextView tv_salary) {
        matchHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.PLAYER_INFO_PATH))
                .add("playerId", String.valueOf(playerId))
                .asResponse(BasketBallPlayerInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPlayerInfoLoaded(playerId, tv_player_name, iv_country, txt_birthday, txt_body_height, tv_salary, response),
                        new SubstituteLineupErrorHandler());
    }

    /**
     * Same request shape for FootballPlayerAbility, completed by onAbilityLoaded, with failures
     * passed to a new SubstituteLineupErrorReporter.
     */
    public void requestAbility(int playerId, RadarView radarView, TextView tv_advance, TextView tv_weakness, TextView tv_postions, TextView tv_top, TextView tv_right, TextView tv_right_bottom, TextView tv_left_bottom, TextView tv_left) {
        matchHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.PLAYER_ABILITY_PATH))
                .add("playerId", String.valueOf(playerId))
                .asResponse(FootballPlayerAbility.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAbilityLoaded(playerId, radarView, tv_advance, tv_weakness, tv_postions, tv_top, tv_right, tv_right_bottom, tv_left_bottom, tv_left, response),
                        new SubstituteLineupErrorReporter());
    }

    /**
     * Fills the ability half of the panel; a null ability leaves every view unchanged. The radar
     * gets five values in the order att, tec, tac, def, cre. The labels top, right, right_bottom,
     * left_bottom and left show the same fields in that same order through getDefaultData.
     */
    public void bindAbility(FootballPlayerAbility ability, RadarView radarView, TextView tv_advance, TextView tv_weakness, TextView tv_postions, TextView tv_top, TextView tv_right, TextView tv_right_bottom, TextView tv_left_bottom, TextView tv_left) {
        if (ability != null) {
            Double[] mPointsNormal = new Double[5];
            mPointsNormal[0] = ability.getDoubleData(ability.att);
            mPointsNormal[1] = ability.getDoubleData(ability.tec);
            mPointsNormal[2] = ability.getDoubleData(ability.tac);
            mPointsNormal[3] = ability.getDoubleData(ability.def);
            mPointsNormal[4] = ability.getDoubleData(ability.cre);
            radarView.setRegionData(mPointsNormal);

            // An empty advantages, weaknesses or positions text shows "-" after its coloured
            // label.
            String advantage = TextUtils.isEmpty(ability.advantages) ? "-" : ability.advantages;
            tv_advance.setText(Html.fromHtml("<font color=" + "#ff3939" + "> 优点: </font>" + advantage));

            String weakness = TextUtils.isEmpty(ability.weaknesses) ? "-" : ability.weaknesses;
            tv_weakness.setText(Html.fromHtml("<font color=" + "#4fce4f" + "> 弱点: </font>" + weakness));

            String positions = !TextUtils.isEmpty(ability.positions) ? ability.positions : "-";
            tv_postions.setText(Html.fromHtml("<font color=" + "#52a2ff" + "> 位置: </font>" + positions));

            tv_top.setText(Html.fromHtml("进攻<font color=#006AFF>[" + ability.getDefaultData(ability.att) + "]</font>"));
            tv_right.setText(Html.fromHtml("技术<font color=#006AFF>[" + ability.getDefaultData(ability.tec) + "]</font>"));
            tv_right_bottom.setText(Html.fromHtml("战术<font color=#006AFF>[" + ability.getDefaultData(ability.tac) + "]</font>"));
            tv_left_bottom.setText(Html.fromHtml("防守<font color=#006AFF>[" + ability.getDefaultData(ability.def) + "]</font>"));
            tv_left.setText(Html.fromHtml("创造力<font color=#006AFF>[" + ability.getDefaultData(ability.cre) + "]</font>"));
        }
    }

    /**
     * Fills the info half of the panel; null info changes nothing. Here tv_player_name is the
     * panel's tv_xianyi view, which shows the team name and position joined by a dash, not the
     * row's player name.
     */
    public void bindPlayerInfo(BasketBallPlayerInfo info, TextView tv_player_name, ImageView iv_country, TextView txt_birthday, TextView txt_body_height, TextView tv_salary) {
        if (info != null) {
            tv_player_name.setText(info.cnTeamName + "-" + info.position);
            ImgLoadUtil.loadDefault(context, info.countryLogo, iv_country);
            txt_birthday.setText(!TextUtils.isEmpty(info.birthdate) ? info.birthdate : "-");
            txt_body_height.setText(info.getBodyHeightOrBodyWeight());
            tv_salary.setText(info.getSalary());
        }
    }

    /**
     * Opens or closes one player's panel in place, without rebuilding the list. It records the new
     * state in expandStates so that bindPlayerPanel can restore it after recycling.
     */
    private void toggleExpand(int playerId, ImageView ivExpend, final View scoreinfoLayout, TextView tv_player_name, ImageView iv_country, TextView txt_birthday, TextView txt_body_height, TextView tv_salary, RadarView radarView, TextView tv_advance, TextView tv_weakness, TextView tv_postions, TextView tv_top, TextView tv_right, TextView tv_right_bottom, TextView tv_left_bottom, TextView tv_left) {
        if (expandStates.get(playerId, View.GONE) == View.GONE) {
            expandStates.put(playerId, View.VISIBLE);
            ivExpend.setImageResource(R.mipmap.d_l);
            scoreinfoLayout.setVisibility(View.VISIBLE);
            // Info and ability are checked separately, so one may bind from cache while the other
            // is requested. A request started here finishes later through onPlayerInfoLoaded or
            // onAbilityLoaded.
            BasketBallPlayerInfo playerInfo = (BasketBallPlayerInfo) playerInfoCache.get(playerId);
            if (playerInfo != null) {
                bindPlayerInfo(playerInfo, tv_player_name, iv_country, txt_birthday, txt_body_height, tv_salary);
            } else {
                requestPlayerInfo(playerId, tv_player_name, iv_country, txt_birthday, txt_body_height, tv_salary);
            }
            FootballPlayerAbility ability = (FootballPlayerAbility) abilityCache.get(playerId);
            if (ability != null) {
                bindAbility(ability, radarView, tv_advance, tv_weakness, tv_postions, tv_top, tv_right, tv_right_bottom, tv_left_bottom, tv_left);
            } else {
                requestAbility(playerId, radarView, tv_advance, tv_weakness, tv_postions, tv_top, tv_right, tv_right_bottom, tv_left_bottom, tv_left);
            }
        } else {
            // Closing only hides the panel; the cached data stays, so reopening binds at once.
            expandStates.put(playerId, View.GONE);
            ivExpend.setImageResource(R.mipmap.d_3);
            scoreinfoLayout.setVisibility(View.GONE);
        }
    }
}
