/*
 * Full-width dialog at the bottom of the screen that shows a hint text and image placed by fixed
 * margins, and closes when its outer area is tapped. The constructor reads the margin sizes and
 * the newsGallery flag. onCreate sets the layout and window placement, then initViews binds the
 * views, but only when the dialog has a window. Exceptions during setup or dismissal are printed
 * and swallowed.
 */
package com.bm.live2.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;

public class ShadowDialog extends Dialog {

    public Context context;
    private ImageView iv_gallery;
    /**
     * Public, and assigned only in initViews, so it is null until the dialog has been created.
     */
    public TextView tv_last;
    private int leftMargin;
    private int bottomMargin;
    private int extra;
    private boolean newsGallery;
    private View layout_root;

    public ShadowDialog(@NonNull Context context,int height, int row, int extra, boolean newsGallery) {
        super(context, R.style.common_dialog);
        this.context = context;
        // The left and bottom margins are the dp_83 and dp_14 dimensions, read once here.
        this.leftMargin = (int)AppUtils.getDimension2(R.dimen.dp_83);
        this.bottomMargin = (int)AppUtils.getDimension2(R.dimen.dp_14);
        this.extra = extra;
        this. newsGallery = newsGallery;
    }


    private void initViews() {
        try{
            layout_root = findViewById(R.id.layout_root);

            // A tap on the area around the content dismisses the dialog. setCanceledOnTouchOutside
            // only covers touches outside the window itself.
            findViewById(R.id.rl_out_root_view).setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    try{
                        ShadowDialog.this.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            tv_last = (TextView) findViewById(R.id.tv_last);
            iv_gallery = (ImageView) findViewById(R.id.iv_gallery);
            // newsGallery chooses between two text and image pairs, setting both views together so
            // they stay matched.
            if(newsGallery ){
                tv_last.setText(context.getResources().getString(R.string.l_z));
                iv_gallery.setImageResource(R.drawable.h_nz);
            }else{
                tv_last.setText(context.getResources().getString(R.string.l_q));
                iv_gallery.setImageResource(R.drawable.h_jz);
            }

            // The cast requires layout_root's parent to be a RelativeLayout. The margins then
            // place it from that parent's left and bottom edges.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout_root.getLayoutParams();
            layoutParams.leftMargin = this.leftMargin;
            layoutParams.bottomMargin = this.bottomMargin;
            layout_root.setLayoutParams(layoutParams);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置对话框的布局
        setContentView(R.layout.x_a);
        try {
            //点击外边缘是否取消
            setCanceledOnTouchOutside(true);
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                initViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
