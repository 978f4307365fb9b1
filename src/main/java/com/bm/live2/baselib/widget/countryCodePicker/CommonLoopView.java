/*
 * Lists UserAreaNo rows in a RecyclerView of fixed height with a LinearSnapHelper, and keeps
 * selectedPosition as the state shared by the scroll handling and the row binding. When scrolling
 * comes to rest, onScrollStateChanged asks the snap helper for the centred view, stores its
 * position, rebinds the rows to recolour them and calls the listener. setInitPosition checks its
 * position against the loaded list, so it belongs after setDataList.
 */
package com.bm.live2.baselib.widget.countryCodePicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserAreaNo;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the area-code picker: a vertical list of "name +code" rows, VISIBLE_ITEMS high,
 * that snaps to the row in the middle. The centred row is the selection; each time the wheel
 * settles on a row the LoopListener gets its index.
 */
public class CommonLoopView extends RecyclerView {

    public interface LoopListener {
        void onItemSelect(int item);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int ITEM_HEIGHT_DP = 40;

    private final List<UserAreaNo> dataList = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private LoopListener loopListener;
    /**
     * The index into dataList of the row drawn in black; it starts at 0.
     */
    private int selectedPosition = 0;
    private final int itemHeight;

    public CommonLoopView(@NonNull Context context) {
        this(context, null);
    }

    public CommonLoopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40dp at density 2 gives 80px rows. VISIBLE_ITEMS / 2 is 2 by integer division, so the
        // padding is 160px on each side and the view is 400px high.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        layoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(layoutManager);
        // Padding of two rows above and below lets the first and last rows reach the middle.
        int pad = itemHeight * (VISIBLE_ITEMS / 2);
        setPadding(0, pad, 0, pad);
        // Without this, rows scrolled into the padding would be clipped instead of drawn above and
        // below the middle row.
        setClipToPadding(false);
        setAdapter(new RowAdapter());
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is forced to five rows whatever the parent offers; the width is measured as
        // usual.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    public void setDataList(List<UserAreaNo> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // selectedPosition is left unchanged here; setInitPosition afterwards selects within the
        // new list.
        getAdapter().notifyDataSetChanged();
    }

    /** Shows the row at position in the middle, without telling the listener. */
    public void setInitPosition(int position) {
        // Out-of-range positions, and any position on an empty list, fall back to 0.
        if (position < 0 || position >= dataList.size()) {
            position = 0;
        }
        selectedPosition = position;
        layoutManager.scrollToPositionWithOffset(position, 0);
        getAdapter().notifyDataSetChanged();
    }

    public void setLoopListener(LoopListener listener) {
        this.loopListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Acts only once scrolling has come to rest, not during drags or the snap animation.
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        android.view.View snap = snapHelper.findSnapView(layoutManager);
        if (snap == null) {
            return;
        }
        int position = getChildAdapterPosition(snap);
        // Settling back on the already selected row, or on a view no longer bound to an item,
        // changes nothing and calls no one.
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            // A full rebind, so both the old and the new centred rows get their colours.
            getAdapter().notifyDataSetChanged();
            if (loopListener != null) {
                loopListener.onItemSelect(position);
            }
        }
    }

    private class RowAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UserAreaNo areaNo = dataList.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(areaNo.getZhName() + " +" + areaNo.getStateCode());
            textView.setTextColor(position == selectedPosition ? Color.BLACK : Color.GRAY);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
