/*
 * Shows a bottom sheet of share targets for a line-up image path. A tapped cell's type is looked
 * up, and for type 11 the system share sheet opens with the image file. The type then goes to the
 * listener from setOnItemClickListener and the sheet closes. The listener hears only taps made
 * after it is set, and cancel just closes.
 */
package com.bm.live2.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.sharesdk.system.SystemShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for sharing a line-up picture (a file): "save picture" (type 6, done by the
 * listener) and "share" (type 11, the system share sheet with the file). Every tap goes to the
 * listener with the target's type, then the sheet closes.
 */
public class FootballBattleArrayShareDialog extends Dialog {

    /** A share target was tapped; position is its type (6: save). */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Kept so the share sheet is started from the activity rather than the dialog's context.
     */
    private final Activity activity;
    private final String imagePath;
    private OnItemClickListener onItemClickListener;

    public FootballBattleArrayShareDialog(@NonNull Activity activity, String imagePath) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.imagePath = imagePath;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private static InfoShareBean item(int type, String name, int icon) {
        InfoShareBean bean = new InfoShareBean();
        bean.setType(type);
        bean.setName(name);
        bean.setIconRes(icon);
        return bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o_p);
        Window window = getWindow();
        if (window != null) {
            // Pinning the window to the bottom at full width makes it a bottom sheet, and the
            // transparent background lets the layout's own shape show.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        View line = findViewById(R.id.line);
        // The divider is hidden only if the layout has one; the null check keeps other layouts
        // working.
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        List<InfoShareBean> items = new ArrayList<>();
        items.add(item(6, "保存图片", R.drawable.n_9i));
        items.add(item(11, "分享", R.drawable.j_g));
        RecyclerView recyclerView = findViewById(R.id.rv_share_item_info);
        // Five columns, so the two targets take the first two cells of one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        TopicDetialShareAdapter adapter = new TopicDetialShareAdapter(items);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The position indexes the local list the adapter was built on, which never changes
            // afterwards, so position 1 gives type 11.
            int type = items.get(position).getType();
            if (type == 11) {
                SystemShareUtil.shareImage(activity, "分享到", new File(imagePath));
            }
            // The listener also hears 11 after the system sheet was opened; for 6 it does the
            // saving itself.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_cancel_info_share).setOnClickListener(v -> dismiss());
    }
}
