/*
 * Presents rows held in memory as a Cursor over five MediaStore video columns, each row being a
 * list of strings in columnNames order. fillWindow records the page start in windowStart and
 * empties pages before AbstractCursor copies rows; onMove maps a position into pages and keeps the
 * match in currentRow, which getString, getInt and isNull read.
 */
package com.bm.live2.information.ui.community;

import android.database.AbstractCursor;
import android.database.CursorWindow;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MyCursor extends AbstractCursor {
    /**
     * The array order fixes the column indexes: getString(0) reads _ID and getString(4) reads
     * DURATION.
     */
    private String[] columnNames = new String[]{ //需要哪些字段
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION};
    private int count = 0;
    private int loadedCount = 0;
    private int loadedStart = 0;
    private int windowStart = 0;
    private final int pageSize = 10;
    private ArrayList<ArrayList<String>> pages = null;
    private ArrayList<String> currentRow = null;


    /**
     * Positions outside 0 to count-1 are ignored. Any other position moves one row back, so the
     * page starts just before the requested row: a request for 5 gives windowStart 4, while 0
     * stays 0.
     */
    @Override
    public void fillWindow(int position, CursorWindow window) {
        if (position < 0 || position >= count) return;
        if (position > 0) position--;
        windowStart = position;
        if (pages == null) pages = new ArrayList<>();
        else pages.clear();
        super.fillWindow(position, window);
    }


    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getInt(int column) {
        // getString yields a String, so the Number cast fails and the text is parsed instead: "42"
        // gives 42, while null or non-numeric text such as "abc" gives 0.
        Object value = getString(column);
        if (null == value) return 0;
        try {
            return ((Number) value).intValue();
        } catch (ClassCastException e) {
            if (value instanceof CharSequence) {
                try {
                    return Integer.valueOf(value.toString());
                } catch (NumberFormatException nfe) {
                    return 0;
                }
            } else
                return 0;
        }
    }

    @Override
    public short getShort(int column) {
        return 0;
    }

    @Override
    public long getLong(int column) {
        return 0;
    }

    @Override
    public float getFloat(int column) {
        return 0;
    }

    @Override
    public double getDouble(int column) {
        return 0;
    }

    @Override
    public String getString(int column) {
        // With no current row this returns a Java null.
        return currentRow == null ? null : currentRow.get(column);
    }

    @Override
    public boolean isNull(int column) {
        return getString(column) == null;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        if (newPosition < 0 || newPosition >= getCount()) {
            currentRow = null;
            return false;
        }
        // Index into the loaded page. A miss fails the move and clears currentRow.
        int i = newPosition - windowStart;
        if (i < 0 || i >= pages.size()) {
            currentRow = null;
            return false;
        }
        // Example: windowStart 4 and newPosition 6 select pages.get(2).
        currentRow = pages.get(i);
        return super.onMove(oldPosition, newPosition);
    }
}
