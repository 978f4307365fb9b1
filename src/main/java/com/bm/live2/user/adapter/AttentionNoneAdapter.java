/*
 * Binds account rows with a nickname, a shortened fan count, a follow toggle, a resized avatar and
 * a content-count line. The content line depends on contentType, which setContentType sets: 4
 * shows the article count and any other value shows the post count. formatCount shortens large
 * counts into 万 or 亿 units with one decimal. Follow taps reach the child-click callback.
 */
package com.bm.live2.user.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.FollowLayout2;
import com.bm.live2.user.R;
import com.bm.live2.user.data.AttentionItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class AttentionNoneAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    /**
     * Stays 0 until setContentType is called, so rows bound before that call show post counts.
     */
    private int contentType;

    public AttentionNoneAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.h_5h, data);
    }

    /**
     * 格式化文章数量和帖子数量
     */
    private String formatCount(String count) {
        // Empty or null input gives "0". Text that Long.parseLong rejects is caught and returned
        // unchanged, and so are values under 10000. Examples: "123456" becomes 12.3456 and then
        // "12.3万"; "150000000" becomes "1.5亿"; "999" stays "999".
        if (TextUtils.isEmpty(count)) {
            return "0";
        } else {
            try {
                long value = Long.parseLong(count);
                final DecimalFormat format = new DecimalFormat("0.0");
                if (value >= 100000000) {
                    //超过或者大于1亿
                    return format.format((double) value / 100000000) + "亿";
                } else if (value >= 10000) {
                    //超过或者大于1万
                    return format.format((double) value / 10000) + "万";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        final int viewId = R.id.flow_none_attention;
        helper.addOnClickListener(viewId);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_fans_number, AppUtils.getString2(R.string.h_g3) + com.bm.live2.common.utils.NumberFormat.formatLongCount(StringParser.parseLong(item.getFansCount())));


        FollowLayout2 followLayout = helper.getView(viewId);
        followLayout.setSelected(item.isIsAttention());


        ImgLoadUtil.loadResizedWithDefaultHolder(mContext, item.getHeadImgUrl(), helper.getView(R.id.headerImage), (int) AppUtils.getDimension2(R.dimen.dp_38), (int) AppUtils.getDimension2(R.dimen.dp_38));

        // Type 4 uses the article count with the h_g6 label. Every other type uses the post count
        // with the h_g5 label. The field is read at bind time, so rows already on screen keep
        // their text until they are bound again.
        if (contentType == 4) {
            helper.setText(R.id.tv_type_post, AppUtils.getString2(R.string.h_g6) + formatCount(item.getArticleCount()));
        } else {
            helper.setText(R.id.tv_type_post, AppUtils.getString2(R.string.h_g5) + formatCount(item.getPostCount()));
        }
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
