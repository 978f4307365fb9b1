/*
 * Drives the bank-card binding screen: it loads the list of selectable banks, sends the SMS
 * verification code and posts the bind request. cardList and authCodeResult are LiveDataWrap
 * holders filled with setData or setError. bindResult uses a MutableLiveData of LiveDataResult, as
 * the account view models do. Each request is registered through onScopeStart.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WdAccountReqBody;

import java.util.List;

/**
 * 绑定银行卡 viewmodel
 */
public class BindBankCardVM extends BaseViewModel {

  private UserHttpApi userApi = new UserHttpApi();

  //银行列表
  public LiveDataWrap<List<String>> cardList = new LiveDataWrap<>();

  //绑定结果
  public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();
  /**
   * Unlike bindResult, errors sent here keep the server message exactly as received, even when it
   * is empty.
   */
  public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

  public BindBankCardVM(@NonNull Application application) {
    super(application);
  }

  /**
   * 绑定银行卡
   */
  public void bindCard(WdAccountReqBody body) {
    // body is posted unchanged to the same bind endpoint used by AliPayBindVM.
    onScopeStart(userApi.postWdAccountBind(body,new ApiCallback<String>() {
      @Override
      public void onSuccess(String data) {
        LiveDataResult<String> result = new LiveDataResult<>();
        result.setData(data);
        bindResult.setValue(result);
      }

      @Override
      public void onFailed(int errorCode, String message) {
        LiveDataResult<String> result = new LiveDataResult<>();
        result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
        bindResult.setValue(result);
      }
    }));
  }

  /**
   * 绑定银行卡列表
   */
  public void loadCardList(int accountType) {
    onScopeStart(userApi.getRankCardList(accountType, new ApiCallback<List<String>>() {
      @Override
      public void onSuccess(List<String> data) {
        // A null list and an empty list both count as failure, so cardList only ever receives a
        // non-empty list as data.
        if (data != null && !data.isEmpty()) {
          cardList.setData(data);
        } else {
          // Calls this callback's own onFailed with code -1 and the h_yu string, so observers see
          // the empty case as an ordinary error.
          onFailed(-1, AppUtils.getString2(R.string.h_yu));
        }
      }

      @Override
      public void onFailed(int code, String message) {
        // Server errors without a message show the y_n text instead.
        cardList.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
      }
    }));
  }

  /**
   * 绑定银行卡验证码
   */
  public void sendAuthCode(String areaCode, String phone) {
    onScopeStart(userApi.getAuthCode(areaCode, phone, "7", new ApiCallback<String>() {
      @Override
      public void onSuccess(String str) {
        authCodeResult.setData(str);
      }

      @Override
      public void onFailed(int errorCode, String message) {
        authCodeResult.setError(errorCode, message);
      }
    }));
  }

}
