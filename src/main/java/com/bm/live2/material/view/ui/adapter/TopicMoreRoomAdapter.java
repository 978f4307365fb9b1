/*
 * Binds topic chat conversations into a list with two row types. Type 0 rows show a room with its
 * name, online count, a rounded cover and a row of up to five overlapping avatars; any other type
 * shows only a category name. The avatars are built in code by createHeadImage, and each one
 * overlaps the next through a negative right margin.
 */
package com.bm.live2.material.view.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicMoreRoomAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {
    public TopicMoreRoomAdapter() {
        super(null);
        addItemType(0, R.layout.h_up);
        addItemType(1, R.layout.h_u9);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicChatConversation item, int position) {
        // The type picks one of the two layouts registered in the constructor, so only views from
        // that layout are looked up in each branch.
        int type = getItemViewType(position);
        if (type == 0) {
            helper.setText(R.id.tv_room_name, item.name);
            helper.setText(R.id.tv_count, item.onlineCount + "人在线");
            LinearLayout llUsers = helper.getView(R.id.ll_users);
            ImgLoadUtil.loadRounded(helper.itemView.getContext(), item.cover, (ImageView) helper.getView(R.id.stiv_cover), R.drawable.o_og, llUsers.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), false);
            // Held views are reused between rows, so the avatars from an earlier binding must be
            // removed first, or they would pile up.
            llUsers.removeAllViews();
            List<String> userHeadImgUrls = item.userHeadImgUrls;
            if (userHeadImgUrls != null && userHeadImgUrls.size() > 0) {
                for (int i = 0; i < item.userHeadImgUrls.size(); i++) {
                    if (i < 5) {
                        // The avatar is marked last at the final url or at index 4. With 3 urls,
                        // index 2 is last; with 8 urls, only indexes 0 to 4 are drawn and index 4
                        // is last.
                        STCircleImageView stCircleImageView = createHeadImage(helper.itemView.getContext(), item.userHeadImgUrls.get(i), i == item.userHeadImgUrls.size() - 1 || i == 4);
                        llUsers.addView(stCircleImageView);
                    }
                }
            }
        }else{
            helper.setText(R.id.tv_category, item.name);
        }
    }

    /**
     * 创建头像视图
     *
     * @param isLast  是否是最后一个头像
     */
    private STCircleImageView createHeadImage(Context context, String url, boolean isLast) {
        STCircleImageView s = new STCircleImageView(context);
        s.setBorderColorRes(R.color.white);
        s.setCornerRadius(ScreenUtils.dipToPxInt(context, 8f));
        s.setBorderWidth(ScreenUtils.dipToPxInt(context, 1f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dipToPxInt(context, 16f), ScreenUtils.dipToPxInt(context, 16f));
        // Each 16dp avatar overlaps the next by 5dp. The last one gets no margin, so the row ends
        // flush.
        params.rightMargin = ScreenUtils.dipToPxInt(context, isLast ? 0f : -5f);
        s.setLayoutParams(params);
        ImgLoadUtil.loadWithHolder1o(context, url, s);
        return s;
    }
}
