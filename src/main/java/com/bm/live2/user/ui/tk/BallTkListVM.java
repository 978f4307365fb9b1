/*
 * Holds paging state for a list of wallet records; WalletFlowCallback reads and updates it on each
 * response before posting to walletRecords.
 */
package com.bm.live2.user.ui.tk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WalletRecordDetail;

import java.util.List;

/**
 * 球币购买的列表
 */
public class BallTkListVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<List<WalletRecordDetail>>> walletRecords = new MutableLiveData<>();

    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * pageIndex starts at 1 and is the next page to request. hasMore and refreshing are
     * package-visible so the callback can change them.
     */
    int pageIndex = 1;
    private int pageSize = 15;
    boolean hasMore = false;
    boolean refreshing = false;  //标记刷新

    private int totalItems = 0;
    private int loadedItems = 0;

    public BallTkListVM(@NonNull Application application) {
        super(application);
    }


}
