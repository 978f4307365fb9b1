/*
 * Dialog that shows a circular progress bar, centered and full-width, which callers update through
 * setProgress. onCreate sets the layout and window placement, then looks up the bar.
 */
package com.bm.live2.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bm.live2.information.R;
import com.bm.live2.micro_video.widget.CircleProgressBar;

public class ObriBexSaveDialog extends Dialog {

    private CircleProgressBar circleProgressBar;
    public Context context;

    public ObriBexSaveDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    private void initViews() {
        circleProgressBar = (CircleProgressBar) findViewById(R.id.circleProgressView);
    }

    /**
     * The bar is looked up in onCreate, so call this only after the dialog has been shown; the
     * value is passed on unchanged.
     */
    public void setProgress(int progress){
        circleProgressBar.setCurrentProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_z);
        try {
            // Touches outside the window leave the dialog open.
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
