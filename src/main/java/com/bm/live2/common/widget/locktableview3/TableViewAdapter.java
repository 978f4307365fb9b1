package com.bm.live2.common.widget.locktableview3;

import android.graphics.Paint;

import com.bm.live2.common.widget.locktableview2.TableCell;

import java.util.ArrayList;

/**
 * Sizes a lock table: each column as wide as its widest text plus padding, each row as tall as
 * its text, both kept between the table's minimum and maximum; fixed column widths win.
 */
public class TableViewAdapter {

    /** A row was touched (clicked or long-clicked), with its position in the list. */
    public interface OnItemSelectedListenter {
        void onItemSelected(android.view.View view, int position);
    }

    private final Paint paint = new Paint();

    /** The width of every column, in px. */
    public ArrayList<Integer> columnWidths(ArrayList<ArrayList<TableCell>> rows, float textSizePx, int padding,
                                           int minWidth, int maxWidth, java.util.Map<Integer, Integer> fixed) {
        paint.setTextSize(textSizePx);
        ArrayList<Integer> widths = new ArrayList<>();
        for (ArrayList<TableCell> row : rows) {
            for (int c = 0; c < row.size(); c++) {
                TableCell cell = row.get(c);
                float w = 0;
                if (cell != null) {
                    w = Math.max(measure(cell.getText()), measure(cell.getSubText()));
                }
                int width = (int) Math.ceil(w) + padding * 2;
                if (c >= widths.size()) {
                    widths.add(width);
                } else {
                    widths.set(c, Math.max(widths.get(c), width));
                }
            }
        }
        for (int c = 0; c < widths.size(); c++) {
            Integer f = fixed.get(c);
            if (f != null) {
                widths.set(c, f);
            } else {
                int w = widths.get(c);
                if (minWidth > 0) w = Math.max(minWidth, w);
                if (maxWidth > 0) w = Math.min(maxWidth, w);
                widths.set(c, w);
            }
        }
        return widths;
    }

    /** The height of every row, in px. */
    public ArrayList<Integer> rowHeights(ArrayList<ArrayList<TableCell>> rows, float textSizePx, int padding,
                                         int minHeight, int maxHeight) {
        paint.setTextSize(textSizePx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int line = (int) Math.ceil(fm.bottom - fm.top);
        ArrayList<Integer> heights = new ArrayList<>();
        for (ArrayList<TableCell> row : rows) {
            int lines = 1;
            for (TableCell cell : row) {
                if (cell != null && cell.getSubText() != null && !cell.getSubText().isEmpty()) {
                    lines = 2;
                }
            }
            int h = line * lines + padding * 2;
            if (minHeight > 0) h = Math.max(minHeight, h);
            if (maxHeight > 0) h = Math.min(maxHeight, h);
            heights.add(h);
        }
        return heights;
    }

    private float measure(String text) {
        return text == null ? 0 : paint.measureText(text);
    }
}
