/*
 * Shows a popup list of report reasons under or above an anchor view and sends the chosen reason
 * as a report. The constructor starts loading reasons at once: report type 3 asks the API for
 * author reasons, and any other type asks for comment reasons. Each successful load also appends a
 * local entry, and picking that entry only closes the popup. While the popup is open, the caller's
 * dim view is darkened and its container shown, or the window alpha is lowered when those views
 * are null. The dismiss listener undoes whichever of the two was applied.
 */
package com.bm.live2.information.ui.community.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.BlockToast;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.adapter.TipOffAdapter;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

public class NewsCommentBlockProvider {

        private PersonalHttpApi api = new PersonalHttpApi();
        private Activity activity;
        private LifecycleOwner lifecycleOwner;
        private int reportType;
        /**
         * Filled asynchronously by loadReasons and read by the popup adapter and click handler, so
         * showing the popup before a load finishes finds it empty.
         */
        private List<ReportAuthorReason> reasons = new ArrayList<>();
        public NewsCommentBlockProvider(Activity activity, LifecycleOwner lifecycleOwner, int reportType) {
            this.activity = activity;
            this.lifecycleOwner = lifecycleOwner;
            this.reportType = reportType;
            loadReasons();
        }
    /**
     * Fallback dimming used only when the caller passes no dim view. Any exception, such as a
     * missing window, is printed and ignored, so the popup still opens or closes.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        try {
            Window window = context.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha; // 0.0~1.0
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without user info and with an activity present, the user is sent to login and nothing is
     * reported. A null lifecycle owner or reason also stops here.
     */
    private void submitReport(String authorId, ReportAuthorReason reason) {
        if (LoginManager.getUserInfo() == null) {
            if (activity != null) {
                NavigateToDetailUtil.toLogin(activity);
                return;
            }
        }
        if (lifecycleOwner == null) {
            return;
        }
        if (reason == null) {
            return;
        }
        // The callback is bound to the lifecycle owner. The block toast appears only for code 200,
        // other codes pass silently, and a failed call shows the l_1 message.
        api.reportPost(reason.getReason(), authorId, reason.getId(), reportType, new LifecycleCallback<Response>(lifecycleOwner) {
            @Override
            public void onSuccess(Response response) {
                if (response.getCode() == 200) {
                    BlockToast.showBlockToast(activity, 1);
                }
            }

            @Override
            public void onFailed(int errCode, String err) {
                ToastUtils.show(AppUtils.getString2(R.string.l_1));
            }
        });
    }

    /**
     * Each success replaces the whole list, so repeated loads leave no duplicates. A failure
     * leaves the list as it was, which may still be empty, and the next showReasonPopup call then
     * retries.
     */
    private void loadReasons() {
        if (reportType == 3) {
            api.getReportAuthorReasons(new ApiCallback<List<ReportAuthorReason>>() {
                @Override
                public void onSuccess(List<ReportAuthorReason> data) {
                    reasons.clear();
                    reasons.addAll(data);

                    // This entry has only its text set, with no id, and onReasonClicked recognises
                    // it by comparing that text.
                    ReportAuthorReason reason = new ReportAuthorReason();
                    reason.setReason(AppUtils.getString2(R.string.z_i));
                    reasons.add(reason);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {
            api.getCommentReportReasons(new ApiCallback<List<ReportAuthorReason>>() {
                @Override
                public void onSuccess(List<ReportAuthorReason> data) {
                    reasons.clear();
                    reasons.addAll(data);

                    ReportAuthorReason reason = new ReportAuthorReason();
                    reason.setReason(AppUtils.getString2(R.string.z_i));
                    reasons.add(reason);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

    }

    /**
     * A position past the list end, or the local entry matched by its z_i text, only dismisses.
     * Any other entry is reported first and then dismissed.
     */
    private void onReasonClicked(String authorId, PopupWindow popupWindow, BaseQuickAdapter adapter, View view, int position) {
        if (reasons.size() > position) {
            ReportAuthorReason reason = reasons.get(position);
            if (!reason.getReason().equals(AppUtils.getString2(R.string.z_i))) {
                //举报
                submitReport(authorId, reason);
            }
            popupWindow.dismiss();
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Uses the same both-non-null test as showReasonPopup, so it undoes exactly the dimming that
     * was applied: the dim view goes back to #aa000000, or the window alpha goes back to 1.0.
     */
    private void onPopupDismissed(View dimView, View blockToastContainer) {
        if (dimView != null && blockToastContainer != null) {
            dimView.setBackgroundColor(Color.parseColor("#aa000000"));
            blockToastContainer.setVisibility(View.GONE);
        } else {
            setWindowAlpha(activity, 1.0f);
        }
    }


        /**
         * WRAP_CONTENT becomes UNSPECIFIED, and any other value becomes EXACTLY with its size
         * bits. For example, an anchor 1080 px wide measures EXACTLY at 1080.
         */
        private int toMeasureSpec(int size) {
        int mode = (size == ViewGroup.LayoutParams.WRAP_CONTENT)
                ? View.MeasureSpec.UNSPECIFIED
                : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    /**
     * Returns without showing anything when the activity is null or no reasons are loaded yet. The
     * dismiss listener is attached before the popup is shown, so every close restores the dimming.
     */
    public void showReasonPopup(View dimView, View blockToastContainer, View anchorView, String authorId) {
        if (activity == null) {
            return;
        }
        PopupWindow popupWindow = new PopupWindow(activity);
        View layout = LayoutInflater.from(activity).inflate(R.layout.h_93, null);
        RecyclerView rvBlockReason = layout.findViewById(R.id.rvBlockReason);
        FrameLayout flBlockReason = layout.findViewById(R.id.flBlockReason);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent drawable gives the popup a background, which with focus and outside
        // touch enabled lets a tap outside dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
        // An empty list starts another load and shows the l_1 message in place of an empty popup.
        if (reasons.isEmpty()) {
            loadReasons();
            ToastUtils.show(AppUtils.getString2(R.string.l_1));
            return;
        }
        //设置数据
        TipOffAdapter adapter = new TipOffAdapter(reasons);
        rvBlockReason.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onReasonClicked(authorId, popupWindow, adapter1, view, position));
        popupWindow.setOnDismissListener(() -> onPopupDismissed(dimView, blockToastContainer));
        //获取实际高度
        layout.measure(toMeasureSpec(popupWindow.getWidth()),
                toMeasureSpec(popupWindow.getHeight()));
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();
        // The anchor is remeasured at its current size so its measured height matches what is on
        // screen.
        anchorView.measure(toMeasureSpec(anchorView.getWidth()), toMeasureSpec(anchorView.getHeight()));
        int anchorHeight = anchorView.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int locationY = location[1];
        // screenHeight minus locationY is the room from the anchor's top edge to the bottom of the
        // screen.
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        int offset = 0;
        int paddingStart = (int) (activity.getResources().getDimension(R.dimen.dp_18));
        int paddingEnd = (int) (activity.getResources().getDimension(R.dimen.dp_17));
        int paddingTopBottom= (int) (activity.getResources().getDimension(R.dimen.dp_7));
        // When the popup is taller than the space below the anchor, it is shifted upward. For
        // example, a popup height of 600 and an anchor height of 40 give a y offset of -640, so
        // the popup starts 640 px above the anchor's bottom edge. The background and padding side
        // also swap.
        if (popupHeight > (screenHeight-locationY)) {
            offset = popupWindow.getContentView().getMeasuredHeight() + anchorHeight;
            flBlockReason.setBackground(SkinCompatResources.getDrawable(activity,R.drawable.n_1t));
            rvBlockReason.setPadding(paddingStart,0,paddingEnd,paddingTopBottom);
        } else {
            // When there is room below, the offset stays 0 and the popup drops under the anchor,
            // with the padding on top.
            flBlockReason.setBackground(SkinCompatResources.getDrawable(activity,R.drawable.n_18));
            rvBlockReason.setPadding(paddingStart,paddingTopBottom,paddingEnd,0);
        }
        // A negative y offset lifts the popup above the anchor, and Gravity.RIGHT aligns it to the
        // anchor's right edge.
        PopupWindowCompat.showAsDropDown(popupWindow, anchorView, 0, -offset, Gravity.RIGHT);
        // The caller's views are darkened to #cc000000 while open, and onPopupDismissed lightens
        // them again.
        if (dimView != null && blockToastContainer != null) {
            dimView.setBackgroundColor(Color.parseColor("#cc000000"));
            blockToastContainer.setVisibility(View.VISIBLE);
        } else {
            setWindowAlpha(activity, 0.6f);
        }
    }

}
