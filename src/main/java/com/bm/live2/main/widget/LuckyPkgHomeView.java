/*
 * Shows the current lucky package state: a countdown, an open button in the last seconds, an
 * empty-state message, and links to the queue and a guide dialog. updateState is driven from
 * outside with a countdown, a package and a status; it chooses which panel is visible and
 * remembers the package for the open button. Tapping open reports code 8 with that package's id
 * and plays a stamp effect, decoding the SVGA asset once and reusing the drawable afterwards. The
 * other buttons only forward fixed codes to the listener.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.entity.LuckyPkg;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkgParams;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.main.R;
import com.bm.live2.main.manager.LuckyPkgManager;
import com.bm.live2.main.vm.LuckyPkgVM;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGACallback;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LuckyPkgHomeView extends FrameLayout {

    /**
     * Set by updateState. Its id is sent when the open area is tapped; while it is null, the open
     * code goes out with null params.
     */
    private LuckyPkg luckyPkg;
    private ImageView luckyPkgButton, closeButton;
    private ViewGroup hasLuckyPkgLayout, timerLayout, openClickLayout;
    private TextView noLuckyPkgText, timerText, tipText, listText, openTimeText;

    private LuckPkgStampAnimView stampAnimView;
    private SVGAImageView stampImageView;
    private SVGAParser svgaParser;
    /**
     * Cached result of decoding the stamp asset. It stays null until the first successful decode,
     * so a failed decode is tried again on the next tap.
     */
    private SVGADrawable stampDrawable;

    private LuckyPkgManager.OnViewClickListener listener;
    /**
     * Created on the first tip tap and reused after that.
     */
    private LuckyPkgGuideDialog guideDialog;


    public LuckyPkgHomeView(@NonNull Context context) {
        super(context);
        initViews(context);
        bindClickListeners();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindClickListeners();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindClickListeners();
    }

    private void bindClickListeners() {
        luckyPkgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(2);
                }
            }
        });
        listText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1);
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
        tipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One dialog is reused, and taps are ignored while it is showing, so repeated taps
                // never stack dialogs.
                if (guideDialog == null) {
                    guideDialog = new LuckyPkgGuideDialog(getContext());
                }
                if (guideDialog.isShowing()) {
                    return;
                }
                guideDialog.show();
            }
        });
        openClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stamp effect below plays even when no listener is set.
                if (listener != null) {
                    if (luckyPkg != null) {
                        LuckyPkgParams params = new LuckyPkgParams();
                        params.setLuckyPkgId(luckyPkg.getId());
                        listener.onClickWithParams(8, params);
                    } else {
                        listener.onClickWithParams(8, null);
                    }
                }
                loadStampSvga();
            }
        });
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.m_s, this);
        luckyPkgButton = rootView.findViewById(R.id.bt_lucky_pkg);
        hasLuckyPkgLayout = rootView.findViewById(R.id.layout_has_lucky_pkg);
        noLuckyPkgText = rootView.findViewById(R.id.tv_no_lucky_pkg);
        timerText = rootView.findViewById(R.id.tv_timer);
        listText = rootView.findViewById(R.id.tv_lucky_pkg_list);
        closeButton = rootView.findViewById(R.id.iv_close);
        timerLayout = rootView.findViewById(R.id.layout_timer);
        openClickLayout = rootView.findViewById(R.id.layout_open_click);
        openTimeText = rootView.findViewById(R.id.tv_open_time);
        tipText = rootView.findViewById(R.id.tv_lucky_pkg_tip);

        stampAnimView = findViewById(R.id.stamp_anim_view);
        stampImageView = findViewById(R.id.svg_stamp);
        // Shared parser instance; loadStampSvga returns early if it is null.
        svgaParser = SVGAParser.Companion.shareParser();

        TextView tv_next = rootView.findViewById(R.id.tv_next1111);
        tv_next.setText("下一个" + StringChartEncrypt.hb + "即将来袭");
        noLuckyPkgText.setText("现在还没有" + StringChartEncrypt.hb + "\n来做第一个发" + StringChartEncrypt.hb + "的壕吧！");
        listText.setText("查看" + StringChartEncrypt.hb + "队列 >>");
        tipText.setText("屏蔽领取" + StringChartEncrypt.hb + "弹窗?");
    }

    /**
     * Runs only after loadStampSvga has set stampDrawable. The stamp view animation plays on every
     * call.
     */
    private void playStamp() {
        stampAnimView.playStampAnimation();
        // When isAnimating() reports true, only the stamp view animation runs and the SVGA image setup below
        // is skipped.
        if (stampImageView.isAnimating()) {
            return;
        }

        // Each play shows the view, stops any leftover animation, and attaches a callback that
        // makes it INVISIBLE on finish. The view keeps its space in the layout but stays hidden
        // between plays.
        stampImageView.setImageDrawable(stampDrawable);
        stampImageView.setVisibility(VISIBLE);
        stampImageView.stopAnimation();
        stampImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (stampImageView != null) {
                    stampImageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }
        });
        stampImageView.startAnimation();
    }

    /**
     * Decodes from assets only when no drawable is cached. Success caches the drawable and plays
     * it; parse errors and thrown exceptions are only logged and leave nothing cached.
     */
    public void loadStampSvga() {
        if (svgaParser == null) {
            return;
        }

        if (stampDrawable == null) {
            try {
                svgaParser.decodeFromAssets("svga_rp_stamp.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        stampDrawable = new SVGADrawable(svgaVideoEntity);
                        playStamp();
                    }

                    @Override
                    public void onError() {
                        Logan.warn("rp stamp svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.warn("decode rp stamp svg assets error: " + e.getMessage());
            }
        } else {
            playStamp();
        }
    }


    /**
     * Picks one of three states from countDown, which is divided by 1000 for whole seconds. Below
     * 1000 with status 1, it shows the empty message and hides the queue link. Below 11000
     * otherwise, it shows the open area: 7800 reads "7", and 500 with another status reads "0". At
     * 11000 and above, it shows the timer. The package is stored last in every case.
     */
    public void updateState(long countDown, LuckyPkg luckyPkg, int status) {
        String s = LuckyPkgVM.formatCountdown(countDown);
        // An empty formatted string leaves the previous timer text in place.
        if (!TextUtils.isEmpty(s)) {
            timerText.setText(s);
        }
        // The package panel is shown by default; only the first branch below switches back to the
        // empty message.
        hasLuckyPkgLayout.setVisibility(VISIBLE);
        noLuckyPkgText.setVisibility(GONE);
        if (countDown < 1000 && status == 1) {
            hasLuckyPkgLayout.setVisibility(GONE);
            noLuckyPkgText.setVisibility(VISIBLE);
            listText.setVisibility(GONE);
            luckyPkgButton.setSelected(false);
        } else if (countDown < 11000) {
            openTimeText.setText((countDown / 1000) + "秒开");
            openClickLayout.setVisibility(VISIBLE);
            timerLayout.setVisibility(GONE);
            listText.setVisibility(VISIBLE);
            luckyPkgButton.setSelected(true);
        } else {
            openClickLayout.setVisibility(GONE);
            timerLayout.setVisibility(VISIBLE);
            listText.setVisibility(VISIBLE);
            luckyPkgButton.setSelected(false);
        }
        this.luckyPkg = luckyPkg;
    }


    /**
     * Shows this view and sets the panel and queue link from the flag alone. The timer and open
     * areas and the button's selection are left to updateState.
     */
    public void showState(boolean hasLuckyPackage) {
        LuckyPkgHomeView.this.setVisibility(VISIBLE);
        if (hasLuckyPackage) {
            hasLuckyPkgLayout.setVisibility(VISIBLE);
            noLuckyPkgText.setVisibility(GONE);
            listText.setVisibility(VISIBLE);
        } else {
            hasLuckyPkgLayout.setVisibility(GONE);
            noLuckyPkgText.setVisibility(VISIBLE);
            listText.setVisibility(GONE);
        }
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and does nothing if the tip text was not found.
     */
    public void setTipVisibility(int visibility) {
        if (tipText != null) {
            tipText.setVisibility(visibility);
        }
    }
}
