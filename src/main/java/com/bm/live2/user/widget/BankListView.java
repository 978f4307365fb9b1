/*
 * A self-contained RecyclerView that builds its own vertical LinearLayoutManager, private text
 * adapter and snap helper in the constructor, so callers only supply strings and read back a
 * position. setDataList copies the names, resets the selection to 0 and scrolls to the top without
 * calling the listener. After that, onScrollStateChanged is the only place that changes the
 * selection. The private list is the single source of both the adapter's item count and its text.
 */
package com.bm.live2.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank picker of the bind-card dialog: a vertical list of bank names that snaps one name to
 * the middle. When scrolling stops, the position of the middle name goes to the loop listener;
 * the first name counts as picked until then.
 */
public class BankListView extends RecyclerView {

    /**
     * Owned copy of the names that setDataList fills, so later changes to the caller's list don't
     * reach the adapter.
     */
    private final List<String> dataList = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private LoopListener loopListener;
    private int selectedPosition;

    public BankListView(@NonNull Context context) {
        this(context, null);
    }

    public BankListView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so a view inflated from XML gets the same manager, adapter and
     * snapping as one built in code.
     */
    public BankListView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(new NameAdapter());
        snapHelper.attachToRecyclerView(this);
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // The reset does not call the listener, so after loading, the picked name is read through
        // getSelectedPosition; with an empty list it still reads 0 although no name exists.
        selectedPosition = 0;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled list counts; the dragging and settling states are ignored, so the
        // listener fires once per scroll rather than on every scrolled pixel.
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View snap = snapHelper.findSnapView(getLayoutManager());
        if (snap == null) {
            return;
        }
        // NO_POSITION, which RecyclerView returns while a view's adapter position is unknown, is
        // skipped. Stopping again on the name already picked, e.g. after a small drag back to it,
        // does not call the listener a second time.
        int position = getChildAdapterPosition(snap);
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            if (loopListener != null) {
                loopListener.onItemSelect(position);
            }
        }
    }

    public interface LoopListener {
        void onItemSelect(int position);
    }

    private class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 10dp of top and bottom padding converted to pixels for this screen, e.g. 30px at
            // density 3, so rows keep the same physical height on every screen.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    parent.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Matching the parent's width lets the centre gravity centre each name across the full
            // width of the list.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(dataList.get(position));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
