package com.bm.live2.baselib.widget.excelpanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of an ExcelPanel (a table with a fixed top row and a fixed left column): T is a top
 * (column title) item, L a left (row title) item, M a cell; majorData holds one list of cells a
 * row. Subclasses create and bind the three kinds of holders, under either of two sets of names:
 * onCreateTopViewHolder / onBindTopViewHolder / onCreateLeftViewHolder / onBindLeftViewHolder /
 * onCreateCellViewHolder / onBindCellViewHolder / onCreateTopLeftView, which the panel calls, or
 * onCreateTopHolder / bindTopHolder / onCreateLeftHolder / bindLeftHolder / onCreateCellHolder /
 * bindCellHolder / createTitleView, to which the first set hands on by default.
 */
public abstract class BaseExcelPanelAdapter<T, L, M> implements OnExcelPanelListener {

    /** View type of every item unless a subclass says otherwise (0 and 1 are header and footer). */
    public static final int TYPE_NORMAL = 2;

    protected Context context;
    private List<T> topData;
    private List<L> leftData;
    private List<List<M>> majorData;
    private ExcelPanel panel;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;

    public BaseExcelPanelAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    void attachPanel(ExcelPanel panel) {
        this.panel = panel;
    }

    /** Replaces the table: row titles, column titles and the rows of cells; nulls empty it. */
    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData == null ? new ArrayList<>() : new ArrayList<>(leftData);
        this.topData = topData == null ? new ArrayList<>() : new ArrayList<>(topData);
        this.majorData = majorData == null ? new ArrayList<>() : new ArrayList<>(majorData);
        if (panel != null) {
            panel.onDataChanged();
        }
    }

    public List<T> getTopData() {
        return topData == null ? new ArrayList<>() : topData;
    }

    public List<L> getLeftData() {
        return leftData == null ? new ArrayList<>() : leftData;
    }

    public List<List<M>> getMajorData() {
        return majorData == null ? new ArrayList<>() : majorData;
    }

    public T getTopItem(int column) {
        return topData == null || column < 0 || column >= topData.size() ? null : topData.get(column);
    }

    public L getLeftItem(int row) {
        return leftData == null || row < 0 || row >= leftData.size() ? null : leftData.get(row);
    }

    public M getMajorItem(int row, int column) {
        if (majorData == null || row < 0 || row >= majorData.size()) {
            return null;
        }
        List<M> cells = majorData.get(row);
        return cells == null || column < 0 || column >= cells.size() ? null : cells.get(column);
    }

    /** Every second row (1, 3, 5...) gets the alternate background. */
    public boolean isAlternateRow(int row) {
        return row % 2 == 1;
    }

    public int getTopItemCount() {
        return getTopData().size();
    }

    public int getLeftItemCount() {
        return getLeftData().size();
    }

    // ---- the panel-facing set ----

    /** The view in the top-left corner, above the row titles and left of the column titles. */
    public View onCreateTopLeftView() {
        return createTitleView();
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        return onCreateTopHolder(parent, viewType);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopHolder(holder, position);
    }

    @Override
    public int getTopItemViewType(int position) {
        return TYPE_NORMAL;
    }

    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        return onCreateLeftHolder(parent, viewType);
    }

    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLeftHolder(holder, position);
    }

    public int getLeftItemViewType(int position) {
        return TYPE_NORMAL;
    }

    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return onCreateCellHolder(parent, viewType);
    }

    /** Binds the cell of row row, column column. */
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        bindCellHolder(holder, row, column);
    }

    public int getCellItemViewType(int row, int column) {
        return TYPE_NORMAL;
    }

    // ---- the short-named set, for subclasses that use it ----

    public View createTitleView() {
        return null;
    }

    public RecyclerView.ViewHolder onCreateTopHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("onCreateTopViewHolder is not implemented");
    }

    public void bindTopHolder(RecyclerView.ViewHolder holder, int column) {
    }

    public RecyclerView.ViewHolder onCreateLeftHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("onCreateLeftViewHolder is not implemented");
    }

    public void bindLeftHolder(RecyclerView.ViewHolder holder, int row) {
    }

    public RecyclerView.ViewHolder onCreateCellHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("onCreateCellViewHolder is not implemented");
    }

    public void bindCellHolder(RecyclerView.ViewHolder holder, int row, int column) {
    }

    // ---- refreshing ----

    /** The panel has no loading header; the rows start at the top. */
    public void disableHeader() {
        headerEnabled = false;
    }

    /** The panel has no loading footer; the rows end at the last one. */
    public void disableFooter() {
        footerEnabled = false;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    public void notifyTopDataChanged() {
        if (panel != null) {
            panel.notifyTopChanged();
        }
    }

    public void notifyLeftDataChanged() {
        if (panel != null) {
            panel.notifyLeftChanged();
        }
    }

    public void notifyMajorDataChanged() {
        if (panel != null) {
            panel.notifyContentChanged();
        }
    }

    public void notifyTopChanged() {
        notifyTopDataChanged();
    }

    public void notifyLeftChanged() {
        notifyLeftDataChanged();
    }

    public void notifyContentChanged() {
        notifyMajorDataChanged();
    }

    /** Redraws the whole table, corner included. */
    public void refreshAll() {
        if (panel != null) {
            panel.onDataChanged();
        }
    }
}
