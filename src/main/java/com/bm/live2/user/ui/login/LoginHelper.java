/*
 * ARouter provider at "/USER/LoginHelper" that handles sign-out. logout clears local login state
 * and announces the change on two LiveEventBus keys. requestLogout sends the server-side logout
 * request and keeps its Disposable in a shared CompositeDisposable.
 */
package com.bm.live2.user.ui.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.CompositeDisposable;

@Route(path = "/USER/LoginHelper")
public class LoginHelper implements IProvider {

    /**
     * Saved from the init call that ARouter makes on the provider.
     */
    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();
    private UserHttpApi userHttpApi = new UserHttpApi();

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // unfollowAll runs only when getUid2 returns non-zero, and before LoginManager.logout
        // clears the login data.
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.unfollowAll(LoginManager.getUid2() + "");
        }
        //清理数据
        LoginManager.logout();

        // Posts true to listeners of the H5 activities key, then a LogoutEvent to those waiting
        // for logout.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);

        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }

    public void requestLogout(LifecycleCallback<String> callback) {
        // The Disposable returned by the request is collected so that it can be disposed together
        // with the others.
        disposables.add(userHttpApi.appLoginOut1(callback));
    }

}
