// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.facerecognition.FaceRecognizerFactory):
// there is no face recognition engine in this build, so there is no recognizer (null).
package com.alibaba.security.biometrics.facerecognition;

public class FaceRecognizerFactory {
    public static IFaceRecognizer getInstance() {
        return null;
    }
}
