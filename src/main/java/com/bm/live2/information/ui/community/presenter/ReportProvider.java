/*
 * Runs a report dialog for a screen and is registered as an ARouter provider. reportPageView must
 * be called first: it stores the activity, builds the TipOffDialog and starts fetching reasons
 * into it. reportEvent then stores the content and type and shows the dialog. Picking a reason
 * submits a report with those values, or calls NavigateToDetailUtil.navigateToDetail when no user
 * info is present. onDestroy drops the activity and dialog, after which reportEvent does nothing.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.DialogInterface;
import com.bm.live2.information.R;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.bm.live2.information.widget.TipOffDialog;
import com.bm.live2.routerApi.IReportProvider;
import com.bm.live2.utils.CacheVideoHeightManager;
import com.player.util.ToastUtils;

import java.util.List;

import rxhttp.wrapper.entity.Response;

@Route(path = "/INFORMATION/ireport_provider")
public class ReportProvider implements IReportProvider {

    private PersonalHttpApi personalApi;

    public ReportProvider() {
        personalApi = new PersonalHttpApi();
    }

    /**
     * 获取举报理由列表
     */
    private void loadReportReasons() {

        // Requests are made only when the stored activity is a LifecycleOwner, because the
        // callback is bound to it. Otherwise no reasons are loaded.
        if (personalApi != null && activity != null && activity instanceof LifecycleOwner) {
            personalApi.getPostReportReasons(
                    new LifecycleCallback<List<ReportAuthorReason>>((LifecycleOwner) activity) {
                        @Override
                        public void onSuccess(List<ReportAuthorReason> data) {
                            // A null or empty result leaves the dialog's current reasons
                            // untouched.
                            if (data == null) {
                                return;
                            }
                            if (data.size() == 0) {
                                return;
                            }
                            // The dialog may already have been cleared by onDestroy when the
                            // response arrives.
                            if (tipOffDialog != null) {
                                tipOffDialog.setReasons(data);
                            }
                        }

                        @Override
                        public void onFailed(int code, String err) {

                        }
                    });

        }
    }

    public void submitReport(ReportAuthorReason reasons, String reportData, int type) {
        if (personalApi != null && activity != null && activity instanceof LifecycleOwner) {

            personalApi.reportPost(reasons.getReason(), reportData, reasons.getId(),
                    type, new LifecycleCallback<Response>((LifecycleOwner) activity) {
                        @Override
                        public void onSuccess(Response data) {
                            // Shows the success toast when the server returns 200, and also for
                            // type 7 whatever the code.
                            if (data.getCode() == 200 || type == 7) {
                                ToastUtils.show(AppUtils.getString2(R.string.t_h));
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            ToastUtils.show(AppUtils.getString2(R.string.l_1));
                        }
                    });
        }
    }

    @Override
    public void init(Context context) {

    }

    //用于承载举报数据
    private String reportContent;
    //举报数据的来源
    private int reportType;


    @Override
    public void reportPageView(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;

        // A positive cached video height selects the dialog's default constructor. Otherwise the
        // common_dialog style is applied.
        int height = CacheVideoHeightManager.getVideoHeight();
        if (height > 0) {
            tipOffDialog = new TipOffDialog(activity);
        } else {
            tipOffDialog = new TipOffDialog(activity, R.style.common_dialog);

        }

        tipOffDialog.setOnItemSelectedListener(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemSelected(ReportAuthorReason item, int position) {
                try {
                    // The dialog is dismissed before the login check, so it closes in both
                    // branches.
                    tipOffDialog.dismiss();
                    //未登录时跳转
                    if (LoginManager.getUserInfo() == null) {

                        NavigateToDetailUtil.navigateToDetail(activity);

                        return;
                    }

                    submitReport(item, reportContent, reportType);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //打开举报窗口之后，立即拉取列表
        loadReportReasons();

    }

    private TipOffDialog tipOffDialog;

    private Activity activity;

    @Override
    public void reportEvent(String reportContent, int type) {
        try {
            if (tipOffDialog != null) {
                // Empty content is ignored and no message is shown.
                if (!TextUtils.isEmpty(reportContent)) {
                    // With no reasons loaded, the error toast is shown and the fetch is retried.
                    // The content is not stored in this case, so the report must be triggered
                    // again.
                    if (tipOffDialog.getReasons() == null ||
                            tipOffDialog.getReasons().isEmpty()) {
                        //reasonlist为空时，显示错误提示，并要求重新拉取数据
                        ToastUtils.show(AppUtils.getString2(R.string.l_1));
                        loadReportReasons();
                        return;
                    }

                    this.reportContent = reportContent;
                    this.reportType = type;

                    tipOffDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        activity = null;
        if (tipOffDialog != null) {
            tipOffDialog.dismiss();
            tipOffDialog = null;
        }
    }

    /**
     * When the result is false, navigates to the anchor publish route with circleId -1; when it is
     * true, shows a toast. Its lifecycle owner is null, and its activity field is package-visible
     * for whoever creates it to set.
     */
    static class OpenPublishCallback extends LifecycleCallback<Boolean> {
        Activity activity;

        @Override
        public void onSuccess(Boolean data) {
            if (!data) {
                ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                        .withLong("circleId", -1L)
                        .navigation(activity);
            } else {
                ToastUtils.show(AppUtils.getString2(R.string.l_f));
            }
        }

        @Override
        public void onFailed(int code, String err) {
        }

        protected OpenPublishCallback() {
            super(null);
        }
    }
}
