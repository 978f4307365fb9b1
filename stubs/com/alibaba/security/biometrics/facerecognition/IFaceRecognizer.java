// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.facerecognition.IFaceRecognizer):
// compares a face image with a template.
package com.alibaba.security.biometrics.facerecognition;

import android.content.Context;
import android.os.Bundle;

public interface IFaceRecognizer {
    int STATUS_OK = 0;
    int STATUS_NOT_INITED = 10004;

    int getStatus();

    int init(Context context, Bundle params);

    FaceRecognitionResult recognize(byte[] data, int width, int height, int rotation, byte[] template);
}
