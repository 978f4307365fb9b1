/*
 * Hosts a mission dialog with no screen content of its own. start packs a mission list and a
 * check-in string into the intent, getIntentData copies them into missionList and checkIn, and
 * initView shows the dialog built from them. Closing the dialog closes the activity, and finish
 * turns off the exit animation, so the screen acts like a bare popup. getIntentData must run
 * before initView, or the dialog is built from an empty list and a null check-in.
 */
package com.bm.live2.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.data.bean.MissionBean;
import com.bm.live2.common.widget.dialog.MissionDialog;
import com.bm.live2.common.widget.dialog.MissionDialog1;

import java.util.ArrayList;
import java.util.List;

public class MissionActivity extends BaseRefreshActivity {

    /**
     * Filled once by getIntentData and handed to whichever dialog is built; stays empty when the
     * list extra is missing.
     */
    private List<MissionBean> missionList = new ArrayList<>();
    private Dialog dialog;
    private String checkIn;

    /**
     * Does nothing on a null context. A null list is still put in the intent, and getIntentData
     * then finishes the activity.
     */
    public static void start(Context context,ArrayList<MissionBean> missionList,String checkIn) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MissionActivity.class);
        intent.putParcelableArrayListExtra("mission_tabList", missionList);
        intent.putExtra("mission_checkIn",checkIn);
        context.startActivity(intent);
    }

    private void showMissionDialog() {
        if (dialog == null) {
            // The parsed check-in picks the dialog: "8" or more uses MissionDialog1, and "7" or
            // less uses MissionDialog.
            if (StringParser.parseInt(checkIn)>7) {
                dialog = new MissionDialog1(this, missionList, checkIn);
            } else {
                dialog = new MissionDialog(this, missionList, checkIn);
            }

        }
        // The dialog is cached in the field, so a second call reuses it and returns here while it
        // is still visible instead of showing it twice.
        if (dialog.isShowing()) {
            return;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();

    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w);

    }

    @Override
    public void initVM() {
        if (getIntent() == null) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_o;
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // A missing intent or mission list ends the activity before checkIn or missionList is set.
        if (getIntent() == null || getIntent().<MissionBean>getParcelableArrayListExtra("mission_tabList") == null) {
            finish();
            return;
        }
        checkIn=getIntent().getStringExtra("mission_checkIn");
        missionList.addAll( getIntent().getParcelableArrayListExtra("mission_tabList"));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        showMissionDialog();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids suppress the exit transition, so the popup disappears without a
        // slide.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
