/*
 * Runs face detection on one camera image taken from the auth context's extras and turns each
 * detected frame into a FaceDetectResult for a FaceDetectCallback. processImage reads the image,
 * its size and rotation, records the upright preview size, and hands the raw image to the detector
 * from createDetector. The detector reports back through the DetectListener methods. These forward
 * frames and stage messages only when the context's callback is a FaceDetectCallback. Subclasses
 * supply the detector, and this class calls createDetector again wherever it needs one, so it runs
 * more than once per image.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.FaceDetectCallback;
import com.alibaba.security.biometrics.face.FaceDetectResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

/**
 * 人脸检测的处理
 *
 */

public abstract class FaceDetectProcessor extends BaseDetectProcessor implements LivenessDetector.DetectListener {

    protected int previewWidth, previewHeight;//按旋转角度调整后的图像宽、高

    public FaceDetectProcessor(){
        this.authType = AuthContext.AuthType.BIO_FACE;
    }

    protected abstract LivenessDetector createDetector(AuthContext context);//人脸检测算法

    @Override
    public LivenessDetector.DetectType getNextDetectType(FaceFrame frame, LivenessDetector.DetectType type) {
        // Returns null here; a subclass can override it to pick the next action.
        return null;
    }

    @Override
    protected boolean processImage(AuthContext context) {
        try {
            // Expects K_IMG_DATA, K_IMG_ROTATION, K_IMG_WIDTH and K_IMG_HEIGHT in the extras. A
            // missing int key reads as 0, and a null extras Bundle throws inside the try and
            // yields false.
            byte[] imageData = context.getExtras().getByteArray("K_IMG_DATA");
            int rotateAngle = context.getExtras().getInt("K_IMG_ROTATION");

            // For 90 or 270 degrees the stored preview size is swapped, so a 640x480 image at 90
            // gives previewWidth 480 and previewHeight 640.
            if(rotateAngle == 90 || rotateAngle == 270) {
                this.previewHeight = context.getExtras().getInt("K_IMG_WIDTH");
                this.previewWidth = context.getExtras().getInt("K_IMG_HEIGHT");
            } else {
                this.previewWidth = context.getExtras().getInt("K_IMG_WIDTH");
                this.previewHeight = context.getExtras().getInt("K_IMG_HEIGHT");
            }

            // A null detector ends processing with false before any detection runs.
            if(createDetector(context) == null) {
                Log.e("FaceDetectProcessor", "getDetector() fail");
                return false;
            }

            // The detector gets the raw width and height plus the angle, not the swapped preview
            // size, together with the whole extras Bundle.
            createDetector(context).detect(imageData, context.getExtras().getInt("K_IMG_WIDTH"),
                    context.getExtras().getInt("K_IMG_HEIGHT"),
                    rotateAngle, context.getExtras());
        } catch (Exception e) {
            Log.e("FaceDetectProcessor", String.valueOf(e.getMessage()));
            e.printStackTrace();
            // Any exception during reading or detection is logged and reported as false instead of
            // propagating.
            return false;
        }
        return true;
    }

    @Override
    public void onFrameDetected(long timestamp, FaceFrame faceFrame) {
        if (authContext.getCallback() != null && authContext.getCallback() instanceof FaceDetectCallback) {
            FaceDetectCallback callback = (FaceDetectCallback) authContext.getCallback();

            FaceDetectResult result = new FaceDetectResult();
            if (faceFrame != null && faceFrame.getDetectInfo() != null) {
                // Prefers the separate face-quality score when it is positive, otherwise falls
                // back to the general quality if that is non-negative. Negative values, such as
                // the -1 face quality, brightness and blur placeholders in ResultFaceFrame, leave
                // the result's defaults untouched.
                if (faceFrame.getDetectInfo().getFaceQuality() > 0) {
                    result.setFaceQuality(faceFrame.getDetectInfo().getFaceQuality());
                } else if (faceFrame.getDetectInfo().getQuality() >= 0) {
                    result.setFaceQuality(faceFrame.getDetectInfo().getQuality()); // 画质
                }
                if (faceFrame.getDetectInfo().getBrightness() >= 0) {
                    result.setBrightness(faceFrame.getDetectInfo().getBrightness()); // 亮度
                }
                if (faceFrame.getDetectInfo().getGaussianBlur() >= 0) {
                    result.setGaussianBlur(faceFrame.getDetectInfo().getGaussianBlur()); // 模糊度
                }
                result.setImageWidth(faceFrame.getImageWidth()); // 宽度
                result.setImageHeight(faceFrame.getImageHeight()); // 高度
                result.setPitchScore(faceFrame.getDetectInfo().getPitchScore()); // 点头程度
                result.setYawScore(faceFrame.getDetectInfo().getYawScore()); // 摇头程度
                result.setMouthScore(faceFrame.getDetectInfo().getMouthScore()); // 张嘴程度
                result.setBlinkScore(faceFrame.getDetectInfo().getBlinkScore()); // 眨眼程度
                result.setLandmarkScore(faceFrame.getDetectInfo().getLandmarkScore()); // 面部像素
                result.setBrightDiff(faceFrame.getDetectInfo().getBrightDiff()); // 瞳孔对比度
                result.setBackHightLight(faceFrame.getDetectInfo().getBackHightLight()); // 脸部高光
                result.setFaceSpeed(faceFrame.getDetectInfo().getFaceSpeed()); // 人脸移动速度
            }

            // Face count, position, size and outcome are copied only when the frame reports a
            // face. Position and size go into new objects, so the result does not share them with
            // the frame.
            if (faceFrame != null && faceFrame.hasFace()) {
                result.setFacesDetected(faceFrame.getFacesDetected());   // 人脸个数
                if (faceFrame.getFacePosition() != null) {
                    result.setFacePosition(new RectF(faceFrame.getFacePosition()));   // 人脸位置
                }

                if (faceFrame.getFaceSize() != null) {
                    result.setFaceSize(new Rect(faceFrame.getFaceSize()));    // 人脸大小
                }

                result.setCheckResult(faceFrame.getDetectInfo().getCheckResult());
                // K_RESULT marks a finished check; on success, the image of the first best frame,
                // if there is one, becomes the best image.
                if (faceFrame.getExtras() != null && faceFrame.getExtras().containsKey("K_RESULT")) {
                    result.setSuccess(faceFrame.getExtras().getBoolean("K_RESULT", false));
                    if (result.isSuccess() && createDetector(authContext).getBestFrames() != null && createDetector(authContext).getBestFrames()
                            .size() > 0) {
                        // 取最优图
                        result.setBestImageData(createDetector(authContext).getBestFrames().get(0).getImageData());
                    }
                }
                if (faceFrame.getExtras() != null && faceFrame.getExtras().containsKey("K_ERRORCODE")) {
                    result.setErrors(faceFrame.getExtras().getIntArray("K_ERRORCODE"));
                }
            }
            // Called for every frame while the callback matches, even a null frame, which yields a
            // result holding only default values.
            callback.onDetectResult(authContext, result, faceFrame);
        }
    }

    @Override
    public void onDetectMessage(int stage, Bundle message) {
        if (authContext.getCallback() != null && authContext.getCallback() instanceof FaceDetectCallback) {
            FaceDetectCallback callback = (FaceDetectCallback)authContext.getCallback();
            // Passes the stage as a string; the incoming message Bundle is not forwarded, and the
            // callback gets a new empty one.
            callback.onMessage(authContext, String.valueOf(stage), new Bundle());
        }
    }

}
