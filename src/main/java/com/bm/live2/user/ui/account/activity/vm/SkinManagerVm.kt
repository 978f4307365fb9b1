/*
 * Starts a skin list request on the shared skin manager. The result is not returned here;
 * observers receive it from the manager's own LiveData.
 */
package com.bm.live2.user.ui.account.activity.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bm.live2.common.base.BaseViewModel
import com.bm.live2.common.livedata.LiveDataResult
import com.bm.live2.skin.SkinInfo
import com.bm.live2.skin.SkinUpdateManager

class SkinManagerVm(application: Application) : BaseViewModel(application) {

    private val skinListData = MutableLiveData<LiveDataResult<List<SkinInfo>>>()
    // 请求皮肤列表
    fun loadSkins(){
        SkinUpdateManager.getInstance().requestSkinList()
    }
}
