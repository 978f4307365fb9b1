/*
 * Renders one text chat message as a single styled TextView line in a list adapter, built from
 * spans. convert() sets the level and status views and the row background, then fills a
 * SpannableStringBuilder in order: header icons from appendHeader, the clickable nickname, then a
 * body chosen by msgType. It attaches the result with LinkMovementMethod so the clickable spans
 * respond; each span reports a click type and the row position to chatClickListener, and long
 * presses go to longChatClickListener. When the wealth image is not cached, the header is left
 * empty and imageCallback asks the owner to refresh the item through callback. defaultTextColor is
 * shared state that is rewritten on every bind and read by resolveTextColor and the gift branches.
 */
package com.bm.live2.score.ui.detail.adapter.chat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bm.live2.base.event.ILiveChatClickListener
import com.bm.live2.base.event.ILiveLongChatClickListener
import com.bm.live2.base.utils.TextTinter
import com.bm.live2.baselib.data.live.ChatMsgBody
import com.bm.live2.baselib.utils.AppUtils
import com.bm.live2.baselib.utils.DefaultV
import com.bm.live2.baselib.utils.StringParser
import com.bm.live2.baselib.utils.Utils
import com.bm.live2.baselib.utils.ViewUtils
import com.bm.live2.baselib.utils.utils.ChatImageLoader
import com.bm.live2.baselib.utils.utils.VipConfigUtils
import com.bm.live2.common.baserx.OnRxMainListener
import com.bm.live2.common.manager.LoginManager
import com.bm.live2.score.R
import com.bm.live2.skin.SkinUpdateManager
import com.bm.live2.utils.TextUrlExtractor
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.github.zalsabex.support.content.res.SkinCompatResources
import com.scorenet.sncomponent.loglib.Logan

/**
 * Keeps the activity for sizes and drawables, and currentUserId, which appendHeader dereferences
 * with !!, so it must be non-null whenever a row is bound.
 */
class TextProvider(activity: Activity, currentUserId: String?) : BaseItemProvider<ChatMsgBody, BaseViewHolder>() {
    private var activity: Activity = activity
    private var currentUserId: String? = currentUserId
    /**
     * Each icon's image span covers one ideographicSpace character, and a plain space is appended
     * after it to separate icons.
     */
    private val ideographicSpace = "\u3000"
    private val space = " "
    /**
     * This is mutable because night mode overwrites it at bind time. Each bind sets it back to the
     * day value when night mode is off.
     */
    private var defaultTextColor = -15658735
    /**
     * These are pixel sizes read from resources once, at construction, and never re-read.
     */
    private var iconSize = activity.resources.getDimension(R.dimen.dp_16).toInt()
    private var smallIconSize = activity.resources.getDimension(R.dimen.dp_22).toInt()
    private var iconHeight: Int = activity.resources.getDimension(R.dimen.dp_24).toInt()
    private var wideIconWidth: Int = activity.resources.getDimension(R.dimen.dp_51).toInt()
    /**
     * Set through setOnRetryListener and given the item when the error icon of a row is tapped.
     */
    private var retryListener: LiveChatHolder.OnRetryListener? = null
    private var chatClickListener: ILiveChatClickListener? = null
    private var longChatClickListener: ILiveLongChatClickListener? = null
    private var callback: Utils.Callback<Int>? = null
    private val imageLoader = ChatImageLoader(activity)
    /**
     * Passed to preloadImages; when invoked, it forwards the ItemInfo type to callback, and does
     * nothing if no callback was set.
     */
    private val imageCallback = OnRxMainListener<ChatImageLoader.ItemInfo> {
        Logan.log("callback-->callback")
        callback?.onCall(it.type)
    }

    fun setChatClickListener(listener: ILiveChatClickListener?) {
        chatClickListener = listener
    }

    fun setLongChatClickListener(listener: ILiveLongChatClickListener?) {
        longChatClickListener = listener
    }

    fun setCallback(callback: Utils.Callback<Int>) {
        this.callback = callback
    }

    fun getChatClickListener(): ILiveChatClickListener? = chatClickListener

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.h_f1

    /**
     * helper must be non-null or the !! throws, and tvContent in the layout must be a
     * ControlClickSpanTextView or the cast fails. A null item binds nothing, so the holder keeps
     * whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: ChatMsgBody?, position: Int) {
        val container = helper!!.getView<ViewGroup>(R.id.container)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val tvContentV2: ControlClickSpanTextView = tvContent as ControlClickSpanTextView
        val ivLevel = helper.getView<ImageView>(R.id.ivLevel)
        if (item != null) {
            val content = item.content
            // A null, empty or unrecognised userType gets the same default level image; only "1"
            // and "2" have their own images.
            if (item.userType == null || item.userType == "") {
                ivLevel?.setImageResource(R.mipmap.g_i)
            } else if (item.userType == "1") {
                ivLevel?.setImageResource(R.mipmap.g_h)
            } else if (item.userType == "2") {
                ivLevel?.setImageResource(R.mipmap.g_f)
            } else {
                ivLevel?.setImageResource(R.mipmap.g_i)
            }
            // The retry handler is bound on every row, but updateStatusViews shows the error icon
            // only when status is 2.
            helper.setOnClickListener(R.id.ivChatError) {
                retryListener?.onRetry(item)
            }
            updateStatusViews(item.status, helper)
            updateBackground(container, item)
            // Chooses the nickname colour. With fontColor set, a sender whose userId equals the
            // logged-in uid gets color_FC8E3E and every other sender gets colorPrimary; without
            // fontColor, it is color_4185ff. Example: uid 42, userId "42" and fontColor non-null
            // give winColor. When logged out, myTeamId stays 0.
            val userInfo = LoginManager.getUserInfo()
            var myTeamId = 0L
            if (userInfo != null) {
                myTeamId = userInfo.uid.toLong()
            }
            val blackColor = ViewUtils.instance.getColor(R.color.color_333333)
            val winColor = ViewUtils.instance.getColor(R.color.color_FC8E3E)
            var nickColor = ViewUtils.instance.getColor(R.color.colorPrimary)
            nickColor = if (item.fontColor != null) {
                when (item.userId) {
                    "$myTeamId" -> winColor
                    else -> nickColor
                }
            } else {
                ViewUtils.instance.getColor(R.color.color_4185ff)
            }
            val ssb = SpannableStringBuilder()
            appendHeader(ssb, item, position)
            ssb.append(createTextSpan("${item.nickName}:  ", nickColor, item, position))
            var specialTextColor = blackColor
            // This must run before the when below, because the gift and reward branches and
            // resolveTextColor read defaultTextColor.
            if (SkinUpdateManager.getInstance().isNightMode) {
                defaultTextColor = -419430401
            } else {
                defaultTextColor = -15658735
            }
            when (item.msgType) {
                0 -> {
                    // For link messages, "&nbsp;" is removed from item.content itself, so the
                    // bound item is changed. TextUrlExtractor then turns the text into linked
                    // spans.
                    if ("1" == item.isLink) {
                        val textColor = resolveTextColor(item)
                        if (!TextUtils.isEmpty(item.content) && item.content.contains("&nbsp;")) {
                            item.content = item.content.replace("&nbsp;".toRegex(), "")
                        }
                        ssb.append(
                            TextUrlExtractor.buildLinkedText(item.content, textColor, -12488221) { raw ->
                                if (!TextUtils.isEmpty(raw)) {
                                    var uri = raw
                                    if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                                        uri = "https://$uri"
                                    }
                                    AppUtils.openUri(uri)
                                }
                            }
                        )
                    } else {
                        var qsbColor = blackColor
                        // For mention messages, the "@linkNickName" tag is drawn as its own span
                        // in a separate colour and cut out of the body text. When the logged-in
                        // nickname equals the sender's, "&nbsp;" becomes a space before the tag is
                        // removed. Otherwise the raw content is used, and a plain space separates
                        // the tag from the body.
                        if (item.linkUserId != null && item.linkUserId.isNotEmpty()) {
                            qsbColor = Color.parseColor("#4171e3")
                            val specialColor = Color.parseColor("#4171e3")
                            if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo()?.nickName == item.nickName) {
                                val at = "@${item.linkNickName}"
                                val contentReplaceSpace = item.content.replace("&nbsp;".toRegex(), " ")
                                ssb.append(createTextSpan(at, qsbColor, item, position))
                                ssb.append(createNicknameText(contentReplaceSpace.replace(at, ""), resolveTextColor(item), item, position))
                            } else {
                                val content = item.content
                                val linkNickName = item.linkNickName
                                if (item.linkUserId.isNotEmpty()) {
                                    ssb.append(createTextSpan("@${linkNickName}", specialColor, item, position))
                                    ssb.append(" ")
                                    ssb.append(createNicknameText(content.replace("@${linkNickName}", ""), resolveTextColor(item), item, position))
                                } else {
                                    ssb.append(createNicknameText(item.content, resolveTextColor(item), item, position))
                                }
                            }
                        } else {
                            ssb.append(createNicknameText(item.content, resolveTextColor(item), item, position))
                        }
                    }
                }
                // Uses the same fixed colour that resolveTextColor returns for msgType 10.
                10 -> {
                    specialTextColor = -12796724
                    ssb.append(createNicknameText(content, specialTextColor, item, position))
                }
                // Gift types 8 and 9 draw a fixed prefix label in defaultTextColor, then the
                // content with its count in a fixed colour. For example, content "Rose" with count
                // 3 gives "Rose x3".
                8, 9 -> {
                    specialTextColor = defaultTextColor
                    ssb.append(createNicknameText("送给主播 ", specialTextColor, item, position))
                    val mText = "${item.content} x${item.count}"
                    specialTextColor = -93952
                    ssb.append(createNicknameText(mText, specialTextColor, item, position))
                }
                // Type 14 interpolates item.multiple into fixed text and appends item.qzNum in its
                // own colour.
                14 -> {
                    ssb.append(createNicknameText("通过赠送返奖礼物，获得${item.multiple}倍返奖", defaultTextColor, item, position))
                    ssb.append(createNicknameText("${item.qzNum}球钻", -2577050, item, position))
                }
                else -> {
                    // Every other type takes its body colour from resolveTextColor.
                    specialTextColor = resolveTextColor(item)
                    ssb.append(createNicknameText(content, specialTextColor, item, position))
                }
            }
            ssb.append(" ")
            tvContentV2.text = ssb
            // LinkMovementMethod routes touches to the ClickableSpans; without it no onClick
            // fires.
            tvContentV2.movementMethod = LinkMovementMethod.getInstance()
            // Returning true consumes the long press. The highlight is cleared only when a
            // long-click listener is set.
            tvContentV2.setOnLongClickListener {
                longChatClickListener?.let { listener ->
                    listener.onChatLongClick(item, 0, position)
                    tvContentV2.clearHighlight()
                }
                true
            }
        }
    }

    /**
     * Applies click type 3; convert uses it for message body text.
     */
    fun createNicknameText(text: String, textColor: Int, item: ChatMsgBody, position: Int): SpannableString {
        return createClickableText(text, textColor, item, position, 3)
    }

    /**
     * Applies click type 0; convert uses it for the nickname and the mention tag.
     */
    fun createTextSpan(text: String, textColor: Int, item: ChatMsgBody, position: Int): SpannableString {
        return createClickableText(text, textColor, item, position, 0)
    }

    /**
     * Covers the whole text with one ClickableSpan that draws it in textColor without underline. A
     * click sends item, clickType and position to chatClickListener and then clears the highlight.
     * Empty text gets no span.
     */
    fun createClickableText(text: String, textColor: Int, item: ChatMsgBody, position: Int, clickType: Int): SpannableString {
        val sp = SpannableString(DefaultV.nonNull(text))
        if (sp.isNotEmpty()) {
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    chatClickListener?.onChatClick(item, clickType, position)
                    p0.clearHighlight()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = textColor
                    ds.isUnderlineText = false // 去掉下划线
                }
            }, 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

    private fun appendHeader(ssb: SpannableStringBuilder, item: ChatMsgBody, position: Int) {
        // Own messages use a fixed level icon 3 and skip the noble badge and wealth icon. Other
        // senders take their level from item.identity.
        if (isSelf(currentUserId!!, item.userId)) {
            ssb.append(buildExperienceIcon(item.experienceLevel))
                .append(buildBadgeIcon(item.msgType))
                .append(buildLevelIcon(3))
                .append(buildMsgTypeIcon(item.msgType))
        } else {
            // A one-element list describing the wealth image for the loader.
            val images = ArrayList<ChatImageLoader.Image>() + ChatImageLoader.Image(item.wealthImgUrl, 282, 108)
            val drawable = imageLoader.getCachedDrawable(item.wealthImgUrl)
            Logan.log("callback-->callback ,drawable = $drawable")
            // The wealth image is not cached yet: load it and let the callback refresh this item
            if (drawable == null && !TextUtils.isEmpty(item.wealthImgUrl)) {
                imageLoader.preloadImages(images, ChatImageLoader.ItemInfo(position), imageCallback)
            } else {
                // This branch also runs when wealthImgUrl is empty. In that case drawable is null
                // and buildWealthIcon adds nothing, but the other icons still appear. In the
                // preload case above, nothing is appended at all.
                ssb.append(buildExperienceIcon(item.experienceLevel))
                    .append(buildBadgeIcon(item.msgType))
                    .append(buildLevelIcon(StringParser.parseInt(item.identity)))
                    .append(buildMsgTypeIcon(item.msgType))
                    .append(buildNobleBadge(item, position)).append(buildWealthIcon(drawable))
            }
        }
    }

    /**
     * The first matching rule wins: msgType 13, msgType 15, msgType 11 (colour parsed from
     * getColorBarrageBotColor, 0 if empty or unparseable), a noble or wealthy sender, or a
     * linkNickName equal to the logged-in nickname. Anything else gets 0.
     */
    private fun updateBackground(container: ViewGroup, item: ChatMsgBody) {
        var bgColor = when {
            13 == item.msgType -> -788481
            15 == item.msgType -> -1579009
            11 == item.msgType -> {
                val colorBarrageBotColor = item.getColorBarrageBotColor()
                var color = 0
                if (!TextUtils.isEmpty(colorBarrageBotColor)) {
                    try {
                        color = Color.parseColor(colorBarrageBotColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                color
            }
            isNoble(item) || isWealthy(item) ->
                -1804
            LoginManager.getUserInfo() != null && LoginManager.getUserInfo()?.nickName == item.linkNickName -> //被AT了高亮
                -1443107
            else -> 0
        }
        container.setBackgroundColor(bgColor)
        // Night mode repaints the background as transparent afterwards, but bgColor still drives
        // the sizing below, so highlighted rows keep their larger height and margins.
        if (SkinUpdateManager.getInstance().isNightMode) {
            container.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.transparent))
        }
        // Highlighted rows get a dp_33 minimum height and dp_2 vertical margins, while plain rows
        // get dp_28 and no margin. Both are set on every bind because holders are reused.
        if (bgColor != 0) {
            container.minimumHeight = AppUtils.getDimension2(R.dimen.dp_33).toInt()
            setVerticalMargin(container, AppUtils.getDimension2(R.dimen.dp_2).toInt())
        } else {
            container.minimumHeight = AppUtils.getDimension2(R.dimen.dp_28).toInt()
            setVerticalMargin(container, 0)
        }
    }

    /**
     * Margins change only when the params are RecyclerView.LayoutParams. Reassigning them requests
     * a new layout.
     */
    private fun setVerticalMargin(container: View, dp: Int) {
        val layoutParams = container.layoutParams
        if (layoutParams != null && layoutParams is RecyclerView.LayoutParams) {
            layoutParams.topMargin = dp
            layoutParams.bottomMargin = dp
            container.layoutParams = layoutParams
        }
    }

    /**
     * Checks in order: msgType 10 returns a fixed colour; otherwise contentColor is parsed unless
     * it is empty or equals "#32343a" or "#ff32343a" ignoring case; otherwise a noble or wealthy
     * sender gets a fixed colour; otherwise defaultTextColor. For example, "#32343A" from a noble
     * sender yields the noble colour. An unparseable contentColor keeps defaultTextColor and skips
     * the noble check.
     */
    private fun resolveTextColor(item: ChatMsgBody): Int {
        var textColor = defaultTextColor
        val colorText = item.contentColor
        when (10 == item.msgType) {
            true -> {
                textColor = -12796724
                return textColor
            }
            else -> {}
        }
        if (!TextUtils.isEmpty(colorText) && !"#32343a".equals(colorText, true) && !"#ff32343a".equals(colorText, true))
            try {
                textColor = Color.parseColor(colorText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        else {
            if (isNoble(item) || isWealthy(item)) {
                textColor = -700911
            }
        }
        return textColor
    }

    /**
     * Only msgType 15 gets an icon, sized wideIconWidth by smallIconSize; -0x1 marks "no icon",
     * which returns an empty builder.
     */
    private fun buildMsgTypeIcon(msgType: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        var res = when (msgType) {
            15 -> R.drawable.h_h1
            else -> -0x1
        }
        if (res != -0x1) {
            val drawable = mContext.resources.getDrawable(res)
            if (drawable != null) {
                drawable.setBounds(0, 0, wideIconWidth, smallIconSize)
                ssb.append(TextTinter.createImageSpan(ideographicSpace, drawable))
                ssb.append(space)
            }
        }
        return ssb
    }

    /**
     * An empty currentUserId never matches any sender.
     */
    private fun isSelf(currentUserId: String, userId: String?): Boolean {
        return !TextUtils.isEmpty(currentUserId) && currentUserId == userId
    }

    /**
     * Identities 1 to 3 map to drawables, each twice iconSize wide by iconSize high; for example,
     * iconSize 48 gives 96 by 48. Any other identity returns an empty builder.
     */
    private fun buildLevelIcon(identity: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val res = when (identity) {
            3 -> R.drawable.h_ng
            2 -> R.drawable.h_no
            1 -> R.drawable.h_nr
            else -> -0x1
        }
        if (res != -0x1) {
            val drawable = activity.resources.getDrawable(res)
            val width = iconSize
            val height = iconSize
            drawable.setBounds(0, 0, width * 2, height)
            ssb.append(TextTinter.createImageSpan(ideographicSpace, drawable))
            ssb.append(space)
        }
        return ssb
    }

    /**
     * Types 17 and 18 get a dp_20 square badge; every other type returns an empty builder.
     */
    private fun buildBadgeIcon(msgType: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        when (msgType) {
            17, 18 -> {
                val drawable = mContext.resources.getDrawable(R.drawable.p_z)
                if (drawable != null) {
                    drawable.setBounds(0, 0, AppUtils.getDimension2(R.dimen.dp_20).toInt(),
                            AppUtils.getDimension2(R.dimen.dp_20).toInt())
                    ssb.append(TextTinter.createImageSpan(ideographicSpace, drawable))
                    ssb.append(space)
                }
            }
        }
        return ssb
    }

    /**
     * Always appends one icon: levels 1 to 9 have their own drawable, and any other value, such as
     * 0 or 12, uses the default. The width is smallIconSize times 2.25, truncated; for example, 44
     * gives 99.
     */
    private fun buildExperienceIcon(experienceLevel: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val drawable: Drawable = when (experienceLevel) {
            1 -> mContext.resources.getDrawable(R.drawable.n_d1)
            2 -> mContext.resources.getDrawable(R.drawable.n_dq)
            3 -> mContext.resources.getDrawable(R.drawable.n_dz)
            4 -> mContext.resources.getDrawable(R.drawable.n_da)
            5 -> mContext.resources.getDrawable(R.drawable.n_de)
            6 -> mContext.resources.getDrawable(R.drawable.n_ds)
            7 -> mContext.resources.getDrawable(R.drawable.n_df)
            8 -> mContext.resources.getDrawable(R.drawable.n_dh)
            9 -> mContext.resources.getDrawable(R.drawable.n_di)
            else -> mContext.resources.getDrawable(R.drawable.n_dk)
        }
        drawable.setBounds(0, 0, (smallIconSize * 2.25f).toInt(), iconHeight)
        ssb.append(TextTinter.createImageSpan(ideographicSpace, drawable))
        ssb.append(space)
        return ssb
    }

    /**
     * True only when nobleLevel is non-empty and VipConfigUtils returns a non-zero resource for
     * the parsed level.
     */
    private fun isNoble(item: ChatMsgBody?): Boolean {
        return item != null && !TextUtils.isEmpty(item.nobleLevel) && 0 != VipConfigUtils.getNobleIconRes(StringParser.parseInt(item.nobleLevel))
    }

    /**
     * The ClickableSpan is set before the trailing space is appended, so it covers only the image
     * character, and a tap on it reports click type 1. Its transparent draw colour keeps the
     * placeholder character from showing. A level of 0 or below returns an empty builder.
     */
    private fun buildNobleBadge(item: ChatMsgBody, position: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val level = StringParser.parseInt(item.nobleLevel)
        if (level > 0) {
            val res = VipConfigUtils.getNobleIconRes(level)
            val drawable = AppUtils.getDrawable(res)
            if (drawable != null) {
                drawable.setBounds(0, 0, smallIconSize, smallIconSize)
                ssb.append(TextTinter.createImageSpan(ideographicSpace, drawable))
                ssb.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        chatClickListener?.onChatClick(
                                item, 1, position)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.TRANSPARENT
                        ds.isUnderlineText = false // 去掉下划线
                    }
                }, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(space)
            }
        }
        return ssb
    }

    /**
     * Any non-empty wealthImgUrl counts, whether or not the image has loaded.
     */
    private fun isWealthy(item: ChatMsgBody?): Boolean {
        return item != null && !TextUtils.isEmpty(item.wealthImgUrl)
    }

    /**
     * A null drawable returns an empty builder; otherwise the icon is the same size as the
     * experience icon.
     */
    private fun buildWealthIcon(drawable: Drawable?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        if (drawable != null) {
            drawable.setBounds(0, 0, (smallIconSize * 2.25f).toInt(), iconHeight)
            ssb.append(TextTinter.createImageSpan(ideographicSpace, drawable))
            ssb.append(space)
        }
        return ssb
    }

    // Makes the click highlight of a TextView transparent
    private fun View.clearHighlight() {
        // Receivers that are not TextViews are left unchanged.
        val ctv = this as? TextView
        ctv?.setHighlightColor(ViewUtils.getContext().resources.getColor(android.R.color.transparent))
    }

    fun setOnRetryListener(retryListener: LiveChatHolder.OnRetryListener?) {
        this.retryListener = retryListener
    }

    /**
     * Status 0 shows the container with the spinner, 1 hides all three views, and 2 shows the
     * container with the error icon. Any other value leaves visibility as the previous bind set
     * it.
     */
    private fun updateStatusViews(status: Int, helper: BaseViewHolder?) {
        val rlStatus = helper?.getView<RelativeLayout>(R.id.rlStatus)
        val ivError = helper?.getView<ImageView>(R.id.ivChatError)
        val ivLoading = helper?.getView<ProgressBar>(R.id.ivLoading)
        when (status) {
            0 -> {
                rlStatus?.visibility = View.VISIBLE
                ivError?.visibility = View.GONE
                ivLoading?.visibility = View.VISIBLE
            }
            1 -> {
                rlStatus?.visibility = View.GONE
                ivError?.visibility = View.GONE
                ivLoading?.visibility = View.GONE
            }
            2 -> {
                rlStatus?.visibility = View.VISIBLE
                ivError?.visibility = View.VISIBLE
                ivLoading?.visibility = View.GONE
            }
        }
    }
}
