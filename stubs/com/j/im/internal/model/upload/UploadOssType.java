// Stand-in for the JIM (Juggle IM) SDK's upload storage kinds (com.j.im.internal.model.upload).
package com.j.im.internal.model.upload;

public enum UploadOssType {
    DEFAULT, QINIU, S3, MINIO, OSS
}
