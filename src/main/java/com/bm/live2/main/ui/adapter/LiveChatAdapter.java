/*
 * Builds each live-room chat row as one styled line of text in a RecyclerView. convert picks the
 * row's path: type -1 rows show only tinted content, and every other row gets its background and
 * spacing from applyItemBackground and its text from bindText, which joins badge icons, the name
 * and body, and an optional reward icon. loadImages asks ChatImageLoader for badge images that are
 * not cached yet and keeps the pending request in the TextView's tag; when images arrive,
 * imageLoadListener rebuilds the text from the cache. Tappable spans report to clickListener with
 * a click type (0 name, 1 noble icon, 2 reward icon, 3 other text), and long presses go to
 * longClickListener. Night mode, read from SkinUpdateManager, changes several colors.
 */
package com.bm.live2.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.utils.utils.ChatImageLoader;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.utils.TextUrlExtractor;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天消息适配器
 */
public class LiveChatAdapter extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {


    /**
     * Placeholder character that every icon from TextTinter.imageSpan is built on; the plain space
     * below is appended after most icons to keep them apart.
     */
    private static String ideographicSpace = "　";
    private static String space = " ";
    /**
     * Fallback body color, used by resolveContentColor and by the day-mode gift and return-reward
     * text.
     */
    private static int defaultTextColor = -15658735;
    /**
     * Package-private so LinkClickSpan, in the same package, can read it when tapped.
     */
    ILiveChatClickListener clickListener;
    private ILiveLongChatClickListener longClickListener;
    private Context context;
    private ChatImageLoader imageLoader;
    private String currentUserId;
    private String selfBadgeUrl;
    /**
     * These four sizes are pixel values read once in the constructor; every icon's bounds are
     * derived from them.
     */
    private int nobleIconSize;
    private int iconHeight;
    private int smallIconSize;
    private int levelIconWidth;
    /**
     * Receives the ItemInfo built in loadImages once its images are ready and rebuilds only the
     * text; background, visibility and the long-click listener set in convert are left untouched.
     */
    private OnRxMainListener<ChatImageLoader.ItemInfo> imageLoadListener = new OnRxMainListener<ChatImageLoader.ItemInfo>() {
        @Override
        public void onMainThread(@NonNull ChatImageLoader.ItemInfo info) {
            if (info != null && info.textView != null && info.msgBody != null) {
                LiveChatAdapter.this.bindText(info.textView, info.msgBody, info.type);
            }

        }
    };

    /**
     * Null ids and badge URLs become empty strings, so isSameUser and the TextUtils.isEmpty checks
     * treat them as absent; with an empty user id no message counts as the user's own.
     */
    public LiveChatAdapter(Context context, String userId, String iconUrl) {
        super(R.layout.d_h, new ArrayList());
        this.context = context;
        this.imageLoader = new ChatImageLoader(context);
        if (iconUrl == null) {
            iconUrl = "";
        }

        if (userId == null) {
            userId = "";
        }

        this.currentUserId = userId;
        this.selfBadgeUrl = iconUrl;
        // getDimension returns a float pixel size, and the cast drops the fraction.
        this.nobleIconSize = (int) context.getResources().getDimension(R.dimen.dp_22);
        this.iconHeight = (int) context.getResources().getDimension(R.dimen.dp_24);
        this.smallIconSize = (int) context.getResources().getDimension(R.dimen.dp_16);
        this.levelIconWidth = (int) context.getResources().getDimension(R.dimen.dp_51);
    }

    /**
     * Runs before each bind: it cancels the request left in the tag by the view's previous item,
     * so a request for an old item cannot later redraw this recycled view with that item's text.
     */
    private void loadImages(TextView textView, final ChatMsgBody item, final int position) {
        Object imageRequest = textView.getTag();
        if (imageRequest != null && imageRequest instanceof Disposable) {
            this.imageLoader.disposeQuietly((Disposable) imageRequest);
        }

        // Cleared here so that, when nothing needs loading, no old Disposable is left in the tag.
        textView.setTag(null);
        List<ChatImageLoader.Image> images = new ArrayList<>();
        // An image is queued only when it has a URL and is not yet cached; cached images are drawn
        // at once by bindText. For example, an own message whose badge is cached but whose wealth
        // image is not queues exactly one image.
        if (isSameUser(this.currentUserId, item.getUserId()) && !TextUtils.isEmpty(this.selfBadgeUrl)
                && this.imageLoader.getCachedDrawable(this.selfBadgeUrl) == null) {
            images.add(new ChatImageLoader.Image(this.selfBadgeUrl, 183, 108));
        }

        if (!TextUtils.isEmpty(item.getWealthImgUrl()) && this.imageLoader.getCachedDrawable(item.getWealthImgUrl()) == null) {
            images.add(new ChatImageLoader.Image(item.getWealthImgUrl(), 282, 108));
        }

        // The logo is only needed for type 11, the only type whose body draws it.
        if (item.getMsgType() == 11 && !TextUtils.isEmpty(item.getColorBarrageLogoUrl())
                && this.imageLoader.getCachedDrawable(item.getColorBarrageLogoUrl()) == null) {
            images.add(new ChatImageLoader.Image(item.getColorBarrageLogoUrl(), 108, 108));
        }

        // When every needed image is already cached, no request is made and the text built by
        // convert is final.
        if (!images.isEmpty()) {
            ChatImageLoader.ItemInfo data = new ChatImageLoader.ItemInfo(textView, item, position);
            imageRequest = this.imageLoader.preloadImages(images, data, this.imageLoadListener);
            textView.setTag(imageRequest);
        }
    }

    /**
     * Always starts with the sender's name plus ":" as a name span (click type 0) and two spaces,
     * then picks the body by message type, and ends with one space.
     */
    private void appendMessageBody(SpannableStringBuilder sp, final ChatMsgBody item, final int position) {
        sp.append(this.createNameSpan(item.getNickName() + ":", -12488221, item, position));
        sp.append("  ");
        // Type 1 text takes a separate color when the sender has a noble level or a wealth image,
        // and otherwise a night or day color.
        if (1 == item.getMsgType()) {
            if (!isNoble(item) && !hasWealthImage(item)) {
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    sp.append(this.createTextSpan(item.getContent(), 0x66ffffff, item, position));
                } else {
                    sp.append(this.createTextSpan(item.getContent(), -4800562, item, position));
                }
            } else {
                sp.append(this.createTextSpan(item.getContent(), -700911, item, position));
            }
        } else if (4 != item.getMsgType() && 9 != item.getMsgType() && 8 != item.getMsgType()) {
            if (10 == item.getMsgType()) {
                // The mount name is set between fixed words, all in one span.
                sp.append(this.createTextSpan("骑着 " + item.getMountName() + " 驾临", -12796724, item, position));
            } else if (15 == item.getMsgType()) {
                sp.append(this.createTextSpan(item.getContent(), -12702531, item, position));
            } else if (14 == item.getMsgType()) {
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    // Type 14 uses two spans so the multiplier line and the amount line carry
                    // different colors.
                    sp.append(this.createTextSpan("通过赠送返奖礼物，获得" + item.getMultiple() + "倍返奖", 0xE6ffffff, item, position));
                } else {
                    sp.append(this.createTextSpan("通过赠送返奖礼物，获得" + item.getMultiple() + "倍返奖", defaultTextColor, item, position));
                }

                sp.append(this.createTextSpan(item.getQzNum() + "球钻", -2577050, item, position));
            } else if (17 != item.getMsgType() && 18 != item.getMsgType()) {
                if (11 == item.getMsgType()) {
                    if (SkinUpdateManager.getInstance().isNightMode()) {
                        sp.append(this.createTextSpan(item.getContent(), 0xE6ffffff, item, position));
                    } else {
                        sp.append(this.createTextSpan(item.getContent(), -892575, item, position));
                    }

                    // Empty until the logo is cached; after loadImages fetches it,
                    // imageLoadListener rebuilds the line with the logo included.
                    sp.append((CharSequence) this.createLogoSpan(
                            this.imageLoader.getCachedDrawable(item.getColorBarrageLogoUrl())));
                } else if (item.getMsgType() == 0) {
                    // The literal comes first, so a null flag simply counts as no link.
                    if ("1".equals(item.getIsLink())) {
                        // 有链接，使用 TextUrlExtractor，点击内容区域打开链接
                        int contentColor = this.resolveContentColor(item);
                        if (!TextUtils.isEmpty(item.getContent()) && item.getContent().contains("&nbsp;")) {
                            // Writes the stripped content back into the model, so later rebinds of
                            // the same item see no "&nbsp;" and skip this step.
                            item.setContent(item.getContent().replaceAll("&nbsp;", ""));
                        }
                        // The link spans use the same color as the sender's name, and a tap passes
                        // the reported link text to openLink.
                        sp.append(TextUrlExtractor.buildLinkedText(item.getContent(), contentColor, -12488221, s -> openLink(s)));
                    } else if (item.getLinkUserId() != null && !item.getLinkUserId().isEmpty()) {// 非链接且有关联用户
                        int nickNameColor = Color.parseColor("#4171e3");
                        Color.parseColor("#3aa02c");
                        // Own messages are detected by nickname, not by user id, unlike isSameUser
                        // elsewhere.
                        if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo().getNickName().equals(item.getNickName())) {
                            // 当前用户发的消息，关联到别人昵称
                            String nickName = "@" + item.getLinkNickName();
                            // Here "&nbsp;" becomes a space and is not stored, unlike the link
                            // branches that strip it and save the result.
                            String content = item.getContent().replaceAll("&nbsp;", " ");
                            sp.append(this.createNameSpan(nickName, nickNameColor, item, position));
                            // Every "@name" is removed from the content. Example: content
                            // "@Ann&nbsp;hi" with linked name Ann becomes "@Ann hi", then " hi",
                            // shown after the name span "@Ann".
                            String msg = content.replace(nickName, "");
                            sp.append(this.createTextSpan(msg, this.resolveContentColor(item), item, position));
                        } else {
                            // 别人发的消息，可能包含关联昵称
                            String content = item.getContent();
                            String linkNickName = item.getLinkNickName();
                            String linkUserId = item.getLinkUserId();
                            if (linkUserId != null && !linkUserId.isEmpty()) {
                                // 有关联用户，显示蓝色 @ 昵称
                                sp.append(this.createNameSpan("@" + linkNickName, nickNameColor, item, position));
                                // In this path an explicit space follows the name and "&nbsp;" is
                                // left as it is; "@Ann hi" shows as "@Ann", " ", " hi".
                                sp.append(" ");
                                String msg = content.replace("@" + linkNickName, "");
                                sp.append(this.createTextSpan(msg, this.resolveContentColor(item), item, position));
                            } else {
                                // 没有关联用户，直接显示
                                sp.append(this.createTextSpan(item.getContent(), this.resolveContentColor(item), item, position));
                            }
                        }
                    } else {
                        // 非链接且没有关联用户，直接显示文本
                        sp.append(this.createTextSpan(item.getContent(), this.resolveContentColor(item), item, position));
                    }
                } else {
                    // Covers every type not matched above; link text here opens through
                    // openImageLink.
                    int contentColor = this.resolveContentColor(item);
                    if ("1".equals(item.getIsLink())) {
                        // 有链接，点击打开链接
                        if (!TextUtils.isEmpty(item.getContent()) && item.getContent().contains("&nbsp;")) {
                            item.setContent(item.getContent().replaceAll("&nbsp;", ""));
                        }
                        sp.append(TextUrlExtractor.buildLinkedText(item.getContent(), contentColor, -12488221, s -> openImageLink(s)));
                    } else {
                        // 没有链接，直接显示
                        sp.append(this.createTextSpan(item.getContent(), contentColor, item, position));
                    }
                }
            } else {
                // Content of types 17 and 18.
                sp.append(this.createTextSpan(item.getContent(), -2577050, item, position));
            }
        } else {
            // Gift line: fixed text, then the content with its count, so content "Rose" with count
            // 3 shows "Rose x3".
            if (SkinUpdateManager.getInstance().isNightMode()) {
                sp.append(this.createTextSpan("送给主播 ", 0xE6ffffff, item, position));
            } else {
                sp.append(this.createTextSpan("送给主播 ", defaultTextColor, item, position));
            }

            sp.append(this.createTextSpan(item.getContent() + " x" + item.getCount(), -93952, item, position));
        }

        // Keeps the body apart from any reward icon that appendActionSpan adds next.
        sp.append(space);
    }

    /**
     * Icons appear in a fixed order: experience, role, identity, special type, then either the own
     * badge or the noble and wealth icons. Own messages always use identity 3 and skip the noble
     * and wealth icons. Each helper returns an empty builder when nothing applies, so every append
     * is harmless.
     */
    private void appendBadges(SpannableStringBuilder sp, final ChatMsgBody item, final int position) {
        if (this.isSameUser(this.currentUserId, item.getUserId())) {
            sp.append(this.createExperienceIcon(item.getExperienceLevel()))
                    .append(this.createRoleIcon(item.getMsgType()))
                    .append(this.createIdentityIcon(3))
                    .append(this.createSpecialMsgIcon(item.getMsgType()))
                    .append((CharSequence) this.createSelfBadgeSpan(
                            this.imageLoader.getCachedDrawable(this.selfBadgeUrl)));
        } else {
            sp.append(this.createExperienceIcon(item.getExperienceLevel()))
                    .append(this.createRoleIcon(item.getMsgType()))
                    .append(this.createIdentityIcon(StringParser.parseInt(item.getIdentity())))
                    .append(this.createSpecialMsgIcon(item.getMsgType()))
                    .append((CharSequence) this.createNobleIcon(item, position))
                    .append((CharSequence) this.createWealthIcon(
                            this.imageLoader.getCachedDrawable(item.getWealthImgUrl())));
        }
    }

    /**
     * Only status 2 gets a reward icon. start marks where the icon begins, so the tap span covers
     * just the icon and its leading space; if the drawable is missing, the length stays the same
     * and no span is added.
     */
    private void appendActionSpan(SpannableStringBuilder sp, final ChatMsgBody item, final int position) {
        if ((item.getStatus() == 2)) {
            int start = sp.length();
            sp.append((CharSequence) this.createRewardIcon());
            if (sp.length() > start) {
                sp.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (LiveChatAdapter.this.clickListener != null) {
                            LiveChatAdapter.this.clickListener.onChatClick(item, 2, position);
                        }

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        if (ds != null) {
                            // Paint color 0 with no underline keeps the tap span from adding any
                            // visible link style around the icon.
                            ds.setColor(0);
                            ds.setUnderlineText(false);
                        }

                    }
                }, start, sp.length(), 33);
            }
        }

    }

    /**
     * Chooses a background color from message type, mentions, noble level and wealth image, then
     * sets height and margins to match. The checks run in order, so types 13, 15 and 11 are
     * settled before the mention check.
     */
    private void applyItemBackground(ViewGroup container, final ChatMsgBody item) {
        if (item.isMute()) {
            DebugUtils.breakpoint();
        }

        int bg;
        if (13 == item.getMsgType()) {
            bg = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (15 == item.getMsgType()) {
            bg = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (11 == item.getMsgType()) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                bg = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
            } else {
                String botColor = item.getColorBarrageBotColor();
                if (TextUtils.isEmpty(botColor)) {
                    // An empty or unparsable bottom color in day mode gives no background, which
                    // also selects the compact height below.
                    bg = 0;
                } else {
                    try {
                        bg = Color.parseColor(botColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bg = 0;
                    }
                }
            }
        } else if (LoginManager.getUserInfo() != null && ("" + LoginManager.getUserInfo().getUid())
                .equals(item.getLinkUserId())) {
            bg = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        } else if (!this.isNoble(item) && !this.hasWealthImage(item)) {
            bg = 0;
        } else {
            bg = SkinCompatResources.getColor(container.getContext(), R.color.skin_EFF8FF_0AFFFFFF);
        }

        // Set on every bind because rows are recycled; without it, a previous item's background
        // and height would stay.
        container.setBackgroundColor(bg);
        // A colored row gets a 33 dp minimum height and 2 dp top and bottom margins; a row without
        // color gets 28 dp and no margins.
        if (bg != 0) {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            this.setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
        } else {
            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_28));
            this.setVerticalMargin(container, 0);
        }

    }

    // 主要绑定文字消息
    private void bindText(TextView textView, final ChatMsgBody item, final int position) {
        // Type 13 replaces the whole line with the wealth-upgrade text, so it has no badges and no
        // tappable spans.
        if (13 == item.getMsgType()) {
            textView.setText(this.appendWealthUpgradeMessage(item, this.imageLoader
                    .getCachedDrawable(item.getWealthImgUrl())));
        } else {
            // The append order sets the visual order: badges, then name and body, then reward
            // icon.
            SpannableStringBuilder sp = new SpannableStringBuilder();
            this.appendBadges(sp, item, position);
            this.appendMessageBody(sp, item, position);
            this.appendActionSpan(sp, item, position);
            textView.setText(sp);
            // Line count is only known after layout, so the padding is set in a posted runnable:
            // multi-line text gets 6 dp top and 8 dp bottom padding, and single-line text gets
            // none.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getLineCount() > 1) {
                        textView.setPadding(textView.getPaddingLeft(),
                                (int) AppUtils.getDimension2(R.dimen.dp_6),
                                textView.getPaddingRight(),
                                (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                    }

                }
            });
        }

    }

    /**
     * Only changes margins when the view's params are RecyclerView.LayoutParams, meaning the view
     * is the item root; otherwise it does nothing. Setting the params again makes the new margins
     * take effect.
     */
    private void setVerticalMargin(View view, int margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp instanceof RecyclerView.LayoutParams) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) lp;
            params.topMargin = margin;
            params.bottomMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Returns the text with one span over its full length that reports taps with the given click
     * type and draws in the given color without underline. Empty text gets no span.
     */
    private SpannableString createClickableText(String text, final int color,
                                               final ChatMsgBody item, final int position, final int clickType) {
        SpannableString sp = new SpannableString(DefaultV.nonNull(text));
        if (sp.length() > 0) {
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (LiveChatAdapter.this.clickListener != null) {
                        LiveChatAdapter.this.clickListener.onChatClick(item, clickType, position);
                    }

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }

                }
            }, 0, sp.length(), 33);
        }

        return sp;
    }

    private SpannableString createTextSpan(String text, int color, final ChatMsgBody item, final int position) {
        // Click type 3 marks taps on message text.
        return this.createClickableText(text, color, item, position, 3);
    }

    private SpannableString createNameSpan(String text, int color, final ChatMsgBody item, final int position) {
        // Click type 0 marks taps on names.
        return this.createClickableText(text, color, item, position, 0);
    }

    /**
     * Empty until the own badge is cached. The badge is 1.5 times as wide as it is tall, so an
     * iconHeight of 72 px gives 108 x 72.
     */
    private SpannableStringBuilder createSelfBadgeSpan(Drawable drawable) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) ((float) this.iconHeight * 1.5F), this.iconHeight);
            sp.append(TextTinter.imageSpan(ideographicSpace, drawable));
            sp.append(space);
        }

        return sp;
    }

    /**
     * Adds an icon only for type 15, sized levelIconWidth by nobleIconSize.
     */
    private SpannableStringBuilder createSpecialMsgIcon(int msgType) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (msgType == 15) {
            Drawable levelIcon = this.mContext.getResources().getDrawable(R.drawable.h_h1);
            if (levelIcon != null) {
                levelIcon.setBounds(0, 0, this.levelIconWidth, this.nobleIconSize);
                sp.append(TextTinter.imageSpan(ideographicSpace, levelIcon));
                sp.append(space);
            }
        }

        return sp;
    }

    /**
     * The space comes before the logo here because the logo follows the body text; the body's
     * closing space comes after it.
     */
    private SpannableStringBuilder createLogoSpan(Drawable drawable) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, this.smallIconSize, this.smallIconSize);
            sp.append(space);
            sp.append(TextTinter.imageSpan(ideographicSpace, drawable));
        }

        return sp;
    }

    /**
     * Identities 1, 2 and 3 each map to a drawable; any other value, including 0, shows no icon.
     * The icon is twice as wide as it is tall.
     */
    private SpannableStringBuilder createIdentityIcon(int identity) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        int iconRes = -1;
        if (identity == 2) {
            iconRes = R.drawable.h_no;
        } else if (identity == 3) {
            iconRes = R.drawable.h_ng;
        } else if (identity == 1) {
            iconRes = R.drawable.h_nr;
        }

        if (iconRes != -1) {
            Drawable icon = this.context.getResources().getDrawable(iconRes);
            if (icon != null) {
                icon.setBounds(0, 0, (int) ((float) this.smallIconSize * 2.0F), this.smallIconSize);
                sp.append(TextTinter.imageSpan(ideographicSpace, icon));
                sp.append(space);
            }
        }

        return sp;
    }

    /**
     * Types 17 and 18 get a 20 dp square role icon.
     */
    private SpannableStringBuilder createRoleIcon(int msgType) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (msgType == 17 || msgType == 18) {
            Drawable roleIcon = this.mContext.getResources().getDrawable(R.drawable.p_z);
            if (roleIcon != null) {
                roleIcon.setBounds(0, 0, (int) AppUtils.getDimension2(R.dimen.dp_20),
                        (int) AppUtils.getDimension2(R.dimen.dp_20));
                sp.append(TextTinter.imageSpan(ideographicSpace, roleIcon));
                sp.append(space);
            }
        }

        return sp;
    }

    /**
     * Levels 1 to 9 have their own drawables; any other level, such as 0, negative or above 9,
     * uses the default one, so an icon is shown whenever the drawable loads. Width is
     * nobleIconSize times 2.25, so 66 px gives 148 (148.5 truncated).
     */
    private SpannableStringBuilder createExperienceIcon(int level) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        Drawable levelIcon = null;
        switch (level) {
            case 1:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_d1);
                break;
            case 2:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_dq);
                break;
            case 3:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_dz);
                break;
            case 4:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_da);
                break;
            case 5:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_de);
                break;
            case 6:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_ds);
                break;
            case 7:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_df);
                break;
            case 8:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_dh);
                break;
            case 9:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_di);
                break;
            default:
                levelIcon = this.context.getResources().getDrawable(R.drawable.n_dk);
        }

        if (levelIcon != null) {
            levelIcon.setBounds(0, 0, (int) ((float) this.nobleIconSize * 2.25F), this.iconHeight);
            sp.append(TextTinter.imageSpan(ideographicSpace, levelIcon));
            sp.append(space);
        }

        return sp;
    }

    /**
     * A leading space separates the icon from the body's text; appendActionSpan places its tap
     * span over both.
     */
    private SpannableStringBuilder createRewardIcon() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        Drawable rewardIcon = AppUtils.getDrawable(R.drawable.h_hq);
        if (rewardIcon != null) {
            rewardIcon.setBounds(0, 0, this.smallIconSize, this.smallIconSize);
            sp.append(space);
            sp.append(TextTinter.imageSpan(ideographicSpace, rewardIcon));
        }

        return sp;
    }

    /**
     * Shown only for a parsed noble level above 0. The tap span (click type 1) is set before the
     * trailing space is appended, so only the icon itself is tappable.
     */
    private SpannableStringBuilder createNobleIcon(final ChatMsgBody item, final int position) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        int nobleLevel = StringParser.parseInt(item.getNobleLevel());
        if (nobleLevel > 0) {
            Drawable nobleIcon = AppUtils.getDrawable(VipConfigUtils.getNobleIconRes(nobleLevel));
            if (nobleIcon != null) {
                nobleIcon.setBounds(0, 0, this.nobleIconSize, this.nobleIconSize);
                sp.append(TextTinter.imageSpan(ideographicSpace, nobleIcon));
                sp.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (LiveChatAdapter.this.clickListener != null) {
                            LiveChatAdapter.this.clickListener.onChatClick(item, 1, position);
                        }

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (ds != null) {
                            ds.setColor(0);
                            ds.setUnderlineText(false);
                        }

                    }
                }, 0, sp.length(), 33);
                sp.append(space);
            }
        }

        return sp;
    }

    /**
     * Same size as the experience icon; empty when the wealth image is not cached yet.
     */
    private SpannableStringBuilder createWealthIcon(Drawable drawable) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) ((float) this.nobleIconSize * 2.25F), this.iconHeight);
            sp.append(TextTinter.imageSpan(ideographicSpace, drawable));
            sp.append(space);
        }

        return sp;
    }

    /**
     * Builds the type-13 line from the wealth icon, fixed text, the colored nickname and the
     * colored level followed by "级". It uses colorText rather than click spans, so nothing in it
     * is tappable.
     */
    private SpannableStringBuilder appendWealthUpgradeMessage(ChatMsgBody item, Drawable wealthIcon) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append((CharSequence) this.createWealthIcon(wealthIcon));
        sp.append("恭喜");
        sp.append((CharSequence) TextTinter.colorText(item.getNickName(), -11303937));
        sp.append("财富等级晋升到");
        sp.append((CharSequence) TextTinter.colorText(item.getWealthLevel() + "级", -93952));
        return sp;
    }

    /**
     * Order of precedence: a parsable content color that is neither spelling of "#32343a" wins;
     * otherwise noble or wealth senders get their own color; night mode then overrides both; last,
     * an empty color string with a noble level above 0 returns the noble color even at night.
     * Example: "#32343a" for a noble sender gives the noble color in day mode and the night color
     * at night.
     */
    private int resolveContentColor(ChatMsgBody item) {
        if (item.isMute()) {
            DebugUtils.breakpoint();
        }

        int contentColor = defaultTextColor;
        String colorString = item.getContentColor();
        if (!TextUtils.isEmpty(colorString)
                && !"#32343a".equalsIgnoreCase(colorString)
                && !"#ff32343a".equalsIgnoreCase(colorString)) {
            try {
                contentColor = Color.parseColor(colorString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.isNoble(item) || this.hasWealthImage(item)) {
            contentColor = -700911;
        }

        if (SkinUpdateManager.getInstance().isNightMode()) {
            contentColor = 0xE6ffffff;
        }

        return TextUtils.isEmpty(colorString) && StringParser.parseInt(item.getNobleLevel()) > 0 ? -700911 : contentColor;
    }

    /**
     * An empty current id never matches, so with no logged-in id no message counts as the user's
     * own.
     */
    private boolean isSameUser(String currentUserId, String messageUserId) {
        return !TextUtils.isEmpty(currentUserId) && currentUserId.equals(messageUserId);
    }

    /**
     * Counts as noble only when the level string is non-empty and maps to a nonzero icon resource.
     */
    private boolean isNoble(ChatMsgBody item) {
        return item == null ? false : !TextUtils.isEmpty(item.getNobleLevel())
                && VipConfigUtils.getNobleIconRes(StringParser.parseInt(item.getNobleLevel())) != 0;
    }

    /**
     * Only checks for a URL; the image does not need to be loaded.
     */
    private boolean hasWealthImage(ChatMsgBody item) {
        return item == null ? false : !TextUtils.isEmpty(item.getWealthImgUrl());
    }

    private static void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                link = "https://" + link;
            }
            AppUtils.openUri(link);
        }
    }

    private static void openImageLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                link = "https://" + link;
            }
            AppUtils.openUri(link);
        }
    }

    /**
     * The listener is read when a span is tapped, not when the row is bound, so it can be set or
     * changed after rows are shown.
     */
    public void setClickListener(ILiveChatClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(ILiveLongChatClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * loadImages runs first so the previous item's pending request is cancelled before this item's
     * text is built. ClickableSpans in a TextView only respond to taps when a movement method is
     * set, so it is set on every bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ChatMsgBody item, final int position) {
        ViewGroup container = helper.getView(R.id.container);
        TextView textView = helper.getView(R.id.userMsgContent);
        this.loadImages(textView, item, position);
        textView.setMovementMethod(LongPressLinkMovementMethod.getInstance());
        // Type -1 rows always get the colored background and the 33 dp spacing, and show only
        // their content in one color.
        if (item.getMsgType() == -1) {
            textView.setVisibility(View.VISIBLE);
            container.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_fff8faff_0affffff));
            if (SkinUpdateManager.getInstance().isNightMode()) {
                textView.setText(TextTinter.colorText(item.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            } else {
                textView.setText(TextTinter.colorText(item.getContent(), SkinCompatResources.getColor(mContext, R.color.color_f26161)));
            }

            container.setMinimumHeight((int) AppUtils.getDimension2(R.dimen.dp_33));
            this.setVerticalMargin(container, (int) AppUtils.getDimension2(R.dimen.dp_2));
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getLineCount() > 1) {
                        textView.setPadding(textView.getPaddingLeft(),
                                (int) AppUtils.getDimension2(R.dimen.dp_6),
                                textView.getPaddingRight(),
                                (int) AppUtils.getDimension2(R.dimen.dp_8));
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                    }

                }
            });
        } else {
            this.applyItemBackground(container, item);
            this.bindText(textView, item, position);
            // Returns true only when a listener took the press; false lets the view's normal
            // long-press handling continue.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (LiveChatAdapter.this.longClickListener != null) {
                        LiveChatAdapter.this.longClickListener.onChatLongClick(item, 0, position);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Types 10 and 1 are hidden with no minimum height. Other types stay visible at 28 dp
            // or more; max keeps the 33 dp that applyItemBackground sets for colored rows.
            if (item.getMsgType() != 10 && item.getMsgType() != 1) {
                textView.setVisibility(View.VISIBLE);
                container.setMinimumHeight(Math.max(container.getMinimumHeight(), ViewUtils.dpToPx(28)));
            } else {
                container.setMinimumHeight(0);
                textView.setVisibility(View.GONE);
            }
        }


    }


}
