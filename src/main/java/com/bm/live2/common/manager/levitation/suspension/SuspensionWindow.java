/*
 * Shows a draggable overlay bubble at the right edge of the screen that summarises the entries
 * held by SuspensionManager. Tapping it opens SuspensionWindowDetailActivity. show must run first:
 * it copies the manager's entries into dataList, registers an event-bus observer once, builds the
 * window parameters and attaches a freshly inflated view. After that, the observer refreshes
 * dataList and the header image whenever the manager posts a change, and hides the bubble when
 * nothing is left. hide, showWindow and their permission-checked variants only toggle the
 * visibility of the attached view.
 */
package com.bm.live2.common.manager.levitation.suspension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.common.dialog.CommonTipDialog;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.utils.HeaderDrawingUtils;
import com.bm.live2.utils.DpUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SuspensionWindow {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partially
     * constructed instance.
     */
    private static volatile SuspensionWindow instance;
    /**
     * These pixel sizes are computed from the app context when the singleton is built. windowWidth
     * sets how far from the right edge the bubble starts.
     */
    int windowWidth = DpUtil.dip2px(AppUtils.getAppContext(), 66f);
    int defaultHeight = DpUtil.dip2px(AppUtils.getAppContext(), 62f);
    int yPosition = defaultHeight;
    int lastX = 0;
    int lastY = 0;
    private WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    View floatView;
    /**
     * Holds the same SuspensionData objects as the manager's map, refilled on load and on every
     * change event.
     */
    List<SuspensionData> dataList = new LinkedList<>();
    private boolean initialized = false;
    int retryCount = 0;
    private Observer<Boolean> dataObserver;

    private SuspensionWindow() {

    }

    //检查是否有悬浮窗权限
    public static boolean checkPermission(Context context) {
        return FloatWindowManager.getInstance().hasPermission(context);
    }

    //检查是否有悬浮窗权限，没有时弹窗引导开启
    public static boolean requestPermission(Activity activity) {
        boolean hasPermission = checkPermission(activity);
        if (!hasPermission) {
            final CommonTipDialog dialog = new CommonTipDialog(activity, "你的手机还没有授予悬浮窗权限，请开启后再试", (dialog1, confirm) -> {
                if (confirm) {
                    FloatWindowManager.getInstance().requestOverlayPermission(activity);
                }
                dialog1.dismiss();
            });
            dialog.setTitleText("");
            dialog.setShowTitle(false);
            dialog.setCancelText("暂不开启");
            dialog.setSubmitText("现在去开启");
            dialog.show();
        }
        return hasPermission;
    }

    public static SuspensionWindow getInstance() {
        if (instance == null) {
            synchronized (SuspensionWindow.class) {
                if (instance == null)
                    instance = new SuspensionWindow();
            }
        }
        return instance;
    }

    private boolean moved;
    private float touchStartX;
    private float touchStartY;

    /**
     * Dragging is vertical only, and x never changes. A move counts once the finger drifts more
     * than 3 px from its down position inside the view. The new y is the raw screen y minus that
     * offset, so the grabbed point stays under the finger: touching 20 px down the view at raw y
     * 500 puts the window at 480. Returning false lets the click listener still fire, and
     * handleClick reads moved to ignore the click that ends a drag.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                // Restores full opacity and clears moved so each gesture starts as a potential
                // tap.
                layoutParams.alpha = 1;
                windowManager.updateViewLayout(floatView, layoutParams);
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();

                if (Math.abs(touchStartY - moveY) > 3) {
                    int startY = (int) (y - touchStartY);
                    moved = true;
                    layoutParams.y = startY;
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchStartX = touchStartY = 0;
                break;
        }
        return false;
    }

    private void handleClick(View v) {
        if (!moved) {
            openDetail();
        }
    }

    private static void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left == 0 && right == 0 && top == 0 && bottom == 0) {
            //隐藏时略过
            return;
        }
        Context appContext = AppUtils.getAppContext();
        int oritation = appContext.getResources().getConfiguration().orientation;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an activity. The bubble is then hidden, and showWindow does nothing while
     * the detail screen is active.
     */
    public void openDetail() {
        //打开显示详情的界面
        Intent intent = new Intent(AppUtils.getAppContext(), SuspensionWindowDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getAppContext().startActivity(intent);
        hide();
    }


    public void hide() {
        // Before show has run, floatView and windowManager are still null. The resulting exception
        // is caught and printed instead of propagating.
        try {
            floatView.setVisibility(View.GONE);
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideIfAllowed(Context context) {
        if (checkPermission(context)) {
            hide();
        }
    }

    /**
     * 加载数据 并刷新
     */
    public void show(Context context) {
        // Data is loaded first because updateHeader, which runs after addView, uses dataList to
        // decide whether to show or hide the bubble.
        loadData();
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        Point dim = new Point();
        windowManager.getDefaultDisplay().getSize(dim);
        int screenWidth = dim.x;
        yPosition = DpUtil.dp2px(230);
        // The parameters are built only once, so later calls keep the y position the user dragged
        // to. yPosition is recomputed on every call but is applied only here.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.packageName = context.getPackageName();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                // Below Android O the older system window type is used, because
                // TYPE_APPLICATION_OVERLAY only exists from O onwards.
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            // Places the bubble's left edge one bubble width from the right edge. Example: on a
            // 1080 px wide screen where 66 dp is 198 px, x is 882.
            layoutParams.x = screenWidth - windowWidth;
            layoutParams.y = yPosition;
        }

        // Any previous view is detached before a new one is inflated, so repeated show calls leave
        // a single bubble attached.
        if (floatView != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        floatView = View.inflate(AppUtils.getAppContext(), R.layout.layout_suspension_window, null);
        floatView.setOnTouchListener((v, event) -> handleTouch(v, event));
        floatView.setOnClickListener((v)->handleClick(v));
        floatView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        try {
            windowManager.addView(floatView, layoutParams);
            updateHeader(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set even if addView threw, so it records that show ran, not that the view is
        // attached.
        initialized = true;
    }

    /**
     * 加载数据并监听
     */
    void loadData() {
        dataList.clear();
        for (Map.Entry<String, SuspensionData> stringSuspensionDataEntry : SuspensionManager.getInstance().getDataMap().entrySet()) {
            dataList.add(stringSuspensionDataEntry.getValue());
        }
        //悬浮数据变化时会发送 key_suspension_window_data 消息
        if (dataObserver != null) {
            return;
        }
        // The dataObserver check above registers this only once, so repeated show calls add no
        // duplicate observers. observeForever keeps it receiving posts regardless of any lifecycle
        // state.
        dataObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Rebuilds the list from the manager's live map instead of using the posted
                // Boolean.
                dataList.clear();
                for (Map.Entry<String, SuspensionData> stringSuspensionDataEntry : SuspensionManager.getInstance().getDataMap().entrySet()) {
                    dataList.add(stringSuspensionDataEntry.getValue());
                }
                if (floatView != null)
                    updateHeader(floatView);
            }
        };
        LiveEventBus.get("key_suspension_window_data", Boolean.class).observeForever(dataObserver);
    }

    /**
     * 更新显示的内容
     */
    void updateHeader(View view) {
        ImageView header = (ImageView) view.findViewById(R.id.ivHeader);
        // Priority-4 entries with a non-blank name get their title replaced by the first character
        // of the trimmed name. Because the objects are shared, this also changes the entries held
        // by SuspensionManager. Example: name "  abc " gives title "a". A null name throws here.
        for (int i = 0; i < dataList.size(); i++) {
            SuspensionData suspension = dataList.get(i);
            if (suspension.getPriority() == 4 && !TextUtils.isEmpty(suspension.getName().trim())) {
                suspension.setTitle(suspension.getName().trim().substring(0, 1));
            }
        }
        // Any entry makes the bubble visible and starts an asynchronous 50 by 50 combined header
        // drawing. The resulting bitmap is posted to the UI thread before being set. A null bitmap
        // leaves the old image in place. An empty list hides the bubble.
        if (dataList.size() > 0) {
            showWindow();
            HeaderDrawingUtils.drawCombinedHeader(dataList, 50, 50, new Utils.Callback<Bitmap>() {
                @Override
                public void onCall(Bitmap bitmap) {
                    if (bitmap != null) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (header != null) {
                                    header.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            hide();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void showWindow() {
        // Does nothing when there is no data or while the detail activity is active. A missing
        // view or window manager is caught and only logged.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (SuspensionWindowDetailActivity.active) {
            //当前有详情界面显示时 不显示悬浮
            return;
        }
        try {
            if (View.GONE == floatView.getVisibility()) {
                floatView.setVisibility(View.VISIBLE);
            }
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            Log.d("SuspensionWindow", e.toString());
        }
    }

    public void showIfAllowed(Context context) {
        // Touches the window only while overlay permission is still granted. The same check guards
        // hideIfAllowed.
        if (checkPermission(context)) {
            showWindow();
        }
    }
}
