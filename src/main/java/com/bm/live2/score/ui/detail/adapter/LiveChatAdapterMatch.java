/*
 * Renders each chat message into a single TextView as a SpannableStringBuilder that mixes inline
 * drawable icons (a placeholder character carrying a drawable), clickable coloured text and an
 * optional trailing status icon, and sets the row background by message type. convert first starts
 * loading any remote images not yet cached, then builds the text from whatever drawables are
 * already cached; when the load finishes, imageLoadListener rebuilds the same TextView so the
 * icons appear. The TextView tag holds the pending Disposable, which lets a recycled view cancel
 * the request made for its previous message. Icon pixel sizes are resolved once in the constructor
 * and shared by every builder.
 */
package com.bm.live2.score.ui.detail.adapter;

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
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.ChatImageLoader;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表适配器
 */
public class LiveChatAdapterMatch extends BaseQuickAdapter<com.bm.live2.baselib.data.live.ChatMsgBody, BaseViewHolder> {
    /**
     * 图标占位符
     */
    private static String iconPlaceholder = "\u3000";
    /**
     * Separator placed next to each icon; leading icons put it after the drawable, trailing icons
     * put it before.
     */
    private static String space = " ";

    private Context context;
    /**
     * 当前用户ID
     */
    private String selfUserId;
    /**
     * 当前用户图标地址
     */
    private String selfImageUrl;
    /**
     * getCachedDrawable returns null for an image that is not loaded yet, and every icon builder
     * then appends nothing, so a row first renders without those icons.
     */
    private ChatImageLoader imageLoader;
    /**
     * Pixel sizes, truncated from dimension resources, used only as drawable bounds by the icon
     * builders.
     */
    private int iconSize;
    private int smallIconSize;
    private int tinyIconSize;
    private int wideIconSize;
    private ILiveChatClickListener chatClickListener;
    /**
     * Used only by the long-click handler set in convert.
     */
    private ILiveLongChatClickListener chatLongClickListener;
    private static int defaultColor = 0xFF111111;
    /**
     * Runs on the main thread once ChatImageLoader has preloaded the requested images, and
     * rebuilds the row so the now-cached drawables are picked up. itemInfo.type is passed where
     * bindContent expects the position; loadImages builds ItemInfo with the position as its third
     * argument.
     */
    private OnRxMainListener<ChatImageLoader.ItemInfo> imageLoadListener = new OnRxMainListener<ChatImageLoader.ItemInfo>() {

        @Override
        public void onMainThread(@NonNull ChatImageLoader.ItemInfo itemInfo) {
            // Rows with missing data are skipped rather than rebuilt.
            if (itemInfo != null && itemInfo.textView != null && itemInfo.msgBody != null) {
                bindContent(itemInfo.textView, itemInfo.msgBody, itemInfo.type);
            }
        }
    };

    /**
     * Null ids and URLs become "" so the isEmpty checks in isSameUser and loadImages treat them as
     * absent instead of failing.
     */
    public LiveChatAdapterMatch(Context context, String selfUserId, String selfImageUrl) {
        super(R.layout.d_h, new ArrayList<>());
        this.context = context;
        this.imageLoader = new ChatImageLoader(context);
        selfImageUrl = selfImageUrl == null ? "" : selfImageUrl;
        selfUserId = selfUserId == null ? "" : selfUserId;
        this.selfUserId = selfUserId;
        this.selfImageUrl = selfImageUrl;
        // getDimension returns pixels as a float; the cast drops the fraction.
        iconSize = (int) (context.getResources().getDimension(R.dimen.dp_24));
        smallIconSize = (int) (context.getResources().getDimension(R.dimen.dp_22));
        tinyIconSize = (int) (context.getResources().getDimension(R.dimen.dp_16));
        wideIconSize = (int) (context.getResources().getDimension(R.dimen.dp_51));
    }

    /**
     * Shared by convert and the image-load callback. Type 13 gets the wealth-upgrade sentence;
     * every other type is built as prefix icons, then nickname and content, then the status icon.
     * That order fixes what appears left to right, and the position is captured into every click
     * span.
     */
    private void bindContent(final TextView textView, com.bm.live2.baselib.data.live.ChatMsgBody msgBody, final int position) {
        if (13 == msgBody.getMsgType()) {
            final Drawable wealthDrawable = imageLoader.getCachedDrawable(msgBody.getWealthImgUrl());
            SpannableStringBuilder wealthContent = buildWealthUpgradeText(msgBody, wealthDrawable);
            textView.setText(wealthContent);
        } else {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            appendPrefix(builder, msgBody, position);
            appendContent(builder, msgBody, position);
            appendStatusIcon(builder, msgBody, position);
            textView.setText(builder);
            // 多行时增加上下内边距
            final TextView textView3 = textView;
            // Posted so that it runs after layout, when getLineCount reflects the new text.
            // Wrapped text gets dp_6 top and dp_8 bottom padding, and single-line text gets none,
            // so a recycled view never keeps padding from an earlier row.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView3.getLineCount() > 1) {
                        textView3.setPadding(textView3.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6), textView3.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        textView3.setPadding(textView3.getPaddingLeft(), 0, textView3.getPaddingRight(), 0);
                    }
                }
            });
        }

    }

    /**
     * Only acts when the view sits in a RecyclerView; with any other layout params it returns
     * without changing anything. setLayoutParams is called again so the new margins take effect.
     */
    private void setVerticalMargin(View v, int margin) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null || !(p instanceof RecyclerView.LayoutParams)) {
            return;
        }
        RecyclerView.LayoutParams p2 = (RecyclerView.LayoutParams) p;
        p2.topMargin = margin;
        p2.bottomMargin = margin;
        v.setLayoutParams(p2);
    }

    //可点击，可自定义颜色，无下划线
    private SpannableString createLinkText(String text, final int linkColor, final com.bm.live2.baselib.data.live.ChatMsgBody msgBody, final int position, final int clickType) {

        // The text passes through DefaultV.orEmpty. An empty result gets no span and comes back as
        // an empty string, so nothing clickable is added.
        final SpannableString ss = new SpannableString(DefaultV.orEmpty(text));
        if (ss.length() > 0) {
            // The span covers the whole text and forwards the message, clickType and position to
            // the click listener. updateDrawState replaces the view's text colour with linkColor
            // and turns off the default link underline.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) chatClickListener.onChatClick(msgBody, clickType, position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(linkColor);
                        ds.setUnderlineText(false);
                    }
                }
            }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    //可点击，点击事件类型为3，可自定义颜色，无下划线
    private SpannableString createLinkTextType3(String text, int color, final com.bm.live2.baselib.data.live.ChatMsgBody msgBody, final int position) {
        // Thin wrappers that only fix the click type and the underline style.
        return createLinkText(text, color, msgBody, position, 3);
    }

    //可点击，点击事件类型为4，可自定义颜色，有下划线
    private SpannableString createLinkTextType4(String text, int color, final com.bm.live2.baselib.data.live.ChatMsgBody msgBody, final int position) {
        return createUnderlinedLinkText(text, color, msgBody, position, 4);
    }

    //可点击，可自定义颜色，有下划线
    private SpannableString createUnderlinedLinkText(String text, final int linkColor, final com.bm.live2.baselib.data.live.ChatMsgBody msgBody, final int position, final int clickType) {

        // Same as createLinkText except that the underline stays on.
        final SpannableString ss = new SpannableString(DefaultV.orEmpty(text));
        if (ss.length() > 0) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) chatClickListener.onChatClick(msgBody, clickType, position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(linkColor);
                        ds.setUnderlineText(true);
                    }
                }
            }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    //可点击，点击事件类型为0，可自定义颜色，无下划线
    private SpannableString createLinkTextType0(String text, int color, final com.bm.live2.baselib.data.live.ChatMsgBody msgBody, final int position) {
        return createLinkText(text, color, msgBody, position, 0);
    }

    /**
     * Builds the current user's own icon at 1.5 times iconSize in width. For example, if dp_24
     * resolves to 72 px, the bounds are 108 by 72.
     */
    private SpannableStringBuilder buildIconWithSpace(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (iconSize * 1.5f), iconSize);
            builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
            builder.append(space);
        }
        return builder;
    }

    /**
     * Adds a wide badge (wideIconSize by smallIconSize) only for message type 15; for any other
     * type it returns an empty builder.
     */
    private SpannableStringBuilder buildType15Icon(int msgType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (msgType == 15) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.h_h1);
            if (drawable != null) {
                drawable.setBounds(0, 0, wideIconSize, smallIconSize);
                builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
                builder.append(space);
            }
        }
        return builder;
    }

    /**
     * 构建后面的小图标，如彩色弹幕的logo图标
     */
    private SpannableStringBuilder buildTrailingIcon(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, tinyIconSize, tinyIconSize);
            builder.append(space);
            builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
        }
        return builder;
    }

    /**
     * Identity 1, 2 and 3 each map to a level badge drawn at twice tinyIconSize in width. Any
     * other identity leaves resId at -1 and adds nothing.
     */
    private SpannableStringBuilder buildLevelIcon(int identity) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int resId = -1;
        if (identity == 2) {
            resId = R.drawable.h_no;
        } else if (identity == 3) {
            resId = R.drawable.h_ng;
        } else if (identity == 1) {
            resId = R.drawable.h_nr;
        }

        if (resId != -1) {
            Drawable drawable = context.getResources().getDrawable(resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, (int) (tinyIconSize * 2f), tinyIconSize);
                builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
                builder.append(space);
            }
        }
        return builder;
    }

    /**
     * Message types 17 and 18 get a square dp_20 icon ahead of the others; all other types get
     * nothing.
     */
    private SpannableStringBuilder buildMsgTypeIcon(int msgType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (msgType == 17 || msgType == 18) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.p_z);
            if (drawable != null) {
                drawable.setBounds(0, 0, (int) AppUtils.getDimension2(R.dimen.dp_20), (int) AppUtils.getDimension2(R.dimen.dp_20));
                builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
                builder.append(space);
            }
        }
        return builder;
    }

    /**
     * 状态图标（状态为2时显示）
     */
    private SpannableStringBuilder buildStaticIcon() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable drawable = AppUtils.getDrawable(R.drawable.h_hq);
        if (drawable != null) {
            drawable.setBounds(0, 0, tinyIconSize, tinyIconSize);
            builder.append(space);
            builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
        }
        return builder;
    }

    /**
     * The noble icon is drawn only when the parsed level is above 0, at smallIconSize square.
     * Clicking it reports type 1. Its paint colour is set transparent with no underline, so the
     * span adds no visible styling over the drawable.
     */
    private SpannableStringBuilder buildNobleIcon(final com.bm.live2.baselib.data.live.ChatMsgBody body, final int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int nobleLevel = StringParser.parseInt(body.getNobleLevel());
        if (nobleLevel > 0) {
            Drawable drawable = AppUtils.getDrawable(VipConfigUtils.getNobleIconRes(nobleLevel));
            if (drawable != null) {
                drawable.setBounds(0, 0, smallIconSize, smallIconSize);
                builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null)
                            chatClickListener.onChatClick(body, 1, position);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }
                }, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Added after setSpan, so the separator stays outside the clickable range.
                builder.append(space);
            }
        }
        return builder;
    }

    /**
     * Width is smallIconSize times 2.25 and height is iconSize. With 66 px and 72 px, the bounds
     * are 148 by 72 (148.5 truncated).
     */
    private SpannableStringBuilder buildWealthIcon(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (drawable != null) {
            float scale = 2.25f;
            drawable.setBounds(0, 0, (int) (smallIconSize * scale), iconSize);
            builder.append(TextTinter.withDrawable(iconPlaceholder, drawable));
            builder.append(space);
        }
        return builder;
    }

    /**
     * 更新财富等级内容
     *
     * @param body     数据
     * @param drawable 财富等级图标
     */
    private SpannableStringBuilder buildWealthUpgradeText(com.bm.live2.baselib.data.live.ChatMsgBody body, Drawable drawable) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(buildWealthIcon(drawable));
        spannableStringBuilder.append("恭喜");
        spannableStringBuilder.append(TextTinter.withColor(body.getNickName(), 0xFF5383FF));
        spannableStringBuilder.append("财富等级晋升到");
        spannableStringBuilder.append(TextTinter.withColor(body.getWealthLevel() + "级", 0xFFFE9100));
        return spannableStringBuilder;
    }

    /**
     * An empty colour or the dark grey #32343a (with or without an ff alpha) counts as unset. In
     * that case senders with a noble level or wealth image get orange 0xFFF54E11, and everyone
     * else gets defaultColor. Any other value is parsed, so "#FF0000" gives 0xFFFF0000; a string
     * that cannot be parsed throws, is caught, and leaves defaultColor.
     */
    private int resolveContentColor(com.bm.live2.baselib.data.live.ChatMsgBody body) {
        int color = defaultColor;
        String contentColor = body.getContentColor();
        if (TextUtils.isEmpty(contentColor) || "#32343a".equalsIgnoreCase(contentColor) || "#ff32343a".equalsIgnoreCase(contentColor)) {
            if (hasNobleLevel(body) || hasWealthImage(body)) {
                color = 0xFFF54E11;
            }
        } else {
            try {
                color = Color.parseColor(contentColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    /**
     * An empty first id never matches. Because selfUserId is normalised to "", no message counts
     * as the user's own when no user id was given.
     */
    private boolean isSameUser(String userId1, String userId2) {
        return !TextUtils.isEmpty(userId1) && userId1.equals(userId2);
    }

    /**
     * True only for a non-empty level that VipConfigUtils maps to a non-zero icon resource.
     * buildNobleIcon instead tests whether the parsed level is above 0.
     */
    private boolean hasNobleLevel(com.bm.live2.baselib.data.live.ChatMsgBody body) {
        return body != null && !TextUtils.isEmpty(body.getNobleLevel()) && VipConfigUtils.getNobleIconRes(StringParser.parseInt(body.getNobleLevel())) != 0;
    }

    private boolean hasWealthImage(com.bm.live2.baselib.data.live.ChatMsgBody body) {
        return body != null && !TextUtils.isEmpty(body.getWealthImgUrl());
    }

    /**
     * Cancels the request left on this view by an earlier bind, then collects only the URLs that
     * are not cached yet: the user's own icon (for their own messages), the wealth image, and the
     * type 11 barrage logo. Each is passed with the size values shown. When nothing is missing, no
     * request starts and the tag stays null.
     */
    private void loadImages(final TextView textView, com.bm.live2.baselib.data.live.ChatMsgBody body, final int position) {
        Object tag = textView.getTag();
        if (tag != null && tag instanceof Disposable) {
            imageLoader.disposeQuietly((Disposable) tag);
        }
        // Cleared so that a request already disposed is not disposed again on the next bind.
        textView.setTag(null);

        List<ChatImageLoader.Image> images = new ArrayList<>();
        //自己的图标
        if (isSameUser(selfUserId, body.getUserId())) {
            if (!TextUtils.isEmpty(selfImageUrl) && imageLoader.getCachedDrawable(selfImageUrl) == null) {
                images.add(new ChatImageLoader.Image(selfImageUrl, 183, 108));
            }
        }

        //财富等级
        if (!TextUtils.isEmpty(body.getWealthImgUrl()) && imageLoader.getCachedDrawable(body.getWealthImgUrl()) == null) {
            images.add(new ChatImageLoader.Image(body.getWealthImgUrl(), 282, 108));
        }

        //彩色弹幕的logo
        if (body.getMsgType() == 11 && !TextUtils.isEmpty(body.getColorBarrageLogoUrl()) && imageLoader.getCachedDrawable(body.getColorBarrageLogoUrl()) == null) {
            images.add(new ChatImageLoader.Image(body.getColorBarrageLogoUrl(), 108, 108));
        }

        if (!images.isEmpty()) {
            ChatImageLoader.ItemInfo itemInfo = new ChatImageLoader.ItemInfo(textView, body, position);
            // The returned Disposable is kept in the tag so the next bind of this view can cancel
            // it.
            Disposable disposable = imageLoader.preloadImages(images, itemInfo, imageLoadListener);
            textView.setTag(disposable);
        }
    }

    /**
     * Appends the clickable nickname plus ":" (type 0, blue), two spaces, then a body chosen by
     * message type, and finally one space. Every body segment is clickable as type 3 except the
     * underlined link text, which is type 4.
     */
    private void appendContent(SpannableStringBuilder builder, final com.bm.live2.baselib.data.live.ChatMsgBody body, final int position) {

        //用户昵称
        builder.append(
                createLinkTextType0(body.getNickName() + ":", 0xff4171e3, body, position)
        );
        builder.append("  ");

        //消息
        if (1 == body.getMsgType()) {
            // Plain text from senders with a noble level or wealth image is shown in orange; other
            // senders get defaultColor.
            if (hasNobleLevel(body) || hasWealthImage(body)) {
                builder.append(createLinkTextType3(body.getContent(), 0xFFF54E11, body, position));
            } else {
                builder.append(createLinkTextType3(body.getContent(), defaultColor, body, position));
            }

        } else if (4 == body.getMsgType() || 9 == body.getMsgType() || 8 == body.getMsgType()) {
            builder.append(createLinkTextType3("送给主播 ", defaultColor, body, position));
            builder.append(createLinkTextType3(body.getContent() + " x" + body.getCount(), 0xFFFE9100, body, position));
        } else if (10 == body.getMsgType()) {
            builder.append(createLinkTextType3("骑着 " + body.getMountName() + " 驾临", 0xFF3CBCCC, body, position));
        } else if (11 == body.getMsgType()) {
            //彩色弹幕
            builder.append(createLinkTextType3(body.getContent(), defaultColor, body, position));
            // The logo is appended only once it is cached; loadImages requests it for type 11, and
            // the callback then rebuilds the row.
            builder.append(buildTrailingIcon(imageLoader.getCachedDrawable(body.getColorBarrageLogoUrl())));
        } else if (15 == body.getMsgType()) {
            builder.append(createLinkTextType3(body.getContent(), 0xFF3E2CBD, body, position));
        } else if (14 == body.getMsgType()) {
            // The multiple and the QzNum value are shown as two separately coloured segments.
            builder.append(createLinkTextType3("通过赠送返奖礼物，获得" + body.getMultiple() + "倍返奖" ,defaultColor, body, position));
            builder.append(createLinkTextType3(body.getQzNum()+"球钻", 0xFFD8AD66, body, position));
        } else if (17 == body.getMsgType() || 18 == body.getMsgType()) {
            builder.append(createLinkTextType3(body.getContent(), 0xFFD8AD66, body, position));
        } else if (body.getMsgType() == 0) {
            // Mention handling runs only when a linked user id is present; otherwise the content
            // is shown whole in the resolved colour.
            if ((body.getLinkUserId() != null) && !body.getLinkUserId().isEmpty()) {
                int int_teamCorlor = Color.parseColor("#4171e3");
                int int_blackcorlor = Color.parseColor("#3aa02c");
                // When the current user's nickname equals the sender's nickname, "&nbsp;" becomes
                // a space and the "@nickname" tag is removed from the body. The tag is then shown
                // separately in the team colour.
                if ((LoginManager.getUserInfo() != null) && LoginManager.getUserInfo().getNickName().equals(body.getNickName())) {
                    String replaceTag = "@" + body.getLinkNickName();
                    String replaceTagAll = body.getContent().replaceAll("&nbsp;", " ");
                    builder.append(createLinkTextType0(replaceTag, int_teamCorlor, body, position));
                    // String.replace removes every occurrence of the tag, not just the first. For
                    // example, "@Bob hi" with link nickname "Bob" leaves " hi".
                    builder.append(createLinkTextType3(replaceTagAll.replace(replaceTag, ""),
                            resolveContentColor(body), body, position));

                } else {
                    String replaceTagAll = body.getContent();
                    String replaceTag = body.getLinkNickName();
                    String replaceTagId = body.getLinkUserId();
                    if ((replaceTagId != null) && !replaceTagId.isEmpty()) {
                        // Other senders' mentions show the tag in green, followed by a space, with
                        // the tag removed from the remaining text. "&nbsp;" is left as it is on
                        // this path.
                        builder.append(createLinkTextType0("@" + replaceTag, int_blackcorlor, body, position));
                        builder.append(space);
                        builder.append(createLinkTextType3(replaceTagAll.replace("@" + replaceTag, ""),
                                resolveContentColor(body), body, position));
                    } else {
                        builder.append(createLinkTextType3(body.getContent(),
                                resolveContentColor(body), body, position));
                    }
                }
            } else {
                builder.append(createLinkTextType3(body.getContent(),
                        resolveContentColor(body), body, position));
            }
        } else {
            int color = resolveContentColor(body);
            // When isLink is "1", the line becomes pre-text, underlined link text (type 4) and
            // post-text. With no explicit link, the link text is the content minus its first two
            // and last two characters: "[[abc]]" gives substring(2, 5) = "abc". Content shorter
            // than 4 characters gives "", which produces no clickable span.
            if ("1".equals(body.getIsLink())) {
                //不需要点击部分文本
                builder.append(createLinkTextType3(body.getPreLink(), color, body, position));
                //需要点击部分文本
                if (TextUtils.isEmpty(body.getLink())) {
                    //要连接的文本
                    builder.append(createLinkTextType4(body.getContent().length() >= 4 ? body.getContent().substring(2, body.getContent().length() - 2) : "", 0xff4171e3, body, position));
                } else {
                    //要连接的文本
                    builder.append(createLinkTextType4(body.getLink(), 0xff4171e3, body, position));
                }
                //不需要点击部分文本
                builder.append(createLinkTextType3(body.getSufLink(), color, body, position));
            } else {
                builder.append(createLinkTextType3(body.getContent(), color, body, position));
            }
        }

        builder.append(space);
    }

    /**
     * The sender's own messages always use level badge 3 and their own icon, with no noble or
     * wealth icon. Other senders get the level badge from their parsed identity, then the noble
     * and wealth icons. The appended order is the on-screen order.
     */
    private void appendPrefix(SpannableStringBuilder builder,
                              final com.bm.live2.baselib.data.live.ChatMsgBody body, final int position) {

        if (isSameUser(selfUserId, body.getUserId())) {
            builder.append(buildMsgTypeIcon(body.getMsgType()))
                    .append(buildLevelIcon(3))
                    .append(buildType15Icon(body.getMsgType()))
                    .append(buildIconWithSpace(imageLoader.getCachedDrawable(selfImageUrl)));
        } else {
            builder.append(buildMsgTypeIcon(body.getMsgType()))
                    .append(buildLevelIcon(StringParser.parseInt(body.getIdentity())))
                    .append(buildType15Icon(body.getMsgType()))
                    .append(buildNobleIcon(body, position))
                    .append(buildWealthIcon(imageLoader.getCachedDrawable(body.getWealthImgUrl())));
        }
    }

    /**
     * Only status 2 adds the icon. start is taken before the icon's leading space, so the type 2
     * span covers both the space and the drawable. The end > start check skips the span when the
     * drawable could not be loaded and nothing was appended.
     */
    private void appendStatusIcon(SpannableStringBuilder builder,
                                  final com.bm.live2.baselib.data.live.ChatMsgBody body, final int position) {
        if (body.getStatus() == 2) {
            int start = builder.length();
            SpannableStringBuilder icon = buildStaticIcon();
            builder.append(icon);
            int end = builder.length();
            if (end > start) {
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null)
                            chatClickListener.onChatClick(body, 2, position);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the standard link styling first; the two settings that
                        // follow then override it with a transparent colour and no underline.
                        super.updateDrawState(ds);
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }
                };
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The default background is 0xFFFFF8F4. Types 13 and 15 have fixed tints. Type 11 uses its own
     * colour and falls back to transparent when that colour is empty or cannot be parsed. Other
     * types turn green only when the sender has neither a noble level nor a wealth image and the
     * mentioned nickname equals the current user's nickname.
     */
    private void applyBackground(ViewGroup container, com.bm.live2.baselib.data.live.ChatMsgBody body) {
        int color = 0xFFFFF8F4;
        if (13 == body.getMsgType()) {
            color = 0xFFF3F7FF;
        } else if (15 == body.getMsgType()) {
            color = 0xFFE7E7FF;
        } else if (11 == body.getMsgType()) {
            String value = body.getColorBarrageBotColor();
            if (!TextUtils.isEmpty(value)) {
                try {
                    color = Color.parseColor(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    color = Color.TRANSPARENT;
                }
            } else {
                color = Color.TRANSPARENT;
            }
        } else if (!hasNobleLevel(body) && !hasWealthImage(body)) {
            //被@的是自己
            if ((LoginManager.getUserInfo() != null) && LoginManager.getUserInfo().getNickName().equals(body.getLinkNickName())) {
                color = 0xFFE9FADD;
            }
        }
        container.setBackgroundColor(color);
        // A coloured row gets a dp_33 minimum height and dp_2 vertical margins. A transparent row,
        // including a parsed colour that is itself fully transparent, gets dp_28 and no margins.
        if (color != Color.TRANSPARENT) {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
        } else {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_28));
            setVerticalMargin(container, 0);
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, final com.bm.live2.baselib.data.live.ChatMsgBody body, final int position) {

        // Order matters here: the stale image request is cancelled and a new one started before
        // the text is built from the cache, so the callback can fill in any missing icons.
        final ViewGroup container = holder.getView(R.id.container);
        final TextView contentView = holder.getView(R.id.userMsgContent);
        loadImages(contentView, body, position);
        // A movement method is needed for touches on the ClickableSpans to reach their onClick
        // handlers.
        contentView.setMovementMethod(LongPressLinkMovementMethod.getInstance());
        // Type -1 rows are shown as plain red text on a light background, with fixed height and
        // margins, and return before the background, span and long-click logic below.
        if (body.getMsgType() == -1) {
            container.setBackgroundColor(0xFFF8FAFF);
            contentView.setText(TextTinter.withColor(body.getContent(), 0xFFF26161));
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
            final TextView contentView1 = contentView;
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (contentView1.getLineCount() > 1) {
                        contentView1.setPadding(contentView1.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6), contentView1.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        contentView1.setPadding(contentView1.getPaddingLeft(), 0, contentView1.getPaddingRight(), 0);
                    }
                }
            });
            return;
        }
        applyBackground(container, body);
        bindContent(contentView, body, position);
        // Returns true, consuming the long press, only when a long-click listener is set;
        // otherwise it returns false and the press is not consumed.
        contentView.setOnLongClickListener(view -> {
            if (chatLongClickListener != null) {
                chatLongClickListener.onChatLongClick(body, 0, position);
                return true;
            }
            return false;
        });
    }
}
