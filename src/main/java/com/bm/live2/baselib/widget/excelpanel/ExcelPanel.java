/*
 * Builds its own view tree. A top row holds the corner container and a sideways-scrolling list of
 * column titles. Below it, a vertical list of row titles sits beside a HorizontalScrollView
 * wrapping the vertical list of cell rows. Scroll listeners copy each horizontal offset and each
 * vertical delta to the partner view, and the shared syncing flag stops the echo. Once attached,
 * the adapter feeds all three lists and calls back onDataChanged and the notify methods to refresh
 * them; until setAdapter is called, nothing is bound.
 */
package com.bm.live2.baselib.widget.excelpanel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A table with a fixed top row and a fixed left column, filled by a BaseExcelPanelAdapter: the
 * corner view top left, the column titles along the top, the row titles down the left and the
 * cells in between. The cells scroll both ways; the titles follow them (the top row sideways,
 * the left column up and down). Cells are expected to have the widths of their column titles and
 * the heights of their row titles, as the adapters' layouts give them.
 */
public class ExcelPanel extends LinearLayout {

    private final FrameLayout topLeftContainer;
    private final HorizontalScrollView topScroll;
    private final RecyclerView topRecycler;
    private final RecyclerView leftRecycler;
    private final HorizontalScrollView contentScroll;
    private final RecyclerView contentRecycler;
    private BaseExcelPanelAdapter<?, ?, ?> adapter;
    private TopRecyclerViewAdapter<Object> topAdapter;
    /**
     * Shared by both the horizontal and the vertical pairs; it is true only inside syncHorizontal
     * and VerticalSync.onScrolled.
     */
    private boolean syncing;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcelPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout topRow = new LinearLayout(context);
        topRow.setOrientation(HORIZONTAL);
        topLeftContainer = new FrameLayout(context);
        topRow.addView(topLeftContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        topScroll = new HorizontalScrollView(context);
        topScroll.setHorizontalScrollBarEnabled(false);
        topRecycler = new RecyclerView(context);
        topRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topRecycler.setNestedScrollingEnabled(false);
        // With a wrap_content width inside the scroll view, the list lays out every column title,
        // and the scroll view does the sideways moving that syncHorizontal drives.
        topScroll.addView(topRecycler, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topRow.addView(topScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bodyRow = new LinearLayout(context);
        bodyRow.setOrientation(HORIZONTAL);
        leftRecycler = new RecyclerView(context);
        leftRecycler.setLayoutManager(new LinearLayoutManager(context));
        leftRecycler.setVerticalScrollBarEnabled(false);
        bodyRow.addView(leftRecycler, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        contentScroll = new HorizontalScrollView(context);
        contentRecycler = new RecyclerView(context);
        contentRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The vertical list sits inside the horizontal scroll view, so a vertical drag moves the
        // rows while a sideways drag moves the whole list.
        contentScroll.addView(contentRecycler, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bodyRow.addView(contentScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(bodyRow, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        // View.setOnScrollChangeListener exists from API 23, so the two horizontal views are
        // linked only from there on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            topScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> syncHorizontal(contentScroll, x));
            contentScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> syncHorizontal(topScroll, x));
        }
        // Vertical sync goes both ways: dragging either the row titles or the cells moves the
        // other by the same dy.
        leftRecycler.addOnScrollListener(new VerticalSync(contentRecycler));
        contentRecycler.addOnScrollListener(new VerticalSync(leftRecycler));
    }

    private void syncHorizontal(HorizontalScrollView other, int x) {
        if (syncing) {
            return;
        }
        syncing = true;
        // scrollTo makes the other view call its own listener straight away. syncing is still true
        // then, so that call returns instead of scrolling this view back.
        other.scrollTo(x, 0);
        syncing = false;
    }

    /** Scrolls the other list by what this one scrolled, so rows stay side by side. */
    private class VerticalSync extends RecyclerView.OnScrollListener {
        private final RecyclerView other;

        VerticalSync(RecyclerView other) {
            this.other = other;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Example: a 30px drag on the cells gives dy 30, so the titles scroll by 30; their
            // onScrolled then sees syncing and stops. A zero dy is skipped.
            if (syncing || dy == 0) {
                return;
            }
            syncing = true;
            other.scrollBy(0, dy);
            syncing = false;
        }
    }

    public BaseExcelPanelAdapter<?, ?, ?> getAdapter() {
        return adapter;
    }

    /** Shows adapter's table (and redraws whenever its data changes). */
    @SuppressWarnings("unchecked")
    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        // A null adapter unbinds all three lists and clears the corner.
        if (adapter == null) {
            topRecycler.setAdapter(null);
            leftRecycler.setAdapter(null);
            contentRecycler.setAdapter(null);
            topLeftContainer.removeAllViews();
            return;
        }
        // Attached first, so that the adapter's setAllData and notify calls reach this panel.
        adapter.attachPanel(this);
        // The double cast through List<?> is needed because a List of an unknown T cannot be cast
        // to List<Object> directly; the same list is passed on.
        topAdapter = new TopRecyclerViewAdapter<>(getContext(), (List<Object>) (List<?>) adapter.getTopData(), adapter);
        topRecycler.setAdapter(topAdapter);
        leftRecycler.setAdapter(new LeftAdapter());
        contentRecycler.setAdapter(new RowAdapter());
        showTopLeftView();
    }

    private void showTopLeftView() {
        topLeftContainer.removeAllViews();
        View corner = adapter == null ? null : adapter.onCreateTopLeftView();
        if (corner != null) {
            // A view can have only one parent, and addView throws if it already has one, so a
            // corner view the adapter reuses is first taken out of its old parent.
            if (corner.getParent() instanceof ViewGroup) {
                ((ViewGroup) corner.getParent()).removeView(corner);
            }
            topLeftContainer.addView(corner);
        }
    }

    /** The adapter's data was replaced: everything is drawn again. */
    @SuppressWarnings("unchecked")
    void onDataChanged() {
        // Called from the adapter's setAllData and refreshAll; it does nothing until an adapter is
        // set.
        if (adapter == null) {
            return;
        }
        if (topAdapter != null) {
            topAdapter.setData((List<Object>) (List<?>) adapter.getTopData());
        }
        notifyLeftChanged();
        notifyContentChanged();
        // The corner is asked for again each time, so the adapter may return a fresh view.
        showTopLeftView();
    }

    @SuppressWarnings("unchecked")
    void notifyTopChanged() {
        if (adapter != null && topAdapter != null) {
            topAdapter.setData((List<Object>) (List<?>) adapter.getTopData());
        }
    }

    void notifyLeftChanged() {
        if (leftRecycler.getAdapter() != null) {
            leftRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    void notifyContentChanged() {
        if (contentRecycler.getAdapter() != null) {
            contentRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /** The row titles. */
    private class LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateLeftViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            adapter.onBindLeftViewHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getLeftItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Row titles are counted from leftData and cell rows from majorData; the two line up
            // only when both have the same length.
            return adapter == null ? 0 : adapter.getLeftItemCount();
        }
    }

    /** One holder a row of cells: a horizontal line of the cells' own holders. */
    private static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        /**
         * cells and cellTypes run in parallel: index i is column i, and cells.get(i).itemView is
         * the row's child at i.
         */
        final List<RecyclerView.ViewHolder> cells = new ArrayList<>();
        final List<Integer> cellTypes = new ArrayList<>();

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RowHolder rowHolder = (RowHolder) holder;
            // The number of columns comes from the top titles, not from this row's own list of
            // cells.
            int columns = adapter.getTopItemCount();
            for (int column = 0; column < columns; column++) {
                int type = adapter.getCellItemViewType(position, column);
                RecyclerView.ViewHolder cell;
                // A cell holder is reused only when the column's view type is unchanged; otherwise
                // a new one is created with the row as its parent.
                if (column < rowHolder.cells.size() && rowHolder.cellTypes.get(column) == type) {
                    cell = rowHolder.cells.get(column);
                } else {
                    cell = adapter.onCreateCellViewHolder(rowHolder.row, type);
                    if (column < rowHolder.cells.size()) {
                        // The swap happens in place so later columns keep their indexes: a type
                        // change in column 1 of 4 replaces only child 1.
                        rowHolder.row.removeViewAt(column);
                        rowHolder.row.addView(cell.itemView, column);
                        rowHolder.cells.set(column, cell);
                        rowHolder.cellTypes.set(column, type);
                    } else {
                        rowHolder.row.addView(cell.itemView);
                        rowHolder.cells.add(cell);
                        rowHolder.cellTypes.add(type);
                    }
                }
                adapter.onBindCellViewHolder(cell, position, column);
            }
            // Trims cells left over from a wider table: a holder that showed 5 columns, bound with
            // 3, drops its last 2 children.
            while (rowHolder.cells.size() > columns) {
                int last = rowHolder.cells.size() - 1;
                rowHolder.row.removeViewAt(last);
                rowHolder.cells.remove(last);
                rowHolder.cellTypes.remove(last);
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getMajorData().size();
        }
    }
}
