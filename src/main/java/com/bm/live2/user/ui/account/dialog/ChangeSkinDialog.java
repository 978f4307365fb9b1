/*
 * Shows a full-screen picker with night, day and system skin-mode rows. Each accepted row click
 * stores the chosen mode in the SkinUpdateManager singleton and applies it. The row highlights are
 * then redrawn from whatever mode that manager reports. The view fields are filled in onCreateView
 * and read by updateModeSelection, so that method only works after the layout has been inflated.
 */
package com.bm.live2.user.ui.account.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bm.live2.skin.SkinModeType;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;

public class ChangeSkinDialog extends DialogFragment implements View.OnClickListener {
    private ImageView sysIcon;
    private ImageView dayIcon;
    private ImageView nightIcon;
    private TextView nightText;
    private TextView dayText;
    private TextView sysText;
    private LinearLayout rootLayout;
    /**
     * Time in milliseconds of the last accepted click, used for a 500 ms debounce. It starts at 0,
     * so the first click always passes the check.
     */
    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the last accepted one skips the mode change but still refreshes
        // the highlights below. For example, with lastClickTime 1000, a click at 1400 gives 400,
        // which is not above 500, so it is ignored.
        if ((System.currentTimeMillis() - lastClickTime) > 500) { // 防抖 延迟判断
            lastClickTime = System.currentTimeMillis();
            // An id matching none of the three rows leaves type at DAY and skips setSkinModeType,
            // but DAY is still applied below.
            SkinModeType type = SkinModeType.DAY;
            int id = v.getId();
            if (id == R.id.llNightMode) {
                SkinUpdateManager.getInstance().setSkinModeType(SkinModeType.NIGHT);
                type = SkinModeType.NIGHT;
            } else if (id == R.id.llDayMode) {
                SkinUpdateManager.getInstance().setSkinModeType(SkinModeType.DAY);
                type = SkinModeType.DAY;
            } else if (id == R.id.llSysMode) {
                SkinUpdateManager.getInstance().setSkinModeType(SkinModeType.SYSTEM);
                type = SkinModeType.SYSTEM;
            }
            // Applies the chosen type with the current context, after the same type has been
            // stored in the singleton.
            SkinUpdateManager.getInstance().applySkinMode(getContext(), type, true);
        }
        // Runs on every click, debounced or not, and re-reads the mode from the manager so the
        // highlights match the stored state.
        updateModeSelection();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a no-title fullscreen theme; onStart also stretches the window to match its parent.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h_l3, container, false);
        rootLayout = view.findViewById(R.id.root);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        LinearLayout llNightMode = view.findViewById(R.id.llNightMode);
        LinearLayout llDayMode = view.findViewById(R.id.llDayMode);
        LinearLayout llSysMode = view.findViewById(R.id.llSysMode);
        nightText = view.findViewById(R.id.tvNight);
        dayText = view.findViewById(R.id.tvDay);
        sysText = view.findViewById(R.id.tvSys);
        nightIcon = view.findViewById(R.id.iVNight);
        dayIcon = view.findViewById(R.id.imDay);
        sysIcon = view.findViewById(R.id.ivSys);

        llNightMode.setOnClickListener(this::onClick);
        llDayMode.setOnClickListener(this::onClick);
        llSysMode.setOnClickListener(this::onClick);
        updateModeSelection();
        // Gives the window a transparent background, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Applied in onStart, once the dialog window exists, so the dialog fills the screen in
            // both dimensions.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Clears all six selected states, then selects the text and icon pair for the current mode. A
     * mode outside the three cases leaves nothing selected.
     */
    private void updateModeSelection() {
        SkinModeType mode = SkinUpdateManager.getInstance().getSkinModeType();
        nightText.setSelected(false);
        dayText.setSelected(false);
        sysText.setSelected(false);
        nightIcon.setSelected(false);
        dayIcon.setSelected(false);
        sysIcon.setSelected(false);
        switch (mode) {
            case SYSTEM:
                sysText.setSelected(true);
                sysIcon.setSelected(true);
                break;
            case NIGHT:
                nightText.setSelected(true);
                nightIcon.setSelected(true);
                break;
            case DAY:
                dayText.setSelected(true);
                dayIcon.setSelected(true);
                break;
        }
    }

}
