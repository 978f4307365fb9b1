/*
 * Shows hot chat rooms as a swipeable banner in which each page lists two rooms in a vertical
 * RecyclerView. setData splits the flat list into consecutive pairs and gives the pairs to the
 * MZBannerView as pages. Each BannerViewHolder builds a HotChatRoomAdapter for its pair, and that
 * adapter draws a room's name, online count and a row of overlapping avatars. A tap on a room row
 * goes to the listener from setListener, which is read at click time, so it can be set before or
 * after setData.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.common.widget.banner.MZBannerView;
import com.bm.live2.common.widget.banner.holder.MZHolderCreator;
import com.bm.live2.common.widget.banner.holder.MZViewHolder;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicHotChatRoomView extends FrameLayout
{
    /**
     * Inflated and added in initView, which every constructor calls, so it is non-null once the
     * view is constructed.
     */
    private MZBannerView bannerView;

    private OnItemClickListener<TopicChatConversation> listener;

    /**
     * Pages of at most two conversations each, as built by splitIntoRows.
     */
    private List<List<TopicChatConversation>> conversationRows;

    public TopicHotChatRoomView(@NonNull Context context)
    {
        super(context);
        initView(context);
    }

    public TopicHotChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public TopicHotChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.h_y, this, false);
        addView(bannerView);
        bannerView.setIndicatorRes(R.drawable.t_o, R.drawable.t_u);
        bannerView.setIndicatorPadding(0, 0, 0, DisplayUtil.dpToPx(4.0F));
        bannerView.setPagePadding((int) context.getResources().getDimension(R.dimen.dp_0), (int) context.getResources().getDimension(R.dimen.dp_0));
    }

    public void setData(List<TopicChatConversation> dataList)
    {
        // Null or empty input returns early, so the banner keeps whatever pages it had before.
        if (dataList == null || dataList.isEmpty())
        {
            return;
        }
        conversationRows = splitIntoRows(dataList);
        // Looping and the indicator are on only with two or more pages, which means three or more
        // conversations.
        bannerView.setCanLoop(conversationRows.size() > 1);
        bannerView.setIndicatorVisible(conversationRows.size() > 1);
        bannerView.setPages(conversationRows, new MZHolderCreator()
        {
            @Override
            public MZViewHolder createViewHolder()
            {
                return new BannerViewHolder();
            }
        });
        bannerView.start();
        // Called after start so the banner begins on the first pair.
        bannerView.setCurrentItem(0);
    }

    public void setListener(OnItemClickListener<TopicChatConversation> listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener<TopicChatConversation>
    {
        void onItemClick(TopicChatConversation model, int position);
    }

    /**
     * Binds one room row: the shortened name, the online count and up to five avatars.
     */
    class HotChatRoomAdapter extends BaseQuickAdapter<TopicChatConversation, BaseViewHolder>
    {
        public HotChatRoomAdapter(List<TopicChatConversation> data)
        {
            super(R.layout.h_9j, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicChatConversation item, int position)
        {
            if (item == null)
            {
                return;
            }
            helper.setText(R.id.tv_room_name, shortenName(item.name));
            helper.setText(R.id.tv_count, item.onlineCount+"人在线");
            LinearLayout llUsers = (LinearLayout) helper.getView(R.id.ll_users);
            // Rows are recycled, so avatars from a previous bind are removed first; otherwise they
            // would pile up.
            llUsers.removeAllViews();
            List<String> userHeadImgUrls = item.userHeadImgUrls;
            if (userHeadImgUrls!=null && userHeadImgUrls.size() > 0)
            {
                for (int i = 0; i < item.userHeadImgUrls.size(); i++)
                {
                    // Only the first five urls get an avatar; with 8 urls, indices 0 to 4 are
                    // shown and 5 to 7 are skipped.
                    if (i < 5)
                    {
                        // The isLast flag is true for the final url or for index 4, so whichever
                        // avatar ends the row gets no negative margin.
                        STCircleImageView circleImageView = createUserAvatar(helper.itemView.getContext(), item.userHeadImgUrls.get(i), i==item.userHeadImgUrls.size()-1 || i==4);
                        llUsers.addView(circleImageView);
                    }
                }
            }
        }

        private STCircleImageView createUserAvatar(Context context, String url, boolean isLast)
        {
            STCircleImageView circleImageView = new STCircleImageView(context);
            circleImageView.setBorderColorRes(R.color.white);
            circleImageView.setCornerRadius(ScreenUtils.dipToPxInt(context, 8.0F));
            circleImageView.setBorderWidth(ScreenUtils.dipToPxInt(context, 1.0F));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ScreenUtils.dipToPxInt(context, 16.0F), ScreenUtils.dipToPxInt(context, 16.0F));
            // A -5dp right margin makes each 16dp avatar overlap the next one, while the last
            // keeps 0 so the row's end is not pulled in.
            layoutParams1.rightMargin = ScreenUtils.dipToPxInt(context, isLast ? 0.0F : -5.0F);
            circleImageView.setLayoutParams(layoutParams1);
            ImgLoadUtil.loadImage(context, url, circleImageView);
            return circleImageView;
        }

        /**
         * Names over 10 characters become their first 10 plus "...", so a 12-character name shows
         * 10 characters and the dots; null or empty gives "".
         */
        private String shortenName(String name)
        {
            if (TextUtils.isEmpty(name))
            {
                return "";
            }
            if (name.length() > 10)
            {
                return name.substring(0, 10) + "...";
            }
            return name;
        }
    }

    /**
     * One banner page: it inflates a layout holding a RecyclerView and fills it with that page's
     * pair of conversations.
     */
    public class BannerViewHolder implements MZViewHolder<List<TopicChatConversation>>
    {

        @Override
        public View createView(Context context, int position)
        {
            return LayoutInflater.from(context).inflate(R.layout.d_u, null);
        }

        @Override
        public void onBind(Context context, int i, List<TopicChatConversation> conversations, View view)
        {
            if (conversations == null)
            {
                return;
            }
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // A new layout manager and adapter are set on each bind, replacing whatever the page
            // view held before.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // 创建适配器
            BaseQuickAdapter adapter = new HotChatRoomAdapter(conversations);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    if (listener != null)
                    {
                        // position is the index inside this page's list (0 or 1), not the index in
                        // the full list passed to setData.
                        listener.onItemClick(conversations.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Groups consecutive items into pairs, so the row count is the size divided by 2 and rounded
     * up. With 5 items, 5 % 2 is 1, so count goes from 2 to 3, giving [0,1], [2,3], [4].
     */
    private static ArrayList<List<TopicChatConversation>> splitIntoRows(List<TopicChatConversation> dataList)
    {
        ArrayList<List<TopicChatConversation>> rows = new ArrayList<>();
        boolean flag = (dataList.size() % 2) == 0;
        int count = dataList.size() / 2;
        if (!flag)
        {
            count++;
        }
        for (int i = 0; i < count; i++)
        {
            List<TopicChatConversation> subList = new ArrayList<>();
            int firstIndex = i * 2;
            subList.add(dataList.get(firstIndex));
            int secondIndex = firstIndex + 1;
            // Only the last row of an odd-sized list lacks a second item.
            if (secondIndex < dataList.size())
            {
                subList.add(dataList.get(secondIndex));
            }
            rows.add(subList);
        }
        return rows;
    }
}
