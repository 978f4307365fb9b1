/*
 * Gathers the checks a Wd screen combines: whether the user has accounts of list type 1 and of
 * list type 2, whether the user holds one of the author or anchor roles, and the consumer purse.
 * Each method sends one UserHttpApi request and writes to its own LiveDataWrap, so results can
 * arrive in any order and the view merges them. None of the methods reads another's result.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.user.R;
import com.bm.live2.user.data.PurseData;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WdAccount;

import java.util.List;

public class WdVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<PurseData> purseResult = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasAccountResult = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasSecondAccountResult = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> authorResult = new LiveDataWrap<>();


    public WdVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Reports on hasAccountResult for account list type 1: true for a non-empty list, false for a
     * null or empty one. A request failure is sent as an error instead of false.
     */
    public void checkFirstAccount() {
        onScopeStart(api.getWdAccountList(1, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> list) {
                boolean showAuth = list != null && !list.isEmpty();
                hasAccountResult.setData(showAuth);
            }

            @Override
            public void onFailed(int i, String s) {
                hasAccountResult.setError(i, s);

            }
        }));
    }

    /**
     * Performs the same check as checkFirstAccount, but for list type 2, and reports on
     * hasSecondAccountResult.
     */
    public void checkSecondAccount() {
        onScopeStart(api.getWdAccountList(2, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> list) {
                boolean showAuth = list != null && !list.isEmpty();
                hasSecondAccountResult.setData(showAuth);
            }

            @Override
            public void onFailed(int i, String s) {
                hasSecondAccountResult.setError(i, s);
            }
        }));
    }

    public void checkIdentity() {
        onScopeStart(api.getUserIdentity(LoginManager.getUid2(), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                // True when any one of three flags holds: getIsProphecyAuthor returns 1, isAuthor,
                // or isAnchor. A null info counts as false.
                boolean isAuthor = info != null && (info.getIsProphecyAuthor() == 1 || info.isAuthor()||info.isAnchor());
                if (isAuthor) {
                    authorResult.setData(Boolean.TRUE);
                } else {
                    // The negative case reuses onFailed, so authorResult only ever receives a
                    // boolean. Request errors and non-authors both become false, and no error is
                    // set.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int i, String s) {
                authorResult.setData(Boolean.FALSE);
            }
        }));
    }

    /**
     * Performs the same purse load as the consumer purse view model, using a resource string when
     * the error message is empty.
     */
    public void loadPurse() {
        onScopeStart(api.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData purseData) {
                purseResult.setData(purseData);
            }

            @Override
            public void onFailed(int i, String s) {
                purseResult.setError(i, TextUtils.isEmpty(s) ? AppUtils.getString2(R.string.y_n) : s);
            }
        }));
    }
}
