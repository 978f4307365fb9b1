/*
 * Binds a team's transfer list with two row kinds from PlayerTransferIn. Type 1 is a section
 * header showing a direction label, a fee and a from/to caption. Type 2 is a player row with
 * photo, name, position/height/weight, transfer type, other team, date and fee. Both kinds format
 * their fee through getFeeString, which switches on the item's transferType.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.PlayerTransferIn;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchLibTeamDetailTransferAdapter extends BaseMultiItemQuickAdapter<PlayerTransferIn, BaseViewHolder> {

    public MatchLibTeamDetailTransferAdapter(@Nullable List<PlayerTransferIn> data) {
        super(data);
        addItemType(1, R.layout.h_hs);
        addItemType(2, R.layout.h_hf);
    }


    /**
     * Builds HTML for Html.fromHtml. A transferType of 1 gets the 转入 label and one fee color; any
     * other value gets 转出 and a different color. The label is added only for header items
     * (itemType 1). The fee has one decimal, or is "-" when null, and is followed by the unit when
     * that is not null; 3.14 with unit "M" gives "3.1M" inside the font tag.
     */
    String getFeeString(PlayerTransferIn item, int itemType) {
        String fee = "";
        if (item.getTransferType() == 1) {
            fee = itemType == 1 ? "<font  color=#959db0>转入</font>" : "";
            fee += "<font color=#ff4343>" + (item.getTransferFee() == null ? "-" : String.format("%.1f", item.getTransferFee())) + (item.getTransferFeeUnit() == null ? "" : item.getTransferFeeUnit()) + "</font>";
        } else {
            fee = itemType == 1 ? "<font color=#959db0>转出</font>" : "";
            fee += "<font color=#009900>" + (item.getTransferFee() == null ? "-" : String.format("%.1f", item.getTransferFee())) + (item.getTransferFeeUnit() == null ? "" : item.getTransferFeeUnit()) + "</font>";
        }
        return fee;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerTransferIn item, int position) {
        Log.d("打印转会球员记录",""+item.getTransferType()+"&&&&"+item.getItemType());
        int itemType = item.getItemType();
        if (itemType == 1) {
            ((TextView) helper.getView(R.id.tv_zhuru)).setText(Html.fromHtml(getFeeString(item, itemType)));
            // The header at adapter position 0 gets the 来自 caption, and any header at a later
            // position gets 去往.
            if(position==0){
                ((TextView) helper.getView(R.id.tv_comefrom)).setText("来自");
            }else{
                ((TextView) helper.getView(R.id.tv_comefrom)).setText("去往");
            }
        } else {
            ImgLoadUtil.loadWithoutPlaceholder(mContext, item.getPlayerPicUrl(), (ImageView) helper.getView(R.id.tv_logo));//球员头像
            String name = item.getPlayerCnName();
            if (!TextUtils.isEmpty(name)) {
                // Names longer than seven characters are cut to their first seven plus "...", so a
                // ten-character name shows seven characters and the dots.
                if (name.length() > 7) {
                    name = name.substring(0, 7) + "...";
                }
            }
            ((TextView) helper.getView(R.id.tv_name)).setText(name);

            // Each missing part becomes a dash, keeping the shape position/heightcm/weightkg:
            // position "F", an empty height and weight 80 give "F/-cm/80kg".
            String content = "";

            if (TextUtils.isEmpty(item.getPlayerPosition())) {
                content = "-/";
            } else {
                content = item.getPlayerPosition() + "/";
            }
            if (TextUtils.isEmpty(item.getPlayerHeight())) {
                content = content + "-cm/";
            } else {
                content = content + item.getPlayerHeight() + "cm/";
            }
            if (TextUtils.isEmpty(item.getPlayerWeight())) {
                content = content + "-kg";
            } else {
                content = content + item.getPlayerWeight() + "kg";
            }
            ((TextView) helper.getView(R.id.tv_age)).setText(content);

            ((TextView) helper.getView(R.id.tv_type)).setText(item.getTypeName());
            String teamName = item.getTransferTeamCnAlias();
            if (!TextUtils.isEmpty(teamName)) {
                // Team names are capped at five characters plus "...".
                if(teamName.length()>5){
                    teamName=teamName.substring(0,5)+"...";
                }
            }

            ((TextView) helper.getView(R.id.tv_comeform)).setText(teamName);
            ((TextView) helper.getView(R.id.tv_time)).setText(item.getStartTime().split(" ")[0]);
            ((TextView) helper.getView(R.id.tv_money)).setText(Html.fromHtml(getFeeString(item, itemType)));
        }
    }


}
