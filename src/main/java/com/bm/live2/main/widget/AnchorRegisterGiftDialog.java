/*
 * Full-screen dialog with three areas: a list of registration gifts, an overlay for one received
 * gift (a static image or an SVGA animation), and a hint panel for users who have not received a
 * gift. Callers set an OnGetBtClickListener, then call showWithGifts to show the dialog and fill
 * the list, or call showGifts or showReceiveGift to open the overlay for one gift. giftList is
 * shared with RegisterListAdapter and with the item-click handler, so it is refilled in place.
 * Every public method that touches views depends on onCreate having run first. Back clicks first
 * close the overlay and only then close the dialog.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.itemdata.LoginGift;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.api.H5UrlConstant;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.bm.live2.main.gift.RegisterListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 注册礼物
 */
public class AnchorRegisterGiftDialog extends Dialog implements View.OnClickListener {
    /**
     * RegisterListAdapter is given this same list instance in initViews, so updateGifts clears and
     * refills it rather than assigning a new list. A new list would leave the adapter showing the
     * old one.
     */
    private List<LoginGift> giftList = new ArrayList<>();
    private RegisterListAdapter registerAdapter;
    private FrameLayout receiveFrame;
    private ImageView receiveImage;
    private SVGAImageView receiveAnimView;
    private RelativeLayout receiveNotLayout;
    private RelativeLayout registerTypeLayout;
    private FrameLayout hasGiftLayout, notReceiveLayout;
    private RecyclerView giftListView;
    private  TextView inRegisterView,registerHintView;
    /**
     * Optional. Each call site checks it for null, so gift and register clicks do nothing until it
     * is set.
     */
    private  OnGetBtClickListener getBtClickListener;

    private SVGAImageView giftAnimView;
    /**
     * Stays null until initViews runs in onCreate, which is why both SVGA playback paths check it
     * before decoding.
     */
    private SVGAParser svgaParser;
    public AnchorRegisterGiftDialog(@NonNull Context context) {
        // Views are not looked up here; every view field stays null until onCreate runs, which
        // happens on the first show().
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_9);
        // Any exception during window sizing or view lookup is printed and swallowed, so the
        // dialog can still appear with some view fields left null.
        try {
            // Taps outside the dialog do not close it; the back image is the way out.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initViews() {
        giftAnimView = findViewById(R.id.svg_gift_anim);
        ImageView backImg = findViewById(R.id.iv_activities_back);
        svgaParser = SVGAParser.Companion.shareParser();
         // The parser from shareParser() is initialised with the application context before any
         // decode call in this class.
         SVGAParser.Companion.shareParser().init ( AppContext.getContext());
        receiveFrame=findViewById(R.id.frame_receive);
        receiveAnimView=findViewById(R.id.svg_receive);
        receiveImage=findViewById(R.id.iv_receive);
        receiveNotLayout=findViewById(R.id.rl_receive_not);
        registerTypeLayout=findViewById(R.id.rl_register_gift_type);
        hasGiftLayout=findViewById(R.id.frame_has_gift_list_layout);
        inRegisterView=findViewById(R.id.tv_in_register);
        // The gift list and its info link sit inside hasGiftLayout, and the hint text and back
        // button sit inside notReceiveLayout, so these lookups are scoped to those containers.
        giftListView=hasGiftLayout.findViewById(R.id.rv_register_gift);
        giftListView.setLayoutManager(new LinearLayoutManager(getContext()));
        registerAdapter=new RegisterListAdapter(giftList);
        giftListView.setAdapter(registerAdapter);
        TextView inTextView=hasGiftLayout.findViewById(R.id.tv_in_info);
        notReceiveLayout=findViewById(R.id.frame_receive_not_layout);
        TextView notTextView=notReceiveLayout.findViewById(R.id.tv_not_receive_info);
        registerHintView=notReceiveLayout.findViewById(R.id.tv_register_hint);
        LinearLayout backBtLayout=notReceiveLayout.findViewById(R.id.ll_back_register_gift);
        backImg.setOnClickListener(this);
        backBtLayout.setOnClickListener(this);
        notTextView.setOnClickListener(this);
        inTextView.setOnClickListener(this);
        // Tapping anywhere on the received-gift overlay hides it (see onClick).
        receiveFrame.setOnClickListener(this);
        inRegisterView.setOnClickListener(this);
        setAdapterClickListener();
    }

    /**
     * Decodes the bundled asset "svga_activities_icon.svga" and plays it in giftAnimView. Decode
     * errors are ignored. updateGifts calls this on every refresh, so each refresh decodes and
     * starts the animation again.
     */
    private void playActivitiesIcon(){
        if(svgaParser==null){
            return;
        }
        try {
            svgaParser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (giftAnimView == null) {
                        return;
                    }
                    giftAnimView.setImageDrawable(drawable);
                    giftAnimView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapterClickListener() {
        registerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Debounce state kept per listener instance. A click within 600 ms of the last
            // accepted click is dropped. Example: a click at t=1000 is accepted, one at t=1400 is
            // dropped, and one at t=1700 is accepted.
            private long lastClickTime = 0;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (System.currentTimeMillis() - lastClickTime < 600) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (view.getId() == R.id.rl_receive_tab1) {
                 if(getBtClickListener!=null){
                         // When hasGift is true, the list entry at the clicked position is passed
                         // on; otherwise the listener receives null, which is the same value the
                         // register button sends.
                         boolean hasGift=giftList.size()>=position?true:false;
                         if(hasGift){
                              getBtClickListener.onGiftClick(giftList.get(position));
                         }else {
                              getBtClickListener.onGiftClick(null);
                         }
                 }

                }

            }
        });
    }


    /**
     * Styles the hint in three spans whose boundaries come from indexOf on the markers "球钻" and
     * "感谢". The text before "球钻" is 11, the text from "球钻" up to "感谢" is orange at 13, and the
     * text from "感谢" to the end is 11. Both markers must stay in the string; if either is missing,
     * indexOf returns -1 and setSpan rejects that range.
     */
    private void setNotReceiveHint() {
        String hintStr="小斗：“亲爱的天天看球用户”\n研发人员为了上新活动都快被运营折磨秃头啦！\n活动期待值 99.99999999999%\n即将呈现，敬请期待！ coming soon\n\n小斗在透漏一个 小秘密！\n球钻，贵族，喇叭，通通送送送！\n\n感谢您的关注与支持！";
        SpannableString spannableString;
        spannableString= new SpannableString(hintStr);
        ForegroundColorSpan colorPurple = new ForegroundColorSpan(Color.parseColor("#ff8500"));
        // The true argument makes these sizes density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan spSize= new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan spSize1= new AbsoluteSizeSpan(11, true);
        AbsoluteSizeSpan spSize2= new AbsoluteSizeSpan(11, true);
        spannableString.setSpan(colorPurple, hintStr.indexOf("球钻"), hintStr.indexOf("感谢"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spSize, hintStr.indexOf("球钻"), hintStr.indexOf("感谢"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spSize1, hintStr.indexOf("感谢"), hintStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spSize2, 0, hintStr.indexOf("球钻"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if(registerHintView!=null)  registerHintView.setText(spannableString);
    }
    /**
     * Always shows the gift list and hides the hint panel, then adapts to login state. Logged in:
     * background n_e5, register button hidden, height dp_294. Logged out: background n_s0, button
     * visible, height dp_334.
     */
    public void refreshRegisterState() {
        hasGiftLayout.setVisibility(View.VISIBLE);
        notReceiveLayout.setVisibility(View.GONE);
        inRegisterView.setVisibility(View.VISIBLE);
        // The cast requires registerTypeLayout's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) registerTypeLayout.getLayoutParams();
        if(LoginManager.isLogin()){
            registerTypeLayout.setBackgroundResource(R.drawable.n_e5);
            inRegisterView.setVisibility(View.GONE);
            layoutParams.height= (int) getContext().getResources().getDimension(R.dimen.dp_294);
        }else {
            registerTypeLayout.setBackgroundResource(R.drawable.n_s0);
            layoutParams.height= (int) getContext().getResources().getDimension(R.dimen.dp_334);
        }
        registerTypeLayout.setLayoutParams(layoutParams);
    }
    public void  showGifts(LoginGift currentGift, List<LoginGift> giftAllList,String status){
         // The list is refilled first, so the overlay opened next appears above a list that is
         // already up to date.
         updateGifts(giftAllList);
         showReceiveGift(currentGift,status);
    }
    /**
     * A null gift does nothing. Otherwise the overlay is shown and all three of its children are
     * hidden, and then at most one is revealed. Prize type "3" with status "1" shows the
     * not-received panel. Any other case is chosen by the image URL's suffix. An empty URL leaves
     * the overlay visible but empty.
     */
    public void showReceiveGift(LoginGift singleGift,String status){
        if(singleGift==null) return;
        receiveFrame.setVisibility(View.VISIBLE);
        receiveImage.setVisibility(View.GONE);
        receiveAnimView.setVisibility(View.GONE);
        receiveNotLayout.setVisibility(View.GONE);
        if((singleGift.getPrizeType().equals("3"))&&status.equals("1")){
            receiveNotLayout.setVisibility(View.VISIBLE);
        }else {
            if(!TextUtils.isEmpty(singleGift.getAppOpenImg())){
                String appOpenImg=singleGift.getAppOpenImg();
                // "x.svga" matches the first test and "x.svg" matches the second. Either one is
                // decoded as SVGA from the network.
                if(appOpenImg.endsWith(".svga")||appOpenImg.endsWith("svg")){
                    try {
                        if (svgaParser == null) {
                            return;
                        }
                        receiveAnimView.setVisibility(View.VISIBLE);
                        // A malformed URL throws here and is caught below, which leaves
                        // receiveAnimView visible but empty.
                        URL url =new URL(appOpenImg);
                        svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                if (receiveAnimView ==null){
                                    return;
                                }
                                receiveAnimView.setImageDrawable(drawable);
                                receiveAnimView.startAnimation();
                            }

                            @Override
                            public void onError() {
                                Logan.error("noble register_gift svg play error");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if(appOpenImg.endsWith(".gif")){
                    // The gif branch and the fallback branch do the same thing: ImgLoadUtil loads
                    // the URL into receiveImage.
                    receiveImage.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadDefault(getContext(),appOpenImg,receiveImage);
                } else {
                    receiveImage.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadDefault(getContext(),appOpenImg,receiveImage);
                }
            }
        }

    }
    public void showWithGifts( List<LoginGift> giftAllList) {
         // show() comes first so that, on the first call, onCreate has created the views before
         // refreshRegisterState and updateGifts use them.
         show();
         refreshRegisterState();
         updateGifts(giftAllList);
    }
    public  void  showNotReceive(){
        // Does nothing before onCreate, because both layouts are still null then.
        if(notReceiveLayout!=null&&hasGiftLayout!=null){
           hasGiftLayout.setVisibility(View.GONE);
           notReceiveLayout.setVisibility(View.VISIBLE);
           setNotReceiveHint();
        }
    }
    /**
     * giftAllList must be non-null for addAll, and onCreate must already have run because
     * registerAdapter is dereferenced. The layout is refreshed on every call.
     */
    public void updateGifts(List<LoginGift> giftAllList) {
        giftList.clear();
        giftList.addAll(giftAllList);
        registerAdapter.notifyDataSetChanged();
        refreshRegisterState();
        playActivitiesIcon();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
       // Both info links open the same activity-detail web page, titled "活动详情".
       if (id == R.id.tv_not_receive_info || id == R.id.tv_in_info) {
            String url = H5UrlConstant.getShareActivityDetailUrl();
            WebActivity.startSimple(getContext(), url, "活动详情", true, -1);

        } else if (id == R.id.tv_in_register) {
           if(getBtClickListener!=null){
               // The register button sends null, so a listener treats it like a list click that
               // has no gift.
               getBtClickListener.onGiftClick(null);
           }
        } else if(id==R.id.iv_activities_back) {
       // Back works in two steps: the first press closes an open overlay, and the next press
       // dismisses the dialog.
       if(receiveFrame.getVisibility()==View.VISIBLE){
           receiveFrame.setVisibility(View.GONE);
       }else {
           dismiss();
       }
        } else if (id == R.id.ll_back_register_gift) {
            //back action
            hasGiftLayout.setVisibility(View.VISIBLE);
            // Returns from the hint panel to the gift list without dismissing the dialog.
            notReceiveLayout.setVisibility(View.GONE);
       }else if (id == R.id.frame_receive) {
          receiveFrame.setVisibility(View.GONE);
       }
    }

    public void setOnGetBtClickListener(OnGetBtClickListener listener) {
        this.getBtClickListener = listener;
    }
    /**
     * clickGift is null for the register button and for list clicks that did not resolve to a
     * gift.
     */
    public interface OnGetBtClickListener {
        void onGiftClick(LoginGift clickGift);
    }
}
