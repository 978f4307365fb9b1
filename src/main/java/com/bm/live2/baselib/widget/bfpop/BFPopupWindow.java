/*
 * Shows a popup with a bubble frame next to an anchor view and dims the activity behind it. The
 * constructor sets the size and window behaviour. initContent measures the content against the
 * anchor to pick the arrow direction and vertical position, then wraps the content in a
 * BFPopupWindowLayout. show must come after initContent, because it reads the anchor and position
 * stored there. show lowers the activity window's alpha to 0.9, and the dismiss listener puts it
 * back to 1.
 */
package com.bm.live2.baselib.widget.bfpop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.R;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 气泡气窗
 */
public class BFPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private View anchorView;
    /**
     * Screen x and y from calculatePosition; show uses only the y.
     */
    private int[] location;
    private int popupWidth;
    /**
     * Anchor's screen x, set in calculatePosition and rewritten in place by getOffsetX.
     */
    private int anchorX;
    private Activity activity;

    /**
     * 小箭头方向使用
     */
    private int arrowHorizontal;
    /**
     * Vertical arrow code: 1 when the popup sits above the anchor, 4 when it sits below.
     */
    private int arrowVertical;
    private BFPopupWindowLayout layout;

    public BFPopupWindow(Activity context, int width, int height) {
        super();
        popupWidth = width;
        init(context, width, height);
    }

    protected int[] calculatePosition(View anchorView, View popupView) {
        int[] result = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int anchorWidth = anchorView.getWidth();
        anchorX = anchorLoc[0];

        // 屏幕的高度和宽度
        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());

        // 获取自定义View的宽度,高度
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();
        // A positive width from the constructor wins; otherwise the measured width is used.
        popupWidth = popupWidth > 0 ? popupWidth : popupView.getMeasuredWidth();
        // The popup goes above when the space below the anchor is under half the screen. For
        // example, screen 2000, anchor top 1500 and height 100 leave 400 < 1000, so y = 1500 −
        // popupHeight − 50.
        boolean onTop = (screenHeight - anchorLoc[1] - anchorHeight) < screenHeight / 2;
        // An anchor x under half the popup width gives horizontal code 3; otherwise the code is 2.
        boolean onRight = anchorLoc[0] < popupWidth / 2;
        setArrowHorizontal(onRight ? 3 : 2);
        setArrowVertical(onTop ? 1 : 4);
        // 计算x轴
        result[0] = (screenWidth - popupWidth) / 2;
        // 计算y轴
        result[1] = onTop ? anchorLoc[1] - popupHeight - 0 - 50 : anchorLoc[1] + anchorHeight + 0;
        return result;
    }

    public int getOffsetX() {
        // Past the popup's middle, anchorX is overwritten with a distance from the right. For
        // example, width 400, anchorX 300 and anchor width 60 give 400 − 300 − 60 + 50 = 90.
        if (anchorX > popupWidth / 2) {
            anchorX = popupWidth - anchorX - anchorView.getWidth() + 50;
        }
        return anchorX;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void init(Activity context, int width, int height) {
        activity = context;
        setWidth(width);
        setHeight(height);
        // A background set together with outside-touchable lets taps outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        // Registers itself as the listener so that onDismiss can undo the dimming from show.
        setOnDismissListener(this);
        setAnimationStyle(R.style.popp_anim);
    }

    public void initContent(View content, View anchor) {
        this.anchorView = anchor;
        location = calculatePosition(anchor, content);
        layout = new BFPopupWindowLayout(activity);
        // The content gets a fixed 136 × 152 dp size after its position was computed from an
        // unspecified measure.
        content.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dp2px(136), DensityUtil.dp2px(152)));
        layout.setArrow(getArrowHorizontal(), getArrowVertical(), getOffsetX());
        layout.addView(content);
        setContentView(layout);
    }

    public void show() {
        Logan.log("===z", "windowPos = " + location[1]);
        Logan.log("===z", "height = " + ScreenUtils.getScreenHeight(activity));
        ScreenUtils.getScreenHeight(activity);
        DensityUtil.dp2px(100);
        // Placed from the top-right: 6 dp from the right edge and 45 dp below the computed y.
        showAtLocation(anchorView, Gravity.TOP | Gravity.END, DensityUtil.dp2px(6), location[1] + DensityUtil.dp2px(45));
        update();
        // Dims the whole activity window while the popup is showing.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    private void setArrowHorizontal(int m) {
        arrowHorizontal = m;
    }

    private void setArrowVertical(int m) {
        arrowVertical = m;
    }

    private int getArrowHorizontal() {
        return arrowHorizontal;
    }

    private int getArrowVertical() {
        return arrowVertical;
    }
}
