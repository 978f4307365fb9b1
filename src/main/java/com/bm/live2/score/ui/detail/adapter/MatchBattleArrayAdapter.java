/*
 * Binds a two-column lineup list in which each MatchBattleArrayItem is drawn with a layout picked
 * by its item type: 1 is a coach row, 3 a player row and 2 a row that convert leaves unbound. The
 * constructor registers the type-to-layout mapping with the BaseMultiItemQuickAdapter base, and
 * convert then fills the views that each row type has. displayMode is fixed at construction and
 * decides which team goes on which side. When it is 2, guest data goes into the left ("home")
 * slots and host data into the right; any other value puts host on the left. Portraits load
 * through ImgLoadUtil with its default placeholder.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.MatchBattleArrayItem;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {
    /**
     * Context passed to ImgLoadUtil for every portrait and icon load.
     */
    private Context context;
    /**
     * 2 mirrors the layout (guest on the left); any other value keeps host on the left. It cannot
     * change after construction.
     */
    private int displayMode;
    public MatchBattleArrayAdapter(Context context, List<MatchBattleArrayItem> data, int displayMode) {
        // The item list goes to the base adapter, which reads each item's type to choose among the
        // layouts registered below.
        super(data);
        this.context = context;
        this.displayMode = displayMode;
        // 1: coaches, 3: players, 2: static row
        addItemType(1, R.layout.item_battle_array_coach);
        addItemType(3, R.layout.item_battle_array_player);
        // convert has no case for type 2, so these rows show only what the layout itself holds.
        addItemType(2, R.layout.item_battle_array_field);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchBattleArrayItem item,int position) {
        // The view type is the value registered above, so only 1 and 3 are bound. Any other type
        // falls through the switch untouched.
        switch (holder.getItemViewType()) {
            case 1:
                String hostName = item.getHostName();
                String guestName = item.getGuestName();
                String hostPicUrl = item.getHostPicUrl();
                String guestPicUrl = item.getGuestPicUrl();
                ImageView iv_home_coach_portrait = holder.getView(R.id.iv_home_coach_portrait);
                ImageView iv_guest_coach_portrait = holder.getView(R.id.iv_guest_coach_portrait);
                // Mirrored mode: the guest coach's portrait and name go into the left views, and
                // the host coach's into the right ones.
                if (displayMode == 2) {
                    ImgLoadUtil.loadWithDefaultHolder(context, guestPicUrl, iv_home_coach_portrait);
                    ImgLoadUtil.loadWithDefaultHolder(context, hostPicUrl, iv_guest_coach_portrait);
                    // tv_home_guest_name is the right-hand name slot, so in mirrored mode it gets
                    // the host name.
                    holder.setText(R.id.tv_home_coach_name, guestName).setText(R.id.tv_home_guest_name, hostName);
                } else {
                    ImgLoadUtil.loadWithDefaultHolder(context, hostPicUrl, iv_home_coach_portrait);
                    ImgLoadUtil.loadWithDefaultHolder(context, guestPicUrl, iv_guest_coach_portrait);
                    holder.setText(R.id.tv_home_coach_name, hostName).setText(R.id.tv_home_guest_name, guestName);
                }

                break;
            case 3:
                // These variables were declared in case 1 and share the switch's scope, so they
                // are reassigned here, not redeclared.
                hostPicUrl = item.getHostPicUrl();
                guestPicUrl = item.getGuestPicUrl();
                hostName = item.getHostName();
                guestName = item.getGuestName();
                String hostNum = item.getHostNum();
                String guestNum = item.getGuestNum();

                String hostPositionOften = item.getHostPositionOften();
                String guestPositionOften = item.getGuestPositionOften();

                ImageView iv_left_player_icon = holder.getView(R.id.iv_left_player_icon);
                ImageView iv_right_player_icon = holder.getView(R.id.iv_right_player_icon);
                TextView tv_left_player_name = holder.getView(R.id.tv_left_player_name);
                TextView tv_right_player_name = holder.getView(R.id.tv_right_player_name);
                TextView tv_left_player_num = holder.getView(R.id.tv_left_player_num);
                TextView tv_right_player_num = holder.getView(R.id.tv_right_player_num);
                TextView tv_left_player_pos = holder.getView(R.id.tv_left_player_pos);
                TextView tv_right_player_pos = holder.getView(R.id.tv_right_player_pos);
                View v_dot_left = holder.getView(R.id.v_dot_left);
                View v_dot_right = holder.getView(R.id.v_dot_right);
                // The mirrored branch mirrors the else branch field for field. An edit to one
                // side's rules has to be made in both branches.
                if (displayMode == 2) {
                    // The left dot shows only when the player's number and position are both
                    // non-empty. For example, number "10" with position "" hides it. GONE removes
                    // it from layout, and both outcomes are set explicitly because recycled
                    // holders keep their old visibility.
                    if (TextUtils.isEmpty(guestNum) || TextUtils.isEmpty(guestPositionOften)) {
                        v_dot_left.setVisibility(View.GONE);
                    } else {
                        v_dot_left.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(hostNum) || TextUtils.isEmpty(hostPositionOften)) {
                        v_dot_right.setVisibility(View.GONE);
                    } else {
                        v_dot_right.setVisibility(View.VISIBLE);
                    }
                    tv_left_player_name.setText(guestName);
                    tv_right_player_name.setText(hostName);

                    tv_left_player_num.setText(guestNum);
                    tv_right_player_num.setText(hostNum);

                    tv_left_player_pos.setText(guestPositionOften);
                    tv_right_player_pos.setText(hostPositionOften);

                    // Icon visibility depends on the name, not the picture URL. An empty name
                    // means an empty slot, so no image is loaded. INVISIBLE keeps the icon's
                    // space, so the columns stay aligned.
                    if (TextUtils.isEmpty(guestName)) {
                        iv_left_player_icon.setVisibility(View.INVISIBLE);
                    } else {
                        iv_left_player_icon.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadWithDefaultHolder(context, guestPicUrl, iv_left_player_icon);
                    }

                    if (TextUtils.isEmpty(hostName)) {
                        iv_right_player_icon.setVisibility(View.INVISIBLE);
                    } else {
                        iv_right_player_icon.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadWithDefaultHolder(context, hostPicUrl, iv_right_player_icon);
                    }
                } else {
                    // Default orientation: the host player is on the left. The dot rule is the
                    // same as above: it needs both number and position.
                    if (TextUtils.isEmpty(hostNum) || TextUtils.isEmpty(hostPositionOften)) {
                        v_dot_left.setVisibility(View.GONE);
                    } else {
                        v_dot_left.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(guestNum) || TextUtils.isEmpty(guestPositionOften)) {
                        v_dot_right.setVisibility(View.GONE);
                    } else {
                        v_dot_right.setVisibility(View.VISIBLE);
                    }
                    tv_left_player_name.setText(hostName);
                    tv_right_player_name.setText(guestName);

                    tv_left_player_num.setText(hostNum);
                    tv_right_player_num.setText(guestNum);

                    tv_left_player_pos.setText(hostPositionOften);
                    tv_right_player_pos.setText(guestPositionOften);

                    // As in the mirrored branch, an empty name hides the icon but keeps its space,
                    // and only a named player triggers an image load.
                    if (TextUtils.isEmpty(hostName)) {
                        iv_left_player_icon.setVisibility(View.INVISIBLE);
                    } else {
                        iv_left_player_icon.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadWithDefaultHolder(context, hostPicUrl, iv_left_player_icon);
                    }

                    if (TextUtils.isEmpty(guestName)) {
                        iv_right_player_icon.setVisibility(View.INVISIBLE);
                    } else {
                        iv_right_player_icon.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadWithDefaultHolder(context, guestPicUrl, iv_right_player_icon);
                    }
                }
                break;
        }
    }
}
