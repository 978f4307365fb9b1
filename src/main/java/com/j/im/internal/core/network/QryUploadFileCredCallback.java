package com.j.im.internal.core.network;

import com.j.im.internal.model.upload.UploadOssType;
import com.j.im.internal.model.upload.UploadPreSignCred;
import com.j.im.internal.model.upload.UploadQiNiuCred;

/**
 * 获取文件上传凭证回调
 */
public abstract class QryUploadFileCredCallback implements IWebSocketCallback {

    /**
     * 获取成功
     *
     * @param ossType      oss 类型
     * @param qiNiuCred    七牛凭证数据
     * @param preSignedUrl 预签名URL数据
     */
    public abstract void onSuccess(UploadOssType ossType, UploadQiNiuCred qiNiuCred, UploadPreSignCred preSignedUrl);

    /**
     * 获取失败
     *
     * @param errorCode 错误码
     */
    public abstract void onError(int errorCode);

}
