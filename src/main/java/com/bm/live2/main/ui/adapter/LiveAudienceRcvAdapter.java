/*
 * Binds each Audience in the list to one row view through BaseQuickAdapter, which calls convert
 * with that row's holder and item. convert sets the nickname, then branches on the numeric
 * identity to pick a text badge and decide which level images appear. The two private helpers show
 * or hide the noble and wealth images based on whether the item carries an image URL. On every
 * non-null item, each branch sets the visibility of all four badge views, so a reused row keeps
 * nothing from the item it showed before.
 */
package com.bm.live2.main.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.data.live.data.entity.Audience;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveAudienceRcvAdapter extends BaseQuickAdapter<Audience, BaseViewHolder> {

    /**
     * Kept for the adapter's lifetime and passed to ImgLoadUtil on every image load.
     */
    private Context context;

    public LiveAudienceRcvAdapter(Context context, List<Audience> list) {
        // A single row layout is used for every item, backed by the given list.
        super(R.layout.c_o, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Audience item, int position) {
        // A null holder or item returns early, leaving the row exactly as it was last bound.
        if (helper == null || item == null) {
            return;
        }
        TextView tvIdentity = helper.getView(R.id.tv_audience_identity);
        ImageView ivAnchorLevel = helper.getView(R.id.iv_audience_anchor_level);
        ImageView ivNobleMedal = helper.getView(R.id.iv_audience_noble_medal);
        ImageView ivWealth = helper.getView(R.id.iv_audience_wealth_level);

        helper.setText(R.id.tv_audience_nickname, item.getNickname());
        // Identity 1 shows only the anchor-level image. Identities 2 and 3 show a labelled badge
        // plus the noble and wealth images. Any other value, 0 included, hides the label and shows
        // only the noble and wealth images. Example: identity 3 with an empty wealth URL shows the
        // label and the noble image, with the wealth image hidden.
        switch (item.getIdentity()) {
            case 1:
                tvIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText("主播");
                tvIdentity.setBackgroundResource(R.drawable.u_k);
                // A null or empty URL hides the image rather than loading nothing into it.
                if (TextUtils.isEmpty(item.getAnchorLevelImg())) {
                    ivAnchorLevel.setVisibility(View.GONE);
                } else {
                    ivAnchorLevel.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadDefault(context, item.getAnchorLevelImg(), ivAnchorLevel);
                }
                // Hidden explicitly so a row reused from a non-anchor item cannot keep these
                // images visible.
                ivNobleMedal.setVisibility(View.GONE);
                ivWealth.setVisibility(View.GONE);
                break;
            case 2:
                tvIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText("超管");
                tvIdentity.setBackgroundResource(R.drawable.u_1);
                ivAnchorLevel.setVisibility(View.GONE);
                loadNobleMedal(ivNobleMedal, item);
                loadWealthMedal(ivWealth, item);
                break;
            case 3:
                tvIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText("房管");
                tvIdentity.setBackgroundResource(R.drawable.u_t);
                ivAnchorLevel.setVisibility(View.GONE);
                loadNobleMedal(ivNobleMedal, item);
                loadWealthMedal(ivWealth, item);
                break;
            default:
                tvIdentity.setVisibility(View.GONE);
                ivAnchorLevel.setVisibility(View.GONE);
                loadNobleMedal(ivNobleMedal, item);
                loadWealthMedal(ivWealth, item);
                break;
        }
    }

    /** --------------------------------------私有方法----------------------------------------------*/
    private void loadNobleMedal(ImageView ivNobleMedal, Audience item) {
        // Shared by three identity branches; a null view or item leaves the image untouched.
        if (ivNobleMedal == null || item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getNobleImg())) {
            ivNobleMedal.setVisibility(View.GONE);
        } else {
            ivNobleMedal.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(context, item.getNobleImg(), ivNobleMedal);
        }
    }
    /**
     * Same rule as loadNobleMedal, applied to the wealth image: an empty URL hides it, otherwise
     * the image is shown and loaded.
     */
    private void loadWealthMedal(ImageView ivWealth, Audience item) {
        if (ivWealth == null || item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getWealthImg())) {
            ivWealth.setVisibility(View.GONE);
        } else {
            ivWealth.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(context, item.getWealthImg(), ivWealth);
        }
    }
}
