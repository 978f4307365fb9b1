/*
 * Binds a lineup comparison list with two row types. Type 1 is a header with both teams' logos and
 * names. Type 3 pairs one host player with one guest player side by side, showing name, number,
 * usual position and photo. The last type 3 row is styled as the bottom of a card, and every other
 * row has that styling reset because holders are reused. Empty values are handled per field: team
 * names fall back to "-", while player rows hide the dot separator or the photo.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.MatchBattleArrayItem;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FootballMatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {


    protected FootballMatchBattleArrayAdapter() {
        // No initial list is passed; the parent adapter receives null as its data.
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchBattleArrayItem item, int position) {
        switch (helper.getItemViewType()) {
            case 1:
                String hostPic = item.getHostPicUrl();
                String guestPic = item.getGuestPicUrl();
                String hostName = item.getHostName();
                String guestName = item.getGuestName();

                ImageView imgHost = helper.getView(R.id.iv_host_team_logo);
                ImageView imgGuest = helper.getView(R.id.iv_guest_team_logo);
                TextView txtHostTeamName = helper.getView(R.id.tv_host_team_name);
                TextView txtGuestTeamName = helper.getView(R.id.tv_guest_team_name);

                // Team logos load through loadMipmapPlaceholder, while player photos below use
                // loadWithDefaultHolder.
                ImgLoadUtil.loadMipmapPlaceholder(mContext, hostPic, imgHost);
                ImgLoadUtil.loadMipmapPlaceholder(mContext, guestPic, imgGuest);
                txtHostTeamName.setText(TextUtils.isEmpty(hostName) ? "-" : hostName);
                txtGuestTeamName.setText(TextUtils.isEmpty(guestName) ? "-" : guestName);
                break;
            case 3:
                String homePic = item.getHostPicUrl();
                String awayPic = item.getGuestPicUrl();
                String homeName = item.getHostName();
                String awayName = item.getGuestName();
                String homePlayNum = item.getHostNum();
                String awayPlayNum = item.getGuestNum();
                String homePlayPos = item.getHostPositionOften();
                String awayPlayPos = item.getGuestPositionOften();

                ImageView imgPlayerHost = helper.getView(R.id.iv_left_player_icon);
                ImageView imgPlayerAway = helper.getView(R.id.iv_right_player_icon);
                TextView txtPlayerHost = helper.getView(R.id.tv_left_player_name);
                TextView txtPlayerAway = helper.getView(R.id.tv_right_player_name);
                TextView txtPlayerHostPlayNum = helper.getView(R.id.tv_left_player_num);
                TextView txtPlayerAwayPlayNum = helper.getView(R.id.tv_right_player_num);
                TextView txtPlayerHostPlayPos = helper.getView(R.id.tv_left_player_pos);
                TextView txtPlayerAwayPlayPos = helper.getView(R.id.tv_right_player_pos);
                View vHostLine = helper.getView(R.id.v_dot_left);
                View vAwayLine = helper.getView(R.id.v_dot_right);

                LinearLayout llRoot = helper.getView(R.id.llRoot);

                View v = helper.getView(R.id.v_divider);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();

                // Subtracting the header count and 1 gives the final data position: if
                // getItemCount() returns 11 with one header, only position 9 matches.
                if (position == getItemCount() - getHeaderLayoutCount() - 1) {
                    // The last row gets the o_9g background, 8dp bottom padding and a 4dp bottom
                    // margin on the divider. Other rows get o_9r with both values set back to 0.
                    // The margin is written into the divider's existing LayoutParams object.
                    llRoot.setBackgroundResource(R.drawable.o_9g);
                    llRoot.setPadding(0, 0, 0, DensityUtil.dp2px(8));
                    layoutParams.bottomMargin = DensityUtil.dp2px(4);
                } else {
                    llRoot.setBackgroundResource(R.drawable.o_9r);
                    llRoot.setPadding(0, 0, 0, 0);
                    layoutParams.bottomMargin = 0;
                }

                // Each side's dot separator shows only when both its number and position text are
                // non-empty; the check runs separately for host and guest.
                if (TextUtils.isEmpty(homePlayNum) || TextUtils.isEmpty(homePlayPos)) {
                    vHostLine.setVisibility(View.GONE);
                } else {
                    vHostLine.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(awayPlayNum) || TextUtils.isEmpty(awayPlayPos)) {
                    vAwayLine.setVisibility(View.GONE);
                } else {
                    vAwayLine.setVisibility(View.VISIBLE);
                }

                // Unlike the team header, player texts are set as they come, with no "-" fallback.
                txtPlayerHost.setText(homeName);
                txtPlayerAway.setText(awayName);
                txtPlayerHostPlayNum.setText(homePlayNum);
                txtPlayerAwayPlayNum.setText(awayPlayNum);
                txtPlayerHostPlayPos.setText(homePlayPos);
                txtPlayerAwayPlayPos.setText(awayPlayPos);

                // An empty name makes the photo INVISIBLE rather than GONE, so it keeps its space,
                // and no image load starts for that side.
                if (TextUtils.isEmpty(homeName)) {
                    imgPlayerHost.setVisibility(View.INVISIBLE);
                } else {
                    imgPlayerHost.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadWithDefaultHolder(mContext, homePic, imgPlayerHost);
                }

                if (TextUtils.isEmpty(awayName)) {
                    imgPlayerAway.setVisibility(View.INVISIBLE);
                } else {
                    imgPlayerAway.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadWithDefaultHolder(mContext, awayPic, imgPlayerAway);
                }
                break;
        }
    }
}
