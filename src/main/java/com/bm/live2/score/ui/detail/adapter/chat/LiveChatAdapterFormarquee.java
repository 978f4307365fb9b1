/*
 * Renders live-chat messages as rows of one styled, clickable line each, built from Android spans.
 * `convert` cancels and restarts image preloading for the row, then picks either a plain tinted
 * line for type -1 or the full path: `applyRowStyle` for the background, then `bindContent`.
 * `bindContent` joins prefix icons, the message body and a status badge into one
 * `SpannableStringBuilder`. Icons whose images are not cached yet are left out; when
 * `ChatImageLoader` finishes preloading, `imageLoadListener` calls `bindContent` again so the
 * cached drawables appear. Every clickable span reports back through `chatClickListener` with one
 * of the `LINK_*` codes and the adapter position.
 */
package com.bm.live2.score.ui.detail.adapter.chat;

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
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.ChatImageLoader;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息对象展示
 */
public class LiveChatAdapterFormarquee extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {
    private static final int LINK_MEDAL = 0;
    private static final int LINK_MISS = 1;
    private static final int LINK_USER = 2;
    private static final int LINK_MSG = 3;
    private static final int LINK_ADD_FAV = 4;
    /**
     * Every image span is laid over this single full-width character, and `space` separates each
     * icon from its neighbour.
     */
    private static String ideographicSpace = "　";//全角空格
    private static String space = " ";
    /**
     * Opaque near-black used for day-mode body text and as the starting value in
     * resolveContentColor.
     */
    private static int defaultTextColor = 0xFF111111;

    /**
     * Pixel sizes are read once in the constructor and drive every icon's bounds, so scaled sizes
     * such as 1.5x or 2.25x come from these values.
     */
    private ChatImageLoader imageLoader;
    private int smallIconSize;
    private int iconHeight;
    private int tinyIconSize;
    private int wideIconWidth;

    private Context context;
    /**
     * Both ids are turned from null into "" in the constructor, so isSameUser and the
     * TextUtils.isEmpty checks never see null.
     */
    private String currentUserId;
    private String selfBadgeUrl;
    private ILiveChatClickListener chatClickListener;
    private ILiveLongChatClickListener longChatClickListener;

    /**
     * Runs on the main thread once a preload finishes and rebinds the row, passing itemInfo.type
     * as the position argument; bindContent then reads the drawables from the loader cache.
     */
    private OnRxMainListener<ChatImageLoader.ItemInfo> imageLoadListener = new OnRxMainListener<ChatImageLoader.ItemInfo>() {
        @Override
        public void onMainThread(@NonNull ChatImageLoader.ItemInfo itemInfo) {
            if (itemInfo != null && itemInfo.textView != null && itemInfo.msgBody != null) {
                bindContent(itemInfo.textView, itemInfo.msgBody, itemInfo.type);
            }
        }
    };

    public LiveChatAdapterFormarquee(Context context, String currentUserId, String selfBadgeUrl) {
        // Starts with an empty list; messages are added later through the base adapter.
        super(R.layout.d_h, new ArrayList<>());
        this.context = context;
        imageLoader = new ChatImageLoader(context);
        if (null == selfBadgeUrl) {
            selfBadgeUrl = "";
        }
        if (null == currentUserId) {
            currentUserId = "";
        }
        this.selfBadgeUrl = selfBadgeUrl;
        this.currentUserId = currentUserId;
        smallIconSize = (int) context.getResources().getDimension(R.dimen.dp_22);
        iconHeight = (int) context.getResources().getDimension(R.dimen.dp_24);
        tinyIconSize = (int) context.getResources().getDimension(R.dimen.dp_16);
        wideIconWidth = (int) context.getResources().getDimension(R.dimen.dp_51);
    }

    /**
     * Rows with a nonzero background count as highlighted: they get a 33dp minimum height and 2dp
     * top and bottom margins, while plain rows get 28dp and no margin. Types 13 and 15 always
     * highlight. Type 11 uses the message's own bottom colour in day mode, and a parse failure
     * leaves 0, which gives a plain row. Other types highlight when the linked user is the
     * logged-in user, or when the sender has a noble level or wealth image.
     */
    private void applyRowStyle(ViewGroup container, ChatMsgBody data) {
        int bgColor = 0;
        if (13 == data.getMsgType()) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (15 == data.getMsgType()) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (11 == data.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
            } else {
                String botColor = data.getColorBarrageBotColor();
                if (!TextUtils.isEmpty(botColor)) {
                    try {
                        bgColor = Color.parseColor(botColor);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } else if (LoginManager.getUserInfo() != null && String.valueOf(LoginManager.getUserInfo().getUid()).equals(data.getLinkUserId())) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (hasNobleLevel(data) || hasWealthImage(data)) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        }
        // A colour of 0 is fully transparent, so plain rows show whatever lies behind the
        // container.
        container.setBackgroundColor(bgColor);
        if (bgColor != 0) {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargins(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
        } else {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_28));
            setVerticalMargins(container, 0);
        }
    }

    /**
     * Type 13 gets its own wealth-upgrade sentence with no clickable spans. All other types are
     * built in a fixed order: prefix icons, then the body, then the status badge. That order is
     * the left-to-right order on screen.
     */
    private void bindContent(TextView contentView, ChatMsgBody data, int position) {
        if (13 == data.getMsgType()) {
            contentView.setText(buildWealthUpgradeMessage(data, imageLoader.getCachedDrawable(data.getWealthImgUrl())));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendPrefixIcons(builder, data, position);
            appendMessageBody(builder, data, position);
            appendStatusBadge(builder, data, position);
            contentView.setText(builder);
            // The line count is only known after layout, so padding is set in a posted runnable.
            // Multi-line text gets 6dp top and 8dp bottom padding; a single line gets none.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (contentView.getLineCount() > 1) {
                        //多行的时候
                        contentView.setPadding(contentView.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6),
                                contentView.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        //一行的时候
                        contentView.setPadding(contentView.getPaddingLeft(), 0,
                                contentView.getPaddingRight(), 0);
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless the view sits in a RecyclerView, since only RecyclerView.LayoutParams
     * carry the margins changed here. Calling setLayoutParams again makes the new margins take
     * effect.
     */
    private void setVerticalMargins(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Wraps the whole text in one span that calls chatClickListener with the given type. Empty
     * text gets no span. Overriding updateDrawState replaces ClickableSpan's default link colour
     * and underline with the given colour and no underline.
     */
    private SpannableString createClickableSpan(String content, int color, ChatMsgBody data, int position, int type) {
        SpannableString stringSpan = new SpannableString(DefaultV.orEmpty(content));
        if (stringSpan.length() > 0) {
            stringSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(data, type, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }
            }, 0, stringSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringSpan;
    }

    private SpannableString createTextSpan(String content, int color, ChatMsgBody data, int position) {
        return createClickableSpan(content, color, data, position, LINK_MSG);
    }

    /**
     * Underlined variant used for link text in messages marked as links; clicks report
     * LINK_ADD_FAV.
     */
    private SpannableString createUnderlinedTextSpan(String content, int color, ChatMsgBody data, int position) {
        return createUnderlinedClickableSpan(content, color, data, position, LINK_ADD_FAV);
    }

    /**
     * Same as createClickableSpan except the text is drawn underlined.
     */
    private SpannableString createUnderlinedClickableSpan(String content, int color, ChatMsgBody data, int position, int type) {
        SpannableString stringSpan = new SpannableString(DefaultV.orEmpty(content));
        if (stringSpan.length() > 0) {
            stringSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(data, type, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(true);
                    }
                }
            }, 0, stringSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringSpan;
    }

    /**
     * Name spans report LINK_MEDAL, so tapping a nickname is told apart from tapping the message
     * text.
     */
    private SpannableString createNameSpan(String content, int color, ChatMsgBody data, int position) {
        return createClickableSpan(content, color, data, position, LINK_MEDAL);
    }

    /**
     * The badge is 1.5 times as wide as it is tall; with iconHeight at 48 px, bounds are 72 x 48.
     * A null drawable, which happens when the image is not cached yet, yields an empty builder, so
     * the row simply lacks the badge until the preload triggers a rebind.
     */
    private SpannableStringBuilder buildSelfBadge(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (1.5f * iconHeight), iconHeight);
            builder.append(TextTinter.imageSpan(ideographicSpace, drawable)).append(space);
        }
        return builder;
    }

    /**
     * Only type 15 gets this icon, sized wideIconWidth by smallIconSize; every other type returns
     * an empty builder.
     */
    private SpannableStringBuilder buildMsgTypeIcon(int msgType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (msgType == 15) {
            Drawable draw = mContext.getResources().getDrawable(R.drawable.h_h1);
            if (draw != null) {
                draw.setBounds(0, 0, wideIconWidth, smallIconSize);
                builder.append(TextTinter.imageSpan(ideographicSpace, draw)).append(space);
            }
        }
        return builder;
    }

    /**
     * The space comes before the icon because this icon follows the message text instead of
     * leading it.
     */
    private SpannableStringBuilder buildTrailingIcon(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, tinyIconSize, tinyIconSize);
            builder.append(space).append(TextTinter.imageSpan(ideographicSpace, drawable));
        }
        return builder;
    }

    /**
     * Identity values 1, 2 and 3 each map to their own drawable, twice as wide as tall; any other
     * value, including a failed parse, adds nothing.
     */
    private SpannableStringBuilder buildIdentityIcon(int identityType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int resId = -1;
        if (identityType == 2) {
            resId = R.drawable.h_no;
        } else if (identityType == 3) {
            resId = R.drawable.h_ng;
        } else if (identityType == 1) {
            resId = R.drawable.h_nr;
        }
        if (resId != -1) {
            Drawable drawable = context.getResources().getDrawable(resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, (int) (tinyIconSize * 2f), tinyIconSize);
                builder.append(TextTinter.imageSpan(ideographicSpace, drawable)).append(space);
            }
        }
        return builder;
    }

    /**
     * Types 17 and 18 share one 20dp square icon; other types add nothing.
     */
    private SpannableStringBuilder buildSpecialIcon(int msgType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (msgType == 17 || msgType == 18) {
            Drawable msgIcon = mContext.getResources().getDrawable(R.drawable.p_z);
            if (msgIcon != null) {
                msgIcon.setBounds(0, 0, (int) AppUtils.getDimension2(R.dimen.dp_20), (int) AppUtils.getDimension2(R.dimen.dp_20));
                builder.append(TextTinter.imageSpan(ideographicSpace, msgIcon)).append(space);
            }
        }
        return builder;
    }

    /**
     * Levels 1 to 9 each have a drawable, and any other level, including 0 and negatives, falls to
     * the default one. Width is 2.25 x smallIconSize, truncated: with smallIconSize at 44 px the
     * icon is 99 x iconHeight.
     */
    private SpannableStringBuilder buildExperienceIcon(int level) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable drawable;
        switch (level) {
            case 1: {
                drawable = context.getResources().getDrawable(R.drawable.n_d1);
                break;
            }
            case 2: {
                drawable = context.getResources().getDrawable(R.drawable.n_dq);
                break;
            }
            case 3: {
                drawable = context.getResources().getDrawable(R.drawable.n_dz);
                break;
            }
            case 4: {
                drawable = context.getResources().getDrawable(R.drawable.n_da);
                break;
            }
            case 5: {
                drawable = context.getResources().getDrawable(R.drawable.n_de);
                break;
            }
            case 6: {
                drawable = context.getResources().getDrawable(R.drawable.n_ds);
                break;
            }
            case 7: {
                drawable = context.getResources().getDrawable(R.drawable.n_df);
                break;
            }
            case 8: {
                drawable = context.getResources().getDrawable(R.drawable.n_dh);
                break;
            }
            case 9: {
                drawable = context.getResources().getDrawable(R.drawable.n_di);
                break;
            }
            default: {
                drawable = context.getResources().getDrawable(R.drawable.n_dk);
                break;
            }
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (smallIconSize * 2.25f), iconHeight);
            builder.append(TextTinter.imageSpan(ideographicSpace, drawable)).append(space);
        }
        return builder;
    }

    /**
     * Leading space keeps the icon apart from the body's trailing text.
     */
    private SpannableStringBuilder buildStatusIcon() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable drawable = AppUtils.getDrawable(R.drawable.h_hq);
        if (drawable != null) {
            drawable.setBounds(0, 0, tinyIconSize, tinyIconSize);
            builder.append(space).append(TextTinter.imageSpan(ideographicSpace, drawable));
        }
        return builder;
    }

    /**
     * Only a parsed level above 0 shows a badge, and only if a drawable is found for it. The click
     * span's text colour is transparent, so only the image shows, and taps report LINK_MISS.
     */
    private SpannableStringBuilder buildNobleBadge(ChatMsgBody data, int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int nobleLevel = StringParser.parseInt(data.getNobleLevel());
        if (nobleLevel > 0) {
            Drawable drawable = AppUtils.getDrawable(VipConfigUtils.getNobleIconRes(nobleLevel));
            if (drawable != null) {
                ClickableSpan nobleSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(data, LINK_MISS, position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }
                };
                drawable.setBounds(0, 0, smallIconSize, smallIconSize);
                builder.append(TextTinter.imageSpan(ideographicSpace, drawable));
                // The span is set before the trailing space is appended, so the gap after the
                // badge is not tappable.
                builder.setSpan(nobleSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(space);
            }
        }
        return builder;
    }

    private SpannableStringBuilder buildWealthBadge(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (smallIconSize * 2.25f), iconHeight);
            builder.append(TextTinter.imageSpan(ideographicSpace, drawable)).append(space);
        }
        return builder;
    }

    /**
     * Reads "congratulations <nick>, wealth level promoted to N", with the nickname in blue and
     * the level in orange; the badge is left out while its image is uncached.
     */
    private SpannableStringBuilder buildWealthUpgradeMessage(ChatMsgBody data, Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(buildWealthBadge(drawable));
        builder.append("恭喜");
        builder.append(TextTinter.tint(data.getNickName(), 0xFF5383FF));
        builder.append("财富等级晋升到");
        builder.append(TextTinter.tint(data.getWealthLevel() + "级", Color.parseColor("#fffe8400")));
        return builder;
    }

    /**
     * Picks the body colour. Example: day mode with contentColor "#ff0000" gives red, and night
     * mode replaces it with 0xE6FFFFFF. An empty contentColor with noble level 3 gives 0xFFF54E11
     * even at night, because that check runs last. "#32343a" and "#ff32343a" count as unset for
     * the noble/wealth orange, but not for the last check, which tests only for emptiness. A parse
     * failure keeps defaultTextColor.
     */
    private int resolveContentColor(ChatMsgBody data) {
        int color = defaultTextColor;
        String contentColor = data.getContentColor();
        if (TextUtils.isEmpty(contentColor)
                || "#32343a".equalsIgnoreCase(contentColor)
                || "#ff32343a".equalsIgnoreCase(contentColor)) {
            if (hasNobleLevel(data) || hasWealthImage(data)) {
                color = 0xFFF54E11;
            }
        } else {
            try {
                color = Color.parseColor(contentColor);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (SkinUpdateManager.getInstance().isNightMode()) {
            color = 0xE6FFFFFF;
        }
        if (TextUtils.isEmpty(contentColor) && StringParser.parseInt(data.getNobleLevel()) > 0) {
            color = 0xFFF54E11;
        }
        return color;
    }

    /**
     * An empty current id never matches, so a logged-out user is never treated as the sender.
     */
    private boolean isSameUser(String currentId, String userId) {
        return !TextUtils.isEmpty(currentId) && currentId.equals(userId);
    }

    /**
     * A noble level counts only when VipConfigUtils maps it to a nonzero resource, not just when
     * the string is non-empty.
     */
    private boolean hasNobleLevel(ChatMsgBody data) {
        if (data != null && !TextUtils.isEmpty(data.getNobleLevel())) {
            return VipConfigUtils.getNobleIconRes(StringParser.parseInt(data.getNobleLevel())) != 0;
        }
        return false;
    }

    private boolean hasWealthImage(ChatMsgBody data) {
        if (data == null) {
            return false;
        }
        return !TextUtils.isEmpty(data.getWealthImgUrl());
    }

    /**
     * Rows are recycled, so the Disposable of any unfinished preload kept in the view's tag is
     * cancelled first. The tag is then cleared so that no stale handle remains when nothing needs
     * loading. Only images missing from the cache are queued, and the preload's Disposable becomes
     * the new tag.
     */
    private void loadImages(TextView contentView, ChatMsgBody data, int position) {
        // 取消该视图上一次未完成的图片加载
        Object oldTag = contentView.getTag();
        if (oldTag != null && oldTag instanceof Disposable) {
            imageLoader.disposeQuietly((Disposable) oldTag);
        }
        contentView.setTag(null);
        List<ChatImageLoader.Image> images = new ArrayList<>();
        // The self badge is needed only on the current user's own messages, matching
        // appendPrefixIcons.
        if (isSameUser(currentUserId, data.getUserId()) && !TextUtils.isEmpty(selfBadgeUrl)
                && imageLoader.getCachedDrawable(selfBadgeUrl) == null) {
            images.add(new ChatImageLoader.Image(selfBadgeUrl, 183, 108));
        }
        if (!TextUtils.isEmpty(data.getWealthImgUrl()) && imageLoader.getCachedDrawable(data.getWealthImgUrl()) == null) {
            images.add(new ChatImageLoader.Image(data.getWealthImgUrl(), 282, 108));
        }
        // The colour-barrage logo is shown only for type 11, so other types never queue it.
        if (data.getMsgType() == 11 && !TextUtils.isEmpty(data.getColorBarrageLogoUrl())
                && imageLoader.getCachedDrawable(data.getColorBarrageLogoUrl()) == null) {
            images.add(new ChatImageLoader.Image(data.getColorBarrageLogoUrl(), 108, 108));
        }
        if (!images.isEmpty()) {
            ChatImageLoader.ItemInfo itemInfo = new ChatImageLoader.ItemInfo(contentView, data, position);
            contentView.setTag(imageLoader.preloadImages(images, itemInfo, imageLoadListener));
        }
    }

    /**
     * Starts with the "nick:" name span and two spaces, then appends type-specific text. It always
     * ends with a space, which separates the body from the status badge.
     */
    private void appendMessageBody(SpannableStringBuilder text, ChatMsgBody data, int position) {
        text.append(createNameSpan(data.getNickName() + ":", 0xFF4171E3, data, position));
        text.append("  ");
        if (1 == data.getMsgType()) {
            if (hasNobleLevel(data) || hasWealthImage(data)) {
                text.append(createTextSpan(data.getContent(), 0xFFF54E11, data, position));
            } else {
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    text.append(createTextSpan(data.getContent(), 0x66FFFFFF, data, position));
                } else {
                    text.append(createTextSpan(data.getContent(), 0xFFB6BFCE, data, position));
                }
            }
        } else if (4 == data.getMsgType()
                || 9 == data.getMsgType()
                || 8 == data.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                text.append(createTextSpan("送给主播 ", 0xE6FFFFFF, data, position));
            } else {
                text.append(createTextSpan("送给主播 ", defaultTextColor, data, position));
            }
            text.append(createTextSpan(data.getContent() + " x" + data.getCount(), 0xFFFE8400, data, position));
        } else if (10 == data.getMsgType()) {
            text.append(createTextSpan("骑着 " + data.getMountName() + " 驾临", 0xFF3CBCCC, data, position));
        } else if (15 == data.getMsgType()) {
            text.append(createTextSpan(data.getContent(), 0xFF3E2CBD, data, position));
        } else if (14 == data.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                text.append(createTextSpan("通过赠送返奖礼物，获得" + data.getMultiple() + "倍返奖", 0xE6FFFFFF, data, position));
            } else {
                text.append(createTextSpan("通过赠送返奖礼物，获得" + data.getMultiple() + "倍返奖", defaultTextColor, data, position));
            }
            text.append(createTextSpan(data.getQzNum() + "球钻", 0xFFD8AD66, data, position));
        } else if (17 == data.getMsgType() || 18 == data.getMsgType()) {
            text.append(createTextSpan(data.getContent(), 0xFFD8AD66, data, position));
        } else if (11 == data.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                text.append(createTextSpan(data.getContent(), 0xE6FFFFFF, data, position));
            } else {
                text.append(createTextSpan(data.getContent(), defaultTextColor, data, position));
            }
            text.append(buildTrailingIcon(imageLoader.getCachedDrawable(data.getColorBarrageLogoUrl())));
        } else if (data.getMsgType() == 0) {
            // Link messages are split into pre-link text, an underlined link and post-link text,
            // with the two outer parts using the resolved content colour.
            if ("1".equals(data.getIsLink())) {
                int linkColor = resolveContentColor(data);
                text.append(createTextSpan(data.getPreLink(), linkColor, data, position));
                // With no separate link, the link text is the content minus two characters at each
                // end: "[[abc]]" gives "abc". Content shorter than 4 characters gives "".
                if (TextUtils.isEmpty(data.getLink())) {
                    // 没有单独的链接时，取内容去掉首尾各两个字符
                    text.append(createUnderlinedTextSpan(data.getContent().length() >= 4 ? data.getContent().substring(2, data.getContent().length() - 2) : "", 0xFF4171E3, data, position));
                } else {
                    text.append(createUnderlinedTextSpan(data.getLink(), 0xFF4171E3, data, position));
                }
                text.append(createTextSpan(data.getSufLink(), linkColor, data, position));
            } else if (data.getLinkUserId() != null && !data.getLinkUserId().isEmpty()) {
                int atUserColor = Color.parseColor("#4171e3");
                int owner = Color.parseColor("#3aa02c");
                // The sender is matched to the logged-in user by nickname. In that case "&nbsp;"
                // becomes a space, and the @name is cut from the content and shown as its own
                // span, with no space after it.
                if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo().getNickName().equals(data.getNickName())) {
                    String linkNickName = "@" + data.getLinkNickName();
                    String content = data.getContent().replaceAll("&nbsp;", " ");
                    text.append(createNameSpan(linkNickName, atUserColor, data, position));
                    // String.replace removes every occurrence of the @name, not just the first.
                    text.append(createTextSpan(content.replace(linkNickName, ""), resolveContentColor(data), data, position));
                } else {
                    String content = data.getContent();
                    String linkNickName = data.getLinkNickName();
                    String linkUserId = data.getLinkUserId();
                    if (linkUserId != null && !linkUserId.isEmpty()) {
                        text.append(createNameSpan("@" + linkNickName, atUserColor, data, position));
                        // Unlike the sender's own branch, a space is put between the @name and the
                        // rest of the text.
                        text.append(space);
                        text.append(createTextSpan(content.replace("@" + linkNickName, ""), resolveContentColor(data), data, position));
                    } else {
                        text.append(createTextSpan(data.getContent(), resolveContentColor(data), data, position));
                    }
                }
            } else {
                text.append(createTextSpan(data.getContent(), resolveContentColor(data), data, position));
            }
        } else {
            // All remaining types share the link or plain handling of type 0, minus the mention
            // logic.
            int color = resolveContentColor(data);
            if ("1".equals(data.getIsLink())) {
                text.append(createTextSpan(data.getPreLink(), color, data, position));
                if (TextUtils.isEmpty(data.getLink())) {
                    text.append(createUnderlinedTextSpan(data.getContent().length() >= 4 ? data.getContent().substring(2, data.getContent().length() - 2) : "", 0xFF4171E3, data, position));
                } else {
                    text.append(createUnderlinedTextSpan(data.getLink(), 0xFF4171E3, data, position));
                }
                text.append(createTextSpan(data.getSufLink(), color, data, position));
            } else {
                text.append(createTextSpan(data.getContent(), color, data, position));
            }
        }
        text.append(space);
    }

    /**
     * Own messages show identity 3 and the self badge in place of the sender's identity, noble
     * badge and wealth badge. Each builder returns empty when it has nothing to show, so absent
     * icons leave no gap.
     */
    private void appendPrefixIcons(SpannableStringBuilder text, ChatMsgBody data, int position) {
        if (isSameUser(currentUserId, data.getUserId())) {
            text.append(buildExperienceIcon(data.getExperienceLevel()))
                    .append(buildSpecialIcon(data.getMsgType()))
                    .append(buildIdentityIcon(3))
                    .append(buildMsgTypeIcon(data.getMsgType()))
                    .append(buildSelfBadge(imageLoader.getCachedDrawable(selfBadgeUrl)));
        } else {
            text.append(buildExperienceIcon(data.getExperienceLevel()))
                    .append(buildSpecialIcon(data.getMsgType()))
                    .append(buildIdentityIcon(StringParser.parseInt(data.getIdentity())))
                    .append(buildMsgTypeIcon(data.getMsgType()))
                    .append(buildNobleBadge(data, position))
                    .append(buildWealthBadge(imageLoader.getCachedDrawable(data.getWealthImgUrl())));
        }
    }

    /**
     * Only status 2 gets the badge. Recording start before appending makes the span cover the
     * leading space and the icon. The length check skips the span when the drawable could not be
     * loaded.
     */
    private void appendStatusBadge(SpannableStringBuilder text, ChatMsgBody data, int position) {
        if (data.getStatus() == 2) {
            int start = text.length();
            text.append(buildStatusIcon());
            if (text.length() > start) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(data, LINK_USER, position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        if (ds != null) {
                            // Transparent text colour hides the placeholder character under the
                            // image while keeping the area tappable; taps report LINK_USER.
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }
                }, start, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * loadImages runs before any binding, so a recycled view never keeps an earlier row's preload.
     * The movement method is needed for the ClickableSpans to receive taps and long presses. Type
     * -1 rows are drawn as a tinted content line with a fixed highlighted background; other rows
     * use the full styled path.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final ChatMsgBody chatMsgBody, final int adapterPosition) {
        ViewGroup container = holder.getView(R.id.container);
        final TextView textView = holder.getView(R.id.userMsgContent);
        loadImages(textView, chatMsgBody, adapterPosition);
        textView.setMovementMethod(LongPressLinkMovementMethod.getInstance());
        if (chatMsgBody.getMsgType() == -1) {
            container.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_fff8faff_0affffff));
            if (SkinUpdateManager.getInstance().isNightMode()) {
                textView.setText(TextTinter.tint(chatMsgBody.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            } else {
                textView.setText(TextTinter.tint(chatMsgBody.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            }
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargins(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getLineCount() > 1) {
                        //多行的时候
                        textView.setPadding(textView.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6),
                                textView.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        //一行的时候
                        textView.setPadding(textView.getPaddingLeft(), 0,
                                textView.getPaddingRight(), 0);
                    }
                }
            });
        } else {
            applyRowStyle(container, chatMsgBody);
            bindContent(textView, chatMsgBody, adapterPosition);
            // The long-press listener is installed only for rows that are not type -1.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != longChatClickListener) {
                        longChatClickListener.onChatLongClick(chatMsgBody, 0, adapterPosition);
                        // Returning true consumes the long press so no click follows; with no
                        // listener, false lets the event pass on.
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
