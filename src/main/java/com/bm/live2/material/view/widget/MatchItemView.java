/*
 * Renders one match row: times, competition name, both teams with logos, a VS or final-score label
 * and an optional readiness note. setMatchItemDetail copies a MatchItemBean into the child views
 * on each call and derives margins and backgrounds from its detail and small-icon flags. Taps on
 * the small right icon and on the head area go to listener interfaces that are read at click time,
 * so they can be set before or after binding. The view also exposes a LifecycleRegistry so it can
 * serve as a LifecycleOwner.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.material.model.entity.MatchItemBean;
import com.bm.live2.material.util.NullJudgeUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.jetbrains.annotations.NotNull;

public class MatchItemView extends RelativeLayout implements LifecycleOwner {
    /**
     * Kept from the constructor for resource lookups and image loading.
     */
    private Context context;
    private LifecycleRegistry lifecycleRegistry;
    private TextView leftTimeText;
    private TextView rightTimeText;
    private TextView matchNameText;
    private TextView hostNameText;//主队名字
    private TextView guestNameText;//客队名字
    private ImageView hostLogo;//主队Logo
    private ImageView guestLogo;//客队Logo
    private TextView vsText;//VS 或 比分
    private TextView readTimeText;
    private View rightSmallIcon;
    private OnClickOpenListener openListener;
    private OnJumpClickListener jumpListener;
    private View headInfoRoot;

    public MatchItemView(Context context) {
        // Delegates with null attributes so initView runs once per instance.
        this(context, null);
    }

    public MatchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        lifecycleRegistry = new LifecycleRegistry(this);
        initView();
    }

    private void initView() {
        // Clearing first keeps a single inflated row; inflating with attachToRoot false and adding
        // by hand gives the child layout params generated by this RelativeLayout.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_match_item, this, false);
        addView(view);
        headInfoRoot = view.findViewById(R.id.rl_head_info_detail_root_view);
        leftTimeText = view.findViewById(R.id.tv_mtl_left_time);
        rightTimeText = view.findViewById(R.id.tv_mtl_right_time);
        matchNameText = view.findViewById(R.id.tv_mtl_center_match_name);
        hostNameText = view.findViewById(R.id.tv_mtl_host_name);
        guestNameText = view.findViewById(R.id.tv_mtl_guest_name);
        hostLogo = view.findViewById(R.id.iv_mtl_host_logo);
        guestLogo = view.findViewById(R.id.iv_mtl_guest_logo);
        vsText = view.findViewById(R.id.tv_mtl_vs);
        readTimeText = view.findViewById(R.id.tv_ready_time);
        rightSmallIcon = view.findViewById(R.id.iv_right_small);
        rightSmallIcon.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // A null listener makes the tap do nothing; the same holds for the head area
                // below.
                if (openListener != null) {
                    openListener.onOpen();
                }
            }
        });
        headInfoRoot.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (jumpListener != null) {
                    jumpListener.onJump();
                }
            }
        });
    }

    /**
     * Only states 2 and 3 change the text: 2 uses the highlighted string in orange, 3 the normal
     * string in grey; any other state leaves the previous text, which is why the caller hides the
     * view for them.
     */
    private void setReadTimeText(int state) {
        if (null != readTimeText) {
            if (2 == state) {
                readTimeText.setText(context.getResources().getString(R.string.match_ready_time_highlight));
                readTimeText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
            } else if (3 == state) {
                readTimeText.setText(context.getResources().getString(R.string.match_ready_time_normal));
                readTimeText.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    public void setMatchItemDetail(@NotNull MatchItemBean item) {
        leftTimeText.setText(NullJudgeUtil.emptyIfNull(item.getLeftTime()));

        String rightTime = item.getRightTime();
        // A null or empty right time hides its view instead of leaving an empty box.
        if (!TextUtils.isEmpty(rightTime)) {
            rightTimeText.setVisibility(VISIBLE);
            rightTimeText.setText(rightTime);
        } else {
            rightTimeText.setVisibility(GONE);
        }

        matchNameText.setText(NullJudgeUtil.emptyIfNull(item.getMatchName()));
        hostNameText.setText(NullJudgeUtil.emptyIfNull(item.getHostTeamName()));
        guestNameText.setText(NullJudgeUtil.emptyIfNull(item.getGuestTeamName()));
        ImgLoadUtil.loadMipmapPlaceholder(context, item.getHostTeamLogoUrl(), hostLogo);
        ImgLoadUtil.loadMipmapPlaceholder(context, item.getGuestTeamLogoUrl(), guestLogo);


        String hostScore = item.getHostScore();
        String guestScore = item.getGuestScore();
        // The score replaces VS only when both scores are non-empty and the match is finished,
        // e.g. "2" and "1" show "2-1" in orange; otherwise VS is shown in dark text.
        if (!TextUtils.isEmpty(hostScore) && !TextUtils.isEmpty(guestScore) && item.isFinishMatch()) {
            vsText.setText(hostScore + "-" + guestScore);
            vsText.setTextColor(context.getResources().getColor(R.color.color_f76e00));
        } else {
            vsText.setText("VS");
            vsText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
        }

        // The right margin is 45dp when the small icon is shown or in detail mode, and 8dp only
        // when neither applies.
        LayoutParams rightLayoutParams = (LayoutParams) rightTimeText.getLayoutParams();
        if (item.isShowRightSmall()) {
            rightSmallIcon.setVisibility(VISIBLE);
            rightLayoutParams.rightMargin = DensityUtil.dp2px(45.0F);
        } else {
            rightSmallIcon.setVisibility(GONE);
            if (item.isDetail()) {
                rightLayoutParams.rightMargin = DensityUtil.dp2px(45.0F);
            } else {
                rightLayoutParams.rightMargin = DensityUtil.dp2px(8.0F);
            }
        }
        if (item.isDetail()) {
            rightTimeText.setBackgroundResource(R.drawable.bg_match_right_time_detail);
        } else {
            rightTimeText.setBackgroundResource(R.drawable.bg_match_right_time);
        }

        // States other than 2 and 3 hide the note, so setReadTimeText never sees them.
        int state = item.getState();
        if (state == 2 || state == 3) {
            readTimeText.setVisibility(VISIBLE);
            setReadTimeText(state);
        } else {
            readTimeText.setVisibility(GONE);
        }

    }

    /**
     * Replaces any earlier listener; passing null disables the icon tap.
     */
    public void setOnClickOpenListener(OnClickOpenListener openListener) {
        this.openListener = openListener;
    }

    /**
     * Called when the small right icon is tapped.
     */
    public interface OnClickOpenListener {
        void onOpen();
    }

    public void setOnJumpClickListener(OnJumpClickListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    /**
     * Called when the head info area is tapped.
     */
    public interface OnJumpClickListener {
        void onJump();
    }
}
