/*
 * Binds hot-schedule items into an editable list that can be reordered by dragging. convert fills
 * each row's name, delete icon and sport icon, and installs a touch listener. In edit mode, once a
 * finger has been down for more than 200 ms, that listener hands the holder to dragListener.
 * onItemMove, the drag interface callback, moves the item inside the adapter's own data list,
 * refreshes the rows and then tells moveListener. Positions at or below minDragPosition stay fixed
 * on both paths. A delete tap only reports the row position to deleteListener; removing the item
 * is left to that listener.
 */
package com.bm.live2.score.ui.home.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.HotSchedule;
import com.bm.live2.baselib.widget.drag.OnDragAdapterListener;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

/**
 * description： 个人中心 顶部 热门赛事 列表 adapter
 */
public class HotScheduleTopRcvAdapter extends BaseQuickAdapter<HotSchedule, BaseViewHolder>
        implements com.bm.live2.baselib.widget.drag.OnItemMoveListener {
    /**
     * Read at bind time for the delete icon but at every touch for dragging, so after changing it
     * the rows must be rebound before the icons follow.
     */
    public boolean editMode;

    /**
     * 数据集合
     */
    private List<HotSchedule> dataList;

    /**
     * 删除的监听
     */
    private OnClickDeleteListener deleteListener;

    /**
     * 拖拽后的监听
     */
    private OnItemMoveListener moveListener;

    /**
     * 拖拽进行中的监听
     */
    private OnDragAdapterListener dragListener;

    /**
     * 最小拖拽的索引（小于等于这个不能拖拽）
     */
    private int minDragPosition;

    /**
     * 按下的时间
     */
    private long touchDownTime;

    /**
     * 删除事件
     */
    private void onDeleteClick(BaseViewHolder holder, View view) {
        // The position is read from the holder at click time, not captured at bind, so it stays
        // correct after moves; it can be RecyclerView.NO_POSITION when the holder is no longer
        // bound.
        if (deleteListener != null) {
            deleteListener.onDelete(holder.getAdapterPosition());
        }
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param hotTopHolder 列表项的holder
     * @param hotSchedule  The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder hotTopHolder, HotSchedule hotSchedule, final int position) {
        if (hotSchedule == null) {
            return;
        }
        TextView tvName = hotTopHolder.getView(R.id.tv_score_personal_hot_name);
        ImageView imgDelete = hotTopHolder.getView(R.id.iv_score_hot_delete);
        ImageView imgFlag = hotTopHolder.getView(R.id.iv_score_personal_flag);
        tvName.setText(hotSchedule.getName());
        // An unEditableFlag of 1 locks the row: the name is disabled and the delete icon stays
        // hidden even in edit mode.
        tvName.setEnabled(hotSchedule.getUnEditableFlag() != 1);
        if (editMode && hotSchedule.getUnEditableFlag() != 1) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.INVISIBLE);
        }
        imgDelete.setOnClickListener(view -> onDeleteClick(hotTopHolder, view));
        // Only sport ids 2, 3 and 5 get an icon; INVISIBLE for the rest keeps the icon's layout
        // space.
        int sportId = hotSchedule.getSportId();
        switch (sportId) {
            case 2:
                imgFlag.setVisibility(View.VISIBLE);
                imgFlag.setImageResource(R.drawable.o_9e);
                break;
            case 3:
                imgFlag.setVisibility(View.VISIBLE);
                imgFlag.setImageResource(R.drawable.o_9z);
                break;
            case 5:
                imgFlag.setVisibility(View.VISIBLE);
                imgFlag.setImageResource(R.drawable.o_9a);
                break;
            default:
                imgFlag.setVisibility(View.INVISIBLE);
                break;
        }
        /**
         * 拖动的监听
         */
        hotTopHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every path returns false, so the touch is never consumed and the row and list
                // still get clicks and scrolls.
                if (!editMode) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int adapterPosition = hotTopHolder.getAdapterPosition();
                    // Rows at or below minDragPosition can't start a drag; with minDragPosition 0
                    // the first row never does.
                    if (adapterPosition <= minDragPosition) {
                        return false;
                    }

                    // dragListener is called only when a MOVE arrives more than 200 ms after the
                    // last DOWN, and then again on each later MOVE.
                    if (dragListener != null) {
                        // 拖动中 还没拖动松手状态
                        if (System.currentTimeMillis() - touchDownTime > 200) {
                            dragListener.onPress(hotTopHolder, adapterPosition);
                        }
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下
                    touchDownTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchDownTime = 0;
                }
                return false;
            }
        });
    }

    /**
     * 在拖动时触发
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // A move out of a fixed slot is dropped, and a move into one is pushed to the first
            // free slot. With minDragPosition 0 and [A, B, C, D], a move from 3 to 0 becomes 3 to
            // 1, and D is reinserted at 1, giving [A, D, B, C].
            if (fromPosition <= minDragPosition) {
                return;
            }
            if (toPosition <= minDragPosition && minDragPosition >= 0) {
                toPosition = minDragPosition + 1;
            }
            // getData() is the adapter's backing list, so remove then add reorders the shown data
            // itself; the add index applies to the list after removal.
            dataList = getData();
            HotSchedule hot = dataList.get(fromPosition);
            dataList.remove(fromPosition);
            dataList.add(toPosition, hot);
            notifyItemMoved(fromPosition, toPosition);
            notifyItemChanged(fromPosition, false);
            notifyItemChanged(toPosition, false);
            Logan.log("fromPosition", fromPosition);
            Logan.log("toPosition", toPosition);
            Logan.log("dataList", dataList);
            if (moveListener != null) {
                moveListener.onItemMoved();
            }
        } catch (Exception e) {
            // Any exception, such as an out-of-range index, is printed and moveListener is not
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 设置拖拽进行中的监听
     */
    public void setDragAdapterListener(OnDragAdapterListener listener) {
        this.dragListener = listener;
    }

    /**
     * 设置删除事件
     */
    public void setOnDeleteClickListener(OnClickDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 设置拖拽后的监听
     */
    public void setOnItemMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    protected HotScheduleTopRcvAdapter() {
        super(0);
    }

    /**
     * 删除监听
     */
    public interface OnClickDeleteListener {
        void onDelete(int position);
    }

    /**
     * 拖拽后的监听
     */
    public interface OnItemMoveListener {
        /**
         * Called once per applied move with no arguments; read getData() for the new order. It
         * shares its simple name with the implemented drag interface, which is why that one is
         * written fully qualified.
         */
        void onItemMoved();
    }

}
