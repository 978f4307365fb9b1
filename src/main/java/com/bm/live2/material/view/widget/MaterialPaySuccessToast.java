/*
 * Shows a centered toast whose content is a custom view inflated from a layout instead of the
 * empty text it was created with; the duration is passed straight to Toast.makeText.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bm.live2.information.R;

public class MaterialPaySuccessToast {

    public static void showSuccessToast(Context context, int duration) {
        Toast toast = Toast.makeText(context, "", duration);
        View customView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.h_u5,  null);
        toast.setView(customView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
