/*
 * Shows one match card: a hint line of round, league and time, both team logos and names, a score
 * or a versus icon, a status label, and a row of three odds cells with selection and hit/miss
 * icons. bindMatch stores the match, fills the header from it, and then calls bindOdds with that
 * same match's odds object, so the odds row reads from the match just saved. initViews looks up
 * every child view once, from the constructor, before any bind can run. The stored match is also
 * read by the click handler that opens the match detail screen.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialDetailAuthorOdd;
import com.bm.live2.material.model.entity.MaterialDetailMatch;
import com.bm.live2.material.model.entity.MaterialDetailOdd;

public class MaterialDetailMatchView extends LinearLayout {
    private TextView matchHintView;
    private ImageView leftLogoView;
    private TextView leftNameView;
    private ImageView rightLogoView;
    private TextView rightNameView;
    private ImageView vsIconView;
    private TextView scoreView;
    private TextView statusView;
    private LinearLayout oddsLayout;
    private RelativeLayout odd02Layout;
    private TextView jcTextView;
    private TextView odd1TextView;
    private ImageView odd1IconView;
    private TextView odd2TextView;
    private ImageView odd2IconView;
    private TextView odd3TextView;
    private ImageView odd3IconView;
    /**
     * Original background and text colors of the middle odds cell, captured once at inflation so
     * each bind can restore them after an earlier bind greyed that cell out.
     */
    private Drawable odd2DefaultBackground;
    private ColorStateList odd2DefaultTextColors;

    /**
     * Last match passed to bindMatch; null until the first non-null bind, and read by bindOdds and
     * by the see-match click handler.
     */
    private MaterialDetailMatch match;

    /**
     * All constructors chain into the three-argument one, so initViews runs once per instance.
     */
    public MaterialDetailMatchView(Context context) {
        this(context, null);
    }

    public MaterialDetailMatchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDetailMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the card layout with attach set to true, so its content becomes children of this
     * view, then caches the children; both bind methods dereference these fields, so this must run
     * first.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_ul, this, true);
        matchHintView = findViewById(R.id.tv_material_match_hint);
        leftLogoView = findViewById(R.id.iv_logo_left);
        leftNameView = findViewById(R.id.tv_name_left);
        // Fake bold is applied on the paint, which makes the team names look bold without needing
        // a bold typeface.
        leftNameView.getPaint().setFakeBoldText(true);
        rightLogoView = findViewById(R.id.iv_logo_right);
        rightNameView = findViewById(R.id.tv_name_right);
        rightNameView.getPaint().setFakeBoldText(true);
        vsIconView = findViewById(R.id.iv_vs);
        scoreView = findViewById(R.id.tv_score);
        statusView = findViewById(R.id.tv_status);

        oddsLayout = findViewById(R.id.ll_ods_layout);
        odd02Layout = findViewById(R.id.rl_odd_02);
        jcTextView = findViewById(R.id.tv_jc);
        odd1TextView = findViewById(R.id.tv_odd_1);
        odd1IconView = findViewById(R.id.iv_odd_1);
        odd2TextView = findViewById(R.id.tv_odd_2);
        // Snapshotted here, before any bind touches the cell, because bindOdds puts these exact
        // values back at the start of every call.
        odd2DefaultBackground = odd2TextView.getBackground();
        odd2DefaultTextColors = odd2TextView.getTextColors();
        odd2IconView = findViewById(R.id.iv_odd_2);
        odd3TextView = findViewById(R.id.tv_odd_3);
        odd3IconView = findViewById(R.id.iv_odd_3);

        // Tapping the see-match area does nothing until bindMatch has stored a match; the string
        // sport and match ids go through StringParser.parseInt before routing.
        findViewById(R.id.layout_see_match).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (match != null) {
                    int sportId = StringParser.parseInt(match.getSportId());
                    int matchId = StringParser.parseInt(match.getMatchId());
                    RouterIntent.openMatchDetail(getContext(), matchId, sportId, "有料");
                }
            }
        });
    }

    /**
     * 绑定投注信息
     */
    private void bindOdds(String score, boolean showReason, MaterialDetailOdd odd) {
        // With no match or no odds the whole row is hidden with INVISIBLE rather than GONE, so it
        // keeps its space in the card.
        if (match == null || odd == null) {
            oddsLayout.setVisibility(View.INVISIBLE);
            return;
        }
        oddsLayout.setVisibility(View.VISIBLE);
        String playType = odd.getPlayType();
        String win = odd.getWin();
        String draw = odd.getDraw();
        String lose = odd.getLose();

        // The play type string picks the cell labels below: "5" and "2" share the q_6/a_0/a_o
        // prefixes, "1" uses a_r/a_g, and any other value, null included, falls to a_y/a_u.
        boolean isBasketball = "5".equals(playType);
        boolean isFB = "2".equals(playType);
        boolean isBF = "1".equals(playType);

        // The jc text is visible only for play type "5", and is emptied when the match has no odds
        // or an empty hp, so text from an earlier bind never stays on screen.
        jcTextView.setVisibility(isBasketball ? View.VISIBLE : View.GONE);
        if (isBasketball && match.getMatchOds() != null && !TextUtils.isEmpty(match.getMatchOds().getHp())) {
            jcTextView.setText(match.getMatchOds().getHp());
        } else {
            jcTextView.setText("");
        }
        // For every play type other than "2" and "5" the middle cell shows the raw draw value with
        // no label prefix.
        String odd1Text, odd2Text, odd3Text;
        if (isFB || isBasketball) {
            odd1Text = AppUtils.getString2(R.string.q_6) + win;
            odd2Text = AppUtils.getString2(R.string.a_0) + draw;
            odd3Text = AppUtils.getString2(R.string.a_o) + lose;
        } else if (isBF) {
            odd1Text = AppUtils.getString2(R.string.a_r) + win;
            odd2Text = "" + draw;
            odd3Text = AppUtils.getString2(R.string.a_g) + lose;
        } else {
            odd1Text = AppUtils.getString2(R.string.a_y) + win;
            odd2Text = "" + draw;
            odd3Text = AppUtils.getString2(R.string.a_u) + lose;
        }
        odd1TextView.setText(odd1Text);
        odd2TextView.setText(odd2Text);
        odd3TextView.setText(odd3Text);
        // Reset selection, icons and the middle cell style first. The view can be bound again, and the branches below
        // only set state, never clear it.
        odd1TextView.setSelected(false);
        odd2TextView.setSelected(false);
        odd3TextView.setSelected(false);
        odd1IconView.setBackgroundColor(getResources().getColor(R.color.transparent));
        odd2IconView.setBackgroundColor(getResources().getColor(R.color.transparent));
        odd3IconView.setBackgroundColor(getResources().getColor(R.color.transparent));
        odd2TextView.setBackground(odd2DefaultBackground);
        odd2TextView.setTextColor(odd2DefaultTextColors);
        // For every play type other than "2" and "5" the middle cell is greyed with the h_0d
        // background and 0xFF999999 text right after the reset.
        if (!isFB && !isBasketball) {
            odd2TextView.setBackgroundResource(R.drawable.h_0d);
            odd2TextView.setTextColor(0xFF999999);
        }

        // The middle cell's layout visibility is changed only when the match sport id is "2"; for
        // other sports it keeps whatever an earlier bind left. Example: sport "2" with play type
        // "1" shows it, sport "2" with play type "5" hides it.
        if (match.getSportId().equals("2")) {
            odd02Layout.setVisibility((isFB || isBasketball) ? View.GONE : View.VISIBLE);
        }

        MaterialDetailAuthorOdd authorOdd = match.getAuthorOds();
        if (authorOdd != null) {
            String mResult = authorOdd.getResult();
            String pResult = authorOdd.getProphecyResult();
            // The game counts as over only when score parses to a value above zero; otherwise the
            // pre-result branch below is taken.
            boolean isGameOver = StringParser.parseInt(score) > 0;

            // Three cases: showReason with a finished game marks the author's picks plus hit/miss
            // icons, showReason before the end marks the picks only, and without showReason
            // nothing beyond the reset is drawn.
            if (showReason && isGameOver) {
                String ptResult = authorOdd.getPtResult();
                if (isFB || isBasketball) {
                    String bothPtResult = authorOdd.getBothPtResult();
                    String od = authorOdd.getOds();
                    String bod = authorOdd.getBothOds();
                    // A pick is highlighted only when its matching odds value (ods for ptResult,
                    // bothOds for bothPtResult) is non-empty; a pick text with empty odds is
                    // ignored.
                    boolean hasOdd = !TextUtils.isEmpty(od);
                    boolean hasBod = !TextUtils.isEmpty(bod);

                    if (hasOdd) {
                        if (AppUtils.getString2(R.string.q_6).equals(ptResult)) {
                            odd1TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_0).equals(ptResult)) {
                            odd2TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_o).equals(ptResult)) {
                            odd3TextView.setSelected(true);
                        }
                    }
                    // Both picks can light up, so two cells end up selected when ptResult and
                    // bothPtResult name different cells.
                    if (hasBod) {
                        if (AppUtils.getString2(R.string.q_6).equals(bothPtResult)) {
                            odd1TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_0).equals(bothPtResult)) {
                            odd2TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_o).equals(bothPtResult)) {
                            odd3TextView.setSelected(true);
                        }
                    }
                    // A hit means the actual result equals either pick. The icon goes on the cell
                    // of the actual result, not on the pick: n_z5 on a hit, n_z6 otherwise.
                    // Example: picks q_6 and a_0 with result a_0 selects cells 1 and 2 and puts
                    // n_z5 on cell 2; result a_o instead puts n_z6 on cell 3.
                    boolean isRight = mResult.equals(ptResult) || mResult.equals(bothPtResult);
                    if (isRight) {  // 命中
                        if (AppUtils.getString2(R.string.q_6).equals(mResult)) {
                            odd1IconView.setBackgroundResource(R.drawable.n_z5);
                        } else if (AppUtils.getString2(R.string.a_0).equals(mResult)) {
                            odd2IconView.setBackgroundResource(R.drawable.n_z5);
                        } else if (AppUtils.getString2(R.string.a_o).equals(mResult)) {
                            odd3IconView.setBackgroundResource(R.drawable.n_z5);
                        }
                    } else {   // 没命中
                        if (AppUtils.getString2(R.string.q_6).equals(mResult)) {
                            odd1IconView.setBackgroundResource(R.drawable.n_z6);
                        } else if (AppUtils.getString2(R.string.a_0).equals(mResult)) {
                            odd2IconView.setBackgroundResource(R.drawable.n_z6);
                        } else if (AppUtils.getString2(R.string.a_o).equals(mResult)) {
                            odd3IconView.setBackgroundResource(R.drawable.n_z6);
                        }
                    }
                } else {
                    // In this branch only the first and third cells can be selected, and the icon
                    // comes from prophecyResult instead of comparing strings: "1" or "2" gives
                    // n_z5, "3" or "4" gives n_z6, and any other value leaves no icon.
                    if (AppUtils.getString2(R.string.q_6).equals(ptResult)) {
                        odd1TextView.setSelected(true);
                    } else if (AppUtils.getString2(R.string.a_o).equals(ptResult)) {
                        odd3TextView.setSelected(true);
                    }
                    if (("1".equals(pResult) || "2".equals(pResult))) {
                        if (AppUtils.getString2(R.string.q_6).equals(mResult)) {
                            odd1IconView.setBackgroundResource(R.drawable.n_z5);
                        } else if (AppUtils.getString2(R.string.a_o).equals(mResult)) {
                            odd3IconView.setBackgroundResource(R.drawable.n_z5);
                        }
                    } else if ("3".equals(pResult) || "4".equals(pResult)) {
                        if (AppUtils.getString2(R.string.q_6).equals(mResult)) {
                            odd1IconView.setBackgroundResource(R.drawable.n_z6);
                        } else if (AppUtils.getString2(R.string.a_o).equals(mResult)) {
                            odd3IconView.setBackgroundResource(R.drawable.n_z6);
                        }
                    }

                    // Greys the middle cell again, the same style already applied after the reset
                    // for these play types.
                    odd2TextView.setBackgroundResource(R.drawable.h_0d);
                    odd2TextView.setTextColor(0xFF999999);
                }
            } else if (showReason) {
                // Before the result, picks are highlighted from the pick strings alone, without
                // the ods/bothOds checks used once the game is over.
                String ptResult = authorOdd.getPtResult();
                String bothPtResult = authorOdd.getBothPtResult();
                if (isFB || isBasketball) {
                    if (!TextUtils.isEmpty(ptResult)) {
                        if (AppUtils.getString2(R.string.q_6).equals(ptResult)) {
                            odd1TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_0).equals(ptResult)) {
                            odd2TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_o).equals(ptResult)) {
                            odd3TextView.setSelected(true);
                        }
                    }
                    if (!TextUtils.isEmpty(bothPtResult)) {
                        if (AppUtils.getString2(R.string.q_6).equals(bothPtResult)) {
                            odd1TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_0).equals(bothPtResult)) {
                            odd2TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_o).equals(bothPtResult)) {
                            odd3TextView.setSelected(true);
                        }
                    }
                } else {
                    // Here only bothPtResult is consulted, and the middle cell is greyed only when
                    // that value is non-empty.
                    if (!TextUtils.isEmpty(bothPtResult)) {
                        if (AppUtils.getString2(R.string.q_6).equals(bothPtResult)) {
                            odd1TextView.setSelected(true);
                        } else if (AppUtils.getString2(R.string.a_o).equals(bothPtResult)) {
                            odd3TextView.setSelected(true);
                        }
                        odd2TextView.setBackgroundResource(R.drawable.h_0d);
                        odd2TextView.setTextColor(0xFF999999);
                    }
                }
            }
        }
    }

    /**
     * Fills the whole card. A null match returns at once and leaves the previous content showing.
     * score is passed on to bindOdds, where a positive value marks the game as finished, and
     * showReason decides whether the author's picks are drawn.
     */
    public void bindMatch(MaterialDetailMatch match, String score, boolean showReason) {
        if (match == null) {
            return;
        }
        this.match = match;

        // The hint joins round, league and time with " | ", adding the separator only when
        // something already precedes it. Example: empty round, league A, time T gives "A | T".
        SpannableStringBuilder hint = new SpannableStringBuilder();
        String jcRound = match.getJcRound();  //轮次
        if (!TextUtils.isEmpty(jcRound)) {
            hint.append(jcRound);
        }
        String leagueName = match.getLeagueName(); //赛事名称
        if (!TextUtils.isEmpty(leagueName)) {
            if (!TextUtils.isEmpty(hint)) {
                hint.append(" | ");
            }
            hint.append(leagueName);
        }
        // The match time string is parsed as a long and handed to TimeUtil.formatMillis with
        // pattern MM-dd HH:mm; an empty result skips the segment.
        String matchTime = TimeUtil.formatMillis(StringParser.parseLong(match.getMatchTime()), "MM-dd HH:mm");  // 赛事时间
        if (!TextUtils.isEmpty(matchTime)) {
            if (!TextUtils.isEmpty(hint)) {
                hint.append(" | ");
            }
            hint.append(matchTime);
        }
        matchHintView.setText(hint);
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), match.getHostTeamLogo(), leftLogoView);
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), match.getGuestTeamLogo(), rightLogoView);

        leftNameView.setText(match.getHostTeamName());
        rightNameView.setText(match.getGuestTeamName());


        // A score replaces the vs icon only for status "2" or "3" and only when at least one side
        // has a score; each side goes through parseInt. Example: host "2", guest "1" gives "2-1".
        // Both branches use INVISIBLE, so the two views keep their space.
        String status = match.getMatchStatus();
        if ("2".equals(status) || "3".equals(status)) {
            String rightScore = match.getGuestTeamScore();
            String leftScore = match.getHostTeamScore();

            if (TextUtils.isEmpty(rightScore) && TextUtils.isEmpty(leftScore)) {
                vsIconView.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.INVISIBLE);
            } else {
                vsIconView.setVisibility(View.INVISIBLE);
                scoreView.setVisibility(View.VISIBLE);
                String reason = StringParser.parseInt(leftScore) + "-" + StringParser.parseInt(rightScore);
                scoreView.setText(reason);
            }
        } else {
            vsIconView.setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.INVISIBLE);
        }

        // Reset to 0xFFCCCCCC on every bind; only the l_y label is blue 0xFF67B6FF, whether it
        // comes from the description or from status "2".
        statusView.setTextColor(0xFFCCCCCC);
        // A non-empty description wins over the status code; codes "1" to "5" supply a label only
        // when the description is empty, and any other code leaves the previous text.
        String desc = match.getMatchStatusDesc();
        if (!TextUtils.isEmpty(desc)) {
            statusView.setText(desc);
            if (AppUtils.getString2(R.string.l_y).equals(desc)) {
                statusView.setTextColor(0xFF67B6FF);
            }
        } else if ("1".equals(status)) {
            statusView.setText(AppUtils.getString2(R.string.q_3));
        } else if ("2".equals(status)) {
            statusView.setText(AppUtils.getString2(R.string.l_y));
            statusView.setTextColor(0xFF67B6FF);
        } else if ("3".equals(status)) {
            statusView.setText(AppUtils.getString2(R.string.l_g));
        } else if ("4".equals(status)) {
            statusView.setText(AppUtils.getString2(R.string.z_i));
        } else if ("5".equals(status)) {
            statusView.setText(AppUtils.getString2(R.string.q_l));
        }

        // Called after this.match is set, since bindOdds reads both the field and the odds passed
        // here.
        bindOdds(score, showReason, match.getMatchOds());
    }
}
