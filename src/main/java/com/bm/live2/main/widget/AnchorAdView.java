/*
 * Overlay for the video player that shows one text advertisement over the video, placed by a
 * numbered grid position and tinted with parsed colours. The player attaches it through the
 * IControlComponent callbacks, and getView hands back this layout so the player can add it. The
 * content comes from setAd: a null or hidden ad collapses the text, and a visible ad gets a click
 * listener that opens its link either in the external browser or in WebActivity.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.entity.LiveAd;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.main.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class AnchorAdView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    /**
     * The single TextView from layout p_j; setAd changes its gravity, colours, text and click
     * handling.
     */
    private TextView contentView;

    /**
     * All three constructors repeat the same inflate and lookup, so a change to the layout or view
     * id must be made in each one.
     */
    public AnchorAdView(@NonNull Context context) {
        super(context);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.p_j, this, true);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.p_j, this, true);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.p_j, this, true);
        contentView = (TextView) findViewById(R.id.tv_content);
    }


    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /**
     * Returns the layout itself so the player can add it to its own view tree.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void adjustView(int width, int height) {
    }

    @Override
    public void hide(Animation anim) {
    }

    @Override
    public void show(Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Call once per ad; each call replaces the layout params, colours and click listener from the
     * previous ad.
     */
    public void setAd(LiveAd ad) {
        if (ad != null && !ad.isHidden()) {
            contentView.setVisibility(VISIBLE);
            FrameLayout.LayoutParams layoutParams= (LayoutParams) contentView.getLayoutParams();
            // A missing or non-numeric position parses to -1 and ends up bottom-left; for example
            // "5" gives CENTER and "abc" gives LEFT|BOTTOM.
            layoutParams.gravity = positionToGravity(StringParser.parseIntOrDefault(ad.getPosition(),-1));
            contentView.setLayoutParams(layoutParams);

            contentView.setText(ad.getContent());
            // The fallbacks are opaque white text and white at alpha 0x33 (about 20%) for the
            // background, used when the ad colour strings fail to parse.
            contentView.setTextColor(StringParser.parseColor(ad.getFtColor(),0xffffffff));
            contentView.setBackgroundColor(StringParser.parseColor(ad.getBgColor(),0x33ffffff));

            String url = ad.getUrl();
            // Only a browse type of exactly "2" opens the system browser; any other value, null
            // included, opens the in-app WebActivity.
            boolean openExternal = "2".equals(ad.getBrowseType());

            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The url is read when the ad is bound, so an ad with an empty url shows its
                    // text but does nothing when tapped.
                    if(!TextUtils.isEmpty(url)) {
                        if (openExternal) {
                            AppUtils.openUri(url);
                        } else {
                            WebActivity.startWithBackFlag(getContext(), url, "", true, false,1);
                        }
                    }
                }
            });
        } else {
            // Only the text is hidden; the layout itself stays VISIBLE and attached to the player.
            contentView.setVisibility(GONE);
        }
    }

    /**
     * Positions 1 to 9 walk a 3x3 grid row by row: 1 to 3 are top, 4 to 6 the middle, 7 to 9 the
     * bottom, each row going left, centre, right. Any other value falls back to the same
     * bottom-left as 7.
     */
    private int positionToGravity(int position){
        if(position == 1){
            return Gravity.LEFT | Gravity.TOP;
        }else if(position == 2){
            return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }else if(position == 3){
            return Gravity.RIGHT | Gravity.TOP;
        }else if(position == 4){
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }else if(position == 5){
            return Gravity.CENTER;
        }else if(position == 6){
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }else if(position == 7){
            return Gravity.LEFT | Gravity.BOTTOM;
        }else if(position == 8){
            return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }else if(position == 9){
            return Gravity.RIGHT | Gravity.BOTTOM;
        }else{
            return Gravity.LEFT | Gravity.BOTTOM;
        }
    }
}
