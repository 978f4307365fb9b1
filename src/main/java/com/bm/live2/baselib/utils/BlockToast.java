/*
 * Shows a toast that uses the toast_block layout in place of text and is centred on the screen.
 */
package com.bm.live2.baselib.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bm.live2.baselib.R;

public class BlockToast {

    /***
     * 在界面中间弹出Toast
     */
    public static void showBlockToast(Context context, int duration) {
        Toast toast = Toast.makeText(context, "", duration);
        // Inflated with no parent because the toast owns the view; the empty text passed to
        // makeText is never shown.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_block, null);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
}
