/*
 * Centred, full-width dialog that lists live-room activity invites in a RecyclerView, with detail
 * and share buttons and a close icon. Item, detail and share clicks go to optional listeners that
 * are read at click time, and the close icon dismisses the dialog. inviteList is the list the
 * adapter displays, so setInvites refills it in place. Because the adapter is created in onCreate
 * and setInvites checks it for null, invites can be supplied before or after the dialog is first
 * shown.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.LiveActivitiesInviteAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 直播间活动邀请
 */
public class LiveActivitiesInviteDialog extends Dialog {

    /**
     * Passed to the adapter in initViews; invites supplied before onCreate are already in it when
     * the adapter is created.
     */
    private List<LiveActivitiesInvite> inviteList = new ArrayList<>();
    private OnDetailClickListener detailClickListener;
    private OnShareClickListener shareClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private LiveActivitiesInviteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_g);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveActivitiesInviteDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        TextView tvDetail = (TextView) findViewById(R.id.tvDetail);
        // Bold is simulated through the text Paint rather than by changing the typeface.
        tvDetail.getPaint().setFakeBoldText(true);
        TextView tvShare = (TextView) findViewById(R.id.tvShare);
        tvShare.getPaint().setFakeBoldText(true);

        adapter = new LiveActivitiesInviteAdapter(inviteList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        // Forwards adapter child clicks unchanged to the caller's listener, whose interface uses
        // the same parameters as BaseQuickAdapter's.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(adapter, view, position);
                }
            }
        });

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailClickListener != null) {
                    detailClickListener.onDetailClick();
                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onShareClick();
                }
            }
        });

        // The close icon is the only control here that dismisses the dialog, since outside taps
        // are disabled.
        findViewById(R.id.ivCancel).setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * A null or empty argument leaves the current invites in place, though the adapter is still
     * notified. For example, setInvites(emptyList) keeps the previous entries on screen.
     * Exceptions are printed and swallowed.
     */
    public void setInvites(List<LiveActivitiesInvite> invites) {
        try {
            if (invites != null && !invites.isEmpty()) {
                // inviteList is initialised where it is declared, so clearing it is the usual
                // path.
                if (inviteList == null) {
                    inviteList = new ArrayList<>();
                } else {
                    inviteList.clear();
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                inviteList.addAll(invites);
            }

            // This notification runs after addAll, so the adapter ends up showing the new invites.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three listeners are read at click time, so they can be set at any point in the dialog's
     * life.
     */
    public void setOnDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnDetailClickListener {
        void onDetailClick();
    }

    public interface OnShareClickListener {
        void onShareClick();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
