/*
 * Binds the hot-match cards of a horizontal strip built by the base helper, plus a footer that
 * posts true on the "MAIN_SELECT_MATCH_TAB" event-bus channel when tapped. For each card it first
 * marks the match as booked if its id is among the user's booked-match ids. It then fills in
 * names, scores, logos, league and up to four anchor avatars, and uses the match status to choose
 * between a score view and a schedule view. A tap on the whole card goes to the listener's
 * onItemClick, while a tap on the reservation button goes through the adapter's child-click hook
 * to onChildClick.
 */
package com.bm.live2.main.ui.adapter.helper;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.data.live.data.entity.UserResources;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorHotMatchGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorHotMatch>{
    public AnchorHotMatchGroupHelper(RecyclerView recyclerView, List<AnchorHotMatch> list, OnAnchorItemClickListener<AnchorHotMatch> listener) {
        super(recyclerView, list, listener);
    }

    @Override
    public int getHeaderLayoutId() {
        // Zero tells the base constructor to add no header, so bindHeaderView is never reached.
        return 0;
    }

    @Override
    public void bindHeaderView(View headerView) {

    }

    @Override
    public int getFooterLayoutId() {
        // A non-zero id makes the base constructor inflate this footer and append it after the
        // items in the same row.
        return R.layout.d_1;
    }

    @Override
    public void bindFooterView(View footerView) {
        // The footer reports through the event bus rather than the listener, so the listener never
        // sees footer taps.
        footerView.setOnClickListener(v -> {
            selectMatchTab(v);
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.d_f;
    }

    @Override
    public void convertItem(BaseViewHolder helper, AnchorHotMatch match, int position) {
        // This method only ever sets the booked flag to true; it never clears it, so a match stays
        // marked on this entity once any booked id matched.
        UserResources userResources = UserResourceRepository.userResources;
        if(userResources != null && userResources.getBookMatchIds() != null){
            int[] bookMatchIds = userResources.getBookMatchIds();
            for(int matchId : bookMatchIds){
                // Ids are compared as text, so booked id 1024 becomes "1024" and matches a match
                // id of "1024", but not "01024".
                if(("" + matchId).equals(match.getMatchId())){
                    match.setUserIsAppointment(true);
                }
            }
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(match, position);
            }
        });
        // This registers the reservation button with the adapter, so its taps fire the child-click
        // handler set below instead of the item click.
        helper.addOnClickListener(R.id.tvReservation);
        // The handler is set again on the shared adapter each time a card binds, replacing the
        // previous one; it forwards the position the adapter passes in, not the captured position
        // of this card.
        adapter.setOnItemChildClickListener((adapter, view, position1) -> {
            forwardChildClick(adapter, view, position1);
        });
        TextView tvHostScore = helper.getView(R.id.tv_host_score);
        TextView tvGuestScore = helper.getView(R.id.tv_guest_score);
        StringParser.parseInt(match.getHostTeamScore());
        StringParser.parseInt(match.getGuestTeamScore());

        // Both team names go through SubStringUtil.truncate with a limit of 7 before display.
        helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(match.getHostTeamName(), 7));
        tvHostScore.setText(match.getHostTeamScore());
        helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(match.getGuestTeamName(), 7));
        tvGuestScore.setText(match.getGuestTeamScore());

        //设置球队logo
        ImgLoadUtil.loadMipmapPlaceholder(context, match.getHostTeamLogo(),  helper.getView(R.id.iv_host_logo));
        ImgLoadUtil.loadMipmapPlaceholder(context, match.getGuestTeamLogo(),  helper.getView(R.id.iv_guest_logo));
        TextView tvTime = helper.getView(R.id.tv_time);
        SkinCompatTextView tvReservation = helper.getView(R.id.tvReservation);
        helper.setText(R.id.tv_league, match.getLeagueName());

        List<AnchorInfo> anchorInfoList = match.getList();
        // In BaseViewHolder, setGone(id, true) shows the view, so each slot is shown only if an
        // anchor exists for it. With two anchors, slots 1 and 2 show and slots 3 and 4 hide, and
        // the size-2 branch loads both head images; from a fifth anchor on, nothing more is drawn.
        if(!anchorInfoList.isEmpty()) {
            try {
                helper.setGone(R.id.iv_anchor1, anchorInfoList.size() > 0);
                helper.setGone(R.id.iv_anchor2, anchorInfoList.size() > 1);
                helper.setGone(R.id.iv_anchor3, anchorInfoList.size() > 2);
                helper.setGone(R.id.iv_anchor4, anchorInfoList.size() > 3);

                if(anchorInfoList.size() == 1){
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), helper.getView(R.id.iv_anchor1));
                }
                else if(anchorInfoList.size() == 2){
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(1).getHeadImageUrl(), helper.getView(R.id.iv_anchor2));
                }
                else if(anchorInfoList.size() == 3){
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(1).getHeadImageUrl(), helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(2).getHeadImageUrl(), helper.getView(R.id.iv_anchor3));
                }
                else if(anchorInfoList.size() >= 4) {
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(1).getHeadImageUrl(), helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(2).getHeadImageUrl(), helper.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(3).getHeadImageUrl(), helper.getView(R.id.iv_anchor4));
                }

            } catch (Exception e) {
                // A failure while binding avatars is only printed, so the rest of the card still
                // binds.
                e.printStackTrace();
            }
        }
        String gameStatus = match.getStatus();
        // Status "2" or "3" shows both scores and, when there are anchors, the anchor block. Any
        // other status, including null, hides the scores and shows the start time and the
        // reservation button instead.
        if("3".equals(gameStatus) || "2".equals(gameStatus)){
            tvHostScore.setVisibility(View.VISIBLE);
            tvGuestScore.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            helper.setGone(R.id.layout_anchor1, !anchorInfoList.isEmpty());
        }
        else {
            tvHostScore.setVisibility(View.GONE);
            tvGuestScore.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);
            helper.setGone(R.id.layout_anchor1, false);

            // The match time is a string of epoch milliseconds, which is the input formatTimestamp
            // parses.
            String todayFormatDateMill = match.getMatchTime();
            try {
                // Days are turned into yyyyMMdd integers in the device's default time zone, so
                // checking for the same day is a plain int comparison.
                int dateCursor = StringParser.parseInt(formatTimestamp(todayFormatDateMill, "yyyyMMdd"));
                int todayCursor = StringParser.parseInt(formatTimestamp(System.currentTimeMillis() + "", "yyyyMMdd"));
                // Tomorrow is found by adding 86,400,000 ms (24 hours) to now; the int product
                // fits, and adding it to the long clock happens before the string concatenation.
                int tomorrowCursor = StringParser.parseInt(formatTimestamp(System.currentTimeMillis() + 1000 * 60 * 60 * 24 + "", "yyyyMMdd"));
                SpannableStringBuilder builder = new SpannableStringBuilder();

                // The label reads 今天 (today) or 明天 (tomorrow) for those days, otherwise MM-dd, and
                // each is followed by HH:mm on a second line.
                if(dateCursor == todayCursor){
                    builder.append("今天").append("\n").append(formatTimestamp(todayFormatDateMill, "HH:mm"));
                }
                else if (dateCursor == tomorrowCursor) {
                    builder.append("明天").append("\n").append(formatTimestamp(todayFormatDateMill, "HH:mm"));
                }
                else {
                    builder.append(formatTimestamp(todayFormatDateMill, "MM-dd")).append("\n").append(formatTimestamp(todayFormatDateMill, "HH:mm"));

                }
                tvTime.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A booked match takes priority. Otherwise, a start within five whole minutes, or one
            // already past, shows 未开赛 in blue. For example, 359,000 ms ahead gives 359000/1000/60
            // = 5 under integer division, which counts as ≤ 5; only a later start shows the white
            // 预约 button.
            boolean userIsAppointment = match.isUserIsAppointment();
            try {
                if(userIsAppointment){
                    tvReservation.setText("已预约");
                    tvReservation.setTextColorResource(R.color.skin_3589FF);
                    tvReservation.setBackgroundResource(R.drawable.u);
                }
                else if ((StringParser.parseLong(todayFormatDateMill) - System.currentTimeMillis())/1000/60 <= 5) {
                    tvReservation.setText("未开赛");
                    tvReservation.setTextColorResource(R.color.skin_3589FF);
                    tvReservation.setBackgroundResource(R.drawable.u);
                }
                else {
                    tvReservation.setText("预约");
                    tvReservation.setTextColorResource(R.color.color_FFFFFF);
                    tvReservation.setBackgroundResource(R.drawable.l_n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void selectMatchTab(View v) {
        // The tapped view is not used; only the fixed true event is posted.
        LiveEventBus.get("MAIN_SELECT_MATCH_TAB", Boolean.class).post(true);
    }

    private void forwardChildClick(BaseQuickAdapter adapter, View view, int position1) {
        listener.onChildClick(adapter, view, position1);
    }

    /**
     * This parses dateMill as epoch milliseconds and formats it with pattern in the default time
     * zone; a null or non-numeric input is printed and the method returns an empty string.
     */
    private String formatTimestamp(String dateMill, String pattern) {
        String result = "";
        try {
            long dateLong = Long.valueOf(dateMill);
            Date date = new Date(dateLong);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            result = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
