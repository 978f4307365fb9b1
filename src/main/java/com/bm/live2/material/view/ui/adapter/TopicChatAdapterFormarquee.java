/*
 * Renders each row of a chat list as one styled TextView: a run of image badges, a clickable
 * nickname, a body whose wording and colors depend on the message type, and an optional status
 * icon at the end. convert drives each bind. It cancels any image preload still held in the view's
 * tag and starts a new one for remote images not yet cached. It then sets the row background and
 * calls bindMessageText. When a preload finishes, imageLoadListener calls bindMessageText again on
 * the main thread so the cached drawables now show. Span taps go to chatClickListener with a type
 * code, and long presses go to longChatClickListener.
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
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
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
 * Starts with an empty backing list and binds rows through convert. The pixel sizes below are read
 * once in the constructor, so every badge of a kind gets the same bounds.
 */
public class TopicChatAdapterFormarquee extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {
    /**
     * Plain space used to separate each badge or segment from the next one.
     */
    private static String space = " ";
    /**
     * Placeholder character that each image span replaces, so every badge takes up one character
     * of text.
     */
    private static String ideographicSpace = "　";
    /**
     * Fallback color for message content and for several fixed phrases in day mode.
     */
    private static int defaultTextColor = 0xff111111;
    /**
     * Pixel size from a dimen resource: the square size of the noble badge, the height of the
     * msgType 15 icon, and the base for wide badge widths.
     */
    private int iconSize;
    private int iconHeight;
    /**
     * Pixel size of the small square icons (trailing and status) and the height of identity icons.
     */
    private int badgeSize;
    private int wideIconWidth;
    /**
     * Holds downloaded drawables. getCachedDrawable returns null until an image has loaded, so
     * badges built from it are skipped on a first bind.
     */
    private ChatImageLoader imageLoader;
    private Context context;
    private ILiveChatClickListener chatClickListener;
    private ILiveLongChatClickListener longChatClickListener;


    /**
     * Runs after a preload completes and rebuilds only the text, not the row background. It uses
     * the index stored in the ItemInfo when the preload began. Any item with a null field is
     * ignored.
     */
    private OnRxMainListener<ChatImageLoader.ItemInfo> imageLoadListener = new OnRxMainListener<ChatImageLoader.ItemInfo>() {
        @Override
        public void onMainThread(@NonNull ChatImageLoader.ItemInfo itemInfo) {
            if (itemInfo != null && itemInfo.textView != null && itemInfo.msgBody != null) {
                bindMessageText(itemInfo.textView, itemInfo.msgBody, itemInfo.type);
            }
        }
    };

    /**
     * Resources.getDimension returns a float in pixels, and each cast to int drops the fraction.
     */
    public TopicChatAdapterFormarquee(Context context) {
        super(R.layout.d_h, new ArrayList<>());
        this.context = context;
        imageLoader = new ChatImageLoader(context);
        iconSize = (int) context.getResources().getDimension(R.dimen.dp_22);
        iconHeight = (int) context.getResources().getDimension(R.dimen.dp_24);
        badgeSize = (int) context.getResources().getDimension(R.dimen.dp_16);
        wideIconWidth = (int) context.getResources().getDimension(R.dimen.dp_51);
    }


    /**
     * Acts only when the view's params are RecyclerView.LayoutParams, which is the case for a row
     * root attached by RecyclerView. Other params are left unchanged. setLayoutParams is called
     * again so the new margins trigger a layout pass.
     */
    private void applyVerticalMargin(View target, int margin) {
        ViewGroup.LayoutParams rawLayoutParams = target.getLayoutParams();
        if (rawLayoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rawLayoutParams;
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            target.setLayoutParams(layoutParams);
        }
    }

    /**
     * Wraps the whole string in one ClickableSpan, which reports body, type and index to
     * chatClickListener. The span's updateDrawState is what gives the text its color. A null text
     * first goes through DefaultV.nonNull. When the result is empty no span is attached, because a
     * zero-length span could never be tapped.
     */
    private SpannableString createClickableText(String text, int color, ChatMsgBody body, int index, int type) {
        SpannableString target = new SpannableString(DefaultV.nonNull(text));
        if (target.length() > 0) {
            target.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(body, type, index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }
            }, 0, target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return target;
    }

    private SpannableString createPlainClickableText(String text, int color, ChatMsgBody body, int index) {
        return createClickableText(text, color, body, index, 0);
    }

    /**
     * Click type 3, used for message body text.
     */
    private SpannableString createPrimaryClickableText(String text, int color, ChatMsgBody body, int index) {
        return createClickableText(text, color, body, index, 3);
    }

    /**
     * Click type 4, drawn underlined, used for link text.
     */
    private SpannableString createUnderlinedClickableText(String text, int color, ChatMsgBody body, int index) {
        return createUnderlinedText(text, color, body, index, 4);
    }

    /**
     * Same as createClickableText, except that updateDrawState turns on the underline.
     */
    private SpannableString createUnderlinedText(String text, int color, ChatMsgBody body, int index, int type) {
        SpannableString target = new SpannableString(DefaultV.nonNull(text));
        if (target.length() > 0) {
            target.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(body, type, index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(true);
                    }
                }
            }, 0, target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return target;
    }

    /**
     * Returns an empty builder unless msgType is 15, so appending it elsewhere does nothing. The
     * icon is wideIconWidth wide and iconSize high, and it is read through the base adapter's
     * mContext.
     */
    private SpannableStringBuilder createMsgTypeIcon(int msgType) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (msgType == 15) {
            Drawable audioIcon = mContext.getResources().getDrawable(R.drawable.h_h1);
            if (audioIcon != null) {
                audioIcon.setBounds(0, 0, wideIconWidth, iconSize);
                result.append(TextTinter.imageSpan(ideographicSpace, audioIcon));
                result.append(space);
            }
        }
        return result;
    }

    /**
     * The space comes before the icon because this icon follows text rather than leading it.
     */
    private SpannableStringBuilder createTrailingIcon(Drawable icon) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (icon != null) {
            icon.setBounds(0, 0, badgeSize, badgeSize);
            result.append(space);
            result.append(TextTinter.imageSpan(ideographicSpace, icon));
        }
        return result;
    }

    /**
     * Identity values 1, 2 and 3 each map to a drawable. Any other value, including what a bad
     * string parses to, adds nothing. The icon is drawn twice as wide as it is high.
     */
    private SpannableStringBuilder createIdentityIcon(int identityRes) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        int iconResId = -1;

        if (identityRes == 2) {
            iconResId = R.drawable.h_no;
        } else if (identityRes == 3) {
            iconResId = R.drawable.h_ng;
        } else if (identityRes == 1) {
            iconResId = R.drawable.h_nr;
        }

        if (iconResId != -1) {
            Drawable icon = context.getResources().getDrawable(iconResId);
            if (icon != null) {
                icon.setBounds(0, 0, badgeSize * 2, badgeSize);
                result.append(TextTinter.imageSpan(ideographicSpace, icon));
                result.append(space);
            }
        }
        return result;
    }


    /**
     * Only message types 17 and 18 get this 20dp square icon.
     */
    private SpannableStringBuilder createRoleIcon(int msgType) {
        Drawable roleIcon;
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (msgType == 17 || msgType == 18) {
            roleIcon = mContext.getResources().getDrawable(R.drawable.p_z);
            if (roleIcon != null) {
                roleIcon.setBounds(0, 0, (int) AppUtils.getDimension2(R.dimen.dp_20), (int) AppUtils.getDimension2(R.dimen.dp_20));
                result.append(TextTinter.imageSpan(ideographicSpace, roleIcon));
                result.append(space);
            }
        }
        return result;
    }

    /**
     * Levels 1 to 9 each have their own drawable, and any other level, such as 0 or a negative
     * number, falls to the default drawable. The width is 2.25 times iconSize truncated: with an
     * iconSize of 22px the badge is (int) 49.5 = 49px wide and iconHeight high.
     */
    private SpannableStringBuilder createExperienceBadge(int level) {
        Drawable levelIcon;
        SpannableStringBuilder result = new SpannableStringBuilder();
        switch (level) {
            case 1:
                levelIcon = context.getResources().getDrawable(R.drawable.n_d1);
                break;

            case 2:
                levelIcon = context.getResources().getDrawable(R.drawable.n_dq);
                break;

            case 3:
                levelIcon = context.getResources().getDrawable(R.drawable.n_dz);
                break;

            case 4:
                levelIcon = context.getResources().getDrawable(R.drawable.n_da);
                break;

            case 5:
                levelIcon = context.getResources().getDrawable(R.drawable.n_de);
                break;

            case 6:
                levelIcon = context.getResources().getDrawable(R.drawable.n_ds);
                break;

            case 7:
                levelIcon = context.getResources().getDrawable(R.drawable.n_df);
                break;

            case 8:
                levelIcon = context.getResources().getDrawable(R.drawable.n_dh);
                break;

            case 9:
                levelIcon = context.getResources().getDrawable(R.drawable.n_di);
                break;

            default:
                levelIcon = context.getResources().getDrawable(R.drawable.n_dk);
                break;
        }
        if (levelIcon != null) {
            levelIcon.setBounds(0, 0, (int) (iconSize * 2.25f), iconHeight);
            result.append(TextTinter.imageSpan(ideographicSpace, levelIcon));
            result.append(space);
        }
        return result;
    }

    /**
     * The space comes first because this icon is added after the message body and its trailing
     * space.
     */
    private SpannableStringBuilder createStatusIcon() {
        Drawable statusIcon = AppUtils.getDrawable(R.drawable.h_hq);
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (statusIcon != null) {
            statusIcon.setBounds(0, 0, badgeSize, badgeSize);
            result.append(space);
            result.append(TextTinter.imageSpan(ideographicSpace, statusIcon));
        }
        return result;
    }

    /**
     * Shown only when the parsed noble level is above 0. The ClickableSpan is set before the
     * trailing space is appended, so only the image is tappable, with type 1. Its transparent
     * paint color affects text drawing only; the image itself still shows.
     */
    private SpannableStringBuilder createNobleBadge(ChatMsgBody body, int index) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        int nobleLevel = StringParser.parseInt(body.getNobleLevel());
        if (nobleLevel > 0) {
            Drawable nobleIcon = AppUtils.getDrawable(VipConfigUtils.getNobleIconRes(nobleLevel));
            if (nobleIcon != null) {
                nobleIcon.setBounds(0, 0, iconSize, iconSize);
                result.append(TextTinter.imageSpan(ideographicSpace, nobleIcon));
                result.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(body, 1, index);
                        }
                    }
                }, 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                result.append(space);
            }
        }
        return result;
    }

    /**
     * A null drawable, meaning the wealth image is not cached yet, adds nothing. The badge appears
     * once the preload callback rebinds the row.
     */
    private SpannableStringBuilder createWealthBadge(Drawable icon) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (icon != null) {
            icon.setBounds(0, 0, (int) (iconSize * 2.25f), iconHeight);
            result.append(TextTinter.imageSpan(ideographicSpace, icon));
            result.append(space);
        }
        return result;
    }

    /**
     * Used for msgType 13 in place of the normal layout: the wealth badge, then fixed text with
     * the nickname and the wealth level plus a fixed suffix in their own colors. No click spans
     * are added, so taps on this row do not reach chatClickListener.
     */
    private SpannableStringBuilder createPromotionMessage(ChatMsgBody body, Drawable wealthIcon) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(createWealthBadge(wealthIcon));
        result.append("恭喜");
        result.append(TextTinter.colored(body.getNickName(), 0xff5383ff));
        result.append("财富等级晋升到");
        result.append(TextTinter.colored(body.getWealthLevel() + "级", 0xfffe9100));
        return result;
    }

    /**
     * Checks run in order, and later steps can override earlier ones. A non-empty server color is
     * parsed unless it equals one of the two excluded values; if parsing fails the default stays.
     * If the server color is empty or excluded, noble or wealth senders get a fixed color. Night
     * mode then replaces whatever was chosen. Last, an empty server color with a noble level above
     * 0 returns the noble color even at night. Example: raw "" and noble level "3" at night goes
     * default, then night color, and finally returns 0xfff54e11.
     */
    private int resolveContentColor(ChatMsgBody body) {
        int resolvedColor = defaultTextColor;
        String rawColor = body.getContentColor();
        if (!TextUtils.isEmpty(rawColor) && !"#32343a".equalsIgnoreCase(rawColor) && !"#ff32343a".equalsIgnoreCase(rawColor)) {
            try {
                resolvedColor = Color.parseColor(rawColor);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (isNoble(body) || hasWealthImage(body)) {
            resolvedColor = 0xfff54e11;
        }
        if (SkinUpdateManager.getInstance().isNightMode()) {
            resolvedColor = 0xe6ffffff;
        }
        if (TextUtils.isEmpty(rawColor) && StringParser.parseInt(body.getNobleLevel()) > 0) {
            return 0xfff54e11;
        }
        return resolvedColor;
    }

    /**
     * Counts as noble only when the level maps to a non-zero icon resource. This is stricter than
     * createNobleBadge, which checks only for a level above 0.
     */
    private boolean isNoble(ChatMsgBody body) {
        return body != null && !TextUtils.isEmpty(body.getNobleLevel()) && VipConfigUtils.getNobleIconRes(StringParser.parseInt(body.getNobleLevel())) != 0;
    }

    private boolean hasWealthImage(ChatMsgBody body) {
        if (body == null) {
            return false;
        }
        return !TextUtils.isEmpty(body.getWealthImgUrl());
    }

    /**
     * The tag holds the Disposable of the preload started when this view was last bound. Because
     * RecyclerView reuses views, it is disposed first so a late callback cannot rebind an old
     * message into this row. Only URLs missing from the cache are queued: the wealth image always,
     * and the logo only for msgType 11. If nothing is queued, the tag stays null and the bind
     * relies on the cache alone.
     */
    private void loadChatImages(TextView textView, ChatMsgBody body, int index) {
        Object tag = textView.getTag();
        if (tag != null && tag instanceof Disposable) {
            imageLoader.disposeQuietly((Disposable) tag);
        }
        textView.setTag(null);
        List<ChatImageLoader.Image> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(body.getWealthImgUrl()) && imageLoader.getCachedDrawable(body.getWealthImgUrl()) == null) {
            imageList.add(new ChatImageLoader.Image(body.getWealthImgUrl(), 282, 108));
        }
        if (body.getMsgType() == 11 && !TextUtils.isEmpty(body.getColorBarrageLogoUrl()) && imageLoader.getCachedDrawable(body.getColorBarrageLogoUrl()) == null) {
            imageList.add(new ChatImageLoader.Image(body.getColorBarrageLogoUrl(), 108, 108));
        }
        if (!imageList.isEmpty()) {
            ChatImageLoader.ItemInfo itemInfo = new ChatImageLoader.ItemInfo(textView, body, index);
            Disposable disposable = imageLoader.preloadImages(imageList, itemInfo, imageLoadListener);
            textView.setTag(disposable);
        }
    }

    /**
     * Every branch starts with the nickname plus ":" as a type 0 span and two spaces, and the
     * whole body ends with one trailing space.
     */
    private void appendMessageBody(SpannableStringBuilder result, ChatMsgBody body, int index) {
        result.append(createPlainClickableText(body.getNickName() + ":", 0xff4171e3, body, index));
        result.append("  ");


        // For msgType 1, noble or wealth senders get a fixed highlight color, and otherwise the
        // color depends on night mode.
        if (1 == body.getMsgType()) {
            if (isNoble(body) || hasWealthImage(body)) {
                result.append(createPrimaryClickableText(body.getContent(), 0xfff54e11, body, index));
            } else {
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    result.append(createPrimaryClickableText(body.getContent(), 0x66ffffff, body, index));
                } else {
                    result.append(createPrimaryClickableText(body.getContent(), 0xffb6bfce, body, index));
                }
            }
        } else if (4 == body.getMsgType() || 9 == body.getMsgType() || 8 == body.getMsgType()) {


            if (SkinUpdateManager.getInstance().isNightMode()) {
                result.append(createPrimaryClickableText("送给主播 ", 0xe6ffffff, body, index));
            } else {
                result.append(createPrimaryClickableText("送给主播 ", defaultTextColor, body, index));
            }

            result.append(createPrimaryClickableText(body.getContent() + " x" + body.getCount(), 0xfffe9100, body, index));

        } else if (10 == body.getMsgType()) {
            // The mount name is placed inside fixed text on both sides, so a null name is shown as
            // the word "null".
            String text = "骑着 " + body.getMountName() + " 驾临";
            result.append(createPrimaryClickableText(text, 0xff3cbccc, body, index));


        } else if (15 == body.getMsgType()) {
            result.append(createPrimaryClickableText(body.getContent(), 0xff3e2cbd, body, index));


        } else if (14 == body.getMsgType()) {


            if (SkinUpdateManager.getInstance().isNightMode()) {
                // The multiple value and the QzNum value are each joined to fixed text by string
                // concatenation.
                result.append(createPrimaryClickableText("通过赠送返奖礼物，获得" + body.getMultiple() + "倍返奖", 0xe6ffffff, body, index));
            } else {
                result.append(createPrimaryClickableText("通过赠送返奖礼物，获得" + body.getMultiple() + "倍返奖", defaultTextColor, body, index));
            }

            result.append(createPrimaryClickableText(body.getQzNum() + "球钻", 0xffd8ad66, body, index));


        } else if (17 == body.getMsgType()) {
            result.append(createPrimaryClickableText(body.getContent(), 0xffd8ad66, body, index));
        } else if (18 == body.getMsgType()) {
            result.append(createPrimaryClickableText(body.getContent(), 0xffd8ad66, body, index));
        } else if (11 == body.getMsgType()) {

            if (SkinUpdateManager.getInstance().isNightMode()) {
                result.append(createPrimaryClickableText(body.getContent(), 0xe6ffffff, body, index));
            } else {
                result.append(createPrimaryClickableText(body.getContent(), defaultTextColor, body, index));
            }

            // The logo is shown only if it is already cached. Otherwise the preload from
            // loadChatImages triggers a rebind later.
            result.append(createTrailingIcon(imageLoader.getCachedDrawable(body.getColorBarrageLogoUrl())));

        } else if (body.getMsgType() == 0) {

            if ("1".equals(body.getIsLink())) {
                // The color is resolved once and shared by the text before and after the link.
                int color = resolveContentColor(body);
                result.append(createPrimaryClickableText(body.getPreLink(), color, body, index));
                if (TextUtils.isEmpty(body.getLink())) {
                    // With no separate link, the link text is taken from the content with two
                    // characters cut from each end. For example, "ab1234cd" gives "1234".
                    // Content shorter than four characters gives empty link text.
                    result.append(createUnderlinedClickableText(body.getContent().length() < 4 ? "" : body.getContent().substring(2, body.getContent().length() - 2), 0xff4171e3, body, index));
                } else {
                    result.append(createUnderlinedClickableText(body.getLink(), 0xff4171e3, body, index));
                }
                result.append(createPrimaryClickableText(body.getSufLink(), color, body, index));
            } else if (body.getLinkUserId() != null && !body.getLinkUserId().isEmpty()) {


                int highlightColor = Color.parseColor("#4171e3");
                int contentColor3 = Color.parseColor("#3aa02c");

                // When the sender's nickname matches the logged-in user's, "&nbsp;" is replaced
                // with spaces and the "@nickname" mention is removed from the body. It is shown
                // once, as its own highlighted span.
                if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo().getNickName().equals(body.getNickName())) {
                    // replace removes every "@name" in the content, not only the first. For
                    // example, content "@x hi" with link nickname "x" gives the span "@x" followed
                    // by " hi".
                    String linkNickname = "@" + body.getLinkNickName();
                    String content = body.getContent().replaceAll("&nbsp;", " ");

                    result.append(createPlainClickableText(linkNickname, highlightColor, body, index));
                    result.append(createPrimaryClickableText(content.replace(linkNickname, ""), resolveContentColor(body), body, index));


                } else {
                    // Unlike the branch above, "&nbsp;" is left in place, and one extra space is
                    // put between the mention and the rest.
                    String content3 = body.getContent();
                    String userNickname3 = body.getLinkNickName();
                    String uidStr = body.getLinkUserId();

                    if (uidStr != null && !uidStr.isEmpty()) {
                        result.append(createPlainClickableText("@" + userNickname3, highlightColor, body, index));
                        result.append(" ");
                        result.append(createPrimaryClickableText(content3.replace("@" + userNickname3, ""), resolveContentColor(body), body, index));
                    } else {
                        result.append(createPrimaryClickableText(body.getContent(), resolveContentColor(body), body, index));
                    }

                }

            } else {
                result.append(createPrimaryClickableText(body.getContent(), resolveContentColor(body), body, index));
            }

        } else {
            // Every other msgType uses the same link split as msgType 0 but has no @mention case.
            int color = resolveContentColor(body);
            if ("1".equals(body.getIsLink())) {
                result.append(createPrimaryClickableText(body.getPreLink(), color, body, index));
                if (TextUtils.isEmpty(body.getLink())) {
                    result.append(createUnderlinedClickableText(body.getContent().length() < 4 ? "" : body.getContent().substring(2, body.getContent().length() - 2), 0xff4171e3, body, index));
                } else {
                    result.append(createUnderlinedClickableText(body.getLink(), 0xff4171e3, body, index));
                }
                result.append(createPrimaryClickableText(body.getSufLink(), color, body, index));
            } else {
                result.append(createPrimaryClickableText(body.getContent(), color, body, index));
            }
        }
        result.append(space);
    }

    /**
     * Badge order is fixed: experience, role, identity, msgType icon, noble, wealth. Each builder
     * is empty when it does not apply, so it takes up no space.
     */
    private void appendPrefixIcons(SpannableStringBuilder result, ChatMsgBody body, int index) {
        result.append(createExperienceBadge(body.getExperienceLevel())).append(createRoleIcon(body.getMsgType())).append(createIdentityIcon(StringParser.parseInt(body.getIdentity()))).
                append(createMsgTypeIcon(body.getMsgType())).append(createNobleBadge(body, index))

                .append(createWealthBadge(imageLoader.getCachedDrawable(body.getWealthImgUrl())));
    }

    /**
     * Applies only when status is 2. start marks where the icon begins so the click span (type 2)
     * covers just the icon. The length check handles createStatusIcon returning an empty builder.
     */
    private void appendStatusIcon(SpannableStringBuilder result, ChatMsgBody body, int index) {
        if (body.getStatus() == 2) {
            int start = result.length();
            result.append(createStatusIcon());
            if (result.length() > start) {
                result.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(body, 2, index);
                        }
                    }

                }, start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Branches are checked in priority order: msgType 13, 15, 11, then a mention whose linkUserId
     * equals the logged-in uid as a string, then noble or wealth senders. Anything else stays
     * transparent. For type 11 in day mode, the server color is used; if it is empty or fails to
     * parse, the row stays transparent. Height and margins are set on every bind because a reused
     * row may carry the previous item's values.
     */
    private void applyBubbleBackground(ViewGroup container, ChatMsgBody chatMsgBody) {
        int bgColor = Color.TRANSPARENT;
        if (13 == chatMsgBody.getMsgType()) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (15 == chatMsgBody.getMsgType()) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (11 == chatMsgBody.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
            } else {
                String nightModeColor = chatMsgBody.getColorBarrageBotColor();
                if (!TextUtils.isEmpty(nightModeColor)) {
                    try {
                        bgColor = Color.parseColor(nightModeColor);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } else if (LoginManager.getUserInfo() != null && ((LoginManager.getUserInfo().getUid() + "").equals(chatMsgBody.getLinkUserId()))) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);


        } else if (isNoble(chatMsgBody) || hasWealthImage(chatMsgBody)) {
            bgColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);

        }
        container.setBackgroundColor(bgColor);
        // Rows with a background get a 33dp minimum height and 2dp vertical margins. Transparent
        // rows get 28dp and no margin.
        if (bgColor != Color.TRANSPARENT) {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            applyVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
        } else {

            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_28));
            applyVerticalMargin(container, 0);
        }
    }

    /**
     * Called both from convert and from the image preload callback, so it must build the full text
     * from the body and the cache alone. The msgType 13 path skips the padding adjustment.
     */
    private void bindMessageText(TextView textView, ChatMsgBody body, int index) {
        if (13 == body.getMsgType()) {
            textView.setText(createPromotionMessage(body, imageLoader.getCachedDrawable(body.getWealthImgUrl())));
        } else {
            SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
            appendPrefixIcons(messageBuilder, body, index);
            appendMessageBody(messageBuilder, body, index);
            appendStatusIcon(messageBuilder, body, index);
            textView.setText(messageBuilder);


            // Posted so that getLineCount reflects the layout of the new text. A text that wraps
            // gets extra top and bottom padding, and a single line gets none.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getLineCount() > 1) {
                        textView.setPadding(textView.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6), textView.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                    }
                }
            });

        }
    }

    /**
     * loadChatImages runs before any binding so the previous preload is cancelled before this
     * item's text is set. LongPressLinkMovementMethod is what lets the ClickableSpans receive
     * taps.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBody body, int index) {
        ViewGroup container3 = helper.getView(R.id.container);
        TextView contentView = helper.getView(R.id.userMsgContent);

        loadChatImages(contentView, body, index);
        contentView.setMovementMethod(LongPressLinkMovementMethod.getInstance());

        // msgType -1 rows show only the colored content on a fixed background, with no badges or
        // click spans. Their height, margin and padding follow the same rules as highlighted rows.
        if (body.getMsgType() == -1) {
            container3.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_fff8faff_0affffff));


            if (SkinUpdateManager.getInstance().isNightMode()) {
                contentView.setText(TextTinter.colored(body.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            } else {
                contentView.setText(TextTinter.colored(body.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            }

            container3.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            applyVerticalMargin(container3, (int) AppUtils.getDimension2(R.dimen.dp_2));

            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (contentView.getLineCount() > 1) {
                        contentView.setPadding(contentView.getPaddingLeft(), (int) AppUtils.getDimension2(R.dimen.dp_6), contentView.getPaddingRight(), (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        contentView.setPadding(contentView.getPaddingLeft(), 0, contentView.getPaddingRight(), 0);
                    }
                }
            });

        } else {
            applyBubbleBackground(container3, body);
            bindMessageText(contentView, body, index);

            // Returns true and so consumes the press only when a listener is set. Otherwise the
            // press is passed on. The report uses type 0.
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longChatClickListener != null) {
                        longChatClickListener.onChatLongClick(body,0,index);
                        return true;
                    } else {
                        return false;
                    }

                }
            });
        }


    }


}
