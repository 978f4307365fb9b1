/*
 * Shows the scrolling, non-fixed part of a lock table as a RecyclerView in which each item is one
 * row of TableCell values laid out side by side as TextViews. The owner sets colors, text size,
 * column widths, row heights, the header flag and listeners through the setters before binding,
 * and onBindViewHolder reads those fields on every bind. Widths and heights come from lists
 * indexed over the whole table, so a fixed column or a header row shifts the index by one. Click
 * and long-click report row numbers counted over the whole table, while the selection listener
 * gets the adapter position.
 */
package com.bm.live2.common.widget.locktableview2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.locktableview3.LockTableView;
import com.bm.live2.common.widget.locktableview3.TableViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * LockTableView中不固定列部分的适配器，每一项为一行
 */
public class UnLockColumnAdapter extends RecyclerView.Adapter<UnLockColumnAdapter.UnLockViewHolder> {

    /**
     * Keeps only the row container; the cell views inside it are rebuilt on every bind.
     */
    class UnLockViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        public UnLockViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.unlock_linearlayout);
        }
    }

    private LockTableView.OnItemLongClickListenter itemLongClickListener;
    private LockTableView.OnItemClickListenter itemClickListener;
    private TableViewAdapter.OnItemSelectedListenter itemSelectedListener;
    private Context context;
    private int headerIndex;
    private int textSize;
    /**
     * One inner list per row, stored as passed, so the caller's later edits show up on the next
     * bind or notify.
     */
    private ArrayList<ArrayList<TableCell>> rows;
    /**
     * This and the next two fields are color resource ids, resolved through ContextCompat.getColor
     * at bind time.
     */
    private int textColor;
    private int headerTextColor;
    private int firstColumnColor;
    private boolean hasFixedColumn = true;
    private boolean hasHeader = true;
    /**
     * Indexed by table column, so it needs one entry per cell, plus one for the fixed column when
     * hasFixedColumn is true; left empty, fillCells throws on its first get.
     */
    private ArrayList<Integer> columnWidths = new ArrayList<>();
    /**
     * Indexed by table row; with a header, index 0 belongs to the header row, so adapter position
     * p reads p + 1.
     */
    private ArrayList<Integer> rowHeights = new ArrayList<>();

    public UnLockColumnAdapter(Context context, ArrayList<ArrayList<TableCell>> rows){
        this.context = context;
        this.rows = rows;
    }

    /**
     * Builds one TextView per cell with the row's height and the column's width. Example: with a
     * fixed column and three cells, cells 0..2 take columnWidths 1..3, so the list needs four
     * entries.
     */
    private void fillCells(LinearLayout ll, List<TableCell> cellList, boolean isFirstRow, int rowHeight){
        // The holder's old cells are dropped first; otherwise a rebind would add a second set
        // after them.
        ll.removeAllViews();
        for(int i = 0; i < cellList.size(); i++){
            TextView tv = new TextView(context);

            if(isFirstRow){
                tv.setTextColor(ContextCompat.getColor(context,headerTextColor));
            }else{
                tv.setTextColor(ContextCompat.getColor(context,textColor));
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setText(cellList.get(i).getText());
            // A cell without its own gravity is centered.
            if(cellList.get(i).getGravity() != null) {
                tv.setGravity(cellList.get(i).getGravity());
            }else {
                tv.setGravity(Gravity.CENTER);
            }
            // Without a cell color the view has no background, so the row color shows through.
            if(cellList.get(i).getBackgroundColor() != null) {
                tv.setBackgroundColor(ContextCompat.getColor(context, cellList.get(i).getBackgroundColor()));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every cell gets the same height so the row lines up with the matching row of the
            // fixed column.
            layoutParams.height = rowHeight;
            // the first width belongs to the fixed column when there is one
            if(hasFixedColumn){
                layoutParams.width = columnWidths.get(i+1);
            }else{
                layoutParams.width = columnWidths.get(i);
            }
            tv.setLayoutParams(layoutParams);
            ll.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever rebound to the position it
        // was created for.
        return position;
    }

    @Override
    public void onBindViewHolder( UnLockViewHolder holder, final  int position) {
        ArrayList<TableCell> cell = rows.get(position);
        if(hasHeader){
            // With a header every row here is a data row: text uses textColor and the height skips
            // the header's entry, e.g. position 0 reads rowHeights.get(1).
            fillCells(holder.linearLayout, cell, false, rowHeights.get(position + 1));
        }else {
            // Without a header, position 0 is the header row: it takes the header text color, and
            // the firstColumnColor background it gets here is kept by the check further down.
            if(position == 0){
                holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, firstColumnColor));
                fillCells(holder.linearLayout, cell, true, rowHeights.get(position));
            }else {
                fillCells(holder.linearLayout, cell, false, rowHeights.get(position));
            }
        }
        // This runs after the branches above, so each row other than the header-less first row
        // ends with one of two colors chosen by position parity, replacing any background set earlier.
        if(hasHeader || position != 0) {
            holder.linearLayout.setBackgroundColor(position%2 == 0 ? 0xfffbfbfb : 0xffffffff);
        }

        // With a header, position + 1 is reported so the number counts the header row; without
        // one, position 0 reports no click, though selection is still reported.
        if(itemClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                    if(hasHeader) {
                        itemClickListener.onItemClick(v, position + 1);
                    }else {
                        if(position!=0) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                }
            });
        }
        // Same row mapping as the click; returning true consumes the long press so no click
        // follows it.
        if(itemLongClickListener != null) {
            holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                    if(hasHeader) {
                        itemLongClickListener.onItemLongClick(v, position + 1);
                    }else {
                        if(position!=0) {
                            itemLongClickListener.onItemLongClick(v, position);
                        }
                    }
                    return true;
                }
            });
        }
        // With neither listener set, both gestures are still wired so that selection is reported.
        if(itemClickListener == null && itemLongClickListener == null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                }
            });
            holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public UnLockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.b_k, parent, false);
        return new UnLockViewHolder(view);
    }

    public void setHeaderIndex(int headerIndex) { this.headerIndex = headerIndex; }

    /**
     * Stored as passed; see the field for the size it needs.
     */
    public void setColumnWidths(ArrayList<Integer> columnWidths) { this.columnWidths = columnWidths; }

    public void setFirstColumnColor(int firstColumnColor) { this.firstColumnColor = firstColumnColor; }

    /**
     * Defaults to true and changes how column widths are indexed, so set it before binding.
     */
    public void setHasFixedColumn(boolean hasFixedColumn) { this.hasFixedColumn = hasFixedColumn; }

    /**
     * Defaults to true; it changes row-height indexing, header styling and the reported row
     * numbers.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setOnItemClickListener(LockTableView.OnItemClickListenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(LockTableView.OnItemLongClickListenter onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemSelectedListener(TableViewAdapter.OnItemSelectedListenter itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Stored as passed; see the field for how positions map to entries.
     */
    public void setRowHeights(ArrayList<Integer> rowHeights) { this.rowHeights = rowHeights; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public void setHeaderTextColor(int headerTextColor) { this.headerTextColor = headerTextColor; }

    public void setTextSize(int textSize) { this.textSize = textSize; }

}
