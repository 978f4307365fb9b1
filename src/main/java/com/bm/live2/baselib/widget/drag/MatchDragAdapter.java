/*
 * A sortable row list of MatchLib items with an edit mode. Outside edit mode a long press goes to
 * OnDragAdapterListener.onLongPress. In edit mode each row shakes, editable rows show a delete
 * button, and a touch that moves more than 100 ms after going down goes to onPress.
 * ItemDragHelperCallback drives onItemMove, which moves the item in the backing list and refreshes
 * the affected rows. Delete taps are reported through the base adapter's child-click listener.
 */
package com.bm.live2.baselib.widget.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MatchDragAdapter extends BaseQuickAdapter<MatchLib, DragViewHolder> implements OnItemMoveListener {
    private boolean isEditMode;
    private OnDragAdapterListener dragAdapterListener;
    /**
     * One timestamp shared by all rows: set on ACTION_DOWN, read on ACTION_MOVE, reset to 0 on UP
     * or CANCEL.
     */
    private long startTime;

    /**
     * Logo width and height in pixels, taken from the dp_32 dimension and truncated to int.
     */
    private int dp_30 = (int) AppUtils.getDimension2(R.dimen.dp_32);

    public MatchDragAdapter(Context context) {
        super(R.layout.d_d);
    }


    /**
     * Rotates from -2 to +2 degrees about the view's centre, 150 ms each way, reversing forever,
     * so the view wobbles until clearAnimation. Each call builds a new instance.
     */
    public static Animation shakeAnimation() {
        int duration = 150;
        RotateAnimation rotateAnimation;
        rotateAnimation = new RotateAnimation(-2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        return rotateAnimation;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // The removal happens before the insert, so toPosition is an index into the shortened
            // list. For A B C D moving 0 to 2: removing A leaves B C D, and inserting at 2 gives B
            // C A D. A bad index is caught and printed.
            List<MatchLib> mData = getData();
            MatchLib data = mData.get(fromPosition);
            mData.remove(fromPosition);
            mData.add(toPosition, data);
            notifyItemMoved(fromPosition, toPosition);
            // Rebinds every row from one position to the other (those between shift by one), so
            // each captured pos matches its new place.
            notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Nothing is redrawn when the list is empty, but the new mode still applies to later
        // binds.
        if (getData() == null || getData().isEmpty()) {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final DragViewHolder helper, final MatchLib item, final int pos) {
        if (item == null) {
            return;
        }
        ImageView anchorView = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView deleteView = helper.itemView.findViewById(R.id.iv_delete);

        // The delete button shows only when the item is editable and edit mode is on; INVISIBLE
        // rather than GONE keeps the row layout fixed.
        if (!item.getIsEdit()) {
            deleteView.setVisibility(View.INVISIBLE);
        } else {
            deleteView.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        }
        TextView nameView = helper.itemView.findViewById(R.id.tv_name);
        ImgLoadUtil.loadResizedWithPlaceholder(mContext,item.getLogo(),anchorView, R.mipmap.n_e, dp_30, dp_30);

        nameView.setText(SubStringUtil.truncateWithEllipsis(item.getCnAlias(),5));
        // pos is the position at bind time; onItemMove rebinds shifted rows so this value stays
        // current.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(MatchDragAdapter.this, v, pos);
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In edit mode the long press is not consumed, leaving touches to the touch
                // listener below; otherwise it is consumed and reported.
                if (isEditMode) {
                    return false;
                }
                if (dragAdapterListener != null) {
                    dragAdapterListener.onLongPress(helper, pos);
                }
                return true;
            }
        });

        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener always returns false, so the row's click and long-click handling
                // still receive every event.
                if (!isEditMode) {
                    return false;
                }
                final int action = MotionEventCompat.getActionMasked(motionEvent);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        long endTime = System.currentTimeMillis();
                        // Down at t, a move at t+80 ms is ignored and a move at t+120 ms reports
                        // onPress. Every later move in the same gesture reports it again, until UP
                        // resets startTime.
                        if (endTime - startTime > 100) {    //防抖处理
                            if (dragAdapterListener != null) {
                                dragAdapterListener.onPress(helper, pos);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startTime = 0;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Stops any shake left from the view's previous binding; shaking restarts only through the
        // attach listener below.
        helper.itemView.clearAnimation();
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v != null && isEditMode) {
                    v.startAnimation(shakeAnimation());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        };
        // Shaking starts on the next attach to the window while edit mode is on; this bind does
        // not start it on a view that is already attached.
        helper.itemView.addOnAttachStateChangeListener(listener);

    }
}
