/*
 * Shows a player stats list mixing title rows (typeFirst) with player rows. Each player row gets a
 * striped background, a photo, a name preferring the Chinese form, kills/deaths/assists, the
 * fields bound as ADR, KAST and first-kill difference, equipment icons in a flex container, and a
 * weapon icon. Icons depend on the side set through setSide: host players use teamSide directly,
 * and away players use the other side, with 1 and 2 swapped.
 */
package com.bm.live2.match.ui.adapter.cs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.cs.CsOutsPlayer;
import com.bm.live2.match.util.MatchUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CsOutsRcvAdapter extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;
    /**
     * A single 14dp-square params object is shared by every equipment icon this adapter creates.
     */
    private final FlexboxLayout.LayoutParams equipLayoutParams;
    private final int equipMarginEnd;
    /**
     * Stays 0 until setSide is called. At 0, away players get no equipment icons and their weapon
     * icon is looked up with side 1.
     */
    private int teamSide;

    public CsOutsRcvAdapter(Context context) {
        super(new ArrayList<>());

        addItemType(ListItemType.typeFirst, R.layout.f_p);//headlayout
        addItemType(ListItemType.typeDefault, R.layout.q_h);//contentlayout

        int size = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
        this.equipLayoutParams = new FlexboxLayout.LayoutParams(size, size);
        this.equipMarginEnd = context.getResources().getDimensionPixelSize(R.dimen.dp_1);

        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsOutsPlayer item, int pos) {

        if(item == null){
            return;
        }

        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindTitle(helper, item);
        } else {
            bindPlayer(helper, item);
        }
    }

    private void bindTitle(BaseViewHolder helper, CsOutsPlayer item) {
        // 标题
        helper.setText(R.id.tv_item_title, item.getTitle());
    }

    /**
     * 绑定选手
     */
    private void bindPlayer(BaseViewHolder helper, CsOutsPlayer item) {
        // 背景色
        if (item.getColorIndex() % 2 == 0) {
            helper.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_white_transparent));
        } else {
            helper.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_66EDF3FC_0AFFFFFF));
        }

        // 头像
        ImageView ivPhoto = helper.getView(R.id.iv_01);
        Glide.with(context).load(item.getPlayerPicUrl()).into(ivPhoto);

        // 选手名
        if(!TextUtils.isEmpty(item.getPlayerCnName())){
            helper.setText(R.id.tv_match_event, item.getPlayerCnName());
        }else{
            helper.setText(R.id.tv_match_event, item.getPlayerEnName());
        }

        helper.setText(R.id.tv_match_result, item.getKills() + "/" + item.getDeaths() + "/" + item.getAssists());

        helper.setText(R.id.tv_match_score, item.getAdr());

        helper.setText(R.id.tv_match_team, item.getKast());

        helper.setText(R.id.tv_map, item.getFkDiff());

        // 装备
        FlexboxLayout flContainer = helper.getView(R.id.fl_equip_container);
        // Clears the icons added on the previous bind of this recycled view before new ones are
        // added.
        flContainer.removeAllViews();


        // Puts the end margin on the shared params before they are attached, so every icon is
        // spaced 1dp apart.
        equipLayoutParams.setMarginEnd(equipMarginEnd);

        List<Integer> icons = new ArrayList<>();

        if (item.isHostFlag()) {
            icons.addAll(MatchUtil.buildIconList(teamSide, item.getHelmet(), item.getKevlar(), item.getHasDefusekit()));
        } else  {
            // An away player's equipment uses the opposite side, and a teamSide other than 1 or 2
            // adds no icons.
            if (teamSide == 1) {
                icons.addAll(MatchUtil.buildIconList(2, item.getHelmet(), item.getKevlar(), item.getHasDefusekit()));
            } else if (teamSide == 2) {
                icons.addAll(MatchUtil.buildIconList(1, item.getHelmet(), item.getKevlar(), item.getHasDefusekit()));
            }

        }
        for (int res : icons) {
            // Zero entries in the icon list are skipped, so no empty image view is added.
            if (res == 0) {
                continue;
            }
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(equipLayoutParams);
            iv.setImageResource(res);
            flContainer.addView(iv);
        }

        // 武器
        ImageView ivWeapon = helper.getView(R.id.iv_weapon);
        int resId = 0;

        if (item.isHostFlag()) {
            resId = MatchUtil.getBadgeIcon(item.getWeaponId(), teamSide);
        } else {
            // Unlike equipment, every teamSide other than 1 maps an away player to side 1,
            // including 0.
            if (teamSide == 1) {
                resId = MatchUtil.getBadgeIcon(item.getWeaponId(), 2);
            } else {
                resId = MatchUtil.getBadgeIcon(item.getWeaponId(), 1);
            }
        }


        // INVISIBLE rather than GONE keeps the weapon slot's space when no icon is found.
        if (resId > 0) {
            ivWeapon.setVisibility(View.VISIBLE);
            ivWeapon.setImageResource(resId);
        } else {
            ivWeapon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changing the side affects only rows bound after this call.
     */
    public void setSide(int side) {
        this.teamSide = side;
    }

}
