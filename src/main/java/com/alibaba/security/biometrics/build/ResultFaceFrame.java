/*
 * Wraps a finished image as a FaceFrame with a face count given by the caller and no analysis
 * data. Its DetectInfo carries -1 in the face quality, pitch, brightness, blur and mouth fields.
 * Consumers that check for non-negative values skip these, as FaceDetectProcessor does for
 * quality, brightness and blur.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public class ResultFaceFrame extends FaceFrame {
    // 图片宽度
    protected int imageWidth;

    // 图片旋转角度
    protected int imageAngle;

    // 图片高度
    protected int imageHeight;

    // 检测到人脸个数
    protected int faceDetected;

    // 图片数据
    protected byte[] imageData;

    public ResultFaceFrame(byte[] imageData, int imageWidth, int imageHeight, int imageAngle,
                           int faceDetected) {
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageAngle = imageAngle;
        this.faceDetected = faceDetected;

        // 这里的值不准确，不能用于分析，使用-1代替
        DetectInfo bestFouceFrameInfo = new DetectInfo();
        // -1 marks each of these values as not measured; the other DetectInfo fields keep their
        // own defaults.
        bestFouceFrameInfo.setFaceQuality(-1);
        bestFouceFrameInfo.setPitch(-1);
        bestFouceFrameInfo.setBrightness(-1);
        bestFouceFrameInfo.setGaussianBlur(-1);
        bestFouceFrameInfo.setMouthScore(-1);

        this.detectInfo = bestFouceFrameInfo;
    }

    /**
     * No position is kept, so callers that copy it must handle null, as FaceDetectProcessor does.
     */
    @Override
    public RectF getFacePosition() {
        // 不需要
        return null;
    }

    @Override
    public int getFacesDetected() {
        return faceDetected;
    }

    @Override
    public float getQuality() {
        // 不需要
        return -1;
    }

    @Override
    public int getImageAngle() {
        return this.imageAngle;
    }

    @Override
    public byte[] getImageData() {
        return imageData;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * The format argument is ignored; the same bytes come back for every format.
     */
    @Override
    public byte[] getImageData(int formatType) {
        return imageData;
    }

    @Override
    public String toString() {
        // Leaves out the image bytes, so logging the frame does not dump pixel data.
        return "ResultFaceFrame{" +
                "imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", imageAngle=" + imageAngle +
                ", faceDetected=" + faceDetected +
                ", detectInfo=" + detectInfo +
                '}';
    }
}
