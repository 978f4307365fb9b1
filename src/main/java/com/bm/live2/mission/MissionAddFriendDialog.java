/*
 * Full-screen dialog that shows a QR code for a share URL and lets the user copy the link or save
 * the code. onCreate sets the layout and window, finds the views, wires listeners, then posts QR
 * generation so it runs after the image view has a size. A long press opens a confirm dialog, and
 * confirming saves the bitmap on a background thread through RxScheduler. On the main thread it
 * then reports the result and asks the media scanner to index the file. setShareUrl must be called
 * before the posted QR generation runs, normally before show().
 */
package com.bm.live2.mission;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.player.util.ToastUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;

public class MissionAddFriendDialog extends Dialog {


    private ImageView cancelButton;
    private ImageView copyButton;
    private ImageView codeImage;

    /**
     * Confirm dialog for saving; created in initViews and reused for every long press.
     */
    private CommonDialog saveDialog;

    private String shareUrl;

    /**
     * Null until createQrCode runs; saving before then reports failure.
     */
    private Bitmap qrBitmap;

    public MissionAddFriendDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * 复制链接到剪切板
     */
    private void copyLinkToClipboard() {
        // Copies whatever shareUrl currently holds, which is null if setShareUrl was never called.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(shareUrl);
        ToastUtils.showCustomToast(getContext(), "链接已复制成功\n去微信分享给好友吧～", R.layout.toast_layout, 0);
    }

    private void postQrCodeGeneration() {
        // Posted so it runs after layout; before that getWidth() and getHeight() are 0 and the
        // bitmap would have no size.
        codeImage.post(() -> this.createQrCode());
    }


    private void bindListeners() {
        saveDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (saveDialog != null) {
                    saveDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                // The save only starts a background task. Both dialogs close right away, and the
                // result toast appears after they are gone.
                saveQrCodeToGallery();
                if (saveDialog != null) {
                    saveDialog.dismiss();
                    MissionAddFriendDialog.this.dismiss();
                }
            }
        });
        findViewById(R.id.rl_dialog_mission_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shown before the button texts are set, so the labels change on the visible
                // dialog.
                saveDialog.show();
                saveDialog.setSureText("保存");
                saveDialog.setCancelText("取消");
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // can still see it.
                return false;
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLinkToClipboard();
            }
        });
        cancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }


    private void initViews() {
        codeImage = (ImageView) findViewById(R.id.iv_mission_code);
        copyButton = (ImageView) findViewById(R.id.iv_mission_copy_2);
        cancelButton = (ImageView) findViewById(R.id.iv_mission_cancel);
        saveDialog = new CommonDialog(getContext(), "保存图片", "是否保存二维码?");
    }

    private void createQrCode() {
        // Sized to the measured image view, for example 600x600 pixels, and null passes no centre
        // logo.
        qrBitmap = CodeUtils.createImage(shareUrl, codeImage.getWidth(), codeImage.getHeight(), null);
        codeImage.setImageBitmap(qrBitmap);
    }

    public void saveQrCodeToGallery() {
        RxScheduler.schedule(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                try {
                    // An empty string is the failure signal that the main-thread callback checks.
                    if (qrBitmap == null) return "";
                    return FileUtil.saveBitmap("dq", qrBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(@NonNull String path) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showToast("保存失败");
                } else {
                    ToastUtils.showToast("保存成功");
                    // 其次把文件插入到系统图库
                    Uri uri = Uri.fromFile(new File(path));
                    // Broadcasting the file URI asks the media scanner to index the new image so
                    // it appears in the gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    getContext().sendBroadcast(intent);
                }
            }
        });
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mission_add_friend);
        // Any exception during setup is only printed. The dialog can then show with views,
        // listeners or the QR code missing.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // MATCH_PARENT on both sides makes the window fill the screen, so the layout draws its
            // own dimmed area and card.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews();
            bindListeners();
            postQrCodeGeneration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
