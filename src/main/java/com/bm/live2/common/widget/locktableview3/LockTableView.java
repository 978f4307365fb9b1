/*
 * Builds a scrolling table inside a parent layout. show first pads the rows to one width and fills
 * empty cells. TableViewAdapter then measures the column widths and row heights. The table is made
 * of an optional header row, an optional fixed first column in its own RecyclerView, and the
 * remaining columns in a RecyclerView inside a HorizontalScrollView. When the header row is
 * separate, the header and body scroll views copy each other's horizontal offset. The setters only
 * store values; they have no effect until show runs, and setTableDatas runs it.
 */
package com.bm.live2.common.widget.locktableview3;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.widget.locktableview2.TableCell;
import com.bm.live2.common.widget.locktableview2.UnLockColumnAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A table built into a parent layout: rows of {@link TableCell}s, the first row the header. The
 * first column can stay in place while the other columns scroll sideways (the header row scrolls
 * along with the body). Row positions given to the listeners count the header as row 0.
 * Configure with the setters, then {@link #show()}; {@link #setTableDatas} rebuilds with new rows.
 */
public class LockTableView {

    public interface OnItemClickListenter {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private final ViewGroup parent;
    private ArrayList<ArrayList<TableCell>> tableDatas;
    private boolean lockFirstColumn = true;
    private boolean lockFirstRow = true;
    /**
     * 0 means no limit: TableViewAdapter applies a minimum or maximum only when it is greater than
     * 0.
     */
    private int maxColumnWidth;
    private int minColumnWidth;
    private int minRowHeight;
    private int maxRowHeight;
    /**
     * Keyed by column index from 0, counting the locked column. A width here replaces the measured
     * width and ignores the minimum and maximum.
     */
    private final Map<Integer, Integer> fixedColumnWidths = new HashMap<>();
    private int textViewSize = 14;
    /**
     * These are colour resource ids, resolved with ContextCompat.getColor when show builds the
     * views.
     */
    private int tableHeadTextColor = android.R.color.black;
    private int tableContentTextColor = android.R.color.black;
    private int firstRowBackgroundColor = android.R.color.transparent;
    private int tableBackgroundColor = android.R.color.transparent;
    private int cellPadding;
    /**
     * Replaces the text of any missing, null or empty cell.
     */
    private String nullableString = "N/A";
    private OnItemClickListenter onItemClickListener;
    private OnItemLongClickListenter onItemLongClickListener;

    public LockTableView(Context context, ViewGroup parent, ArrayList<ArrayList<TableCell>> tableDatas) {
        this.context = context;
        this.parent = parent;
        this.tableDatas = tableDatas;
    }

    /**
     * Like the other setters, this only stores the value; call show afterwards.
     */
    public LockTableView setLockFirstColumn(boolean lock) {
        lockFirstColumn = lock;
        return this;
    }

    public LockTableView setLockFirstRow(boolean lock) {
        lockFirstRow = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int width) {
        maxColumnWidth = width;
        return this;
    }

    public LockTableView setMinColumnWidth(int width) {
        minColumnWidth = width;
        return this;
    }

    public LockTableView setMinRowHeight(int height) {
        minRowHeight = height;
        return this;
    }

    public LockTableView setMaxRowHeight(int height) {
        maxRowHeight = height;
        return this;
    }

    /** A fixed width (px) for one column. */
    public LockTableView setColumnWidth(int column, int width) {
        // Setting the same column again replaces the earlier width.
        fixedColumnWidths.put(column, width);
        return this;
    }

    /** Text size in sp. */
    public LockTableView setTextViewSize(int size) {
        textViewSize = size;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        tableHeadTextColor = colorRes;
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        tableContentTextColor = colorRes;
        return this;
    }

    public LockTableView setFirstRowBackgroundColor(int colorRes) {
        firstRowBackgroundColor = colorRes;
        return this;
    }

    public LockTableView setTableBackgroundColor(int colorRes) {
        tableBackgroundColor = colorRes;
        return this;
    }

    public LockTableView setCellPadding(int padding) {
        cellPadding = padding;
        return this;
    }

    /** The text shown for an empty cell. */
    public LockTableView setNullableString(String text) {
        nullableString = text;
        return this;
    }

    public LockTableView setOnItemClickListener(OnItemClickListenter listener) {
        onItemClickListener = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListener(OnItemLongClickListenter listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public ArrayList<ArrayList<TableCell>> getTableDatas() {
        return tableDatas;
    }

    /** New rows (header first); the table is rebuilt. */
    public void setTableDatas(ArrayList<ArrayList<TableCell>> datas) {
        // The parent is cleared and the table is built again at once.
        tableDatas = datas;
        show();
    }

    /**
     * Returns rows all padded to the longest row. For [[a, b, c], [d]], the second row becomes [d,
     * N/A, N/A] with the default nullableString. A null row becomes all N/A, and a null tableDatas
     * gives an empty list.
     */
    private ArrayList<ArrayList<TableCell>> normalized() {
        ArrayList<ArrayList<TableCell>> rows = new ArrayList<>();
        if (tableDatas == null) {
            return rows;
        }
        int columns = 0;
        for (ArrayList<TableCell> row : tableDatas) {
            columns = Math.max(columns, row == null ? 0 : row.size());
        }
        for (ArrayList<TableCell> row : tableDatas) {
            ArrayList<TableCell> copy = new ArrayList<>();
            for (int c = 0; c < columns; c++) {
                TableCell cell = row != null && c < row.size() ? row.get(c) : null;
                // A replacement keeps the old cell's sub text, background and gravity but not its
                // width. A cell with text is kept as the caller's own object, not a copy.
                if (cell == null || cell.getText() == null || cell.getText().isEmpty()) {
                    TableCell filled = new TableCell(nullableString, cell == null ? null : cell.getSubText());
                    if (cell != null) {
                        filled.setBackgroundColor(cell.getBackgroundColor());
                        filled.setGravity(cell.getGravity());
                    }
                    cell = filled;
                }
                copy.add(cell);
            }
            rows.add(copy);
        }
        return rows;
    }

    private TextView headerCell(TableCell cell, int width, int height) {
        TextView tv = new TextView(context);
        // A sub text is joined to the text with a space, keeping the header cell on one line.
        tv.setText(cell.getSubText() == null || cell.getSubText().isEmpty() ? cell.getText() : cell.getText() + " " + cell.getSubText());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
        tv.setTextColor(ContextCompat.getColor(context, tableHeadTextColor));
        tv.setGravity(cell.getGravity() != null ? cell.getGravity() : Gravity.CENTER);
        // Only side padding is set; the vertical room is already in the row height, which
        // TableViewAdapter pads by the same amount top and bottom.
        tv.setPadding(cellPadding, 0, cellPadding, 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return tv;
    }

    /** Builds the table into the parent (replacing what the parent held). */
    public void show() {
        // This removes everything in the parent, not just a previous table.
        parent.removeAllViews();
        ArrayList<ArrayList<TableCell>> rows = normalized();
        if (rows.isEmpty()) {
            return;
        }
        TableViewAdapter sizer = new TableViewAdapter();
        // The sp size is converted to px so Paint measures text at the size the TextViews draw it.
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textViewSize, context.getResources().getDisplayMetrics());
        ArrayList<Integer> widths = sizer.columnWidths(rows, textPx, cellPadding, minColumnWidth, maxColumnWidth, fixedColumnWidths);
        ArrayList<Integer> heights = sizer.rowHeights(rows, textPx, cellPadding, minRowHeight, maxRowHeight);
        // A fixed column needs at least two columns; with one, that column goes in the scrolling
        // list.
        boolean fixedColumn = lockFirstColumn && widths.size() > 1;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, tableBackgroundColor));
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView headerScroll = null;
        // A copy, so taking the header off leaves rows whole for the index lookups below.
        ArrayList<ArrayList<TableCell>> bodyRows = new ArrayList<>(rows);
        if (lockFirstRow) {
            ArrayList<TableCell> header = bodyRows.remove(0);
            LinearLayout headerRow = new LinearLayout(context);
            headerRow.setBackgroundColor(ContextCompat.getColor(context, firstRowBackgroundColor));
            int first = 0;
            if (fixedColumn) {
                // Header height comes from heights.get(0) because the header is row 0 of rows,
                // which the heights were measured from.
                headerRow.addView(headerCell(header.get(0), widths.get(0), heights.get(0)));
                first = 1;
            }
            headerScroll = new HorizontalScrollView(context);
            headerScroll.setHorizontalScrollBarEnabled(false);
            LinearLayout headerCells = new LinearLayout(context);
            for (int c = first; c < header.size(); c++) {
                headerCells.addView(headerCell(header.get(c), widths.get(c), heights.get(0)));
            }
            headerScroll.addView(headerCells);
            // A width of 0 with weight 1 gives the header scroll view all width left after the
            // fixed cell.
            headerRow.addView(headerScroll, new LinearLayout.LayoutParams(0, heights.get(0), 1f));
            root.addView(headerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights.get(0)));
        }

        LinearLayout body = new LinearLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ArrayList<ArrayList<TableCell>> unlockRows = new ArrayList<>();
        ArrayList<TableCell> lockCells = new ArrayList<>();
        for (ArrayList<TableCell> row : bodyRows) {
            // Each row is copied so removing its first cell leaves the normalized row intact.
            ArrayList<TableCell> rest = new ArrayList<>(row);
            if (fixedColumn) {
                TableCell cell = rest.remove(0);
                // This writes the width onto the cell object, which for a cell with text is the
                // caller's own TableCell.
                cell.setWidth(widths.get(0));
                lockCells.add(cell);
            }
            unlockRows.add(rest);
        }
        if (fixedColumn) {
            RecyclerView lockList = new RecyclerView(context);
            lockList.setLayoutManager(new LinearLayoutManager(context));
            lockList.setNestedScrollingEnabled(false);
            LockColumnAdapter lockAdapter = new LockColumnAdapter(context, lockCells);
            // Both adapters get the full heights and widths lists, which include the header row
            // and the fixed column, together with the flags saying how the data was split.
            lockAdapter.setHasHeader(lockFirstRow);
            lockAdapter.setTextSize(textViewSize);
            lockAdapter.setRowHeights(heights);
            lockAdapter.setColumnWidths(widths);
            if (onItemClickListener != null) lockAdapter.setOnItemClickListener(onItemClickListener);
            if (onItemLongClickListener != null) lockAdapter.setOnItemLongClickListener(onItemLongClickListener);
            lockList.setAdapter(lockAdapter);
            // The fixed list is exactly as wide as column 0, matching the header's fixed cell.
            body.addView(lockList, new LinearLayout.LayoutParams(widths.get(0), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final HorizontalScrollView bodyScroll = new HorizontalScrollView(context);
        bodyScroll.setHorizontalScrollBarEnabled(false);
        RecyclerView unlockList = new RecyclerView(context);
        unlockList.setLayoutManager(new LinearLayoutManager(context));
        unlockList.setNestedScrollingEnabled(false);
        UnLockColumnAdapter unlockAdapter = new UnLockColumnAdapter(context, unlockRows);
        unlockAdapter.setHasHeader(lockFirstRow);
        unlockAdapter.setHasFixedColumn(fixedColumn);
        unlockAdapter.setColumnWidths(widths);
        unlockAdapter.setRowHeights(heights);
        unlockAdapter.setTextSize(textViewSize);
        unlockAdapter.setTextColor(tableContentTextColor);
        unlockAdapter.setHeaderTextColor(tableHeadTextColor);
        unlockAdapter.setFirstColumnColor(firstRowBackgroundColor);
        if (onItemClickListener != null) unlockAdapter.setOnItemClickListener(onItemClickListener);
        if (onItemLongClickListener != null) unlockAdapter.setOnItemLongClickListener(onItemLongClickListener);
        unlockList.setAdapter(unlockAdapter);
        bodyScroll.addView(unlockList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The body scroll view takes the width left over after the fixed list.
        body.addView(bodyScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        if (headerScroll != null) {
            // header and body scroll sideways together
            final HorizontalScrollView header = headerScroll;
            // The getScrollX check ends the echo: the scrollTo call fires the other view's
            // listener, which finds the offsets already equal and does nothing.
            header.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (bodyScroll.getScrollX() != x) bodyScroll.scrollTo(x, 0);
            });
            bodyScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (header.getScrollX() != x) header.scrollTo(x, 0);
            });
        }
    }
}
