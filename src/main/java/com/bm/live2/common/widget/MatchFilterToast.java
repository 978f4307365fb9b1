/*
 * Shows a short toast with a custom layout, centred, with bold text. The previous toast from the
 * same instance is cancelled first, so repeated calls replace the message instead of queueing.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.live2.baselib.R;

public class MatchFilterToast {
    Toast toast;

    public void show(Context context, String text) {
        if (toast != null) {
            toast.cancel();
            toast.setView(null);
        }
        // The toast uses the application context, while the view is inflated with the caller's
        // context.
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(R.layout.y_f, null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.getPaint().setFakeBoldText(true);
        textView.setText(text);

        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
