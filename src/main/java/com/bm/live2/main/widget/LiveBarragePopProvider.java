/*
 * Shows a popup list of LivePackData packs above an anchor view and tracks which pack is selected.
 * The caller hands over the list with setPacks, and show then builds a fresh PopupWindow and
 * adapter over that same list each time it is called. Tapping an item first tells the
 * OnItemSelectListener, then marks only that pack selected and dismisses the popup; cancel clears
 * the selection before notifying. selectPack does the same by article id without a tap, removePack
 * spends one use of a pack, and findArticleId resolves an id against the list with a fallback to
 * its first pack.
 */
package com.bm.live2.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.BarrageListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveBarragePopProvider {

    private Activity activity;
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Stays null until show runs with a non-empty list, which is why the other methods check it
     * before notifying.
     */
    private BarrageListAdapter adapter;
    /**
     * Holds whatever list was last passed to setPacks, not a copy, so removals and selection flags
     * here change the caller's list too.
     */
    private List<LivePackData> packs = new ArrayList<>();
    private OnItemSelectListener listener;

    /**
     * onItemSelect is called before the selection flags change, so the listener still sees the old
     * selection on the other packs.
     */
    public interface OnItemSelectListener{
        void onItemSelect(LivePackData pack);
        void onCancelClick(View button);
    }

    public LiveBarragePopProvider(Activity activity, OnItemSelectListener onItemSelectListener) {
        this.activity = activity;
        this.listener = onItemSelectListener;
    }


    /**
     * The adapter parameter is the one that was clicked, not the field. An out-of-range position
     * is ignored with no callback and no dismiss.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        if(packs == null || packs.size() <= position){
            return;
        }

        LivePackData pack = packs.get(position);

        if(listener != null){
            listener.onItemSelect(pack);
        }

        clearSelection();
        pack.setSelected(true);
        adapter.notifyDataSetChanged();

        dismissPopup();
    }

    /**
     * The popup is dismissed before the listener runs, so isPopupShowing is already false inside
     * onCancelClick.
     */
    private void onCancelClick(View button){
        clearSelection();

        dismissPopup();

        if(listener != null){
            listener.onCancelClick(button);
        }
    }

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec and any other value becomes EXACTLY that size; for
     * example, a width of 288 px becomes EXACTLY 288.
     */
    private int toMeasureSpec(int layoutSize) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(layoutSize), layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
    }

    /**
     * Returns the id of the first pack whose id matches, otherwise the first pack's id, and "" for
     * an empty list. For example, with packs A and B and a request for an unknown id, A's id comes
     * back. A null articleId throws inside the try and also yields "".
     */
    public String findArticleId(String articleId) {
        if(packs == null || packs.isEmpty()){
            return "";
        }

        String targetId = "";
        try {
            LivePackData pack = null;
            int size = this.packs.size();
            for (int i = 0; i < size; ++i) {
                LivePackData item = this.packs.get(i);
                if (item != null && articleId.equals(item.getArticleId())) {
                    pack = item;
                    break;
                }
            }
            // This fallback means a non-empty list never yields "" for an unknown id unless the
            // first pack's own id is empty.
            if (pack == null) {
                pack = this.packs.get(0);
            }

            if(pack != null){
                targetId = pack.getArticleId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return targetId;
    }

    public void dismissPopup() {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public boolean isPopupShowing() {
        if(popupWindow != null && popupWindow.isShowing()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Only the first pack with a matching id is touched. A count of 3 drops to 2 and the pack is
     * deselected, while a count of 1 or less removes the pack from the list.
     */
    public void removePack(String articleId) {
        if(packs == null || packs.isEmpty()){
            return;
        }

        try {
            LivePackData target = null;
            for (LivePackData item : packs) {
                if (item.getArticleId().equals(articleId)) {
                    if (item.getCount() > 1) {
                        item.setSelected(false);
                        item.setCount(Math.max(item.getCount() - 1, 0));
                    } else {
                        target = item;
                    }
                    break;
                }
            }
            if (target != null) {
                packs.remove(target);
            }

            // The field keeps the same list after the change, so the adapter still shows it.
            setPacks(packs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the loop threw, so the list shown always reflects whatever was changed
        // before the failure.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only flips the flags and does not refresh the adapter; callers notify it themselves.
     */
    public void clearSelection(){
        if(packs == null || packs.isEmpty()){
            return;
        }
        for (LivePackData item : packs) {
            item.setSelected(false);
        }
    }

    /**
     * With no matching id, the earlier clearSelection still leaves every pack deselected, but the
     * listener is not called, the adapter is not refreshed and the popup stays open.
     */
    public void selectPack(String articleId){
        if(packs == null || packs.isEmpty()){
            return;
        }
        try{
            clearSelection();
            LivePackData target = null;
            int size = this.packs.size();
            for (int i = 0; i < size; ++i) {
                LivePackData item = this.packs.get(i);
                if (item != null && articleId.equals(item.getArticleId())) {
                    target = item;
                    break;
                }
            }

            if(target != null){
                if(listener != null){
                    listener.onItemSelect(target);
                }

                clearSelection();
                target.setSelected(true);
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                dismissPopup();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The given list replaces the field as is, so a null argument leaves the field null and the
     * later empty checks return early.
     */
    public void setPacks(List<LivePackData> packs){
        if(this.packs == null){
            this.packs = new ArrayList<>();
        }
        this.packs = packs;

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call creates a new PopupWindow and adapter and does not dismiss the previous popup.
     */
    public void show(View anchor){
        if(activity == null){
            return;
        }

        popupWindow = new PopupWindow(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.m_r, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        // 当前列表条数比较多的时候，进行高度控制
        if(this.packs.size() > 4){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            // With five or more packs, the list height is fixed at the dp_20 dimension plus five
            // times dp_44; shorter lists keep the layout's own height.
            layoutParams.height = (int) activity.getResources().getDimension(R.dimen.dp_20) + (int) activity.getResources().getDimension(R.dimen.dp_44) * 5;
            recyclerView.setLayoutParams(layoutParams);
        }

        TextView textView = contentView.findViewById(R.id.tvCancel);

        popupWindow.setContentView(contentView);
        popupWindow.setWidth((int) activity.getResources().getDimension(R.dimen.dp_96));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // The popup has already been built and stored, but with no packs it is never shown, so
        // isPopupShowing stays false and only the toast appears.
        if(packs == null || packs.isEmpty()){
            ToastUtils.show("暂时还没有炫彩弹幕哦，去开宝箱领取吧~");
            return;
        }

        adapter = new BarrageListAdapter(packs);
        recyclerView.setAdapter(adapter);
        //设置recyclerView回调
        adapter.setOnItemClickListener((quickAdapter, itemView, position)->onItemClick(quickAdapter, itemView, position));
        //设置 取消按钮监听
        textView.setOnClickListener( view -> onCancelClick(view));

        if(popupWindow != null && contentView != null) {
            // The content is measured at the popup's fixed width and wrap-content height to learn
            // how tall it will be before it is shown.
            contentView.measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
            int cw = this.popupWindow.getContentView().getMeasuredHeight();
            anchor.measure(toMeasureSpec(anchor.getWidth()), toMeasureSpec(anchor.getHeight()));
            int h = anchor.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // For example, content 300 px tall, an anchor 100 px tall and dp_6 of 18 px give yoff
            // 418. A drop-down starting at the anchor's bottom, moved up by 418, ends 18 px above
            // the anchor's top.
            int yoff = cw + h + (int) activity.getResources().getDimension(R.dimen.dp_6);

            // Gravity 5 is Gravity.RIGHT, so the popup's right edge lines up with the anchor's
            // right edge.
            PopupWindowCompat.showAsDropDown(this.popupWindow, anchor, 0, -yoff, 5);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener){
        this.listener = listener;
    }

}
