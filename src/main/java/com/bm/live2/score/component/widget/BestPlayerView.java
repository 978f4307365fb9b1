/*
 * Builds a comparison of a host and a guest player. Each side has a vertical bar scaled against
 * the larger of the two values, plus a number, an avatar and a name, under one shared title. The
 * three-argument constructor reads the styled XML attributes, inflates the child layout into this
 * view and caches the children and both bar layout params in fields. It then sends the attribute
 * values through the same public setters that callers use later. setData applies a Model whose
 * avatars are URLs loaded with Glide, while the XML path uses drawable resources. A tap on either
 * side's container reaches the PictureClickListner with true for host and false for guest.
 */
package com.bm.live2.score.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bm.live2.score.R;
import com.bumptech.glide.Glide;

// 优秀球员对比的控件
public class BestPlayerView extends LinearLayout {

    private View hostBar;
    /**
     * Layout params of the host bar, cached once after inflation and changed in place by
     * updateHostBar; they only exist after the layout is inflated, so the bar updates must not run
     * before that.
     */
    private RelativeLayout.LayoutParams hostBarParams;
    private TextView hostValueView;
    private ImageView hostAvatarView;
    private TextView hostNameView;
    private TextView titleView;
    private View guestBar;
    private RelativeLayout.LayoutParams guestBarParams;
    private TextView guestValueView;
    private ImageView guestAvatarView;
    private TextView guestNameView;
    /**
     * Height in pixels below which a bar is too short to carry its value label, so the label moves
     * to the parent's bottom instead. It is set by the field initialiser, which runs before the
     * constructor body calls readAttributes.
     */
    private int minBarHeight = (int) getResources().getDimension(R.dimen.dp_20);
    /**
     * Stays null until setClickListner is called; it is read only at click time, so it can be set
     * after construction, and taps before then do nothing.
     */
    private PictureClickListner listener;

    public BestPlayerView(Context context) {
        this(context, null);
    }

    public BestPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BestPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The theme lookup merges the XML attributes with the defStyleAttr style. The array is
        // recycled as soon as readAttributes returns, so readAttributes must not keep it.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.BestPlayerView, defStyleAttr, 0);
        readAttributes(typedArray);
        typedArray.recycle();
    }

    // 从xml里面读取属性
    private void readAttributes(TypedArray typedArray) {
        // Each attribute falls back to a fixed default when it is absent: both values default to 0
        // and both avatars to the h_np drawable.
        int hostColor = typedArray.getColor(R.styleable.BestPlayerView_bpv_host_color, -10192145);
        int hostValue = typedArray.getInt(R.styleable.BestPlayerView_bpv_host_value, 0);
        @DrawableRes int hostPlayer = typedArray.getResourceId(
                R.styleable.BestPlayerView_bpv_host_player_avatar, R.drawable.h_np);
        int guestColor = typedArray.getColor(R.styleable.BestPlayerView_bpv_guest_color, -48317);
        int guestValue = typedArray.getInt(R.styleable.BestPlayerView_bpv_guest_value, 0);
        @DrawableRes int guestPlayer = typedArray.getResourceId(
                R.styleable.BestPlayerView_bpv_guest_player_avatar, R.drawable.h_np);
        int titleColor = typedArray.getColor(R.styleable.BestPlayerView_bpv_title_color, -6971984);
        // getString gives null when the attribute is missing, so the title and both names may be
        // null when passed to the setters.
        String title = typedArray.getString(R.styleable.BestPlayerView_bpv_title);
        String hostPlayerName = typedArray.getString(R.styleable.BestPlayerView_bpv_player_host_name);
        String guestPlayerNmae = typedArray.getString(R.styleable.BestPlayerView_bpv_player_guest_name);

        // Both bars are scaled against the same maximum, so the larger side gets the full height.
        // With both values at their default 0, maxValue is 0 and both update methods return early,
        // leaving the bars at their layout sizes and the numbers unset.
        int maxValue = Math.max(hostValue, guestValue);

        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.h_dy, BestPlayerView.this);
        // The layout was inflated with this view as its root and attached, so these lookups search
        // this view's own children.
        hostBar = findViewById(R.id.vHostBar);
        hostValueView = (TextView) findViewById(R.id.tvHostValue);
        hostAvatarView = (ImageView) findViewById(R.id.ivHostPlayerLogo);
        hostNameView = (TextView) findViewById(R.id.tvHostPlayerName);
        titleView = (TextView) findViewById(R.id.tvTitle);

        guestBar = findViewById(R.id.vGuestBar);
        guestValueView = (TextView) findViewById(R.id.tvGuestValue);
        guestAvatarView = (ImageView) findViewById(R.id.ivGustPlayerLogo);
        guestNameView = (TextView) findViewById(R.id.tvGuestPlayerName);

        // 初始化参数
        hostBarParams = (RelativeLayout.LayoutParams) hostBar.getLayoutParams();
        guestBarParams = (RelativeLayout.LayoutParams) guestBar.getLayoutParams();

        // 调用set方法，设置属性
        setTitle(title);
        setTitleColor(titleColor);
        setHostColor(hostColor);
        // The bar updates must come after the params fields above are set, because they write into
        // hostBarParams and guestBarParams.
        updateHostBar(hostValue, maxValue);
        setHostPlayerAvatar(hostPlayer);
        setHostPlayerName(hostPlayerName);

        setGuestColor(guestColor);
        updateGuestBar(guestValue, maxValue);
        setGuestPlayerAvatar(guestPlayer);
        setGuestPlayerName(guestPlayerNmae);

        // Taps on each whole side container are reported, not just taps on the avatar; guest
        // reports false and host reports true.
        findViewById(R.id.rl_guest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSideClick(false);
                }
            }
        });
        findViewById(R.id.rl_host).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSideClick(true);
                }
            }
        });
    }

    /**
     * Sets the guest number and scales the bar to guestValue/maxInOne of the dp_46 height,
     * truncated to whole pixels; with a 46px full height, value 3 and max 10 give 13px. A maxInOne
     * of 0 or less returns before anything changes, including the number. Callers in this class
     * pass the larger of the two values, so the ratio stays between 0 and 1 for non-negative
     * input.
     */
    public void updateGuestBar(int guestValue, int maxInOne) {
        if (maxInOne <= 0) {
            return;
        }
        guestValueView.setText("" + guestValue);
        int barHeight = (int) (getResources().getDimension(R.dimen.dp_46) * (guestValue * 1.0f / maxInOne));

        // 值太小，显示在底部
        final RelativeLayout.LayoutParams valueParams =
                (RelativeLayout.LayoutParams) guestValueView.getLayoutParams();
        // A bar shorter than minBarHeight can't hold the label at its top, so ALIGN_TOP is removed
        // (0 clears a rule) and the label pins to the parent's bottom. Each branch clears the
        // other branch's rule first, so repeated updates never leave both rules in force.
        if (barHeight < minBarHeight) {
            valueParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            valueParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            valueParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            valueParams.addRule(RelativeLayout.ALIGN_TOP, guestBar.getId());
        }

        // The width is reset to dp_13 on each update, and setLayoutParams makes the bar take its
        // new size.
        guestBarParams.height = barHeight;
        guestBarParams.width = (int) getResources().getDimension(R.dimen.dp_13);
        guestBar.setLayoutParams(guestBarParams);
    }

    /**
     * Host-side twin of updateGuestBar, with the same early return on a non-positive maxInOne and
     * the same rule for placing the label.
     */
    public void updateHostBar(int value, int maxInOne) {
        if (maxInOne <= 0) {
            return;
        }
        hostValueView.setText("" + value);

        int barHeight = (int) (getResources().getDimension(R.dimen.dp_46) * (value * 1.0f / maxInOne));

        // 值太小，显示在底部
        final RelativeLayout.LayoutParams valueParams =
                (RelativeLayout.LayoutParams) hostValueView.getLayoutParams();
        if (barHeight < minBarHeight) {
            valueParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            valueParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            valueParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            valueParams.addRule(RelativeLayout.ALIGN_TOP, hostBar.getId());
        }

        hostBarParams.height = barHeight;
        hostBarParams.width = (int) getResources().getDimension(R.dimen.dp_13);
        hostBar.setLayoutParams(hostBarParams);
    }

    public void setClickListner(BestPlayerView.PictureClickListner clickListner) {
        this.listener = clickListner;
    }

    /**
     * Receives taps on a whole side: true comes from the rl_host container and false from
     * rl_guest.
     */
    public interface PictureClickListner {
        void onSideClick(boolean isHost);
    }


    /**
     * Applies a Model with avatar URLs instead of drawables; the colours set from XML or by the
     * colour setters stay as they are. Host 8 and guest 4 give a full host bar and a half-height
     * guest bar. If both values are 0, or the larger one is negative, the bars and numbers keep
     * their previous state while the title, avatars and names still update.
     */
    public void setData(Model model) {
        String hostPlayer = model.getHostAvatar();
        String guestPlayer = model.getGuestAvatar();
        String hostPlayerName = model.getHostName();
        String guestPlayerNmae = model.getGuestName();
        int hostValue = model.getHostValue();
        int guestValue = model.getGuestValue();
        int maxValue = Math.max(hostValue, guestValue);

        setTitle(model.title);
        updateHostBar(hostValue, maxValue);
        setHostPlayerAvatar(hostPlayer);
        setHostPlayerName(hostPlayerName);

        updateGuestBar(guestValue, maxValue);
        setGuestPlayerAvatar(guestPlayer);
        setGuestPlayerName(guestPlayerNmae);
    }

    /**
     * One colour tints both the bar and its number so they read as one side.
     */
    public void setGuestColor(int color) {
        guestBar.setBackgroundColor(color);
        guestValueView.setTextColor(color);
    }

    public void setGuestPlayerAvatar(int drawable) {
        guestAvatarView.setImageResource(drawable);
    }

    /**
     * h_np is shown while the image loads and again if the load fails.
     */
    public void setGuestPlayerAvatar(String url) {
        Glide.with(getContext()).load(url)
                .placeholder(R.drawable.h_np)
                .error(R.drawable.h_np)
                .into(guestAvatarView);
    }

    public void setGuestPlayerName(String guestPlayerName) {
        guestNameView.setText(guestPlayerName);
    }

    public void setHostColor(int color) {
        hostBar.setBackgroundColor(color);
        hostValueView.setTextColor(color);
    }

    public void setHostPlayerAvatar(int drawable) {
        hostAvatarView.setImageResource(drawable);
    }

    public void setHostPlayerAvatar(String url) {
        Glide.with(getContext()).load(url)
                .placeholder(R.drawable.h_np)
                .error(R.drawable.h_np)
                .into(hostAvatarView);
    }

    public void setHostPlayerName(String hostPlayerName) {
        hostNameView.setText(hostPlayerName);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Value holder for setData: every field is set by the constructor and read through getters,
     * except title, which setData reads directly.
     */
    public static class Model {
        private String title;
        private String guestAvatar;
        private String hostName;
        private int hostValue;
        private String hostAvatar;
        private String guestName;
        private int guestValue;

        /**
         * The argument order mixes the two sides (the guest avatar comes before the host name), so
         * callers must match it position by position.
         */
        public Model(String title, String guestAvatar, String hostName, int hostValue
                , String hostAvatar, String guestName, int guestValue) {
            this.title = title;
            this.guestAvatar = guestAvatar;
            this.hostName = hostName;
            this.hostValue = hostValue;
            this.hostAvatar = hostAvatar;
            this.guestName = guestName;
            this.guestValue = guestValue;
        }

        public String getHostAvatar() {
            return hostAvatar;
        }

        public String getGuestName() {
            return guestName;
        }

        public int getGuestValue() {
            return guestValue;
        }

        public String getGuestAvatar() {
            return guestAvatar;
        }

        public String getHostName() {
            return hostName;
        }

        public int getHostValue() {
            return hostValue;
        }
    }
}
