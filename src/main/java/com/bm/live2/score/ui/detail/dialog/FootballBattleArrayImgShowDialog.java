/*
 * Shows a bitmap passed to the constructor in a dialog with a transparent background and a bottom
 * animation; touching outside the window or tapping the parent of the root view dismisses it.
 */
package com.bm.live2.score.ui.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bm.live2.score.R;

public class FootballBattleArrayImgShowDialog extends Dialog {

    /**
     * Kept from the constructor and only put into the image view during onCreate, once the layout
     * exists.
     */
    private Bitmap shareBitmap;

    private void setShareImage() {
        ImageView imageView = findViewById(R.id.iv_share_img);
        imageView.setImageBitmap(shareBitmap);
    }

    private void onRootClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_ts);
        // Exceptions during window setup are printed and swallowed, so the dialog still shows.
        try {
            setCanceledOnTouchOutside(true);
            final Window window = getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            setShareImage();

            View rootView = findViewById(R.id.root_view);
            ((View) rootView.getParent()).setOnClickListener(this::onRootClicked);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FootballBattleArrayImgShowDialog(Context context, Bitmap shareBitmap) {
        super(context, R.style.common_dialog);
        this.shareBitmap = shareBitmap;
    }

}
