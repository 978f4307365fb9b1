/*
 * ViewModel behind an expert authorization form. It sends a phone verification code, loads an
 * existing authorization record, and submits the form after uploading its photos. Each flow
 * reports back through one of three observable fields that the UI watches. On submit, if the
 * record has no ID photo URL, the first file is uploaded as the ID photo. Any remaining files are
 * then uploaded together, their URLs are joined with commas into the image URL, and the record is
 * saved or updated. The counter `count` is shared by the callbacks of one batch of uploads.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.ui.auth.data.PhoneCodeGetEvent;
import com.bm.live2.information.ui.auth.data.SpecialAuthSubmitBean;
import com.bm.live2.information.ui.auth.data.SpecialReviewBean;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.information.ui.profile.http.ProfileHttp;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MaterialAuthVM extends BaseViewModel {
    /**
     * Used only for photo uploads; every other request goes through materialApi.
     */
    ProfileHttp http = new ProfileHttp();
    MaterialApi materialApi = new MaterialApi();
    /**
     * Status 0 means the code was sent; -1 means it failed, with the server's error code and
     * message attached.
     */
    public LiveDataWrap<PhoneCodeGetEvent> phoneCode = new LiveDataWrap<>();
    public LiveDataWrap<SpecialReviewBean> authGet = new LiveDataWrap<>();
    public LiveDataWrap<SpecialAuthSubmitBean> autSubmit = new LiveDataWrap<>();

    /**
     * Number of uploads that have succeeded in the current uploadFiles batch. It is reset to 0
     * when a batch starts, on any upload failure, and after the form is submitted.
     */
    private int count = 0;

    public MaterialAuthVM(@NonNull Application application) {
        super(application);
    }

    public void sendAuthCode(String phone, String deviceCode) {
        onScopeStart(materialApi.getAuthCode(phone, deviceCode, "4", new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failure keeps the server's error code and message so the UI can show them.
                PhoneCodeGetEvent event = new PhoneCodeGetEvent(-1);
                event.setErrCode(errCode);
                event.setErrMsg(errMsg);
                phoneCode.setData(event);
            }

            @Override
            public void onSuccess(String body) {
                // The response body is ignored; any successful response counts as the code being
                // sent.
                phoneCode.setData(new PhoneCodeGetEvent(0));
            }
        }));
    }

    public void getMaterialAuth(int id) {
        onScopeStart(materialApi.getMaterialAuth(id, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                // Falls back to a fixed message when the server gives no text, so the UI always
                // has something to show.
                authGet.setError(errCode, TextUtils.isEmpty(errMsg) ? "有料专家认证查询" : errMsg);
            }

            @Override
            public void onSuccess(String body) {
                // A successful HTTP call can still carry a business error. Code 200 in the JSON
                // envelope means success, any other code is passed on with its msg, and an empty
                // body or a parse exception becomes error -1.
                try {
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject object = new JSONObject(body);
                        if (200 == object.optInt("code")) {
                            String data = object.optString("data");
                            if (data != null) {
                                // Gson parsing runs off the main thread, and the bean is posted
                                // from doInUIThread.
                                RxJavaUtils.executeAsync(new RxAsyncTask<String, SpecialReviewBean>(data) {
                                    @Override
                                    public SpecialReviewBean doInThread(String _data) {
                                        return new Gson().fromJson(data, SpecialReviewBean.class);
                                    }

                                    @Override
                                    public void doInUIThread(SpecialReviewBean bean) {
                                        authGet.setData(bean);
                                    }
                                });
                            } else {
                                authGet.setData(null);
                            }
                        } else {
                            authGet.setError(object.optInt("code"), object.optString("msg"));
                        }
                    } else {
                        authGet.setError(-1, "有料专家认证查询异常");
                    }
                } catch (Exception e) {
                    authGet.setError(-1, "有料专家认证查询异常");
                    e.printStackTrace();
                }
            }
        }));
    }

    public void submitAuthFormData(List<File> imgs, SpecialReviewBean postData) {
        // A non-empty idUrl means the ID photo is already stored, so every file in imgs is an
        // extra image. With no files, the form is submitted straight away.
        if (!TextUtils.isEmpty(postData.getIdUrl())) {//修改流程，这里需要判断是否要上传照片
            if (imgs.isEmpty()) {
                // Only submitType "save" calls the save endpoint; any other value, including null,
                // calls update.
                if ("save".equals(postData.getSubmitType())) {
                    saveMaterialAuth(postData);
                } else {
                    updateMaterialAuth(postData);
                }
            } else {
                uploadFiles(imgs, "image", postData);
            }
        } else {
            //保留第一张图片作为身份证照片
            if (imgs == null || imgs.size() == 0) {
                autSubmit.setError(-1, "未找到认证照片");
                return;
            }
            // This removes the file from the caller's list, so the list must be modifiable.
            // Whatever is left is passed to uploadFiles. Example: [a, b, c] uploads a as the ID
            // photo, then b and c as images.
            File file = imgs.remove(0);
            onScopeStart(http.uploadFile(file, "image", new ApiCallback<FileDataBean>() {
                @Override
                public void onFailed(int errCode, String errMsg) {
                    autSubmit.setError(errCode, TextUtils.isEmpty(errMsg) ? "照片上传请求服务器失败" : errMsg);
                }

                @Override
                public void onSuccess(FileDataBean fileDataBean) {
                    // A null result or an empty URL counts as a failed upload, and nothing is
                    // submitted.
                    if (fileDataBean != null) {
                        String url = fileDataBean.getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            postData.setIdUrl(url);
                            // Only after idUrl is set does the form go on, so the later save or
                            // update always includes the ID photo.
                            if (imgs.isEmpty()) {//只有一张图片
                                if ("save".equals(postData.getSubmitType())) {
                                    saveMaterialAuth(postData);
                                } else {
                                    updateMaterialAuth(postData);
                                }
                            } else {
                                uploadFiles(imgs, "image", postData);
                            }
                        } else {
                            autSubmit.setError(-1, "照片上传失败");
                        }
                    } else {
                        autSubmit.setError(-1, "照片上传失败");
                    }
                }
            }));
        }
    }

    /**
     * 保存认证信息
     */
    private void saveMaterialAuth(SpecialReviewBean bean) {
        // The response is handled the same way as in updateMaterialAuth; only the endpoint
        // differs.
        onScopeStart(materialApi.saveMaterialAuth(bean, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                autSubmit.setError(errCode, TextUtils.isEmpty(errMsg) ? "有料专家认证提交，服务器异常" : errMsg);
            }

            @Override
            public void onSuccess(String body) {
                try {
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject object = new JSONObject(body);
                        if (200 == object.optInt("code")) {
                            // Success is reported as SpecialAuthSubmitBean with status 0.
                            autSubmit.setData(new SpecialAuthSubmitBean(0, "有料专家认证提交成功"));
                        } else {
                            autSubmit.setError(object.optInt("code"), object.optString("msg"));
                        }
                    } else {
                        autSubmit.setError(-1, "有料专家认证提交，服务器异常");
                    }
                } catch (Exception e) {
                    autSubmit.setError(-1, "有料专家认证提交，数据解析异常");
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 更新认证信息
     */
    private void updateMaterialAuth(SpecialReviewBean bean) {
        // The same envelope check as saveMaterialAuth: code 200 is success, other codes pass on
        // msg, and an empty or unparsable body becomes -1.
        onScopeStart(materialApi.updateMaterialAuth(bean, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                autSubmit.setError(errCode, TextUtils.isEmpty(errMsg) ? "有料专家认证提交，服务器异常" : errMsg);
            }

            @Override
            public void onSuccess(String body) {
                try {
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject object = new JSONObject(body);
                        if (200 == object.optInt("code")) {
                            autSubmit.setData(new SpecialAuthSubmitBean(0, "有料专家认证提交成功"));
                        } else {
                            autSubmit.setError(object.optInt("code"), object.optString("msg"));
                        }
                    } else {
                        autSubmit.setError(-1, "有料专家认证提交，服务器异常");
                    }
                } catch (Exception e) {
                    autSubmit.setError(-1, "有料专家认证提交，数据解析异常");
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 批量上传文件
     */
    private void uploadFiles(List<File> files, String type, SpecialReviewBean postData) {
        // Every upload is started at once, without waiting for the one before. URLs are added in
        // the order uploads finish, not the order of the files. Callers pass only non-empty lists,
        // so at least one callback reaches the submit step.
        count = 0;
        StringBuilder picUrl = new StringBuilder();
        String oldPicUrl = postData.getImgUrl();
        // Images already on the record stay at the front of the list. Example: old "u0" and two
        // files give "u0,u1," after the first success, then "u0,u1,u2".
        if (!TextUtils.isEmpty(oldPicUrl)) {
            picUrl.append(oldPicUrl).append(",");
        }
        int total = files.size();
        for (File file : files) {
            onScopeStart(http.uploadFile(file, type, new ApiCallback<FileDataBean>() {
                @Override
                public void onFailed(int errCode, String errMsg) {
                    // The error code is always -1 here, whatever the server sent.
                    autSubmit.setError(-1, TextUtils.isEmpty(errMsg) ? "图片上传请求服务器失败" : errMsg);
                    count = 0;
                }

                @Override
                public void onSuccess(FileDataBean file) {
                    if (file != null) {
                        String sinfilePicUrl = file.getImgUrl();
                        if (!TextUtils.isEmpty(sinfilePicUrl)) {
                            count++;
                            picUrl.append(sinfilePicUrl);
                            // When the last expected upload finishes, the joined URLs replace
                            // imgUrl and the form is submitted. Otherwise a comma is added so the
                            // next URL is separated from this one.
                            if (count >= total) {
                                postData.setImgUrl(picUrl.toString());
                                if ("save".equals(postData.getSubmitType())) {
                                    saveMaterialAuth(postData);
                                } else {
                                    updateMaterialAuth(postData);
                                }
                                count = 0;
                            } else {
                                picUrl.append(",");
                            }
                        } else {
                            autSubmit.setError(-1, "图片上传失败");
                            count = 0;
                        }
                    } else {
                        autSubmit.setError(-1, "图片上传失败");
                        count = 0;
                    }
                }
            }));
        }
    }
}
