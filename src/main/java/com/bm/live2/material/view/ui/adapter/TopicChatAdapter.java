/*
 * Binds chat messages (ChatMsgBody) into list rows and builds each row's text as one spannable
 * string. Messages from the logged-in user fill a separate layout with an optional "@name" reply
 * prefix and link-aware text. Other messages get a level icon, a body chosen by message type, and
 * an optional action icon, and may become clickable notices. Clickable parts report to
 * chatClickListener with a type code: 0 for names, 3 for body text and 2 for the action icon.
 * Missing wealth and colour-barrage images are preloaded through ChatImageLoader, and
 * imageLoadListener rebuilds the text once they are cached. The load's Disposable is kept in the
 * TextView tag, so the next bind of a recycled view can cancel it.
 */
package com.bm.live2.material.view.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.event.ILiveChatClickListener;
import com.bm.live2.base.event.ILiveLongChatClickListener;
import com.bm.live2.base.manager.LongPressLinkMovementMethod;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.utils.utils.ChatImageLoader;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 *  文 件 名: TopicChatAdapter
 *  功    能: 主题聊天适配器
 */
public class TopicChatAdapter extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {

    /**
     * Kept for resource lookups after construction, such as the level icons in createLevelIcon.
     */
    private Context context;
    /**
     * Single character handed to TextTinter.withImage together with a drawable, so each icon
     * occupies one character of the built text.
     */
    private static String ideographicSpace = "　";
    private static String space = " ";
    /**
     * Pixel sizes from dp_22 and dp_24, truncated to int. Level and wealth icons are drawn
     * iconWidth * 2.25 wide and iconHeight tall; for example, a 66 px iconWidth gives a 148 px
     * wide icon.
     */
    private int iconWidth;
    private int iconHeight;

    /**
     * Square bound used for the colour-barrage icon and the action icon.
     */
    private int smallIconSize;
    private int largeIconSize;
    private ChatImageLoader imageLoader;

    /**
     * Opaque ARGB fallback used by resolveContentColor and for day-mode gift and reward text.
     */
    private static int defaultTextColor = 0xff111111;

    /**
     * Package-private so the nested span classes can reach it through their adapter field. It is
     * read at click time, so a listener set later also applies to spans that already exist.
     */
    ILiveChatClickListener chatClickListener;
    private ILiveLongChatClickListener longChatClickListener;

    /**
     * Runs on the main thread once preloadImages completes. It rebuilds the row text so that
     * getCachedDrawable now finds the loaded images; results missing their view or body are
     * ignored.
     */
    private OnRxMainListener<ChatImageLoader.ItemInfo> imageLoadListener = new OnRxMainListener<ChatImageLoader.ItemInfo>() {
        @Override
        public void onMainThread(@NonNull ChatImageLoader.ItemInfo data) {
            if (data != null && data.textView != null && data.msgBody != null ) {
                setContentText(data.textView,data.msgBody,data.type);
            }
        }
    };

    /**
     * Starts with an empty list, so items must be supplied through the base adapter's data
     * methods. Every dimension is read once here and truncated to whole pixels.
     */
    public TopicChatAdapter(Context context){
        super(R.layout.h_uy,new ArrayList<>());
        this.context = context;
        imageLoader = new ChatImageLoader(context);
        iconWidth = (int)context.getResources().getDimension(R.dimen.dp_22);
        iconHeight= (int)context.getResources().getDimension(R.dimen.dp_24);
        smallIconSize = (int)context.getResources().getDimension(R.dimen.dp_16);
        largeIconSize = (int)context.getResources().getDimension(R.dimen.dp_51);
    }

    public void setChatClickListener(ILiveChatClickListener listener){
        this.chatClickListener = listener;
    }

    public void setLongChatClickListener(ILiveLongChatClickListener listener) {
        this.longChatClickListener = listener;
    }

    /**
     * Takes one of three paths, each setting its own background, visibility, minimum height and
     * margins, because rows are recycled and nothing from a previous bind may leak through. The
     * paths are the user's own message, a type -1 notice, or an ordinary message.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBody item, int position) {

        ViewGroup container = helper.getView(R.id.container);

        //我的消息布局
        View myMsgLayout =  helper.getView(R.id.flMyMsgContent);
        TextView myMsgText = helper.getView(R.id.tvMyMsgContent);

        //其他的消息布局
        TextView otherMsgText = helper.getView(R.id.userMsgContent);

        //如果是自己的消息，调整背景
        UserInfo userInfo = LoginManager.getUserInfo();
        // The message counts as the user's own only when a user is logged in and its user id
        // equals that user's id string; TextUtils.equals tolerates nulls on either side.
        if(userInfo != null && TextUtils.equals(item.getUserId(),userInfo.getUidForString())){

            // The own-message path preloads no images and sets no long-click listener; it only
            // builds text and sizes the row.
            container.setBackgroundColor(SkinCompatResources.getColor(container.getContext(), R.color.skin_E1EFFE_1fffffff));
            otherMsgText.setVisibility(View.GONE);
            myMsgLayout.setVisibility(View.VISIBLE);

            SpannableStringBuilder str = new SpannableStringBuilder();

            // Base colour for the message text; links inside it receive their own colour from
            // buildLinkedText.
            int defaultColor = SkinCompatResources.getColor(otherMsgText.getContext(), R.color.color_67B6FF);

            // For own messages, "&nbsp;" becomes a normal space before the text is built.
            String content =  item.getContent().replaceAll("&nbsp;"," ");
            //如果回复消息，特殊处理
            if(item.getLinkUserId() != null && !item.getLinkUserId().isEmpty()){

                // Colour for the "@nickname" reply prefix.
                int linkColor = Color.parseColor("#4171e3");

                // The prefix is removed from plain reply text so the name is not shown twice; for
                // example, content "@abc hi" with link nickname "abc" becomes " hi" after the
                // prefix span.
                String replyPrefix = "@" + item.getLinkNickName();

                // A name span, so clicking the prefix reports type 0.
                str.append(createNameText(replyPrefix, linkColor,item,position));

                if("1".equals(item.getIsLink())) {//含有链接的回复
                    // Arguments: the text, its base colour, the colour for detected links, and a
                    // callback that receives the clicked URL.
                    SpannableStringBuilder replyLink = com.bm.live2.utils.TextUrlExtractor.buildLinkedText(
                            content,
                            defaultColor,
                            -12488221,
                            url -> openLinkFromSelf(url)
                    );
                    str.append(replyLink);
                }else {
                    str.append(createNoticeText(content.replace(replyPrefix,""), defaultColor,item,position));
                }

            }else{

                // Not a reply: the whole content is either link-parsed or becomes one notice span
                // of type 3.
                if("1".equals(item.getIsLink())) {
                    SpannableStringBuilder linkText = com.bm.live2.utils.TextUrlExtractor.buildLinkedText(
                            content,
                            defaultColor,
                            -12488221,
                            url -> openLinkFromOther(url)
                    );
                    str.append(linkText);
                }else {
                    str.append(createNoticeText(content, defaultColor,item,position));
                }
            }

            // Adds the clickable action icon only when the message status is 2.
            appendActionLink(str,item,position);

            myMsgText.setText(str);
            // Clickable spans respond to touches only through a movement method, so one is set on
            // every bind.
            myMsgText.setMovementMethod(LongPressLinkMovementMethod.getInstance());

            // Own messages use a taller minimum height and small vertical margins; the later paths
            // reset both.
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));

            // Returning here keeps the other-message setup, such as image loading and the
            // long-click listener, off this row.
            return;
        }

        // Resets everything the own-message path may have changed on this recycled row.
        container.setBackgroundColor(Color.TRANSPARENT);
        otherMsgText.setVisibility(View.VISIBLE);

        myMsgLayout.setVisibility(View.GONE);
        container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_28));
        setVerticalMargin(container,0);

        // Runs before the text is built, so any earlier image load for this view is cancelled
        // first.
        loadImagesForText(otherMsgText,item,position);
        otherMsgText.setMovementMethod(LongPressLinkMovementMethod.getInstance());

        // Type -1 is shown as tinted content with a highlighted background. It has no click spans,
        // level icon or action icon, and it returns before the long-click listener is attached.
        if (item.getMsgType() == -1) {
            container.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_fff8faff_0affffff));
            if (SkinUpdateManager.getInstance().isNightMode()) {
                otherMsgText.setText(TextTinter.tint(item.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            } else {
                otherMsgText.setText(TextTinter.tint(item.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            }
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
            // The line count is only known after layout, so the padding is chosen in a posted
            // task. Multi-line text gets dp_6 top and dp_8 bottom padding; a single line gets
            // none.
            otherMsgText.post((() -> {
                if (otherMsgText.getLineCount() > 1) {
                    otherMsgText.setPadding(otherMsgText.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6), otherMsgText.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                } else {
                    otherMsgText.setPadding(otherMsgText.getPaddingLeft(), 0, otherMsgText.getPaddingRight(), 0);
                }
            }));
            return;
        }

        //设置文字内容
        setContentText(otherMsgText,item,position);
        // Long presses go to longChatClickListener through onItemLongClick.
        otherMsgText.setOnLongClickListener((view)->this.onItemLongClick(item,position,view));

        // Types 10 and 1 have their text built but are hidden, and the row collapses to no minimum
        // height.
        if (item.getMsgType() == 10 || item.getMsgType() == 1) {
            container.setMinimumHeight(0);
            otherMsgText.setVisibility(View.GONE);
        }else {
            otherMsgText.setVisibility(View.VISIBLE);
            container.setMinimumHeight(ViewUtils.dpToPx(28));
        }

    }

    private static void openLinkFromOther(String u) {
        if (!TextUtils.isEmpty(u)) {
            String s = u;
            if (!(s.startsWith("http://") || s.startsWith("https://"))) {
                s = "https://" + s;
            }
            AppUtils.openUri(s);
        }
    }

    /**
     * Same normalisation as openLinkFromOther; used for type 0 messages marked as links.
     */
    private static void openLinkFromContent(String u) {
        if (!TextUtils.isEmpty(u)) {
            String s = u;
            if (!(s.startsWith("http://") || s.startsWith("https://"))) {
                s = "https://" + s;
            }
            AppUtils.openUri(s);
        }
    }

    /**
     * Same normalisation as openLinkFromOther; used for links inside the user's own non-reply
     * messages.
     */
    private static void openLinkFromSelf(String u) {
        if (!TextUtils.isEmpty(u)) {
            String s = u;
            if (!(s.startsWith("http://") || s.startsWith("https://"))) {
                s = "https://" + s;
            }
            AppUtils.openUri(s);
        }
    }

    /**
     * Same normalisation as openLinkFromOther; used for link messages of the remaining types.
     */
    private static void openLinkFromNotice(String u) {
        if (!TextUtils.isEmpty(u)) {
            String s = u;
            if (!(s.startsWith("http://") || s.startsWith("https://"))) {
                s = "https://" + s;
            }
            AppUtils.openUri(s);
        }
    }

    /**
     * Sets equal top and bottom margins. It does nothing unless the view's layout params are
     * RecyclerView.LayoutParams, and it re-sets the params so the new margins take effect.
     */
    private void setVerticalMargin(View v,int margin){
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if(layoutParams == null || (!(layoutParams instanceof RecyclerView.LayoutParams))){
            return;
        }
        RecyclerView.LayoutParams p  = (RecyclerView.LayoutParams) layoutParams;
        p.topMargin = margin;
        p.bottomMargin = margin;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Collects only images not yet in the loader's cache. If any are missing, it starts one
     * preload whose completion re-renders this TextView through imageLoadListener.
     */
    private void loadImagesForText(TextView tvContent, ChatMsgBody item,int position){

        //取消之前图片加载任务
        Object t = tvContent.getTag();
        // The tag holds the previous load for this recycled view; disposing it stops a stale
        // result from rewriting text that now belongs to another item.
        if(t != null && (t instanceof Disposable)){
            imageLoader.disposeQuietly((Disposable) t);
        }
        // Cleared even when no new load starts, so a later bind never disposes a finished or
        // foreign task.
        tvContent.setTag(null);

        List<ChatImageLoader.Image> images = new ArrayList<>();
        //财富等级图片
        if(!TextUtils.isEmpty(item.getWealthImgUrl())){
            // A cached drawable needs no load, because setContentText reads it straight from the
            // cache.
            Drawable wealth = imageLoader.getCachedDrawable(item.getWealthImgUrl());
            if(wealth == null){
                images.add(new ChatImageLoader.Image(item.getWealthImgUrl()
                                ,282
                                ,108
                        ));
            }
        }
        //彩色弹幕图标
        if (item.getMsgType() == 11 && !TextUtils.isEmpty(item.getColorBarrageLogoUrl())){
            // The colour-barrage logo is only needed for type 11 messages.
            Drawable colorBarrage = imageLoader.getCachedDrawable(item.getColorBarrageLogoUrl());
            if (colorBarrage == null){
                images.add(new ChatImageLoader.Image(item.getColorBarrageLogoUrl()
                        ,108
                        ,108
                ));
            }
        }



        // With nothing missing, no load starts and the tag stays null.
        if(!images.isEmpty()){
            // Carries the view, message and position back to imageLoadListener when loading
            // completes.
            ChatImageLoader.ItemInfo itemInfo = new ChatImageLoader.ItemInfo(tvContent,item,position);
            Disposable disposable = imageLoader.preloadImages(images,itemInfo, imageLoadListener);
            tvContent.setTag(disposable);
        }
    }

    /**
     * Passes 0 as the second listener argument. It consumes the long press only when a listener is
     * set; otherwise it returns false and the press goes on to other handling.
     */
    private boolean onItemLongClick(ChatMsgBody item, int position, View view) {
        if (longChatClickListener != null) {
            longChatClickListener.onChatLongClick(item, 0, position);
            return true;
        }
        return false;
    }


    /**
     * Puts the experience-level icon first in the row text.
     */
    private void appendExperienceLevel(SpannableStringBuilder str, ChatMsgBody chatMsgBody, int position){
        str.append(createLevelIcon(chatMsgBody.getExperienceLevel()));
    }

    /**
     * Appends "nickname:" as a type 0 name span and two spaces, then a body chosen by message
     * type, and finally a trailing space. Body parts are type 3 notice spans, apart from link text
     * from buildLinkedText.
     */
    private void appendMessageBody(SpannableStringBuilder str, ChatMsgBody chatMsgBody, int position){
        SpannableString nick = createNameText(chatMsgBody.getNickName()+":", -12488221 ,chatMsgBody,position);
        str.append(nick);
        str.append("  ");

        // Type 1: noble users and users with a wealth image get a highlighted colour; everyone
        // else gets a muted, skin-dependent colour.
        if(1 == chatMsgBody.getMsgType()){
            //区分贵族或带财富等级图片的用户
            if(isNobleUser(chatMsgBody) || hasWealthImage(chatMsgBody)){
                SpannableString content = createNoticeText(chatMsgBody.getContent(), 0xfff54e11, chatMsgBody, position);
                str.append(content);
            }else{
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    str.append(createNoticeText(chatMsgBody.getContent(), 0x66ffffff, chatMsgBody, position));
                } else {
                    str.append(createNoticeText(chatMsgBody.getContent(), 0xffb6bfce, chatMsgBody, position));
                }
            }
        }else if(4 == chatMsgBody.getMsgType() || 9 == chatMsgBody.getMsgType() || 8 == chatMsgBody.getMsgType()){
            // Types 4, 8 and 9 are gift messages: "送给主播 " followed by content and count; for
            // example, content "rose" and count 3 give "rose x3".
            if (SkinUpdateManager.getInstance().isNightMode()) {
                str.append(createNoticeText("送给主播 ", 0xE6ffffff, chatMsgBody, position));
            } else {
                str.append(createNoticeText("送给主播 ", defaultTextColor, chatMsgBody, position));
            }

            str.append(createNoticeText(chatMsgBody.getContent()+" x"+chatMsgBody.getCount(),0xfffe9100,chatMsgBody,position));
        }else if(10 == chatMsgBody.getMsgType()) {//入场广播
            // Type 10 builds its text from the mount name instead of the content.
            SpannableString str2 = createNoticeText("骑着 " + chatMsgBody.getMountName() + " 驾临", 0xff3cbccc , chatMsgBody, position);
            str.append(str2);

        }else if(15 == chatMsgBody.getMsgType()){
            // Type 15 shows the content in a fixed colour.
            SpannableString str2 = createNoticeText(chatMsgBody.getContent(), 0xff3e2cbd , chatMsgBody, position);
            str.append(str2);

        }else if(14 == chatMsgBody.getMsgType()) {
            // Type 14 joins the multiple into the sentence, so 2 gives "获得2倍返奖", and then appends
            // the qzNum value followed by "球钻" in a gold colour.
            if (SkinUpdateManager.getInstance().isNightMode()) {
                str.append(createNoticeText("通过赠送返奖礼物，获得" + chatMsgBody.getMultiple() + "倍返奖", 0xE6ffffff, chatMsgBody, position));
            } else {
                str.append(createNoticeText("通过赠送返奖礼物，获得" + chatMsgBody.getMultiple() + "倍返奖", defaultTextColor, chatMsgBody, position));
            }
            SpannableString content = createNoticeText(chatMsgBody.getQzNum()+"球钻",0xffd8ad66,chatMsgBody,position);
            str.append(content);
        }else if(17 == chatMsgBody.getMsgType() || 18 == chatMsgBody.getMsgType()){
            // Types 17 and 18 show the content in the same gold colour as the type 14 amount.
            str.append(createNoticeText(chatMsgBody.getContent(), 0xffd8ad66, chatMsgBody, position));
        }else if (11 == chatMsgBody.getMsgType()){
            //彩色弹幕
            if (SkinUpdateManager.getInstance().isNightMode()) {
                str.append(createNoticeText(chatMsgBody.getContent(), 0xE6ffffff, chatMsgBody, position));
            } else {
                str.append(createNoticeText(chatMsgBody.getContent(),defaultTextColor,chatMsgBody,position));
            }
            // If the logo is not cached yet, createIconSpan returns an empty builder and no icon
            // appears until imageLoadListener rebuilds the text.
            str.append(createIconSpan(imageLoader.getCachedDrawable(chatMsgBody.getColorBarrageLogoUrl())));
        }else if (chatMsgBody.getMsgType() == 0){
            // type = 0 的文本消息，把 isLink == "1" 的部分渲染成可点击的蓝色链接
            if("1".equals(chatMsgBody.getIsLink())) {
                // Colour comes from the message's own colour field, or the night-mode colour.
                int defaultColor = this.resolveContentColor(chatMsgBody);

                // The stripped content is written back into the model, so every later bind of this
                // item sees it without "&nbsp;".
                if (!TextUtils.isEmpty(chatMsgBody.getContent()) &&
                        chatMsgBody.getContent().contains("&nbsp;")) {
                    // This writes the stripped content back into the model, so every later bind of
                    // this item sees the text without "&nbsp;".
                    chatMsgBody.setContent(chatMsgBody.getContent()
                            .replaceAll("&nbsp;", ""));
                }


                // URLs found in the content become clickable and open through openLinkFromContent.
                SpannableStringBuilder linkText = com.bm.live2.utils.TextUrlExtractor.buildLinkedText(
                        chatMsgBody.getContent(),
                        defaultColor,
                        -12488221,
                        url -> openLinkFromContent(url)
                );
                str.append(linkText);
            }else {
                // A reply carries a non-empty link user id.
                if(chatMsgBody.getLinkUserId() != null && !chatMsgBody.getLinkUserId().isEmpty()){//回复消息

                    // Colour for the "@nickname" span in replies.
                    int linkColor = Color.parseColor("#4171e3");
                    Color.parseColor("#3aa02c");

                    // Sender and logged-in user are matched by nickname here, not by user id as in
                    // convert.
                    if(LoginManager.getUserInfo() != null &&
                            LoginManager.getUserInfo().getNickName().equals(chatMsgBody.getNickName())) {//自己回复Ta人

                        // "&nbsp;" becomes a space before the "@nickname" text is cut out, so the
                        // name is not shown twice.
                        String atMsg = chatMsgBody.getContent().replaceAll("&nbsp;", " ");
                        String nickName = "@" + chatMsgBody.getLinkNickName();
                        str.append(createNameText(nickName, linkColor,chatMsgBody,position));
                        str.append(createNoticeText(atMsg.replace(nickName, ""), resolveContentColor(chatMsgBody),chatMsgBody,position));
                    }else {//Ta人的回复消息
                        String atMsg = chatMsgBody.getContent().replaceAll("&nbsp;", " ");
                        String nickName = chatMsgBody.getLinkNickName();
                        String userId = chatMsgBody.getLinkUserId();

                        // Without a nickname there is no prefix to build, so the unchanged content
                        // is shown as one notice.
                        if (userId == null || userId.isEmpty() || TextUtils.isEmpty(nickName)) {
                            str.append(createNoticeText(chatMsgBody.getContent(), resolveContentColor(chatMsgBody), chatMsgBody, position));
                        } else {
                            // Unlike the user's own reply, a space separates the name span from
                            // the remaining text.
                            str.append(createNameText("@" + nickName, linkColor,chatMsgBody,position));
                            str.append(" ");
                            str.append(createNoticeText(atMsg.replace("@" + nickName,""),resolveContentColor(chatMsgBody),chatMsgBody,position));
                        }
                    }

                }else {
                    // A plain type 0 message becomes one notice span.
                    str.append(createNoticeText(chatMsgBody.getContent(), resolveContentColor(chatMsgBody),chatMsgBody,position));
                }
            }
        }else{
            // Catch-all for every remaining type, also colour-resolved per message.
            int defaultColor = this.resolveContentColor(chatMsgBody);
            if ("1".equals(chatMsgBody.getIsLink())) {
                // Writes the stripped content back into the model, as in the type 0 link branch.
                if (!TextUtils.isEmpty(chatMsgBody.getContent()) &&
                        chatMsgBody.getContent().contains("&nbsp;")) {
                    chatMsgBody.setContent(chatMsgBody.getContent()
                            .replaceAll("&nbsp;", ""));
                }

                SpannableStringBuilder linkText = com.bm.live2.utils.TextUrlExtractor.buildLinkedText(
                        chatMsgBody.getContent(),
                        defaultColor,
                        -12488221,
                        url -> openLinkFromNotice(url)
                );
                str.append(linkText);
            } else {
                SpannableString content = createNoticeText(chatMsgBody.getContent(),defaultColor,chatMsgBody,position);
                str.append(content);
            }
        }

        // Separates the body from the action icon that appendActionLink may add.
        str.append(space);
    }

    /**
     * Wraps the text in one ClickableSpan covering all of it. The span draws in the given colour
     * without underline and reports the given type. Empty text gets no span, because a zero-length
     * range has nothing to click.
     */
    private SpannableString createClickableText(String content,int color,ChatMsgBody chatMsgBody,int position,int type){
        SpannableString str = new SpannableString(DefaultV.orEmpty(content));
        if(str.length() > 0) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if(chatClickListener != null) {
                        chatClickListener.onChatClick(chatMsgBody, type, position);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }

            };
            str.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return str;
    }

    /**
     * create SpannableString
     * @param color text color
     */
    private SpannableString createNoticeText(String content,int color,ChatMsgBody chatMsgBody,int position){
        // Notice spans report type 3.
        return createClickableText(content,color,chatMsgBody,position,3);
    }

    /**
     * Name spans report type 0.
     */
    private SpannableString createNameText(String content,int color,ChatMsgBody chatMsgBody,int position){
        return createClickableText(content,color,chatMsgBody,position,0);
    }

    /**
     * A null drawable yields an empty builder, which callers append harmlessly. Otherwise the
     * result is a space followed by the icon at smallIconSize square.
     */
    private SpannableStringBuilder createIconSpan(Drawable d){
        SpannableStringBuilder str = new SpannableStringBuilder();
        if(d != null){
            d.setBounds(0,0,smallIconSize,smallIconSize);
            str.append(space);
            str.append(TextTinter.withImage(ideographicSpace,d));
        }
        return str;
    }

    /**
     * Levels 1 to 9 each pick their own drawable; any other value, including 0 or negatives, falls
     * back to the default one.
     */
    private SpannableStringBuilder createLevelIcon(int level){
        SpannableStringBuilder str = new SpannableStringBuilder();
        Drawable d = null;
        switch (level) {
            case 1:
                d = context.getResources().getDrawable(R.drawable.n_d1);
                break;
            case 2:
                d = context.getResources().getDrawable(R.drawable.n_dq);
                break;
            case 3:
                d = context.getResources().getDrawable(R.drawable.n_dz);
                break;
            case 4:
                d = context.getResources().getDrawable(R.drawable.n_da);
                break;
            case 5:
                d = context.getResources().getDrawable(R.drawable.n_de);
                break;
            case 6:
                d = context.getResources().getDrawable(R.drawable.n_ds);
                break;
            case 7:
                d = context.getResources().getDrawable(R.drawable.n_df);
                break;
            case 8:
                d = context.getResources().getDrawable(R.drawable.n_dh);
                break;
            case 9:
                d = context.getResources().getDrawable(R.drawable.n_di);
                break;
            default:
                d = context.getResources().getDrawable(R.drawable.n_dk);
                break;
        }
        // The icon comes first and a space follows, so the nickname does not touch it.
        if(d != null){
            //单位：像素
            d.setBounds(0,0,(int)(iconWidth * 2.25f),iconHeight);
            str.append(TextTinter.withImage(ideographicSpace,d));
            str.append(space);
        }
        return str;
    }

    /**
     * Same size and layout as the level icon; a null drawable gives an empty builder.
     */
    private SpannableStringBuilder createWealthIconSpan(Drawable d){
        SpannableStringBuilder str = new SpannableStringBuilder();
        if(d != null){
            d.setBounds(0,0,(int)(iconWidth * 2.25f),iconHeight);
            str.append(TextTinter.withImage(ideographicSpace,d));
            str.append(space);
        }
        return str;
    }

    /**
     * Builds the type 13 line: icon, "恭喜", tinted nickname, "财富等级晋升到", then the level plus "级", so
     * level 5 reads "5级". It has no click spans.
     */
    private SpannableStringBuilder buildWealthUpgradeText(ChatMsgBody chatMsgBody,Drawable icon){
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(createWealthIconSpan(icon));
        str.append("恭喜");
        str.append(TextTinter.tint(chatMsgBody.getNickName(),-11303937));
        str.append("财富等级晋升到");
        str.append(TextTinter.tint(chatMsgBody.getWealthLevel()+"级",0xfffe9100));
        return str;
    }

    /**
     * 状态为 2 时追加可点击的操作图标
     */
    private void appendActionLink(SpannableStringBuilder str,ChatMsgBody chatMsgBody,int position){
        // Only status 2 gets the action icon; every other status leaves the builder unchanged.
        if(chatMsgBody.getStatus() != 2){
            return;
        }

        // Remembering the start offset lets the span cover only the icon. If the drawable is
        // missing nothing is appended, the length is unchanged and no span is added.
        int actionStartIndex = str.length();
        str.append(createActionIcon());

        if(str.length() > actionStartIndex) {
            // Reports type 2. The span's text colour is made transparent and not underlined, so
            // the placeholder characters do not show as coloured text.
            ClickableSpan actionSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(chatMsgBody, 2, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    if (ds != null) {
                        ds.setColor(Color.TRANSPARENT);
                        ds.setUnderlineText(false);
                    }
                }
            };
            str.setSpan(actionSpan, actionStartIndex, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Loads the action drawable at smallIconSize square and puts a space before it; if the
     * drawable cannot be loaded, an empty builder is returned.
     */
    private SpannableStringBuilder createActionIcon(){
        SpannableStringBuilder str = new SpannableStringBuilder();
        Drawable d = AppUtils.getDrawable(R.drawable.h_hq);
        if(d != null){
            d.setBounds(0,0,smallIconSize,smallIconSize);
            str.append(space);
            str.append(TextTinter.withImage(ideographicSpace,d));
        }
        return str;
    }

    /**
     * Called from convert and from imageLoadListener, so it must produce the full row text from
     * the item alone. Type 13 uses the wealth-upgrade line; every other type is built as level
     * icon, body, then action icon.
     */
    private void setContentText(TextView otherMsgText,ChatMsgBody item,int position){
        if(13 == item.getMsgType()){
            //通知财富等级晋级
            otherMsgText.setText(buildWealthUpgradeText(item,imageLoader.getCachedDrawable(item.getWealthImgUrl())));
        }else {

            SpannableStringBuilder str = new SpannableStringBuilder();

            appendExperienceLevel(str, item, position);

            appendMessageBody(str, item, position);

            appendActionLink(str, item, position);

            otherMsgText.setText(str);

            // Posted for the same reason as in the type -1 path: the line count exists only after
            // layout.
            otherMsgText.post((() -> {
                if (otherMsgText.getLineCount() > 1) {
                    otherMsgText.setPadding(otherMsgText.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6), otherMsgText.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                } else {
                    otherMsgText.setPadding(otherMsgText.getPaddingLeft(), 0, otherMsgText.getPaddingRight(), 0);
                }
            }));
        }
    }

    //解析消息里带的颜色
    private int resolveContentColor(ChatMsgBody chatMsgBody){
        // Starts from defaultTextColor. A custom colour is used only when it is non-empty, is
        // neither "#32343a" nor "#ff32343a", and parses; for example, "abc" throws, is logged, and
        // leaves the default. Night mode then overrides any result with 0xE6ffffff.
        int color = defaultTextColor;
        String customColor = chatMsgBody.getContentColor();
        if (!TextUtils.isEmpty(customColor) &&
                !"#32343a".equalsIgnoreCase(customColor) &&
                !"#ff32343a".equalsIgnoreCase(customColor)) {
            try {
                color = Color.parseColor(customColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (SkinUpdateManager.getInstance().isNightMode()) {
            color = 0xE6ffffff;
        }
        return color;
    }

    /**
     * A user counts as noble when the noble level string is non-empty and VipConfigUtils maps its
     * parsed value to a non-zero noble type.
     */
    private boolean isNobleUser(ChatMsgBody item) {
        if (item == null) {
            return false;
        }

        if (TextUtils.isEmpty(item.getNobleLevel())) {
            return false;
        }

        if (VipConfigUtils.getNobleType(StringParser.parseInt(item.getNobleLevel()))!=0){
            return true;
        } else {
            return false;
        }

    }

    /**
     * True when a wealth image URL is present, whether or not it has been loaded yet.
     */
    private boolean hasWealthImage(ChatMsgBody item){
        if(item == null) {
            return false;
        }

        return !TextUtils.isEmpty(item.getWealthImgUrl());
    }

    /**
     * Clickable span configured by assigning its fields directly. It draws in its colour with
     * underline and reports its own type. Its adapter field must be set before a click, because
     * onClick reads the listener through it.
     */
    static class UnderlinedChatClickSpan extends ClickableSpan {
      ChatMsgBody body;
      int type;
      int position;
      int color;
      TopicChatAdapter adapter;

      @Override
      public void onClick(@NonNull View view) {
        if (this.adapter.chatClickListener != null)
          this.adapter.chatClickListener.onChatClick(this.body, this.type, this.position); 
      }

      @Override
      public void updateDrawState(@NonNull TextPaint paint) {
        if (paint != null) {
          paint.setColor(this.color);
          paint.setUnderlineText(true);
        } 
      }
    }

    /**
     * Like UnderlinedChatClickSpan, but it always reports type 1 and paints with colour 0, which
     * is fully transparent in ARGB, without underline.
     */
    static class TransparentChatClickSpan extends ClickableSpan {
      ChatMsgBody body;
      int position;
      TopicChatAdapter adapter;

      @Override
      public void onClick(@NonNull View view) {
        if (this.adapter.chatClickListener != null)
          this.adapter.chatClickListener.onChatClick(this.body, 1, this.position); 
      }

      @Override
      public void updateDrawState(@NonNull TextPaint paint) {
        if (paint != null) {
          paint.setColor(0);
          paint.setUnderlineText(false);
        } 
      }
    }
}
