/*
 * Binds AnchorContribution rows into a ranking list: each row gets an avatar, a name and
 * experience line, a rank marker and a follow button, and tapping the row passes the bound item to
 * the listener set through setOnClickListener. The rank marker depends only on the adapter
 * position. The first three rows show an image and hide the number. Later rows show position plus
 * one as text. The listener field is read when the click happens, so it can be set before or after
 * rows are bound.
 */
package com.bm.live2.main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.baselib.widget.round.RoundTextView;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AnchorNewRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    public class Tip {
    }

    /**
     * Protected, so only subclasses and classes in this package can create the adapter.
     */
    protected AnchorNewRankAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution item, int position) {
        // A null item returns at once, and the recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        Context context = this.mContext;
        String experience = "98981";

        STCircleImageView iv_header = (STCircleImageView) helper.getView(R.id.iv_header);
        ImgLoadUtil.loadWithPlaceholder(context, item.getHeadImgUrl(), iv_header, R.mipmap.n_5);
        // Html.fromHtml turns the font tags into coloured spans, so the number is drawn in a
        // different colour from the words around it.
        helper.setText(R.id.tv_nick_name, "梅西")
                .setText(R.id.tv_content, Html.fromHtml(String.format("<font color='#8e8e93'>获取</font><font color='#d6b577'> %s </font>经验值", experience)));

        ImageView rankingImageView = helper.getView(R.id.iv_ranking);
        TextView rankingTextView = helper.getView(R.id.tv_ranking);
        RoundTextView followTextView = helper.getView(R.id.tv_follow_status);

        // Every branch sets both the image and the text visibility. A recycled holder may have
        // shown the other marker, so setting only one of them would leave both visible or neither.
        if (position == 0) {
            helper.setImageResource(R.id.iv_ranking,R.mipmap.n_s);
            rankingImageView.setVisibility(View.VISIBLE);
            rankingTextView.setVisibility(View.GONE);
        } else if (position == 1) {
            helper.setImageResource(R.id.iv_ranking,R.mipmap.n_f);
            rankingImageView.setVisibility(View.VISIBLE);
            rankingTextView.setVisibility(View.GONE);
        } else if (position == 2) {
            helper.setImageResource(R.id.iv_ranking,R.mipmap.n_h);
            rankingImageView.setVisibility(View.VISIBLE);
            rankingTextView.setVisibility(View.GONE);
        } else {
            // The concatenation builds the one-based rank string, so position 3 shows "4" and
            // position 9 shows "10".
            helper.setText(R.id.tv_ranking, "" + (position + 1));
            rankingImageView.setVisibility(View.GONE);
            rankingTextView.setVisibility(View.VISIBLE);
        }

        // The icon is placed to the left of the follow text at its intrinsic size.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.h_n);

        followTextView.setText("关注");
        followTextView.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_d5a674));
        followTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_d5a674));
        followTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);


        // This is the final copy that the anonymous listener captures, so the click reports the
        // item that this row was bound with.
        final AnchorContribution entity = item;
        helper.getView(R.id.ll_root_view).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A click that comes before any listener is registered is dropped.
                if (clickListener != null) {
                    clickListener.onItemClick(entity);
                }

            }
        });

    }

    /**
     * There is a single slot for the listener. Each setOnClickListener call replaces it, and
     * passing null stops the forwarding.
     */
    private OnClickListener clickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onItemClick(AnchorContribution item);
    }
}
