/*
 * Binds each MatchInfo to the c_u layout as a reservation card. The card shows league and kickoff
 * time, team names, logos and scores, and a reservation button styled by the user's booking flag.
 * A status-driven block switches between time, live indicator and score, and a row of anchor
 * avatars follows. All work happens in convert, which resets the views it changes because
 * RecyclerView hands it recycled holders. Taps on the button and the anchors area go to the
 * adapter's child-click listener.
 */
package com.bm.live2.main.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.main.R;
import com.bm.live2.manager.VibratorManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyReservationRcvAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    public MyReservationRcvAdapter(List<MatchInfo> data) {
        super(R.layout.c_u, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        TextView matchCategoryName = helper.getView(R.id.tvLeague);
        TextView matchTime = helper.getView(R.id.tvDate);
        TextView btn_reverse = helper.getView(R.id.tvReservation);
        TextView teamGuestName = helper.getView(R.id.tvNameA);
        ImageView teamGuestLogo = helper.getView(R.id.ivLogoA);
        TextView teamHostName = helper.getView(R.id.tvNameB);
        ImageView teamHostLogo = helper.getView(R.id.ivLogoB);
        TextView anchorsCount = helper.getView(R.id.tvAnchorCount);
        LinearLayout anchorsLayout = helper.getView(R.id.llAnchors);
        //加粗
        TextPaint guestGPaint = teamGuestName.getPaint();
        guestGPaint.setFakeBoldText(true);
        TextPaint hostGPaint = teamHostName.getPaint();
        hostGPaint.setFakeBoldText(true);

        View layout_score = helper.getView(R.id.layout_score);
        ImageView iv_left = helper.getView(R.id.iv_left);
        TextView tv_score_a = helper.getView(R.id.tvScoreA);
        TextView tv_score_b = helper.getView(R.id.tvScoreB);
        View layout_ing = helper.getView(R.id.layout_ing);
        ImageView iv_ing = helper.getView(R.id.iv_ing);
        // Registers tvReservation and layoutAnchors for BaseQuickAdapter's child-click callback,
        // so the owner of the adapter decides what a tap does.
        helper.addOnClickListener(R.id.tvReservation, R.id.layoutAnchors);
        VibratorManager.instance.hookView(helper.getView(R.id.tvReservation));

        matchCategoryName.setText(item.getLeagueName());
        // MatchTime is parsed as epoch milliseconds and formatted as HH:mm. DefaultV.orDefault
        // receives the raw MatchTime string as the alternative to that formatted value.
        long matchTimeStr = StringParser.parseLong(item.getMatchTime());
        String time_hh_mm = TimeUtil.formatMillis(matchTimeStr, "HH:mm");
        String time = DefaultV.orDefault(time_hh_mm, item.getMatchTime());
        matchTime.setText(time);
        // The first bind caches the layout's original text colours under the tvDate id as a tag,
        // and every bind then restores them. This keeps a red colour set for an earlier match from
        // staying on a recycled row that shows a normal time.
        if (matchTime.getTag(R.id.tvDate) == null) {
            matchTime.setTag(R.id.tvDate, matchTime.getTextColors());
        }
        matchTime.setTextColor((ColorStateList) matchTime.getTag(R.id.tvDate));
        matchTime.setVisibility(View.VISIBLE);
        String Status = item.getStatus();
        String a = item.getHostTeamScore();
        String b = item.getGuestTeamScore();
        // Each score slot shows the text of StringParser.parseInt's integer result rather than the
        // raw score string.
        a = StringParser.parseInt(a) + "";
        b = StringParser.parseInt(b) + "";
        // Slot A holds the guest score for sport type 2 and the host score otherwise, which
        // matches the name and logo swap below.
        if ("2".equals(item.getSportType())) {
            tv_score_a.setText(b);
            tv_score_b.setText(a);
        } else {
            tv_score_a.setText(a);
            tv_score_b.setText(b);
        }
        String channelStatusCode;
        // The score block starts hidden and only Status 2 and 3 show it. A Status outside 1 to 4
        // runs none of the branches below.
        layout_score.setVisibility(View.GONE);

        boolean userIsAppointment = item.isUserIsAppointment();
        // userIsAppointment picks the background drawable, text colour and label together, so all
        // three change as one when the booking flag changes.
        btn_reverse.setBackgroundResource(userIsAppointment ? R.drawable.c_l : R.drawable.l_n);
        btn_reverse.setTextColor(Color.parseColor(userIsAppointment ? "#b6bccb" : "#ffffff"));
        btn_reverse.setText(userIsAppointment ? "已预约" : "预约");
        // Status 1 keeps the button and the formatted time unless StatusCode is 40, 41, 42 or 43.
        // Each of those replaces the time with its own red label, and any other code leaves the
        // time as set above.
        if ("1".equals(Status)) {
            channelStatusCode = item.getStatusCode();
            if ("40".equals(channelStatusCode)) {
                matchTime.setTextColor(0xFFF26161);
                matchTime.setText("取消");
            } else if ("41".equals(channelStatusCode)) {
                matchTime.setTextColor(0xFFF26161);
                matchTime.setText("延期");
            } else if ("42".equals(channelStatusCode)) {
                matchTime.setTextColor(0xFFF26161);
                matchTime.setText("推迟");
            } else if ("43".equals(channelStatusCode)) {
                matchTime.setTextColor(0xFFF26161);
                matchTime.setText("中断");
            }
            btn_reverse.setVisibility(View.VISIBLE);
            layout_score.setVisibility(View.GONE);
            layout_ing.setVisibility(View.GONE);
        } else if ("2".equals(Status)) {
            matchTime.setVisibility(View.GONE);
            layout_ing.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.h_dt)
                    .into(iv_ing);
            btn_reverse.setVisibility(View.GONE);
            layout_score.setVisibility(View.VISIBLE);
        } else if ("3".equals(Status)) {
            matchTime.setText("完场");
            layout_ing.setVisibility(View.GONE);
            btn_reverse.setVisibility(View.GONE);
            layout_score.setVisibility(View.VISIBLE);
        } else if ("4".equals(Status)) {
            matchTime.setTextColor(0xFFF26161);
            matchTime.setText("取消");
            layout_ing.setVisibility(View.GONE);
            btn_reverse.setVisibility(View.VISIBLE);
            layout_score.setVisibility(View.GONE);
        }
        // Sport type "2" lists the guest team first
        if ("2".equals(item.getSportType())) {
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), teamGuestLogo);
            // Names pass through SubStringUtil.truncate with a limit of 7 and land in slots A and
            // B in the same order as the scores.
            teamGuestName.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));

            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), teamHostLogo);
            teamHostName.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));
        } else {
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), teamGuestLogo);
            teamGuestName.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));

            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), teamHostLogo);
            teamHostName.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));
        }

        // The count text and avatar row are cleared before rebuilding. Avatars are added as child
        // views, so a recycled row would otherwise keep the previous match's images.
        anchorsCount.setVisibility(View.INVISIBLE);
        anchorsCount.setText("");
        anchorsLayout.removeAllViews();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) anchorsLayout.getLayoutParams();
        layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
        anchorsLayout.setLayoutParams(layoutParams);

        // Avatars are dp_13 squares with dp_1 padding. lp0, which has no left margin, is used only
        // for the first avatar when there are more than three anchors.
        int size = (int) mContext.getResources().getDimension(R.dimen.dp_13);
        int padding = (int) mContext.getResources().getDimension(R.dimen.dp_1);

        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(size, size);
        lp0.leftMargin = 0;
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(size, size);
        lp1.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);
        // setGone with false hides the anchors area, and it becomes visible again only when the
        // anchor list is non-null and non-empty.
        helper.setGone(R.id.layoutAnchors, false);

        List<AnchorInfo2> anchors = item.getAnchors();
        if (anchors != null && !anchors.isEmpty()) {
            helper.setGone(R.id.layoutAnchors, true);
            int validAnchorsSize = anchors.size();
            // With more than three anchors only the first three avatars are drawn, the later two
            // with the dp_m_5 left margin. The count text shows the full size, so five anchors
            // give three avatars plus "5位主播", with a dp_4 right margin on the row.
            if (validAnchorsSize > 3) {
                lp1.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_m_5);
                for (int i = 0; i < 3; i++) {
                    STCircleImageView imageView = new STCircleImageView(mContext);
                    imageView.setPadding(padding, padding, padding, padding);
                    imageView.setBackgroundResource(R.drawable.h_d);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadWithDefaultHolder(mContext, anchors.get(i).getHeadImageUrl(), imageView);
                    if (i == 0) {
                        imageView.setLayoutParams(lp0);
                    } else {
                        imageView.setLayoutParams(lp1);
                    }
                    anchorsLayout.addView(imageView);
                }
                anchorsCount.setText(validAnchorsSize + "位主播");
                anchorsCount.setVisibility(View.VISIBLE);
                layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_4);
                anchorsLayout.setLayoutParams(layoutParams);
            } else {
                // With one to three anchors every avatar, including the first, takes the dp_2 left
                // margin from the shared lp1. The count stays hidden and the row keeps a dp_0
                // right margin.
                lp1.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);
                for (int i = 0; i < validAnchorsSize; i++) {
                    STCircleImageView imageView = new STCircleImageView(mContext);
                    imageView.setPadding(padding, padding, padding, padding);
                    imageView.setBackgroundResource(R.drawable.h_d);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadWithDefaultHolder(mContext, anchors.get(i).getHeadImageUrl(), imageView);
                    imageView.setLayoutParams(lp1);
                    anchorsLayout.addView(imageView);
                }
                anchorsCount.setVisibility(View.INVISIBLE);
                anchorsCount.setText("");
                layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
                anchorsLayout.setLayoutParams(layoutParams);
            }
        }

        View itemView = helper.itemView;
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Adapter position 0 gets no top margin and every other card gets 8dp, with 8dp on both
        // sides. setMargins writes all four edges, so a recycled card keeps no old values.
        if (position == 0) {
            lp.setMargins(DisplayUtil.dipToPx(8), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(8), 0);
        } else {
            lp.setMargins(DisplayUtil.dipToPx(8), DisplayUtil.dipToPx(8), DisplayUtil.dipToPx(8), 0);
        }
        itemView.setLayoutParams(lp);
    }

}
