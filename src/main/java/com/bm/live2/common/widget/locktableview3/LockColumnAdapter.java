/*
 * Shows the fixed column of a lock table as a RecyclerView in which each item is one TableCell,
 * with its main text and sub text in two TextViews. The owner sets text size, the header flag and
 * listeners through the setters before binding. A row takes the cell's own background color when
 * it has one, otherwise one of two skin colors by position parity. Click and long-click report
 * positions shifted by one when a header exists, and the selection listener gets the adapter
 * position.
 */
package com.bm.live2.common.widget.locktableview3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.locktableview2.TableCell;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

/**
 * LockTableView中固定列的适配器
 */
public class LockColumnAdapter extends RecyclerView.Adapter<LockColumnAdapter.LockViewHolder> {

    /**
     * text1 shows the cell text, text2 its sub text, and lockLayout is the container that takes
     * the background and the gestures.
     */
    class LockViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        TextView text2;
        LinearLayout lockLayout;

        public LockViewHolder(View view) {
            super(view);
            text1 = view.findViewById(R.id.tv_text_1);
            text2 = view.findViewById(R.id.tv_text_2);
            lockLayout = view.findViewById(R.id.lock_linearlayout);
        }
    }

    private LockTableView.OnItemLongClickListenter itemLongClickListener;
    private LockTableView.OnItemClickListenter itemClickListener;
    private TableViewAdapter.OnItemSelectedListenter itemSelectedListener;
    private View.OnTouchListener touchListener;
    private Context context;
    /**
     * One cell per row; null entries are allowed and are drawn blank.
     */
    private ArrayList<TableCell> cells;
    private int backgroundColor;
    private int textColor;
    private int titleColor;
    private int columnIndex;
    private int textSize;
    private boolean hasHeader = true;
    private ArrayList<Integer> columnWidths = new ArrayList<>();
    private ArrayList<Integer> rowHeights = new ArrayList<>();
    private static int defaultSize = (int) AppUtils.getDimension2(R.dimen.dp_18);

    public LockColumnAdapter(Context context, ArrayList<TableCell> cells) {
        this.context = context;
        this.cells = cells;
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    public void onBindViewHolder(LockViewHolder holder, final int position) {
        TableCell cell = cells.get(position);
        // A null entry becomes an empty cell, so the row still binds with blank text and the
        // parity background.
        if (cell == null) {
            cell = new TableCell("");
        }
        holder.text1.setText(cell.getText());
        holder.text2.setText(cell.getSubText());

        // Without a cell width, the sizes from the inflated layout stay as they are.
        if (cell.getWidth() != null) {
            ViewGroup.LayoutParams params = holder.lockLayout.getLayoutParams();
            // The inner layout is one pixel narrower than its parent: a width of 120 gives 119
            // inside and 120 outside, leaving one pixel of the parent uncovered. The cast needs
            // lockLayout's direct parent to be a LinearLayout.
            params.width = (int) cell.getWidth() - 1;
            holder.lockLayout.setLayoutParams(params);

            ViewGroup.LayoutParams params1 = ((LinearLayout) holder.lockLayout.getParent()).getLayoutParams();
            params1.width = (int) cell.getWidth();
            ((LinearLayout) holder.lockLayout.getParent()).setLayoutParams(params1);
        }
        // The cell's color resource covers both texts and the container; otherwise even positions
        // take one skin color and odd positions another, resolved with the app context.
        if (cell.getBackgroundColor() != null) {
            holder.text1.setBackgroundColor(ContextCompat.getColor(context, cell.getBackgroundColor()));
            holder.text2.setBackgroundColor(ContextCompat.getColor(context, cell.getBackgroundColor()));
            holder.lockLayout.setBackgroundColor(ContextCompat.getColor(context, cell.getBackgroundColor()));
        } else if (position % 2 == 0) {
            holder.lockLayout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_0affffff));
        } else {
            holder.lockLayout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_05ffffff));
        }
        // The int overload of setTextSize uses sp; textSize stays 0 until its setter is called.
        holder.text1.setTextSize(textSize);
        holder.text2.setTextSize(textSize);
        // The touch forwarding is attached only inside this branch, so a touch listener has no
        // effect unless a click listener is also set.
        if (itemClickListener != null) {
            holder.lockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("asadfasfsaf", "111111111");
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                    // With a header, position + 1 is reported so the number counts the header row;
                    // without one, position 0 reports no click.
                    if (hasHeader) {
                        itemClickListener.onItemClick(v, position + 1);
                    } else {
                        if (position != 0) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                }
            });
            if (touchListener != null) {
                holder.lockLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        Log.d("asadfasfsaf", event.getAction() + "");
                        // If the forwarded listener returns true, the view's own touch handling is
                        // skipped, so this click listener may not fire.
                        return touchListener.onTouch(v, event);
                    }
                });
            }
        }
        // Same mapping as the click; returning true consumes the long press so no click follows
        // it.
        if (itemLongClickListener != null) {
            holder.lockLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                    if (hasHeader) {
                        itemLongClickListener.onItemLongClick(v, position + 1);
                    } else {
                        if (position != 0) {
                            itemLongClickListener.onItemLongClick(v, position);
                        }
                    }
                    return true;
                }
            });
        }
        // With neither listener set, both gestures are still wired so that selection is reported.
        if (itemClickListener == null && itemLongClickListener == null) {
            holder.lockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                }
            });
            holder.lockLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, position);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound to the position it was
        // created for.
        return position;
    }


    @Override
    public LockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.g_g, parent, false);
        return new LockViewHolder(view);
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setColumnWidths(ArrayList<Integer> columnWidths) {
        this.columnWidths = columnWidths;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Defaults to true and controls whether reported positions are shifted by one.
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

    public void setRowHeights(ArrayList<Integer> rowHeights) {
        this.rowHeights = rowHeights;
    }

    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }

    /**
     * Used only when a click listener is also set at bind time.
     */
    public void setmOnTouchListener(View.OnTouchListener touchListener) { this.touchListener = touchListener; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
