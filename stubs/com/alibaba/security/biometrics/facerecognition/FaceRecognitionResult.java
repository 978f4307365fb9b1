// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.facerecognition.FaceRecognitionResult): a face comparison's result code (0 when compared) and score.
package com.alibaba.security.biometrics.facerecognition;

public class FaceRecognitionResult {
    protected int result;
    protected float score;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
