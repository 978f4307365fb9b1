/*
 * A red-packet button that shows a static image, a countdown label, a dismissible hint and an SVGA
 * opening animation. A caller feeds setTime the remaining milliseconds. When the whole-second
 * value reaches 3 it starts the animation. The animation decodes its asset once, caches the
 * drawable, and swaps the static image for the animation until playback finishes. Clicking the
 * hint hides the container and records the click. Clicks on the filter view are forwarded to the
 * registered OnViewClickListener.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.LuckyPkgVM;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGACallback;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LuckyPkgButton extends RelativeLayout {
    private Context context;
    private ImageView rpImage;
    private TextView timeText;
    private ImageView hintImage;
    private ViewGroup rpContainer;
    /**
     * Only ever set to true, when the hint image is clicked. It is read back through isRpClicked.
     */
    private boolean rpClicked;
    private View filterView;
    private OnViewClickListener clickListener;

    private SVGAImageView svgaView;
    private SVGAParser svgaParser;
    /**
     * Null until the first successful decode. After that it is reused for every later playback.
     */
    private SVGADrawable svgaDrawable;

    public LuckyPkgButton(Context context) {
        this(context, null);
    }

    public LuckyPkgButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before bindListeners, because the listeners attach to views that
     * initViews looks up.
     */
    public LuckyPkgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
        bindListeners();
    }

    private void bindListeners() {
        hintImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rpClicked = true;
                rpContainer.setVisibility(GONE);
            }
        });

        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout's views as children of this layout, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.v_g, this, true);
        timeText = findViewById(R.id.tv_red_pack_time);
        hintImage = findViewById(R.id.iv_red_pack_hint);
        rpContainer = findViewById(R.id.rl_rp);
        rpImage = findViewById(R.id.iv_rp);
        filterView = findViewById(R.id.view);
        svgaView = findViewById(R.id.svg_rp_open);
        svgaParser = SVGAParser.Companion.shareParser();
    }

    public View getFilterView() {
        return filterView;
    }

    public boolean isRpClicked() {
        return rpClicked;
    }

    public void startSvgaAnimation() {
        // Without a parser, no animation is played.
        if (svgaParser == null) {
            return;
        }

        if (svgaDrawable == null) {
            try {
                // Playback starts from the completion callback, once the asset has been decoded
                // into a drawable.
                svgaParser.decodeFromAssets("svga_rp_open.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        svgaDrawable = new SVGADrawable(svgaVideoEntity);
                        playOpenAnimation();
                    }

                    @Override
                    public void onError() {
                        // On error only a warning is logged and svgaDrawable stays null, so the
                        // next call tries decoding again.
                        Logan.warn("rp open svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.warn("decode rp open svg assets error: " + e.getMessage());
            }
        } else {
            playOpenAnimation();
        }
    }

    private void playOpenAnimation() {
        // The animation view takes the static image's place while it plays.
        svgaView.setImageDrawable(svgaDrawable);
        svgaView.setVisibility(View.VISIBLE);
        rpImage.setVisibility(View.GONE);
        // Any playback in progress is stopped before the new callback is set and playback
        // restarts.
        svgaView.stopAnimation();
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // When playback finishes, the static image comes back and the animation view is
                // hidden again.
                if (svgaView != null) {
                    svgaView.setVisibility(View.GONE);
                    rpImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }
        });
        svgaView.startAnimation();
    }

    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Can show the container again after a hint click. It does not reset rpClicked.
     */
    public void setRpVisibility(int visibility) {
        rpContainer.setVisibility(visibility);
    }

    public void setTime(long timeInMillis) {
        // Integer division drops the milliseconds. For example 3999 ms and 3000 ms both give 3 and
        // start the animation, so each call made within that second starts it again. At 999 ms sec
        // is 0 and the label is hidden.
        long sec = timeInMillis / 1000;
        if (sec == 3) {
            startSvgaAnimation();
        }
        timeText.setVisibility(sec > 0 ? View.VISIBLE : View.GONE);
        // The formatted text passes through DefaultV.orDefault before it is shown.
        String time = LuckyPkgVM.formatCountdown(timeInMillis);
        timeText.setText(DefaultV.orDefault(time));
    }

    /**
     * Receives the filter view when that view is clicked.
     */
    public interface OnViewClickListener {
        void onClick(View v);
    }
}
