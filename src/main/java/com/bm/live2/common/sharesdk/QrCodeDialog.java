/*
 * A dialog fragment that draws content as a QR code image and closes from its close button.
 * initView looks up the image and the button, bindEvent wires the button, and initData schedules
 * the drawing. content has to be set through setContent before the code is drawn.
 */
package com.bm.live2.common.sharesdk;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QrCodeDialog extends BaseDialogFragment {
    private String content;

    private ImageView qrImageView;
    private ImageButton closeButton;

    /**
     * The bitmap is sized to the image view's current width and height, which are known only after
     * layout.
     */
    private void showQrCode() {
        Bitmap bitmap = CodeUtils.createImage(content, qrImageView.getWidth(), qrImageView.
                getHeight(), null);
        qrImageView.setImageBitmap(bitmap);
    }


    @Override
    protected void bindEvent() {
        closeButton.setOnClickListener(v -> QrCodeDialog.this.onCloseClick(v));
    }

    private void onCloseClick(View v) {
        if (isDialogShowing()) {
            dismiss();
        }
    }

    /**
     * Returns this so the setter can be chained onto the dialog's creation.
     */
    QrCodeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.n_j;
    }

    @Override
    protected void initData() {
        // Posted to the view's queue so the drawing waits until the view has been measured.
        // Drawing earlier could read a width and height of zero.
        qrImageView.post(() -> showQrCode());
    }

    @Override
    protected void initView() {
        qrImageView = (ImageView) findView(R.id.iv_dialog_qr_code);
        closeButton = (ImageButton) findView(R.id.imt_close);
    }
}
