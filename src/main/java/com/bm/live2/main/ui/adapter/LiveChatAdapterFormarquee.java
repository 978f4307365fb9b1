/*
 * Adapter that turns each ChatMsgBody into one styled chat row: a container view plus a TextView
 * whose text is a SpannableStringBuilder of icons, nickname and message body. For each row,
 * convert first starts any image downloads through ChatImageLoader, then sets the background and
 * calls bindContent. bindContent builds the text from prefix icons, the message body and a status
 * icon, using only drawables already in the loader's cache. When a download finishes,
 * imageLoadListener runs bindContent again on the same TextView so the new drawables appear.
 * Clickable spans pass the message, a click-type code and the adapter position to
 * chatClickListener.
 */
package com.bm.live2.main.ui.adapter;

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
import com.bm.live2.main.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pixel sizes are read from dimension resources once, in the constructor. The same ChatImageLoader
 * instance is filled by loadImages and read by every build method, so cached drawables show up on
 * any later bind.
 */
public class LiveChatAdapterFormarquee extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {
    //全角空格
    private static String ideographicSpace = "\u3000";
    //半角空格
    private static String space = " ";

    /**
     * Day-mode color for fixed phrases and for content that no other rule colors.
     */
    private static int defaultTextColor = 0xFF111111;
    /**
     * Clickable spans call onChatClick only when this is non-null. The type codes are 0 for the
     * nick, 1 for the noble icon, 2 for the status icon, 3 for content and 4 for links.
     */
    private ILiveChatClickListener chatClickListener;
    private ILiveLongChatClickListener chatLongClickListener;


    /**
     * Holds downloaded drawables keyed by URL. A cache miss returns null, and the icon builders
     * then append nothing.
     */
    private ChatImageLoader imageLoader;
    /**
     * Null URL and id become "" so isSameUser and the TextUtils.isEmpty checks can treat a missing
     * host as "no match".
     */
    private String hostImgUrl;
    private String hostUserId;
    /**
     * getDimension returns float pixels, and the int cast truncates. For example, 22dp at density
     * 2.75 is 60.5, which is stored as 60.
     */
    private int nobleIconSize;
    private int badgeHeight;
    private int emoteSize;
    private int levelIconWidth;
    private Context context;

    /**
     * Starts with an empty list. The layout R.layout.d_h must contain the container and
     * userMsgContent ids that convert looks up.
     */
    public LiveChatAdapterFormarquee(Context context, String hostUserId, String hostUrl) {
        super(R.layout.d_h, new ArrayList<ChatMsgBody>());
        this.context=context;
        imageLoader = new ChatImageLoader(context);
        this.hostImgUrl = hostUrl == null ? "" : hostUrl;
        this.hostUserId = hostUserId == null ? "" : hostUserId;
        this.nobleIconSize = (int) context.getResources().getDimension(R.dimen.dp_22);
        this.badgeHeight = (int) context.getResources().getDimension(R.dimen.dp_24);
        this.emoteSize = (int) context.getResources().getDimension(R.dimen.dp_16);
        this.levelIconWidth = (int) context.getResources().getDimension(R.dimen.dp_51);
    }

    // region Rich content rendering helpers
    private void bindContent(TextView textView, ChatMsgBody body, int position) {
        if (13 == body.getMsgType()) {
            Drawable wealthDrawable = imageLoader.getCachedDrawable(body.getWealthImgUrl());
            textView.setText(buildWealthUpgradeText(body, wealthDrawable));
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            appendPrefix(ssb, body, position);
            appendMessageBody(ssb, body, position);
            appendStatusIcon(ssb, body, position);
            textView.setText(ssb);
            // post defers the check until after layout, when getLineCount reflects the new text. A
            // row that wraps gets 6dp top and 8dp bottom padding. A single line gets zero, which
            // also clears padding left from a recycled multi-line row.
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
     * Wraps the whole text in one ClickableSpan whose paint color overrides the TextView color and
     * removes the underline. Empty text gets no span and yields an empty string that adds nothing
     * when appended. clickType is forwarded unchanged to the listener.
     */
    private SpannableString createPlainSpan(final String text, final int color, final ChatMsgBody body, final int position, final int clickType) {
        SpannableString spannableString = new SpannableString(DefaultV.orEmpty(text));
        if (spannableString.length() > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(body, clickType, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds == null) {
                        return;
                    }
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Content spans report click type 3.
     */
    private SpannableString createContentSpan(final String text, final int color, final ChatMsgBody body, final int position) {
        return createPlainSpan(text, color, body, position, 3);
    }

    /**
     * Link spans report click type 4 and are drawn underlined.
     */
    private SpannableString createLinkSpan(final String text, final int color, final ChatMsgBody body, final int position) {
        return createUnderlinedSpan(text, color, body, position, 4);
    }

    /**
     * Same as createPlainSpan except that updateDrawState turns the underline on.
     */
    private SpannableString createUnderlinedSpan(final String text, final int color, final ChatMsgBody body, final int position, final int clickType) {
        SpannableString spannableString = new SpannableString(DefaultV.orEmpty(text));
        if (spannableString.length() > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(body, clickType, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds == null) {
                        return;
                    }
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private SpannableString createNickSpan(final String nick, final int color, final ChatMsgBody body, final int position) {
        return createPlainSpan(nick, color, body, position, 0);
    }

    /**
     * Returns an empty builder while the host image is not cached. Width is 1.5 times the badge
     * height, so a 24dp height gives a 36dp-wide badge.
     */
    private SpannableStringBuilder buildHostBadge(Drawable badgeDrawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (badgeDrawable != null) {
            badgeDrawable.setBounds(0, 0, (int) (badgeHeight * 1.5f), badgeHeight);
            ssb.append(TextTinter.imageSpan(ideographicSpace, badgeDrawable));
            ssb.append(space);
        }
        return ssb;
    }

    /**
     * Only msgType 15 gets this icon, sized levelIconWidth by nobleIconSize (51dp by 22dp). It
     * reads resources through BaseQuickAdapter's mContext, not the constructor context.
     */
    private SpannableStringBuilder buildRoleBadge(int msgType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (msgType == 15) {
                Drawable roleDrawable = mContext.getResources().getDrawable(R.drawable.h_h1);
                if (roleDrawable != null) {
                    roleDrawable.setBounds(0, 0, levelIconWidth, nobleIconSize);
                    ssb.append(TextTinter.imageSpan(ideographicSpace, roleDrawable));
                    ssb.append(space);
                }
        }
        return ssb;
    }

    /**
     * The space comes before the icon because this is appended after the message text.
     */
    private SpannableStringBuilder buildTrailingIcon(Drawable iconDrawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (iconDrawable != null) {
            iconDrawable.setBounds(0, 0, emoteSize, emoteSize);
            ssb.append(space);
            ssb.append(TextTinter.imageSpan(ideographicSpace, iconDrawable));
        }
        return ssb;
    }

    /**
     * Maps identity 1, 2 and 3 to drawables. Any other value, including an unparsable identity,
     * leaves identityRes at -1 and returns empty. The icon is twice as wide as it is tall: 32dp by
     * 16dp.
     */
    private SpannableStringBuilder buildIdentityIcon(int identity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int identityRes = -1;
        if (identity == 2) {
            identityRes = R.drawable.h_no;
        } else if (identity == 3) {
            identityRes = R.drawable.h_ng;
        } else if (identity == 1) {
            identityRes = R.drawable.h_nr;
        }

        if (identityRes != -1) {
            Drawable identityDrawable = context.getResources().getDrawable(identityRes);
            if (identityDrawable != null) {
                identityDrawable.setBounds(0, 0, (int) (emoteSize * 2.0f), emoteSize);
                ssb.append(TextTinter.imageSpan(ideographicSpace, identityDrawable));
                ssb.append(space);
            }
        }
        return ssb;
    }

    /**
     * Types 17 and 18 share one 20dp-square icon. All other types return an empty builder.
     */
    private SpannableStringBuilder buildSpecialTypeIcon(int msgType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (msgType == 17 || msgType == 18) {
                Drawable typeDrawable = mContext.getResources().getDrawable(R.drawable.p_z);
                if (typeDrawable != null) {
                    typeDrawable.setBounds(0, 0, (int) AppUtils.getDimension2(R.dimen.dp_20), (int) AppUtils.getDimension2(R.dimen.dp_20));
                    ssb.append(TextTinter.imageSpan(ideographicSpace, typeDrawable));
                    ssb.append(space);
                }
        }
        return ssb;
    }

    private SpannableStringBuilder buildStatusIcon() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Drawable statusDrawable = AppUtils.getDrawable(R.drawable.h_hq);
        if (statusDrawable != null) {
            statusDrawable.setBounds(0, 0, emoteSize, emoteSize);
            ssb.append(space);
            ssb.append(TextTinter.imageSpan(ideographicSpace, statusDrawable));
        }
        return ssb;
    }

    /**
     * The level is parsed from a string, and the icon appears only when the parsed value is above
     * 0. A transparent ClickableSpan over the image span makes the icon report click type 1.
     */
    private SpannableStringBuilder buildNobleIcon(final ChatMsgBody body, final int position) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int nobleLevel = StringParser.parseInt(body.getNobleLevel());
        if (nobleLevel > 0) {
            Drawable nobleDrawable = AppUtils.getDrawable(VipConfigUtils.getNobleIconRes(nobleLevel));
            if (nobleDrawable != null) {
                nobleDrawable.setBounds(0, 0, nobleIconSize, nobleIconSize);
                ssb.append(TextTinter.imageSpan(ideographicSpace, nobleDrawable));
                // The span is set before the trailing space is appended, so only the icon is
                // clickable, not the space.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(body, 1, position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (ds == null) {
                            return;
                        }
                        ds.setColor(0x00000000);
                        ds.setUnderlineText(false);
                    }
                }, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(space);
            }
        }
        return ssb;
    }

    /**
     * Width is 2.25 times nobleIconSize and height is badgeHeight. With nobleIconSize 60px this
     * gives 135px by the badge height in pixels.
     */
    private SpannableStringBuilder buildWealthIcon(Drawable wealthDrawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (wealthDrawable != null) {
            wealthDrawable.setBounds(0, 0, (int) (nobleIconSize * 2.25f), badgeHeight);
            ssb.append(TextTinter.imageSpan(ideographicSpace, wealthDrawable));
            ssb.append(space);
        }
        return ssb;
    }

    /**
     * Used only for msgType 13. The nick and level are tinted with TextTinter.colorSpan and have
     * no click handling, unlike the other rows.
     */
    private SpannableStringBuilder buildWealthUpgradeText(ChatMsgBody body, Drawable wealthDrawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(buildWealthIcon(wealthDrawable));
        ssb.append("恭喜");
        ssb.append(TextTinter.colorSpan(body.getNickName(), 0xFF5383FF));
        ssb.append("财富等级晋升到");
        ssb.append(TextTinter.colorSpan(body.getWealthLevel() + "级", 0xFFFE9100));
        return ssb;
    }

    /**
     * Later checks override earlier ones, so order decides the result. A parsable content color
     * such as "#FF0000" wins in day mode, while night mode replaces it with 0xE6FFFFFF. With no
     * content color and a noble level of 3, the last check gives 0xFFF54E11 even at night. The two
     * listed "#32343a" forms are skipped as content colors and fall through to the noble or wealth
     * check. A parse failure keeps the default color.
     */
    private int resolveTextColor(ChatMsgBody body) {
        int resolvedColor;
        resolvedColor = defaultTextColor;
        String content = body.getContentColor();
        boolean hasContentColor = !TextUtils.isEmpty(content);
        if (hasContentColor && !"#32343a".equalsIgnoreCase(content) && !"#ff32343a".equalsIgnoreCase(content)) {
            try {
                resolvedColor = Color.parseColor(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (hasNobleLevel(body) || hasWealthImage(body)) {
            resolvedColor = -700911;
        }
        // Runs after the content-color and noble/wealth choices, so in night mode it overrides
        // both.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            resolvedColor = 0xE6FFFFFF;
        }
        // Tests the raw content color, not resolvedColor. Any message without a content color from
        // a sender whose parsed level is above 0 ends in this color, whatever mode is active.
        if (!hasContentColor && StringParser.parseInt(body.getNobleLevel()) > 0) {
            resolvedColor = 0xFFF54E11;
        }
        return resolvedColor;
    }
    // endregion

    private boolean isSameUser(String currentUserId, String targetUserId) {
        return !TextUtils.isEmpty(currentUserId) && currentUserId.equals(targetUserId);
    }

    /**
     * Uses the icon resource lookup, not the parsed level. A level is counted only when
     * VipConfigUtils maps it to a non-zero resource.
     */
    private boolean hasNobleLevel(ChatMsgBody body) {
        return body != null
                && !TextUtils.isEmpty(body.getNobleLevel())
                && VipConfigUtils.getNobleIconRes(StringParser.parseInt(body.getNobleLevel())) != 0;
    }

    private boolean hasWealthImage(ChatMsgBody body) {
        if (body == null) {
            return false;
        }
        return !TextUtils.isEmpty(body.getWealthImgUrl());
    }

    /**
     * Only RecyclerView.LayoutParams are changed. Other params, or none, leave the margins as they
     * are. setLayoutParams applies the new margins to the view.
     */
    private void setVerticalMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams marginParams = (RecyclerView.LayoutParams) params;
            marginParams.topMargin = margin;
            marginParams.bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /**
     * The TextView's tag holds the Disposable of its pending load. Because rows are recycled, the
     * previous Disposable is handed to disposeQuietly and the tag is cleared before new requests
     * are queued. Only URLs missing from the cache are requested: the host badge for the host's
     * own messages, the sender's wealth image, and the logo for type 11. When nothing is missing,
     * no request is made and the tag stays null.
     */
    private void loadImages(TextView textView, ChatMsgBody body, int position) {
        Object viewTag = textView.getTag();
        if (viewTag != null && viewTag instanceof Disposable) {
            imageLoader.disposeQuietly((Disposable) viewTag);
        }
        textView.setTag(null);

        List<ChatImageLoader.Image> images = new ArrayList<>();
        if (isSameUser(hostUserId, body.getUserId()) && !TextUtils.isEmpty(hostImgUrl)) {
            if (imageLoader.getCachedDrawable(hostImgUrl) == null) {
                images.add(new ChatImageLoader.Image(hostImgUrl, 183, 108));
            }
        }
        if (!TextUtils.isEmpty(body.getWealthImgUrl())) {
            if (imageLoader.getCachedDrawable(body.getWealthImgUrl()) == null) {
                images.add(new ChatImageLoader.Image(body.getWealthImgUrl(), 282, 108));
            }
        }
        if (body.getMsgType() == 11 && !TextUtils.isEmpty(body.getColorBarrageLogoUrl())) {
            if (imageLoader.getCachedDrawable(body.getColorBarrageLogoUrl()) == null) {
                images.add(new ChatImageLoader.Image(body.getColorBarrageLogoUrl(), 108, 108));
            }
        }
        if (!images.isEmpty()) {
            // The adapter position travels in ItemInfo and comes back as itemInfo.type, which the
            // listener passes to bindContent as the position.
            ChatImageLoader.ItemInfo itemInfo = new ChatImageLoader.ItemInfo(textView, body, position);
            Disposable disposable = imageLoader.preloadImages(images, itemInfo, imageLoadListener);
            textView.setTag(disposable);
        }
    }

    /**
     * Runs on the main thread after preloading. It rebinds the TextView and message captured when
     * the request was made. A null item, view or message is ignored.
     */
    private OnRxMainListener<ChatImageLoader.ItemInfo> imageLoadListener = new OnRxMainListener<ChatImageLoader.ItemInfo>() {
        @Override
        public void onMainThread(@NonNull ChatImageLoader.ItemInfo itemInfo) {
            if (itemInfo == null) {
                return;
            }
            if (itemInfo.textView == null) {
                return;
            }
            if (itemInfo.msgBody == null) {
                return;
            }
            bindContent(itemInfo.textView, itemInfo.msgBody, itemInfo.type);
        }
    };

    /**
     * Every branch starts with the "nick:" span (click type 0) plus two spaces and ends with one
     * space. msgType selects the body text and its color. Types 4, 8 and 9 share a gift-style
     * line, 10 uses the mount name, and 14 uses the multiple and QzNum fields. Type 11 adds the
     * cached logo, type 0 handles links and mentions, and any other type is a link or plain text
     * in resolveTextColor's color.
     */
    private void appendMessageBody(SpannableStringBuilder ssb, ChatMsgBody body, int position) {
        ssb.append(createNickSpan(body.getNickName() + ":", 0xFF4171E3, body, position));
        ssb.append("  ");
        if (1 == body.getMsgType()) {
            // Type 1 checks noble or wealth first, so those senders keep the same color in both
            // modes. Everyone else gets a mode-dependent grey.
            if (hasNobleLevel(body) || hasWealthImage(body)) {
                ssb.append(createContentSpan(body.getContent(), -700911, body, position));
            } else {
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    ssb.append(createContentSpan(body.getContent(), 0x66FFFFFF, body, position));
                } else {
                    ssb.append(createContentSpan(body.getContent(), 0xFFB6BFCE, body, position));
                }
            }
        } else if (4 == body.getMsgType() || 9 == body.getMsgType() || 8 == body.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                ssb.append(createContentSpan("送给主播 ", 0xE6FFFFFF, body, position));
            } else {
                ssb.append(createContentSpan("送给主播 ", defaultTextColor, body, position));
            }
            // Count is appended after " x". Content "Rose" with count 5 becomes "Rose x5".
            ssb.append(createContentSpan(body.getContent() + " x" + body.getCount(), -93952, body, position));
        } else if (10 == body.getMsgType()) {
            ssb.append(createContentSpan("骑着 " + body.getMountName() + " 驾临", 0xFF3CBCCC, body, position));
        } else if (15 == body.getMsgType()) {
            ssb.append(createContentSpan(body.getContent(), 0xFF3E2CBD, body, position));
        } else if (14 == body.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                ssb.append(createContentSpan("通过赠送返奖礼物，获得" + body.getMultiple() + "倍返奖", 0xE6FFFFFF, body, position));
            } else {
                ssb.append(createContentSpan("通过赠送返奖礼物，获得" + body.getMultiple() + "倍返奖", defaultTextColor, body, position));
            }
            ssb.append(createContentSpan(body.getQzNum() + "球钻", -2577050, body, position));
        } else if (17 == body.getMsgType() || 18 == body.getMsgType()) {
            ssb.append(createContentSpan(body.getContent(), -2577050, body, position));
        } else if (11 == body.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                ssb.append(createContentSpan(body.getContent(), 0xE6FFFFFF, body, position));
            } else {
                ssb.append(createContentSpan(body.getContent(), defaultTextColor, body, position));
            }
            Drawable colorLogoDrawable = imageLoader.getCachedDrawable(body.getColorBarrageLogoUrl());
            ssb.append(buildTrailingIcon(colorLogoDrawable));
        } else if (body.getMsgType() == 0) {
            // A link message has three parts: preLink and sufLink in the resolved color, with the
            // link between them underlined as click type 4. When link is empty, the link text is
            // cut out of content.
            if ("1".equals(body.getIsLink())) {
                int resolvedColor = resolveTextColor(body);
                ssb.append(createContentSpan(body.getPreLink(), resolvedColor, body, position));
                String showText;
                if (TextUtils.isEmpty(body.getLink())) {
                    // Drops the first two and last two characters of content. Example: a
                    // 9-character content yields characters 2 to 6. Content shorter than four
                    // characters yields an empty link.
                    showText = body.getContent().length() >= 4 ? body.getContent().substring(2, body.getContent().length() - 2) : "";
                    ssb.append(createLinkSpan(showText, 0xFF4171E3, body, position));
                } else {
                    ssb.append(createLinkSpan(body.getLink(), 0xFF4171E3, body, position));
                }
                ssb.append(createContentSpan(body.getSufLink(), resolvedColor, body, position));
            } else {
                // Mention branch. It runs only when linkUserId is non-empty. Otherwise the content
                // is shown plainly.
                if (body.getLinkUserId() != null && !body.getLinkUserId().isEmpty()) {
                    int atColor = Color.parseColor("#4171e3");
                    Color.parseColor("#3aa02c");
                    // When the logged-in user's nick equals the sender's nick, "&nbsp;" entities
                    // become spaces. The "@name" text is removed from the content because it is
                    // already shown as its own span.
                    if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo().getNickName().equals(body.getNickName())) {
                        String atText = "@" + body.getLinkNickName();
                        String content = body.getContent().replaceAll("&nbsp;", " ");
                        ssb.append(createNickSpan(atText, atColor, body, position));
                        ssb.append(createContentSpan(content.replace(atText, ""), resolveTextColor(body), body, position));
                    } else {
                        String content = body.getContent();

                        String linkName = body.getLinkNickName();
                        String linkUserId = body.getLinkUserId();
                        // The "@name" becomes a nick span followed by a space, and every
                        // occurrence of "@name" is removed from content. Content "@Ann hi" with
                        // linkName "Ann" shows "@Ann", then " ", then " hi".
                        if (linkUserId != null && !linkUserId.isEmpty()) {
                            ssb.append(createNickSpan("@" + linkName, atColor, body, position));
                            ssb.append(" ");
                            String regex = "@" + linkName;
                            ssb.append(createContentSpan(content.replace(regex, ""), resolveTextColor(body), body, position));
                        } else {
                            ssb.append(createContentSpan(body.getContent(), resolveTextColor(body), body, position));
                        }
                    }
                } else {
                    ssb.append(createContentSpan(body.getContent(), resolveTextColor(body), body, position));
                }
            }
        } else {
            // Handles any msgType not matched above. It uses the same link rule as type 0 but has
            // no mention handling.
            int resolvedColor = resolveTextColor(body);
            if ("1".equals(body.getIsLink())) {
                ssb.append(createContentSpan(body.getPreLink(), resolvedColor, body, position));
                String showText;
                if (TextUtils.isEmpty(body.getLink())) {
                    showText = body.getContent().length() >= 4 ? body.getContent().substring(2, body.getContent().length() - 2) : "";
                    ssb.append(createLinkSpan(showText, 0xFF4171E3, body, position));
                } else {
                    ssb.append(createLinkSpan(body.getLink(), 0xFF4171E3, body, position));
                }
                ssb.append(createContentSpan(body.getSufLink(), resolvedColor, body, position));
            } else {
                ssb.append(createContentSpan(body.getContent(), resolvedColor, body, position));
            }
        }
        ssb.append(space);
    }

    /**
     * Icons always come in this order: type icon, identity icon, role badge, then either the host
     * badge or the noble and wealth icons. Messages from the host always use identity 3 and never
     * show noble or wealth icons.
     */
    private void appendPrefix(SpannableStringBuilder ssb, ChatMsgBody body, int position) {
        if (isSameUser(hostUserId, body.getUserId())) {
            ssb.append(buildSpecialTypeIcon(body.getMsgType()))
                    .append(buildIdentityIcon(3))
                    .append(buildRoleBadge(body.getMsgType()))
                    .append(buildHostBadge(imageLoader.getCachedDrawable(hostImgUrl)));
        } else {
            ssb.append(buildSpecialTypeIcon(body.getMsgType()))
                    .append(buildIdentityIcon(StringParser.parseInt(body.getIdentity())))
                    .append(buildRoleBadge(body.getMsgType()))
                    .append(buildNobleIcon(body, position))
                    .append(buildWealthIcon(imageLoader.getCachedDrawable(body.getWealthImgUrl())));
        }
    }

    /**
     * Only status 2 adds the icon. start records the builder length so the span covers just the
     * appended space and icon. If the drawable is missing, nothing is appended and no span is set.
     */
    private void appendStatusIcon(SpannableStringBuilder ssb, final ChatMsgBody body, final int position) {
        if (body.getStatus() == 2) {
            int start = ssb.length();
            ssb.append(buildStatusIcon());
            if (ssb.length() > start) {
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(body, 2, position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the default link styling first. The lines after it then
                        // override the color to transparent and remove the underline.
                        super.updateDrawState(ds);
                        if (ds == null) {
                            return;
                        }
                        ds.setColor(0x00000000);
                        ds.setUnderlineText(false);
                    }
                }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    /**
     * The row is highlighted for types 13 and 15, for type 11 at night, when linkUserId is the
     * logged-in user, and for noble or wealth senders. In day mode, type 11 uses
     * colorBarrageBotColor, and a parse failure leaves it transparent. The checks form an else-if
     * chain, so the first match decides.
     */
    private void applyBackground(ViewGroup container, ChatMsgBody body) {
        int backgroundColor = Color.TRANSPARENT;

        if (13 == body.getMsgType()) {
            backgroundColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        }else if (15 == body.getMsgType()) {
            backgroundColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (11 == body.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                backgroundColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
            } else if (!TextUtils.isEmpty(body.getColorBarrageBotColor())) {
                try {
                    backgroundColor = Color.parseColor(body.getColorBarrageBotColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (LoginManager.getUserInfo() != null && (LoginManager.getUserInfo().getUid() + "").equals(body.getLinkUserId())) {
            backgroundColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (hasNobleLevel(body) || hasWealthImage(body)) {
            backgroundColor = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        }

        container.setBackgroundColor(backgroundColor);
        // Highlighted rows get a 33dp minimum height and 2dp vertical margins, while plain rows
        // get 28dp and no margin. Both branches set both values because recycled views keep the
        // values from their previous bind. A parsed color of "#00000000" equals TRANSPARENT and
        // counts as plain.
        if (backgroundColor != Color.TRANSPARENT) {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
        } else {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_28));
            setVerticalMargin(container, 0);
        }
    }

    /**
     * loadImages runs before binding, so the first bind shows whatever is already cached and the
     * listener fills in the rest later. Type -1 gets a fixed tinted style and returns early. It
     * skips applyBackground, bindContent and the long-click setup.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ChatMsgBody body, final int position) {
        ViewGroup container = (ViewGroup) helper.getView(R.id.container);
        final TextView textView = (TextView) helper.getView(R.id.userMsgContent);
        loadImages(textView, body, position);
        // ClickableSpan.onClick is delivered only when the TextView has a movement method that
        // routes touches to spans. That is why this is set on every bind.
        textView.setMovementMethod(LongPressLinkMovementMethod.getInstance());
        if (body.getMsgType() == -1) {
            container.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_fff8faff_0affffff));
            if (SkinUpdateManager.getInstance().isNightMode()) {
                textView.setText(TextTinter.colorSpan(body.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            } else {
                textView.setText(TextTinter.colorSpan(body.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            }
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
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
            return;
        }
        applyBackground(container, body);
        bindContent(textView, body, position);
        // Returns true only when a long-click listener consumed the event. Otherwise it returns
        // false so the view's default handling continues.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatLongClickListener != null) {
                    chatLongClickListener.onChatLongClick(body, 0, position);
                    return true;
                }
                return false;
            }
        });
    }
}
