/*
 * Shows the football battle-array share image in a dialog on the given Activity. A null payload
 * shows a toast instead, and no dialog is created.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.app.Activity;

import com.bm.live2.baselib.api.data.FootballBattleArrayShareData;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.dialog.FootballBattleArrayImgShowDialog2;
import com.player.util.ToastUtils;

public class FootballBattleArrayShareManager {
    private Activity activity;

    public FootballBattleArrayShareManager(Activity activity) {
        this.activity = activity;
    }

    public void showShareDialog(FootballBattleArrayShareData data) {
        // Null data stops here, so the dialog always receives a non-null payload.
        if (data == null) {
            ToastUtils.show(AppUtils.getString(R.string.share_data_missing));
            return;
        }
        FootballBattleArrayImgShowDialog2 dialog = new FootballBattleArrayImgShowDialog2(activity, data);
        dialog.show();
    }
}
