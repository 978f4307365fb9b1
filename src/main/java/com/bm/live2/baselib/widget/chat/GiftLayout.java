/*
 * Shows a chat gift panel with two tabs: a paged grid of gifts that can be sent, and a paged grid
 * of packs that can be given, used or cancelled. The host pushes lists in with setGiftsData and
 * setPacksData. Each list is split into pages that a BannerView binds into four-column
 * RecyclerViews, and each bound page is registered so that a selection change can redraw every
 * page. Tapping an item updates selectedGift or selectedPack, and the action buttons pass that
 * selection to listeners the host registered. The host reports server results back through
 * onPackUsed, onPackCanceled, setPackUserStatus and removePackById. A Handler briefly disables
 * buttons against repeated taps, and release() cancels its pending work.
 */
package com.bm.live2.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.GiftCompatUrl;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.VibratorManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.pingerx.banner.BannerView;
import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class GiftLayout extends FrameLayout{
    private RelativeLayout giftLayout;
    private RelativeLayout packLayout;
    private FrameLayout giftFrame;
    private TextView packDescView;
    private RelativeLayout livePackPage;
    private TextView giftTab;
    private View giftLine;
    private TextView packTab;
    private View packLine;
    private BannerView<List<Gift>> giftBanner;
    private BannerView<List<LivePackData>> packBanner;
    private LinearLayout packEmptyLayout;
    private TextView sendButton;
    private TextView packUseButton;
    private TextView packNoUseButton;
    private TextView packGiftButton;
    private TextView moneyView;
    private TextView diamondView;
    private FlowLikeView moneyFlowLikeView;
    private FlowLikeView diamondFlowLikeView;
    private RelativeLayout giftCloseLayout;

    /**
     * Every RecyclerView that BannerHolder has bound as a gift page. notifyGiftAdapters walks this
     * list so a highlight on one page can be cleared on another. It is emptied whenever the gift
     * pages are rebuilt.
     */
    private List<RecyclerView> giftPageViews = new ArrayList<>();
    private List<RecyclerView> packPageViews = new ArrayList<>();
    private Gift selectedGift; //当前选择的gift
    private Gift firstGift; //第一个gift
    private LivePackData selectedPack; //当前选择的礼包
    private LivePackData firstPack; //第一个礼包
    private View.OnClickListener dismissListener;
    private OnLayoutClickListener giftSendListener;
    private OnLayoutClickListener packSendGiftListener;
    private OnPackSendClickListener packUseListener;
    private OnPackSendClickListener packCancelListener;
    /**
     * Each button keeps one Runnable instance, so removeCallbacks can cancel an earlier re-enable
     * before a new one is posted.
     */
    private ViewEnableRunnable sendEnableRunnable;
    private ViewEnableRunnable packGiftEnableRunnable;
    private ViewPackUserAndCancelRunnable packEnableRunnable;
    /**
     * Runs the delayed re-enables. It is nulled by release(), after which every scheduling site
     * skips posting.
     */
    private Handler handler = new Handler();
    private onTkClickLisenter tkClickListener;
    private onMoneyClickLisenter moneyClickListener;
    /**
     * Working copy of the pack list. setPacksData clears it before reading its argument, which is
     * why callers pass a new list rather than this one.
     */
    private List<LivePackData> packs = new ArrayList<>();

    public GiftLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public GiftLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 保留两位小数
     */
    private static String formatAmount(final String integral) {
        // Null or empty input gives "0". Whole values drop the decimals, for example "3.0" gives
        // "3", while "12.5" gives "12.50". Input that cannot be parsed is logged and also gives
        // "0".
        if(TextUtils.isEmpty(integral)) return "0";
        try {
            double i = Double.parseDouble(integral);
            if(i == (long)i) {
                return "" + (long)i;
            }else {
                // Locale.US forces a '.' separator, so parseMoneyValue can read the text back with
                // Double.valueOf on any device locale.
                final String integralStr = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(integral));
                if(TextUtils.isEmpty(integralStr)){
                    return "0";
                }
                return integralStr;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Inflates layout_chat_gift into this FrameLayout, looks up the child views, wires every click
     * handler, and opens on the gift tab. All three constructors call this method, so every field
     * below is set before any public method runs.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_gift, this, true);

        giftLayout = findViewById(R.id.rl_chat_gift);
        packLayout = findViewById(R.id.rl_chat_pack);
        giftFrame = findViewById(R.id.frame_gift_layout);
        packDescView = findViewById(R.id.tv_pack_desc);
        livePackPage = findViewById(R.id.rl_live_pack_page);


        giftTab = findViewById(R.id.tv_tab_gift);
        giftLine = findViewById(R.id.view_chat_gift_line);
        packTab = findViewById(R.id.tv_tab_pack);
        packLine = findViewById(R.id.view_chat_pack_line);


        giftBanner = findViewById(R.id.bannerView);
        packBanner = findViewById(R.id.packView);
        packEmptyLayout = findViewById(R.id.ll_pack_null);
        sendButton = findViewById(R.id.tv_send);
        packUseButton = findViewById(R.id.tv_pack_use);
        packNoUseButton = findViewById(R.id.tv_pack_no_use);
        packGiftButton = findViewById(R.id.tv_pack_gift);
        moneyView = findViewById(R.id.tv_money);
        // The label starts as a two-character unit prefix followed by 0. getTk and getMoney strip
        // the first two characters before parsing.
        moneyView.setText("球票0");
        diamondView = findViewById(R.id.ballDiamondNumber);
        diamondView.setText("球钻0");

        giftCloseLayout = findViewById(R.id.rl_gift_close);

        moneyFlowLikeView = findViewById(R.id.flow_like_view);
        diamondFlowLikeView = findViewById(R.id.flow_like_view2);

        // When the channel hides recharge, the diamond row is drawn at half alpha. onMoneyClick
        // also ignores taps in that case.
        if(!ChannelInfoManager.instance.isShowRecharge()){
            findViewById(R.id.ivBallDiamondNumber).setAlpha(0.5f);
            diamondView.setAlpha(0.5f);
        }

        sendEnableRunnable = new ViewEnableRunnable(sendButton);
        packGiftEnableRunnable = new ViewEnableRunnable(packGiftButton);
        packEnableRunnable = new ViewPackUserAndCancelRunnable(packUseButton, packNoUseButton);

        // Starts the send button in its unselected look and disabled, with a re-enable posted 400
        // ms later.
        setSendBtSelected(false);

        //选中礼物tab
        giftLayout.setOnClickListener(this::onGiftTabClick);
        // performClick runs onGiftTabClick, which applies the gift tab's visibility and colours
        // and also triggers a vibration.
        giftLayout.performClick();

        //选中礼包tab
        packLayout.setOnClickListener(this::onPackTabClick);

        //送出
        sendButton.setOnClickListener(this::onSendClick);
        VibratorManager.instance.hookViews(sendButton);

        //施予
        packGiftButton.setOnClickListener(this::onPackGiftClick);

        //使用
        packUseButton.setOnClickListener(this::onPackUseClick);

        //取消使用
        packNoUseButton.setOnClickListener(this::onPackCancelClick);

        //球票
        moneyView.setOnClickListener(this::onTkClick);

        //球钻
        diamondView.setOnClickListener(this::onMoneyClick);


        //关闭布局
        giftCloseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != dismissListener) {
                    dismissListener.onClick(v);
                }
            }
        });

        //球票
        moneyView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            // Each listener tracks its own last width, so the margin is recomputed only when the
            // label's width changes. While the width is still 0 it is recomputed on every layout
            // pass.
            private int lastWidth = 0;
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = moneyView.getWidth();
                if(width != lastWidth || lastWidth == 0) {
                    lastWidth = width;
                    final int[] window = new int[2];
                    v.getLocationInWindow(window);
                    final int left1 = window[0];
                    FrameLayout.LayoutParams tkParams = (FrameLayout.LayoutParams) moneyFlowLikeView.getLayoutParams();
                    // Moves the floating text view so its left edge matches the label's x position
                    // in the window. showFlowLikeText then draws the text over the label.
                    tkParams.leftMargin = left1;
                    moneyFlowLikeView.setLayoutParams(tkParams);
                }
            }
        });

        //球钻
        diamondView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            private int lastWidth = 0;
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = diamondView.getWidth();
                if(width != lastWidth || lastWidth == 0) {
                    lastWidth = width;
                    final int[] window = new int[2];
                    v.getLocationInWindow(window);
                    final int left1 = window[0];
                    FrameLayout.LayoutParams tkParams = (FrameLayout.LayoutParams) diamondFlowLikeView.getLayoutParams();
                    tkParams.leftMargin = left1;
                    diamondFlowLikeView.setLayoutParams(tkParams);
                }
            }
        });
    }

    /**
     * 更具礼物数据显示礼物布局
     */
    public void setGiftsData(List<Gift> gifts) {
        // A null list leaves the current pages in place. An empty list still rebuilds the pages
        // but keeps the previous firstGift.
        if(null == gifts) {
            return;
        }
        if (!gifts.isEmpty()) {
            firstGift = gifts.get(0);
        }
        // Cleared because the banner binds fresh pages. BannerHolder.onBindData registers each
        // page again as it is bound.
        giftPageViews.clear();
        giftBanner.setPages(ListUtil.splitList(gifts, 8), new BannerHolderCreator<List<Gift>, BaseBannerHolder<? super List<Gift>>>() {
            @NotNull
            @Override
            public BaseBannerHolder<? super List<Gift>> onCreateBannerHolder() {
                return new BannerHolder();
            }
        });
    }

    public void setDismissListener(OnClickListener dismissListener){
        this.dismissListener = dismissListener;
    }

    public void setGiftSendClickListener(OnLayoutClickListener giftSendListener) {
        this.giftSendListener = giftSendListener;
    }

    public void setPackSendGiftListener(OnLayoutClickListener packSendGiftListener) {
        this.packSendGiftListener = packSendGiftListener;
    }

    public void setOnPackUseListener(OnPackSendClickListener packUseListener) {
        this.packUseListener = packUseListener;
    }

    public void setOnPackCancelListener(OnPackSendClickListener packCancelListener) {
        this.packCancelListener = packCancelListener;
    }

    public void setOnTkClickListener(onTkClickLisenter tkClickListener){
        this.tkClickListener = tkClickListener;
    }

    public void setOnMoneyClickListener(onMoneyClickLisenter moneyClickListener){
        this.moneyClickListener = moneyClickListener;
    }

    /**
     * Reads the balance back from the label text, for example "<2-char unit>12.50" gives 12.5.
     * Returns 0.0 if the remaining text does not parse.
     */
    public double getMoney(){
        return parseMoneyValue(diamondView.getText().toString());
    }

    public int getTk(){
        return parseTkValue(moneyView.getText().toString());
    }

    public void setTk(String tk) {
        // The ticket amount is shown as given, with no formatting, so getTk can parse it as an
        // int. A decimal string makes getTk return 0.
        this.moneyView.setText(getContext().getString(R.string.ticket_unit)+tk);
    }

    public void setMoney(String money) {
        // formatAmount keeps the diamond text to zero or two decimals.
        this.diamondView.setText(getContext().getString(R.string.diamond_unit)+formatAmount(money));
    }

    private double parseMoneyValue(final String tk) {
        double tkCount = 0.0;
        String value = tk;
        // Drops the first two characters, taken to be the unit prefix. Text of two characters or
        // fewer is parsed whole and usually falls through to 0.
        if(tk.length() > 2) {
            value = tk.substring(2);
        }
        try {
            tkCount = Double.valueOf(value);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return tkCount;
    }

    private int parseTkValue(final String tk) {
        int tkCount = 0;
        String value = tk;
        // Same two-character strip as parseMoneyValue. Integer.valueOf fails on "12.5", and the
        // method then returns 0.
        if(tk.length() > 2) {
            value = tk.substring(2);
        }
        try {
            tkCount = Integer.valueOf(value);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return tkCount;
    }

    /**
     * The false branch shows the unselected look, disables the button, and schedules re-enabling
     * 400 ms later. Calling it again before then cancels the earlier post and restarts the 400 ms.
     * The true branch changes only text and background.
     */
    public void setSendBtSelected(boolean selected) {
        if(null == sendButton) return;
        if(selected) {
            sendButton.setText(getContext().getString(R.string.send_gift));
            sendButton.setBackgroundResource(R.drawable.bg_send_enabled);
        }else {
            sendButton.setText(getContext().getString(R.string.send_gift_unselected));
            sendButton.setBackgroundResource(R.drawable.bg_send_disabled);
            sendButton.setEnabled(false);
            //添加限制，防止重复点击
            if(handler != null) {
                handler.removeCallbacks(sendEnableRunnable);
                handler.postDelayed(sendEnableRunnable, 400);
            }
        }
    }

    /**
     * 发送中：禁用发送按钮，2秒后恢复
     */
    public void setSendGiftProBtSelected(boolean selected) {
        if(null != sendButton) {
            // Returns early while the button is already disabled, so a call during a 400 ms or 2 s
            // lock does not extend it. Otherwise it locks the button for 2000 ms.
            if(!sendButton.isEnabled()) {
                return;
            }
            sendButton.setText(getContext().getString(R.string.send_gift_unselected));
            sendButton.setBackgroundResource(R.drawable.bg_send_disabled);
            sendButton.setEnabled(false);
            //添加限制，防止重复点击
            if(handler != null) {
                handler.removeCallbacks(sendEnableRunnable);
                handler.postDelayed(sendEnableRunnable, 2000);
            }
        }
    }

    /**
     * 礼物tab
     */
    private void onGiftTabClick(View v) {
        VibratorManager.instance.vibrate();
        //当前选择礼物tab
        showGiftTab();
    }

    /**
     * 礼包tab
     */
    private void onPackTabClick(View v) {
        VibratorManager.instance.vibrate();
        //当前选择礼包tab
        showPackTab();
    }


    /**
     * 点击送出礼物
     */
    private void onSendClick(View v) {
        // Passes selectedGift as it stands, which can be null if nothing has been selected or
        // refreshSelection found no first gift.
        if(null != giftSendListener) {
            giftSendListener.onGiftClick(selectedGift);
        }
    }

    /**
     * 施与
     */
    private void onPackGiftClick(View v) {
        // Does nothing unless a listener is registered and a pack is selected. The button is
        // disabled for 1 s before the callback so a double tap sends once.
        if(null != packSendGiftListener) {
            if(null == selectedPack) {
                return;
            }
            packGiftButton.setEnabled(false);
            if(handler != null) {
                handler.removeCallbacks(packGiftEnableRunnable);
                handler.postDelayed(packGiftEnableRunnable, 1000);
            }
            // The pack is handed on as the Gift returned by selectedPack.replaceGift(), not as the
            // pack itself.
            Gift packGift = selectedPack.replaceGift();
            packSendGiftListener.onGiftClick(packGift);
        }
    }

    /**
     * 使用
     */
    private void onPackUseClick(View v) {
        if(null != packUseListener) {
            if(null == selectedPack) {
                return;
            }
            // Use and Cancel share packEnableRunnable, so both buttons are locked together for 1 s
            // and re-enabled together.
            packUseButton.setEnabled(false);
            packNoUseButton.setEnabled(false);
            if(handler != null) {
                handler.removeCallbacks(packEnableRunnable);
                handler.postDelayed(packEnableRunnable, 1000);
            }
            packUseListener.onPackClick(selectedPack);
        }
    }

    /**
     * 取消使用
     */
    private void onPackCancelClick(View v) {
        if(null != packCancelListener) {
            if(null == selectedPack) {
                return;
            }
            // Same combined 1 s lock as onPackUseClick. The shared Runnable means a tap on either
            // button restarts the delay for both.
            packUseButton.setEnabled(false);
            packNoUseButton.setEnabled(false);
            if(handler != null) {
                handler.removeCallbacks(packEnableRunnable);
                handler.postDelayed(packEnableRunnable, 1000);
            }
            packCancelListener.onPackClick(selectedPack);
        }
    }

    private void onTkClick(View v){
        if(null!=tkClickListener){
            tkClickListener.onTkClick();
        }
    }

    private void onMoneyClick(View v){
        // Taps are ignored when the channel hides recharge, which matches the dimmed diamond row
        // set up in initViews.
        if(!ChannelInfoManager.instance.isShowRecharge()){
            return;
        }
        if(null!=moneyClickListener){
            moneyClickListener.onMoneyClick();
        }
    }

    /**
     * 选中礼物页
     */
    private void showGiftTab() {
        // Hides all three pack buttons and shows only the send button. The pack list is hidden
        // with GONE, while the tab underline uses INVISIBLE so its space is kept.
        giftLine.setVisibility(View.VISIBLE);
        packLine.setVisibility(View.INVISIBLE);
        giftBanner.setVisibility(View.VISIBLE);
        livePackPage.setVisibility(View.GONE);
        packUseButton.setVisibility(View.GONE);
        packNoUseButton.setVisibility(View.GONE);
        packGiftButton.setVisibility(View.GONE);
        packTab.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        giftTab.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_67B6FF));

        sendButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示礼包页
     */
    private void showPackTab() {
        // Every call hides all three pack buttons first, then shows at most one. Callers after a
        // selection or status change therefore get a consistent button, and the pack tab becomes
        // the visible tab.
        packLine.setVisibility(View.VISIBLE);
        giftLine.setVisibility(View.INVISIBLE);
        giftBanner.setVisibility(View.GONE);
        livePackPage.setVisibility(View.VISIBLE);
        packUseButton.setVisibility(View.GONE);
        packNoUseButton.setVisibility(View.GONE);
        packGiftButton.setVisibility(View.GONE);

        sendButton.setVisibility(View.GONE);

        giftTab.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        packTab.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_67B6FF));

        // With no packs, all three pack buttons stay hidden.
        if(packs.isEmpty()){
            return;
        }

        if(null == selectedPack) {

            // With packs loaded but nothing selected, the give button is shown by default.
            packGiftButton.setVisibility(View.VISIBLE);
        }else {
            //判断选中类型，1. 显示送礼按钮， 2. 显示使用按钮（根据userStatus判断）
            if(selectedPack.getArticleType() == 1) {
                //1. 显示送礼按钮
                packGiftButton.setVisibility(View.VISIBLE);
            }else {
                //显示使用按钮
                if(selectedPack.getUserStatus() == 1) {
                    // A pack already in use (userStatus 1) shows the cancel button. Any other
                    // status shows the use button with the disabled background.
                    packNoUseButton.setVisibility(View.VISIBLE);
                }else {
                    packUseButton.setBackgroundResource(R.drawable.bg_send_disabled);
                    packUseButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 礼包列表适配器
     */
    class PackAdapter extends BaseMultiItemQuickAdapter<LivePackData, BaseViewHolder> {

        /**
         * The context of the page view that created this adapter. The click handler checks it to
         * ignore taps while its Activity is finishing.
         */
        private Context context;

        public PackAdapter(Context context, List<LivePackData> data) {
            super(data);
            this.context = context;
            addItemType(0, R.layout.item_chat_pack);
        }

        @Override
        protected void convert(BaseViewHolder helper, LivePackData item, final int position) {
            final ImageView iconImage = helper.getView(R.id.iv_icon);

            // A selected pack gets the highlighted background. For articleType 1 it loads the
            // animation URL when it contains ".gif" or ".GIF", so the animated image plays only on
            // the selected cell.
            if(item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_item_selected);
                if(1 == item.getArticleType()) {
                    if(!TextUtils.isEmpty(item.getAnimationUrl()) && (item.getAnimationUrl().contains(".gif") || item.getAnimationUrl().contains(".GIF"))) {
                        Glide.with(mContext).load(item.getAnimationUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
                    }else {
                        //显示图片
                        Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconImage);
                    }

                }else {
                    Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconImage);
                }
            }else {
                // Unselected cells get a transparent background. Type 1 packs take the URL chosen
                // by GiftCompatUrl.getCompatUrl from the animation and image URLs, and other types
                // use the logo.
                helper.getView(R.id.git_contanner).setBackgroundColor(Color.TRANSPARENT);

                if(1 == item.getArticleType()) {
                    Glide.with(mContext).load(GiftCompatUrl.getCompatUrl(item.getAnimationUrl(), item.getImgUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
                }else {
                    Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconImage);
                }
            }
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
            String temName = "";
            // Names longer than four characters are cut to four plus "...", for example "ABCDEFG"
            // becomes "ABCD...".
            if(item.getName().length() > 4) {
                temName = item.getName().substring(0, 4) + "...";
            }else {
                temName = item.getName();
            }
            nameBuilder.append(temName);

            if(item.getArticleType() == 1) { //礼物可能会有多个

                if(item.getCount() > 1) {
                    String count = " X" + item.getCount() + "个";
                    nameBuilder.append(count);
                    // The span starts at length minus the suffix length, so only the appended
                    // count is red. For a count of 3 the suffix " X3个" is four characters, and
                    // exactly those four are coloured.
                    nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2d2d")), nameBuilder.length() - count.length(), nameBuilder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            ((TextView) helper.getView(R.id.tv_name)).setText(nameBuilder);
            // Starts from the default price string. Type 1 clears it and shows the price instead,
            // while types 2 and 5 append the count after the default text.
            SpannableStringBuilder sb = new SpannableStringBuilder(mContext.getString(R.string.pack_price_default));
            //设置礼物
            if(item.getArticleType() == 1) {
                sb.clear();

                String util = formatAmount(item.getPrice()) + mContext.getString(R.string.diamond_unit);
                // For giftType 1 the raw price is shown with the ticket unit. Otherwise
                // formatAmount gives zero or two decimals with the diamond unit, for example "5"
                // gives "5" and "2.5" gives "2.50".
                if (item.getGiftType() == 1) {
                    util = item.getPrice() + mContext.getString(R.string.ticket_unit);
                }
                sb.append(util);
            } else if(item.getArticleType() == 2) {
                sb.append(item.getCount()+"个");
            } else if (item.getArticleType() == 5) {
                sb.append(item.getCount() + "个");
            }else {
                // Any other type shows the days left until endDate, computed by DateUtil from
                // endDate minus the current time.
                long endTime = DateUtil.stringToMillis(item.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                long temTime = endTime - System.currentTimeMillis();
                sb.append(DateUtil.millisToDays(temTime) + "天");

                if(item.getUserStatus() == 1) {
                    sb.append(" 使用中");
                    // " 使用中" is four characters including the leading space. sb.length() - 3
                    // therefore colours the three characters after the space green.
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#19bf00")), sb.length() - 3, sb.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            ((TextView) helper.getView(R.id.tv_price)).setText(sb);
            //点击礼包选择
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity
                            && ((Activity) context).isFinishing()) {
                        return;
                    }
                    // Clears the flag on both the previous selection and the first pack, because
                    // refreshSelection may have flagged firstPack. After this only the tapped item
                    // is flagged.
                    if(selectedPack != null) {
                        selectedPack.setSelected(false);
                    }
                    if(firstPack != null) {
                        firstPack.setSelected(false);
                    }
                    item.setSelected(true);
                    selectedPack = item; //selectedPack为当前选中的礼包
                    // Every registered page is redrawn so a highlight left on another page is
                    // cleared. showPackTab then picks the action button for the new pack.
                    notifyPackAdapters();
                    showPackTab();
                }
            });

            helper.getView(R.id.git_contanner).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The description appears only when the pack was already selected, so the
                    // first long press on an item only selects it. The listener returns false and
                    // leaves the event unconsumed.
                    if(item.isSelected()) {
                        showPackDescription(v, item.getArticleDesc());
                    }
                    return false;
                }
            });

            helper.getView(R.id.git_contanner).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any finger lift or cancel hides the description, so it stays up only while
                    // the long press is held. Returning false lets click and long-click handling
                    // go on.
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            packDescView.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 显示礼包描述信息
     */
    private void showPackDescription(View v, String desc) {
        // An empty description shows nothing and leaves the view in its previous state.
        if(TextUtils.isEmpty(desc)) {
            return;
        }
        packDescView.setVisibility(View.VISIBLE);
        packDescView.setText(desc);
        int[] vLocation = new int[2];
        int[] giftLocation = new int[2];
        v.getLocationOnScreen(vLocation);
        giftFrame.getLocationOnScreen(giftLocation);
        float pTextLength = packDescView.getPaint().measureText(desc);
        // Right-aligns the text with the item's right edge, less 4 dp. Example: item x 300, width
        // 120, text 150 px, 4 dp = 12 px gives a left margin of 300 + 120 - 150 - 12 = 258.
        int left = vLocation[0] + v.getWidth() - (int) pTextLength - DisplayUtil.dpToPx(4f);
        // The top is measured from giftFrame's screen y, raised by half the item height and
        // lowered 4 dp. Example: item y 900, frame y 600, height 100, 4 dp = 12 px gives 900 - 600
        // - 50 + 12 = 262.
        int top = vLocation[1] - giftLocation[1] - v.getHeight() / 2 + DisplayUtil.dpToPx(4f);
        LayoutParams params = (LayoutParams) packDescView.getLayoutParams();
        params.setMargins(left, top, 0, 0);
        packDescView.setLayoutParams(params);
    }


    /**
     * 礼物列表适配器
     */
    class GiftAdapter extends BaseMultiItemQuickAdapter<Gift, BaseViewHolder> {
        private Context context;
        public GiftAdapter(Context context, List<Gift> data) {
            super(data);
            this.context = context;
            addItemType(0, R.layout.item_chat_gift);
        }

        @Override
        protected void convert(BaseViewHolder helper, Gift item, final int position) {
            // A selected gift uses the GIF animation when its URL contains ".gif" or ".GIF",
            // otherwise the URL from GiftCompatUrl. Unselected gifts always use the GiftCompatUrl
            // result.
            if(item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_item_selected);
                if(!TextUtils.isEmpty(item.getAnimationUrl()) && (item.getAnimationUrl().contains(".gif") || item.getAnimationUrl().contains(".GIF"))) {
                    Glide.with(mContext).load(item.getAnimationUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
                }else {
                    Glide.with(mContext).load(GiftCompatUrl.getCompatUrl(item.getAnimationUrl(), item.getImgUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
                }
            }else {
                helper.getView(R.id.git_contanner).setBackgroundColor(Color.TRANSPARENT);
                Glide.with(mContext).load(GiftCompatUrl.getCompatUrl(item.getAnimationUrl(), item.getImgUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
            }
            String temName = item.getName();

            // Same four-character cut as the pack names, for example "ABCDEFG" becomes "ABCD...".
            if(temName.length() > 4) {
                temName = temName.substring(0, 4) + "...";
            }
            ((TextView) helper.getView(R.id.tv_name)).setText(temName);
            // Type 1 gifts are priced by their integral value in the ticket unit. All others use
            // formatAmount on the price with the diamond unit.
            if (item.getType() == 1) {
                ((TextView) helper.getView(R.id.tv_price)).setText(item.getIntegral() + mContext.getString(R.string.ticket_unit));
            } else {
                ((TextView) helper.getView(R.id.tv_price)).setText(formatAmount(item.getPrice()) + mContext.getString(R.string.diamond_unit));
            }
            //点击礼物选择
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity
                            && ((Activity) context).isFinishing()) {
                        return;
                    }
                    // Both the previous selection and the first gift are unflagged, since
                    // refreshSelection flags firstGift. The tapped gift is then the only one
                    // highlighted across all pages.
                    if(selectedGift != null) {
                        selectedGift.setSelected(false);
                    }
                    if(firstGift != null) {
                        firstGift.setSelected(false);
                    }
                    item.setSelected(true);
                    selectedGift = item; //selectedGift为当前选中的礼物
                    notifyGiftAdapters();
                }
            });
        }
    }

    /**
     * Sets userStatus to 0 on packs matching both articleType and articleId, then rebuilds the
     * pages through setPacksData. A new list is passed because setPacksData clears packs first.
     * The saved page index is restored afterwards, and any exception, such as a null articleId, is
     * swallowed.
     */
    public void resetPackUserStatus(String articleId, int articleType) {
        int lastSelectPosition = -1;
        try {
            if(packBanner.getViewPager() != null) {
                lastSelectPosition = packBanner.getViewPager().getCurrentItem();
            }
            if(!packs.isEmpty()) {
                List<LivePackData> newPackDatas = new ArrayList<>();
                for(LivePackData packData : packs) {
                    if(articleType == packData.getArticleType()) {
                        if(articleId.equals(packData.getArticleId())) {
                            packData.setUserStatus(0);
                        }
                    }
                    newPackDatas.add(packData);
                }
                setPacksData(newPackDatas);
            }
            if(-1 != lastSelectPosition) {
                packBanner.getViewPager().setCurrentItem(lastSelectPosition);
            }
        }catch (Exception e) {}
    }

    /**
     * Within one articleType, the matching pack gets userStatus 1 and every other pack of that
     * type gets 0, so at most one pack per type is in use. The pages are rebuilt and the current
     * page is restored.
     */
    public void setPackUserStatus(String articleId, int articleType) {
        int lastSelectPosition = -1;
        try {
            if(packBanner.getViewPager() != null) {
                lastSelectPosition = packBanner.getViewPager().getCurrentItem();
            }
            if(!packs.isEmpty()) {
                List<LivePackData> newPackDatas = new ArrayList<>();
                for(LivePackData packData : packs) {
                    if(articleType == packData.getArticleType()) {
                        if(articleId.equals(packData.getArticleId())) {
                            packData.setUserStatus(1);
                        }else {
                            packData.setUserStatus(0);
                        }
                    }
                    newPackDatas.add(packData);
                }
                setPacksData(newPackDatas);
            }
            if(-1 != lastSelectPosition) {
                packBanner.getViewPager().setCurrentItem(lastSelectPosition);
            }
        }catch (Exception e) {}
    }

    /**
     * Finds the first pack with articleId. A count above 1 is decremented; a count of 1 or less
     * removes the pack and clears selectedPack. An unknown id changes nothing but the pages are
     * still rebuilt.
     */
    public void removePackById(String articleId) {
        int lastSelectPosition = -1;
        try {
            if(packBanner.getViewPager() != null) {
                lastSelectPosition = packBanner.getViewPager().getCurrentItem();
            }
            if(!packs.isEmpty()) {
                LivePackData removePack = null;
                for(LivePackData packData : packs) {
                    if(packData.getArticleId().equals(articleId)) {
                        if(packData.getCount() > 1) {
                            packData.setCount(packData.getCount() - 1);
                            removePack = null;
                        }else {
                            removePack = packData;
                        }
                        break;
                    }
                }
                if(removePack != null) {
                    packs.remove(removePack);
                    selectedPack = null;
                }
                setPacksData(new ArrayList<>(packs));
            }
            if(-1 != lastSelectPosition) {
                // If the saved index is past the last page, the pager steps back one
                // page.
                if(lastSelectPosition > ListUtil.splitList(packs, 8).size() - 1) {
                    packBanner.getViewPager().setCurrentItem(lastSelectPosition - 1);
                }else {
                    packBanner.getViewPager().setCurrentItem(lastSelectPosition);
                }
            }
        }catch (Exception e) {}
    }

    /**
     * A null argument empties packs but leaves the views as they were. An empty list shows the
     * empty-state layout and hides the pager and all three pack buttons.
     */
    public void setPacksData(List<LivePackData> packDatas) {
        packs.clear();
        if(null == packDatas) {
            return;
        }
        if(packDatas.isEmpty()) {
            packEmptyLayout.setVisibility(VISIBLE);
            packBanner.setVisibility(GONE);
            packUseButton.setVisibility(GONE);
            packNoUseButton.setVisibility(GONE);
            packGiftButton.setVisibility(GONE);
        }else {
            packs.addAll(packDatas);
            // firstPack is always the head of the new list. refreshSelection uses it as the
            // default selection.
            firstPack = packs.get(0);
            packEmptyLayout.setVisibility(GONE);
            packBanner.setVisibility(VISIBLE);

            if(selectedPack != null) {
                // The new list may hold different objects, so the selection is re-linked by
                // articleId and its selected flag is set on the new object. If no id matches,
                // selectedPack keeps the old object.
                for(LivePackData temPack : packs) {
                    if(temPack.getArticleId().equals(selectedPack.getArticleId())) {
                        temPack.setSelected(true);
                        selectedPack = temPack;
                        break;
                    }
                }
                showPackTab();
            }

            // Cleared before setPages so that only the new pages are registered when PackHolder
            // binds them.
            packPageViews.clear();
            packBanner.setPages(ListUtil.splitList(packs, 8),
                    new BannerHolderCreator<List<LivePackData>, BaseBannerHolder<? super List<LivePackData>>>() {
                        @NotNull
                        @Override
                        public BaseBannerHolder<? super List<LivePackData>> onCreateBannerHolder() {
                            return new PackHolder();
                        }
                    });
        }
    }

    public RelativeLayout getRlPack(){
        return packLayout;
    }

    public void setRlPack(RelativeLayout rl_pack){
        this.packLayout = rl_pack;
    }


    /**
     * banner礼物详情viewpagerviewholder
     */
    class BannerHolder implements BaseBannerHolder<List<Gift>> {

        /**
         * Each page is one RecyclerView, bound with a fresh GiftAdapter in a four-column grid.
         */
        @Override
        public int getHolderResId() {
            // Each page inflates item_gift_page, whose root is cast to RecyclerView in onBindData().
            return R.layout.item_gift_page;
        }

        @Override
        public void onBindData(@NotNull View view, List<Gift> data) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Each page view is registered only once, even if it is bound again, so
            // notifyGiftAdapters reaches each page a single time.
            if(!giftPageViews.contains(recyclerView)) {
                giftPageViews.add(recyclerView);
            }
            recyclerView.setAdapter(new GiftAdapter(view.getContext(), data));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }

        @Override
        public void onPageClick(@NotNull View view, int position, List<Gift> data) {

        }
    }

    /**
     * Binds a pack page the same way BannerHolder binds a gift page: the same page layout, a
     * four-column grid, and registration in packPageViews for notifyPackAdapters.
     */
    class PackHolder implements BaseBannerHolder<List<LivePackData>> {

        @Override
        public int getHolderResId() {
            return R.layout.item_gift_page;
        }

        @Override
        public void onBindData(@NotNull View view, List<LivePackData> data) {
            RecyclerView packRecyclerView = (RecyclerView) view;
            if(!packPageViews.contains(packRecyclerView)) {
                packPageViews.add(packRecyclerView);
            }
            packRecyclerView.setAdapter(new PackAdapter(view.getContext(), data));
            packRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }

        @Override
        public void onPageClick(@NotNull View view, int position, List<LivePackData> data) {

        }
    }

    /**
     * 通知礼物适配器改变
     */
    private void notifyGiftAdapters() {
        // Rebinds every registered gift page, since a gift's selected flag can change on a page
        // other than the one tapped. Exceptions are logged and not rethrown.
        try {
            for(RecyclerView recyclerView : giftPageViews) {
                if(null != recyclerView && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The server accepted the use of pack articleId: it is now in use, and any other pack of the
     * same articleType is not (one of a kind is used at a time). The list and the Use / Cancel
     * buttons are redrawn.
     */
    public void onPackUsed(String articleId, int articleType) {
        // Null entries and other article types are skipped. TextUtils.equals also handles a null
        // articleId on either side.
        for (LivePackData pack : packs) {
            if (pack == null || pack.getArticleType() != articleType) {
                continue;
            }
            pack.setUserStatus(TextUtils.equals(pack.getArticleId(), articleId) ? 1 : 0);
        }
        notifyPackAdapters();
        showPackTab();
    }

    /**
     * The server accepted cancelling pack articleId: it is no longer in use. The list and the
     * Use / Cancel buttons are redrawn.
     */
    public void onPackCanceled(String articleId, int articleType) {
        // Clears userStatus only on the exact type and id match, leaving every other pack
        // untouched.
        for (LivePackData pack : packs) {
            if (pack != null && pack.getArticleType() == articleType && TextUtils.equals(pack.getArticleId(), articleId)) {
                pack.setUserStatus(0);
            }
        }
        notifyPackAdapters();
        showPackTab();
    }

    /**
     * 通知礼包适配器改变
     */
    private void notifyPackAdapters() {
        // Same full rebind as notifyGiftAdapters, applied to the pack pages.
        try {
            for(RecyclerView recyclerView : packPageViews) {
                if(null != recyclerView && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, so a pending post does not hold onto the outer layout, only the single view it
     * re-enables.
     */
    private static class ViewEnableRunnable implements Runnable{

        private View view;

        private ViewEnableRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if(null != view) {
                view.setEnabled(true);
            }
        }
    }

    /**
     * Re-enables the use and cancel buttons together, and only when both references are non-null.
     */
    private static class ViewPackUserAndCancelRunnable implements Runnable{

        private View firstView;
        private View secondView;

        public ViewPackUserAndCancelRunnable(View firstView, View secondView) {
            this.firstView = firstView;
            this.secondView = secondView;
        }

        @Override
        public void run() {
            if(null != firstView && null != secondView) {
                firstView.setEnabled(true);
                secondView.setEnabled(true);
            }
        }
    }

    /**
     * Resets both tabs to their first item: the current selections are unflagged, the first gift
     * and first pack are flagged, and every page is redrawn. If either first item is null, that
     * tab is left with nothing highlighted.
     */
    public void refreshSelection() {
        if(selectedGift != null) {
            selectedGift.setSelected(false);
        }
        if(null != firstGift) {
            firstGift.setSelected(true);
            selectedGift = firstGift;
        }
        notifyGiftAdapters();

        if(selectedPack != null) {
            selectedPack.setSelected(false);
        }
        if(null != firstPack) {
            firstPack.setSelected(true);
            selectedPack = firstPack;
        }
        notifyPackAdapters();
    }

    /**
     * Tag 1 animates over the ticket label. Any other tag animates over the diamond label. The
     * text is padded with eight leading spaces, and the width passed is the label width plus 10
     * dp.
     */
    public void showFlowLikeText(String likeText, int tag) {
        if(TextUtils.isEmpty(likeText)) {
            return;
        }
        if(tag==1){//金币
            moneyFlowLikeView.showLikeText("        "+likeText, moneyView.getWidth() + DensityUtil.dp2px(getContext(),10), moneyView.getHeight());
        }else{//钻石
            diamondFlowLikeView.showLikeText("        "+likeText, diamondView.getWidth() + DensityUtil.dp2px(getContext(),10), diamondView.getHeight());
        }
    }

    /**
     * Removes every pending re-enable, since a null token matches all callbacks and messages. The
     * handler is then dropped, so later lock calls disable buttons without scheduling a re-enable.
     */
    public void release() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Receives the gift to send: selectedGift from the send button, or the Gift built from the
     * selected pack by the give button.
     */
    public interface OnLayoutClickListener{
        void onGiftClick(Gift gift);
    }

    /**
     * Receives the selected pack from the use and cancel buttons. The host is expected to report
     * the result through onPackUsed or onPackCanceled.
     */
    public interface OnPackSendClickListener{
        void onPackClick(LivePackData packData);
    }

    public interface onTkClickLisenter{
        void onTkClick();
    }

    public interface onMoneyClickLisenter{
        void onMoneyClick();
    }
}
