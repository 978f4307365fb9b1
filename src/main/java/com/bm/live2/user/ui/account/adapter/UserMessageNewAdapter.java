/*
 * Binds the message-category list: each row shows a title, time text, content and unread badge,
 * picks an icon by message type, and wires three click targets. convert sets the text, attaches
 * listeners to the whole row, the title and the message area, and only then applies clickability,
 * because setting a click listener makes a view clickable again. Row taps open the system message
 * list or the material auth page. Message-area taps open the like list, a page chosen from the
 * item's extra map, or a user homepage. Both of those handlers post the type on
 * KEY_USER_MESSAGE_READ after routing; the title handler posts nothing.
 */
package com.bm.live2.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserMessageListBeen;
import com.bm.live2.user.ui.account.activity.SystemMessageListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Map;

public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessageListBeen, BaseViewHolder> {
    /**
     * Used both to start activities and as the ARouter navigation context;
     * LikeMessageClickListener also reads it through its adapter field.
     */
    Context context;

    public UserMessageNewAdapter(Context context, @Nullable List<UserMessageListBeen> data) {
        super(R.layout.h_6i, data);
        this.context = context;
    }

    private void bindItemClick(BaseViewHolder holder, UserMessageListBeen item) {
        // Binding on every convert replaces any listener left on a recycled holder, including the
        // null set by the default branch of handleMessageClick.
        holder.itemView.setOnClickListener(v -> handleMessageClick(item, holder, v));
    }

    private void handleMessageClick(UserMessageListBeen item, BaseViewHolder holder, View v) {
        // Types 1, 2, 3, 5 and 9 to 12 open the system message list for that type and sender, and
        // types 7 and 8 open the material auth page.
        switch (item.getType()) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 12:
                SystemMessageListActivity.start(context, item.getTitle(), item.getType(), item.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                break;
            case 7:
                ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity")
                        .navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                break;
            case 8:
                ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity")
                        .navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                break;
            case 9:
            case 10:
            case 11:
                SystemMessageListActivity.start(context, item.getTitle(), item.getType(), item.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                break;
            default:
                // Unhandled types such as 4 and 6 drop the row listener on the first tap, so later
                // taps on this row do nothing until convert binds it again.
                holder.itemView.setOnClickListener(null);
                break;
        }
    }

    /**
     * Handles taps on the message area: type 2 opens the like list, type 4 routes by the item's
     * extra map, and type 6 opens the sender's homepage; any other type does nothing.
     */
    private void handleAvatarClick(UserMessageListBeen item, View v) {
        int messageType = item.getType();

        switch (messageType) {
            case 2:
                SystemMessageListActivity.start(context, "点赞列表", item.getType(), item.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                break;
            case 4:
                // Any exception from routing is printed and swallowed, and the read event below is
                // still posted, so a bad extra map marks the type read without navigating.
                try {
                    routeByExtra(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                break;
            case 6:
                // With the zone base feature off, the method returns before it navigates and
                // before it posts the read event.
                if (!ZoneConfig.isZoneBaseEnabled()) {
                    return;
                }
                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(item.senderUserId))
                        .withInt("type", 0)
                        .navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                break;
            default:
                break;
        }
    }

    /**
     * Title taps for types 2, 4 and 6 open the sender's homepage only when the zone base feature
     * is on; no read event is posted here.
     */
    private void handleTitleClick(UserMessageListBeen item, View v) {
        int messageType = item.getType();
        switch (messageType) {
            case 2:
            case 4:
            case 6:
                if (!ZoneConfig.isZoneBaseEnabled()) {
                    return;
                }
                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(item.senderUserId))
                        .withInt("type", 0)
                        .navigation(context);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the head icon by type: types 7, 8, 12 and any unknown type share the type 1 icon, and
     * types 9 to 11 share one icon. The flag passed on is true for 1, 3, 5 and 7 to 12, and false
     * for 2, 4, 6 and unknown types.
     */
    private void bindIcon(BaseViewHolder holder, UserMessageListBeen item) {
        switch (item.getType()) {
            case 1:
                setViewsClickable(holder, item, true);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;
            case 2:
                setViewsClickable(holder, item, false);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_ld);
                break;
            case 3:
                setViewsClickable(holder, item, true);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_l6);
                break;
            case 4:
                setViewsClickable(holder, item, false);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_60);
                break;
            case 5:
                setViewsClickable(holder, item, true);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_l3);
                break;
            case 6:
                setViewsClickable(holder, item, false);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_ll);
                break;
            case 7:
                setViewsClickable(holder, item, true);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;
            case 8:
                setViewsClickable(holder, item, true);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;
            case 9:
            case 10:
            case 11:
                setViewsClickable(holder, item, true);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_n9);
                break;
            case 12:
                setViewsClickable(holder, item, true);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;
            default:
                setViewsClickable(holder, item, false);
                holder.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;
        }
    }

    /**
     * The flag is negated. True makes the title, message area and like area non-clickable, so
     * their taps reach the row. False makes them clickable, so their own listeners run. This must
     * run after the listeners are set, since setOnClickListener turns clickable back on.
     */
    private void setViewsClickable(BaseViewHolder holder, UserMessageListBeen item, boolean isClickable) {
        holder.getView(R.id.tvMsgTitle).setClickable(!isClickable);
        holder.getView(R.id.linear_message).setClickable(!isClickable);
        holder.getView(R.id.linearZan).setClickable(!isClickable);
    }

    /**
     * Reads the extra map's type entry: 1 opens a news detail page, 2 a topic, 3 a news comment
     * page and 4 a community comment page. A null map or an unlisted type value does nothing.
     */
    public void routeByExtra(UserMessageListBeen item) {
        Map<String, String> stringMap = item.map;
        if (stringMap == null) {
            return;
        }
        String type = stringMap.get("type");
        switch (type) {
            case "1": {//到详情页
                String newsType = item.map.get("newsType");
                String newsId = item.map.get("newsId");
                // newsType 1 and 0 pick different detail pages; any other value, or a missing one,
                // opens nothing.
                if ("1".equals(newsType)) {
                    openNewsPage("/INFORMATION/InformationDetailActivity", newsId);
                } else if ("0".equals(newsType)) {
                    openNewsPage("/INFORMATION/NewsTextDetailActivity", newsId);
                }
                break;
            }
            case "2": {//跳入到话题
                String topicId = item.map.get("mainPostId");
                // The topic id is the mainPostId entry, passed on as a string without parsing.
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", topicId)
                        .withBoolean("isToFirst", true)
                        .navigation(context);
                break;
            }
            case "3": {//资讯评论 跳入到评论页
                try {
                    String commentId = item.map.get("mainCommentId");
                    String mainCommentId = item.map.get("commentId");
                    String newsId = item.map.get("newsId");
                    String newsType = item.map.get("newsType");
                    // Integer.valueOf throws on a missing or non-numeric id; the catch below then
                    // prints the error, and no page opens.
                    ARouter.getInstance().build("/INFORMATION/InforCommentActivity")
                            .withInt("MAIN_COMMENT_ID", Integer.valueOf(mainCommentId))
                            .withInt("COMMENT_ID", Integer.valueOf(commentId))
                            .withInt("COMMENT_TYPE", 1)
                            .withString("NEWS_ID", newsId)
                            .withString("COMMENT_NEWS_TYPE", newsType)
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "4": {
                String mainPostId = item.map.get("mainPostId");
                String postId = item.map.get("postId");
                // Inside this branch the type entry is always "4", so TOPIC_TYPE receives 4.
                String typeClassify = item.map.get("type");
                try {
                    // If postId or mainPostId fails to parse, the error is caught and printed, and
                    // no page opens.
                    ARouter.getInstance().build("/INFORMATION/CommunityCommentActivity")
                            .withInt("MAIN_TOPIC_ID", Integer.valueOf(postId))
                            .withInt("TOPIC_ID", Integer.valueOf(mainPostId))
                            .withInt("TOPIC_TYPE", Integer.valueOf(typeClassify))
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void bindMessageClick(BaseViewHolder holder, UserMessageListBeen item) {
        holder.getView(R.id.linear_message).setOnClickListener(v -> handleAvatarClick(item, v));
    }

    public void bindTitleClick(BaseViewHolder holder, UserMessageListBeen item) {
        holder.getView(R.id.tvMsgTitle).setOnClickListener(v -> handleTitleClick(item, v));
    }

    /**
     * All three listeners must be set before bindIcon runs in convert, or setting them would
     * override the clickability it applies.
     */
    private void bindClickListeners(BaseViewHolder holder, UserMessageListBeen item) {
        bindItemClick(holder, item);
        bindTitleClick(holder, item);
        bindMessageClick(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserMessageListBeen item, int position) {
        // A count of zero or less hides the badge. Otherwise the badge shows the item's own unread
        // text rather than the raw count.
        if (item.getUnreadCount() <= 0) {
            holder.getView(R.id.tvUnReadNumber).setVisibility(View.GONE);
        } else {
            TextView tvNum = holder.getView(R.id.tvUnReadNumber);
            tvNum.setText(item.getUnReadNumText());
            tvNum.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tvMsgTitle, item.getTitle());
        holder.setText(R.id.tvDifferTime, item.getDifferText());
        holder.setText(R.id.tvMsgCotent, item.getContent());
        // bindIcon runs last because it sets clickability, which the listener calls above would
        // otherwise reset.
        bindClickListeners(holder, item);
        bindIcon(holder, item);
    }

    /**
     * Shared by both news detail routes: NEWS_TYPE is always true and IS_REVIEW is always "2";
     * only the path and news id vary.
     */
    protected void openNewsPage(String path, String newsId) {
        ARouter.getInstance().build(path)
                .withString("NEWS_ID", newsId)
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(context);
    }

    /**
     * Standalone listener that acts only on type 2, opening the like list with the adapter's
     * context and posting the read event. Both fields must be set before it is attached, since
     * onClick reads them without null checks.
     */
    static class LikeMessageClickListener implements android.view.View.OnClickListener {
        UserMessageListBeen been;
        UserMessageNewAdapter adapter;
        @Override
        public void onClick(View v) {
            if(been.getType() == 2){
                //跳转到点赞列表
                SystemMessageListActivity.start(adapter.context,"点赞列表",been.getType(),been.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(been.getType());
            }
        }

    }
}
