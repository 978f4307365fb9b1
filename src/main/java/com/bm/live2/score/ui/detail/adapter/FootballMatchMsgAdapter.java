/*
 * Binds a football match detail list whose rows come in several kinds: text commentary, timeline
 * events shown on the host or guest side, a team header, a statistics comparison and a loading
 * indicator. The constructor maps item type numbers to layouts, and convert uses the same numbers
 * to choose a binder, so a new row kind needs both an addItemType entry and a convert case. The
 * loading row stores its animation view in a field, and event rows of type 13 or 3 later stop that
 * animation. Event rows place their text through setPairText, which hides side icons first, so
 * showIcons must run after the last setPairText call on the same views.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.api.data.FootballMatchStatistics;
import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.MatchCompareView;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FootballMatchMsgAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Read only when the loading row binds; together with viewMode it decides whether that row
     * stays visible.
     */
    public int matchStatus;//比赛状态
    /**
     * Set each time a loading row (item type 8) binds and null until then; bindEventItem cancels
     * it when it binds event type 13 or 3.
     */
    private LottieAnimationView loadingAnimation;//等待动画
    /**
     * Compared with 2 when the loading row binds; any other value hides that row.
     */
    public int viewMode;//显示模式

    /**
     * Each addItemType pairs a getItemType value with the layout inflated for it; convert binds
     * types 0, 1, 3, 4 and 8.
     */
    public FootballMatchMsgAdapter(List<MultiItemEntity> data, int matchStatus, int viewMode) {
        super(data);
        this.matchStatus = matchStatus;
        this.viewMode = viewMode;
        addItemType(8, R.layout.h_k0);
        addItemType(3, R.layout.h_ko);
        addItemType(4, R.layout.h_kr);
        addItemType(1, R.layout.h_kg);

        addItemType(0, R.layout.h_tl);
        addItemType(11, R.layout.h_tn);
        addItemType(13, R.layout.h_t5);
        addItemType(12, R.layout.h_t6);
    }

    /**
     * The type id of a MatchPhraseBean is a string here, and it is parsed to an int only to choose
     * the icon.
     */
    private void convertPhrase(BaseViewHolder helper, MatchPhraseBean item, int position) {// 文字直播
        ImageView ivEventIcon = helper.getView(R.id.ivEventIcon);
        LinearLayout llRoot = helper.getView(R.id.llRoot);
        View vBorder = helper.getView(R.id.v_border);

        // Teams 1 and 2 each get their own border drawable; any other team value, including 0,
        // gets a third.
        if (1 == item.getTeam()) {
            vBorder.setBackgroundResource(R.drawable.o_uz);
        } else if (2 == item.getTeam()) {
            vBorder.setBackgroundResource(R.drawable.o_uq);
        } else {
            vBorder.setBackgroundResource(R.drawable.o_ua);
        }

        // getEventIcon returns h_j8 for the default and unlisted types, so comparing against it
        // gives those rows their own background; type "9" rows get a second background and all
        // others a third.
        int icon = getEventIcon(StringParser.parseInt(item.getTypeId()), item.getGoalType());
        if (icon == R.drawable.h_j8) {
            llRoot.setBackgroundResource(R.drawable.o_pl);
        } else {
            if (item.getTypeId().equals("9")) {
                llRoot.setBackgroundResource(R.drawable.o_uk);
            } else {
                llRoot.setBackgroundResource(R.drawable.o_u1);
            }
        }
        ivEventIcon.setImageResource(icon);
        // The minute gets a trailing apostrophe and any added time is appended, so time 45 with
        // overtime 2 shows 45'+2'; overtime 0 adds nothing.
        String time = item.getTime() + "\'";
        if (item.getOverTime() != 0) {
            time += ("+" + item.getOverTime() + "\'");
        }
        helper.setText(R.id.tvCurTime, time);
        // Type "9" rows are rendered as HTML, with a red "Goal!" line above the text; every other
        // row shows its text as plain.
        if (item.getTypeId().equals("9")) {
            String gs = "<font size=18px color=#f26161>Goal!</font><br><font>" + item.getCnText() + "</font>";
            helper.setText(R.id.tvMsg, Html.fromHtml(gs));
        } else {
            helper.setText(R.id.tvMsg, item.getCnText());
        }
    }

    /**
     * 队伍信息
     */
    private void bindTeamInfo(BaseViewHolder helper, EventPhraseBean item) {
        // Fills the header row with both teams' logos, loaded with a placeholder, and their names,
        // all taken from the same EventPhraseBean class that event rows use.
        ImageView ivHostTeamLogo = (ImageView) helper.getView(R.id.ivHostTeamLogo);
        TextView tvHostTeamName = (TextView) helper.getView(R.id.tvHostTeamName);
        ImageView ivGuestTeamLogo = (ImageView) helper.getView(R.id.ivGuestTeamLogo);
        TextView tvGuestTeamName = (TextView) helper.getView(R.id.tvGuestTeamName);

        String hostTeamName = item.getHostTeamName();
        String hostTeamLogo = item.getHostTeamLogo();
        String guestTeamName = item.getGuestTeamName();
        String guestTeamLogo = item.getGuestTeamLogo();
        //加载队徽
        ImgLoadUtil.loadMipmapPlaceholder(mContext, hostTeamLogo, ivHostTeamLogo);
        ImgLoadUtil.loadMipmapPlaceholder(mContext, guestTeamLogo, ivGuestTeamLogo);

        tvHostTeamName.setText(hostTeamName);
        tvGuestTeamName.setText(guestTeamName);
    }

    /**
     * Binds one timeline event: the team value picks the visible side, the type id picks the
     * fields for the two text lines, and getEventText decides between a center label and a minute
     * stamp.
     */
    private void bindEventItem(BaseViewHolder helper, EventPhraseBean item, int position) {
        int eventType = item.getTypeId();
        int occurTime = item.getOccurTime();
        int team = item.getTeam();
        String goalType = item.getGoalType();
        TextView hostContent = helper.getView(R.id.tvHostMsg);
        TextView guestContent = helper.getView(R.id.tvGuestMsg);

        TextView hostContent2 = helper.getView(R.id.tvHostMsg2);
        TextView guestContent2 = helper.getView(R.id.tvGuestMsg2);

        TextView tvHostPlayer1 = helper.getView(R.id.tvHostPlayer1);
        TextView tvHostPlayer2 = helper.getView(R.id.tvHostPlayer2);

        TextView tvGuestPlayer1 = helper.getView(R.id.tvGuestPlayer1);
        TextView tvGuestPlayer2 = helper.getView(R.id.tvGuestPlayer2);

        ImageView eventImg1 = helper.getView(R.id.eventImg1);
        ImageView eventImg2 = helper.getView(R.id.eventImg2);
        TextView tvCenter = helper.getView(R.id.tvEventTime);

        // Both bubbles are first made visible because recycled views keep the previous row's
        // state; team 1 then keeps only the host bubble, team 2 only the guest bubble, and any
        // other value hides both.
        helper.setVisible(R.id.bubbleLayoutGuest, true);
        helper.setVisible(R.id.bubbleLayoutHost, true);

        if (team == 1) {
            helper.setVisible(R.id.bubbleLayoutGuest, false);
        } else if (team == 2) {
            helper.setVisible(R.id.bubbleLayoutHost, false);
        } else {
            helper.setVisible(R.id.bubbleLayoutGuest, false);
            helper.setVisible(R.id.bubbleLayoutHost, false);
        }

        // setPairText writes the same value to the host and guest views, so each pair fills
        // whichever side is visible; passing null hides the view and its parent layout.
        if (item.getTypeId() == 30) {
            setPairText(guestContent, hostContent, item.getContent());
            setPairText(tvGuestPlayer1, tvHostPlayer1, item.getContent2());

            setPairText(guestContent2, hostContent2, null);
            setPairText(tvGuestPlayer2, tvHostPlayer2, null);
        } else if (item.getTypeId() == 18 || item.getTypeId() == 21 || item.getTypeId() == 22) {
            setPairText(guestContent, hostContent, item.getPlayerName());
            setPairText(tvGuestPlayer1, tvHostPlayer1, item.getContent());
            setPairText(guestContent2, hostContent2, null);
            setPairText(tvGuestPlayer2, tvHostPlayer2, null);
        } else if (item.getTypeId() == 9) {
            setPairText(guestContent, hostContent, item.getPlayerName());
            setPairText(tvGuestPlayer1, tvHostPlayer1, item.getPlayerName2());
            setPairText(guestContent2, hostContent2, item.getContent2());
            setPairText(tvGuestPlayer2, tvHostPlayer2, null);
            // For goalType "1" with a second player, "-" and "助攻" are stripped from the text, and
            // the icon is shown only after the text is set because setPairText hides icons.
            if (!TextUtils.isEmpty(item.getPlayerName2()) && "1".equals(goalType)) {
                setPairText(tvGuestPlayer1, tvHostPlayer1, item.getPlayerName2().replace("-", "").replace("助攻", ""));
                showIcons(tvGuestPlayer1, tvHostPlayer1, R.drawable.n_ez);
            }

            // goalType "2", and "4" or "5", replace that line with a fixed string resource;
            // through setPairText this also hides any icon on it.
            if ("2".equals(goalType)) {
                setPairText(tvGuestPlayer1, tvHostPlayer1, AppUtils.getString2(R.string.w_n));
            } else if ("4".equals(goalType) || "5".equals(goalType)) {
                setPairText(tvGuestPlayer1, tvHostPlayer1, AppUtils.getString2(R.string.r_d));
            }
        } else {
            setPairText(guestContent, hostContent, item.getContent());
            setPairText(tvGuestPlayer1, tvHostPlayer1, item.getPlayerName());
            setPairText(guestContent2, hostContent2, item.getContent2());
            setPairText(tvGuestPlayer2, tvHostPlayer2, item.getPlayerName2());
        }

        // Type 23 marks the first player views as selected and shows an icon on each player line;
        // the else branch clears the selection so recycled rows don't keep it.
        if (item.getTypeId() == 23) {
            helper.getView(R.id.tvHostPlayer1).setSelected(true);
            helper.getView(R.id.tvGuestPlayer1).setSelected(true);
            showIcons(tvGuestPlayer1, tvHostPlayer1, R.drawable.n_p6);
            showIcons(tvGuestPlayer2, tvHostPlayer2, R.drawable.n_p3);
        } else {
            helper.getView(R.id.tvHostPlayer1).setSelected(false);
            helper.getView(R.id.tvGuestPlayer1).setSelected(false);
        }

        // Both event images get the same icon; only the one on the visible side is seen.
        int ecventResId = getEventIcon(eventType, goalType);
        eventImg1.setImageResource(ecventResId);
        eventImg2.setImageResource(ecventResId);
        //隐藏第一条line
        helper.setVisible(R.id.line2, true);
        helper.setVisible(R.id.line1, true);
        // Both lines are reset to visible first. Position 1 hides line1, and rows in the last
        // three positions hide line2: with 10 items, positions 7, 8 and 9 hide it. When position 1
        // is also among the last three, only line1 is hidden.
        if (position == 1) {
            helper.setVisible(R.id.line1, false);
        } else if (position >= getItemCount() - 3) {
            helper.setVisible(R.id.line2, false);
        }


        // A non-null label means the event is shown as a centered label rather than with a minute
        // stamp.
        String text = getEventText(eventType);
        if (!TextUtils.isEmpty(text)) {
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(text);
            // Types 1 and 13 use the o_p1 background and type 3 uses o_pq, all with white text;
            // types 13 and 3 also stop the stored loading animation if a loading row has bound.
            // Other labeled types (6, 139, 41) get no background and dark text.
            if (eventType == 1) {
                tvCenter.setBackgroundResource(R.drawable.o_p1);
                tvCenter.setTextColor(Color.parseColor("#ffffff"));
                tvCenter.setVisibility(View.VISIBLE);
            } else if (eventType == 13) {
                tvCenter.setBackgroundResource(R.drawable.o_p1);
                tvCenter.setTextColor(Color.parseColor("#ffffff"));
                if (loadingAnimation != null) {
                    loadingAnimation.cancelAnimation();
                }
                tvCenter.setVisibility(View.VISIBLE);
            } else if (eventType == 3) {
                tvCenter.setBackgroundResource(R.drawable.o_pq);
                tvCenter.setTextColor(Color.parseColor("#ffffff"));
                if (loadingAnimation != null) {
                    loadingAnimation.cancelAnimation();
                }
                tvCenter.setVisibility(View.VISIBLE);
            } else {
                tvCenter.setBackground(null);
                tvCenter.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // Without a label, the center view is hidden and the time shows ceil(occurTime / 60)
            // minutes padded to two digits: 125 gives 3 and "03'", 600 gives "10'", 0 gives "00'",
            // and overtime 2 adds "+2'".
            tvCenter.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder();
            int minute = (int) Math.ceil(occurTime * 1.0f / 60);
            if (minute < 10) {
                sb.append("0").append(minute).append("\'");
            } else {
                sb.append("").append(minute).append("\'");
            }
            if (item.getOverTime() != 0) {
                sb.append("+" + item.getOverTime() + "\'");
            }
            helper.setText(R.id.tvHostTime, sb.toString());
            helper.setText(R.id.tvGuestTime, sb.toString());
        }


        // Team 2 shows the guest time and team 1 the host time; any other value shows neither.
        if (team == 2) {
            helper.setVisible(R.id.tvHostTime, false);
            helper.setVisible(R.id.tvGuestTime, true);
        } else if (team == 1) {
            helper.setVisible(R.id.tvHostTime, true);
            helper.setVisible(R.id.tvGuestTime, false);
        } else {
            helper.setVisible(R.id.tvHostTime, false);
            helper.setVisible(R.id.tvGuestTime, false);
        }
    }

    /**
     * 根据不同的事件分类获取图片
     */
    private int getEventIcon(int eventType, String goalType) {
        // Types 156 to 162 share one icon, type 9 is resolved from goalType, and 139, 41, 6 and 13
        // fall through to the same default as any unlisted type.
        switch (eventType) {
            case 1:
            case 3:
                return R.mipmap.g_k;
            case 40:
                return R.mipmap.d_p;
            case 18:
                return R.mipmap.h_6;
            case 21:
                return R.mipmap.h_d;
            case 22:
                return R.mipmap.h_3;
            case 23:
                return R.mipmap.h_l;
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
                return R.drawable.n_ap;
            case 9:
                return getGoalIcon(goalType);
            case 30:
                return R.mipmap.g_9;
            case 139:
            case 41:
            case 6:
            case 13:
            default:
                return R.drawable.h_j8;
        }
    }


    private int getGoalIcon(String goalType) {
        // Returns j_g for goalType "1", for null and for any unlisted value; "4" and "5" share
        // h_z.
        int res = R.mipmap.j_g;
        if ("1".equals(goalType)) {
        } else if ("2".equals(goalType)) {
            res = R.mipmap.b_q;
        } else if ("4".equals(goalType)) {
            res = R.mipmap.h_z;
        } else if ("5".equals(goalType)) {
            res = R.mipmap.h_z;
        }
        return res;
    }

    /**
     * 获取事件的中间文本描述
     */
    private String getEventText(int eventType) {
        // Returns null for any type not listed, and bindEventItem takes that as the cue to show a
        // minute stamp; 6 and 139 share one string.
        String text = null;
        switch (eventType) {
            case 13:
                text = AppUtils.getString2(R.string.e_g);
                break;
            case 1:
                text = AppUtils.getString2(R.string.e_0);
                break;
            case 3:
                text = AppUtils.getString2(R.string.e_o);
                break;
            case 6:
            case 139:
                text = AppUtils.getString2(R.string.e_r);
                break;
            case 41:
                text = AppUtils.getString2(R.string.e_y);
                break;
            default:
                break;
        }
        return text;
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        // Each case casts the item to the class its type is expected to carry, so a mismatched
        // item throws ClassCastException.
        switch (item.getItemType()) {
            case 0:
                convertPhrase(holder, (MatchPhraseBean) item, position);
                break;
            case 3: {
                bindEventItem(holder, (EventPhraseBean) item, position);
                break;
            }
            case 4:
                bindTeamInfo(holder, (EventPhraseBean) item);
                break;
            case 1: {
                FootballMatchStatistics statistics = (FootballMatchStatistics) item;
                ((MatchCompareView) holder.getView(R.id.compared_view)).setData(statistics.getData());
                // The spacer shows only at position getItemCount() - 3, the same offset at which
                // event rows start hiding line2.
                holder.getView(R.id.v_space).setVisibility(position == getItemCount() - 3 ? View.VISIBLE : View.GONE);
                break;
            }
            case 8: {
                // The view is kept in the field so later event rows can cancel it. The row stays
                // visible only when viewMode is 2 and matchStatus is not 31; otherwise its
                // FrameLayout parent is hidden.
                loadingAnimation = holder.getView(R.id.loadingView);
                loadingAnimation.playAnimation();
                if (viewMode == 2 && matchStatus != 31) {
                    loadingAnimation.playAnimation();
                } else {
                    ((FrameLayout) loadingAnimation.getParent()).setVisibility(View.GONE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Sets the live flag only on the first item, and only when it is a MatchPhraseBean, then
     * rebinds the whole list; an empty list or any other first item leaves everything unchanged.
     */
    public void setLive2(boolean isLive2) {
        if (this.getItemCount() > 0) {
            MultiItemEntity entity = this.getItem(0);
            if (entity instanceof MatchPhraseBean) {
                ((MatchPhraseBean) entity).setLive(isLive2);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows every ImageView sibling of each TextView and sets it to icon; both parents must be
     * LinearLayouts, or the cast throws.
     */
    void showIcons(TextView tvGuestPlayer, TextView tvHostPlayer, int icon) {
        LinearLayout guestParent = (LinearLayout) tvGuestPlayer.getParent();
        for (int i = 0; i < guestParent.getChildCount(); i++) {
            if (guestParent.getChildAt(i) instanceof ImageView) {
                guestParent.getChildAt(i).setVisibility(View.VISIBLE);
                ((ImageView) guestParent.getChildAt(i)).setImageResource(icon);
            }
        }

        LinearLayout hostParent = (LinearLayout) tvHostPlayer.getParent();
        for (int i = 0; i < hostParent.getChildCount(); i++) {
            if (hostParent.getChildAt(i) instanceof ImageView) {
                hostParent.getChildAt(i).setVisibility(View.VISIBLE);
                ((ImageView) hostParent.getChildAt(i)).setImageResource(icon);
            }
        }
    }


    /**
     * Hides every ImageView sibling of each TextView, undoing showIcons.
     */
    void hideIcons(TextView tvGuestPlayer, TextView tvHostPlayer) {
        LinearLayout guestParent = (LinearLayout) tvGuestPlayer.getParent();
        for (int i = 0; i < guestParent.getChildCount(); i++) {
            if (guestParent.getChildAt(i) instanceof ImageView) {
                guestParent.getChildAt(i).setVisibility(View.GONE);
            }
        }

        LinearLayout hostParent = (LinearLayout) tvHostPlayer.getParent();
        for (int i = 0; i < hostParent.getChildCount(); i++) {
            if (hostParent.getChildAt(i) instanceof ImageView) {
                hostParent.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Despite the parameter names, the same hostCon text goes to both views. Icons are hidden
     * first, and empty or null text hides each view and its parent, so callers show icons only
     * afterwards.
     */
    void setPairText(TextView tvGuest, TextView hostContent, String hostCon) {
        hideIcons(tvGuest, hostContent);

        if (!TextUtils.isEmpty(hostCon)) {
            ((LinearLayout) tvGuest.getParent()).setVisibility(View.VISIBLE);
            tvGuest.setVisibility(View.VISIBLE);
            tvGuest.setText(hostCon);
        } else {
            ((LinearLayout) tvGuest.getParent()).setVisibility(View.GONE);
            tvGuest.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(hostCon)) {
            ((LinearLayout) hostContent.getParent()).setVisibility(View.VISIBLE);
            hostContent.setVisibility(View.VISIBLE);
            hostContent.setText(hostCon);
        } else {
            ((LinearLayout) hostContent.getParent()).setVisibility(View.GONE);
            hostContent.setVisibility(View.GONE);
        }
    }
}
