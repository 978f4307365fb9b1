// Stand-in for BRVAH 3 (BaseRecyclerViewAdapterHelper) as relocated to com.chad.library.adapternew.
// Written from the app's calls: convert binds an item; getContext() gives the context;
// addChildClickViewIds(ids) registers child views whose clicks go to the OnItemChildClickListener;
// setList(list) replaces the data. Rows are inflated from the layout id given;
// item and child clicks are reported with the data position; a header layout is supported.
package com.chad.library.adapternew.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.listener.OnItemChildClickListener;
import com.chad.library.adapternew.base.listener.OnItemClickListener;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int HEADER_VIEW = 0x10000111;

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final WeakHashMap<RecyclerView.ViewHolder, Boolean> clickWired = new WeakHashMap<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter() {
        this(0, null);
    }

    /** Binds one item. */
    protected void convert(@NonNull VH holder, T item) {
    }

    // ---- context ----

    @NonNull
    public Context getContext() {
        if (context == null && recyclerView != null) context = recyclerView.getContext();
        if (context == null) throw new IllegalStateException("adapter is not attached to a RecyclerView yet");
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // A position outside the data gives null in this stub, whereas BRVAH 3 reads
        // data[position] and throws.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getItemPosition(T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    public void setNewData(List<T> list) {
        // This stub copies the list into the held one, whereas BRVAH 3's setNewData adopts the
        // given list itself as the data.
        setList(list);
    }

    /** Replaces the data (the list is kept when a new list is given). */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    /**
     * The added items are all the data (callers clear getData() without a notice before adding a
     * first page): the whole list is rebound, as BRVAH does.
     */
    protected void compatibilityDataSizeChanged(int size) {
        if (data.size() == size) notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    // ---- listeners / child clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Registers child view ids whose clicks are reported to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    // ---- header ----

    public int addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        headerLayout.addView(view);
        if (headerLayout.getChildCount() == 1) notifyItemInserted(0);
        return headerLayout.getChildCount() - 1;
    }

    public void removeHeaderView(View view) {
        if (getHeaderLayoutCount() == 0) return;
        headerLayout.removeView(view);
        if (headerLayout.getChildCount() == 0) notifyItemRemoved(0);
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    // ---- RecyclerView.Adapter ----

    /** View type of the item at data position; 0 unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of a row of this view type. */
    protected int getLayoutIdForType(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        // This stub counts only the header row and the data, whereas BRVAH 3 also counts footer,
        // empty-view and load-more rows.
        return getHeaderLayoutCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == HEADER_VIEW) return grid.getSpanCount();
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == HEADER_VIEW) {
            ViewParent p = headerLayout.getParent();
            if (p instanceof ViewGroup) ((ViewGroup) p).removeView(headerLayout);
            return (VH) new BaseViewHolder(headerLayout);
        }
        View view = LayoutInflater.from(context).inflate(getLayoutIdForType(viewType), parent, false);
        // This stub always builds a plain BaseViewHolder cast to VH, whereas BRVAH 3 creates the
        // adapter's own VH subclass by reflection, so here a custom holder type fails with
        // ClassCastException.
        VH holder = (VH) new BaseViewHolder(view);
        bindViewClickListener(holder, viewType);
        return holder;
    }

    /** Whether rows should report clicks: when an item click listener is set. */
    protected boolean wantsItemClick() {
        return onItemClickListener != null;
    }

    /** Wires a row's click once it is wanted (rows stay unclickable until then). */
    private void wireItemClick(final VH holder) {
        if (clickWired.containsKey(holder) || !wantsItemClick()) return;
        clickWired.put(holder, Boolean.TRUE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            pos -= getHeaderLayoutCount();
            onItemViewClick(holder, v, pos);
        });
    }

    protected void bindViewClickListener(final VH holder, int viewType) {
        wireItemClick(holder);
        // This stub wires the registered child ids even when no OnItemChildClickListener is set,
        // whereas BRVAH 3 wires them at creation only when one is.
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            if (!child.isClickable()) child.setClickable(true);
            child.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                pos -= getHeaderLayoutCount();
                onChildViewClick(holder, v, pos);
            });
        }
    }

    protected void onItemViewClick(VH holder, View v, int position) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, position);
    }

    protected void onChildViewClick(VH holder, View v, int position) {
        if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, v, position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        // This stub also wires item clicks on bind, so a listener set after rows exist still
        // works, whereas BRVAH 3 wires them only in onCreateViewHolder.
        wireItemClick(holder);
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }
}
