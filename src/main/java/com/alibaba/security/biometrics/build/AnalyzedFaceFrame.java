/*
 * Adapts one face-analysis result and its raw camera image into a FaceFrame that the liveness code
 * can read. The constructor does all the work: it keeps the image and its rotation, then copies
 * the analysis fields into a fresh DetectInfo. On the way it derives a normalized face position
 * and two padded eye rectangles. The overridden getters answer from the stored image fields, from
 * the analysis result or from that DetectInfo, so the frame does not change after construction.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

public class AnalyzedFaceFrame extends FaceFrame {

    /**
     * May be null; the constructor then leaves an empty DetectInfo and getFacesDetected returns 0.
     */
    protected FaceAnalysisResult result;//解析的结果

    protected byte[] imageData;
    protected int imageWidth;
    protected int imageHeight;
    protected int imageAngle;

    /**
     * rotateAngle is in degrees, and only 90 and 270 count as a quarter turn. When result is
     * non-null, its landmarks array must hold at least 24 entries, or the eye boxes below throw.
     */
    public AnalyzedFaceFrame(FaceAnalysisResult result, byte[] imageData, int imageWidth, int imageHeight, int rotateAngle){
        this.result = result;

        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageAngle = rotateAngle;

        int width, height;

        // For a quarter turn the upright frame is the raw image turned sideways, so width and
        // height swap. For example, a 640x480 image at 90 gives width 480 and height 640 for
        // normalizing the face rectangle.
        if(rotateAngle == 90 || rotateAngle == 270) {
            width = imageHeight;
            height = imageWidth;
        } else {
            width = imageWidth;
            height = imageHeight;
        }

        // Set before the null check, so getDetectInfo, getQuality and getFacePosition have an
        // object to read even when there is no result.
        setDetectInfo(new DetectInfo());

        if(result == null) {
            return;
        }

        Rect rect = result.faceRect;
        LogUtil.d("faceSize=" + result.faceRect);

        //faceRect
        detectInfo.setFaceSize(result.faceRect);//faceRect
        RectF rectF = new RectF();
        // Guards the divisions; with a size of 1 or less the position stays an all-zero RectF. For
        // example, width 480 and rect.left 120 give left 0.25.
        if(width > 1 && height > 1) {
            rectF.left = ((float)rect.left / width);
            rectF.right = ((float)rect.right / width);
            rectF.top = ((float)rect.top / height);
            rectF.bottom = ((float)rect.bottom / height);
        }

        detectInfo.setFacePosition(rectF);//facePosition
        LogUtil.d("facePosition=" + rectF);

        //leyeRect
        Rect leyeRect = new Rect();
        float[] points = result.landmarks;
        // Landmark entries 8, 12, 11 and 15 give the left, right, top and bottom edges of the
        // left-eye box, truncated to int.
        leyeRect.left = (int)points[8];
        leyeRect.right = (int)points[12];
        leyeRect.top = (int)points[11];
        leyeRect.bottom = (int)points[15];
        // Pads each side by one eighth of the larger side, using integer division. A 40x24 box
        // gets offset 5 and grows to 50x34, unless the clamps below cut it at the image border.
        int offset = Math.max(leyeRect.width(), leyeRect.height()) / 8;
        leyeRect.left = Math.max(0, leyeRect.left - offset);
        // The clamps use the raw imageWidth and imageHeight.
        leyeRect.right = Math.min(imageWidth, leyeRect.right + offset);
        leyeRect.top = Math.max(0, leyeRect.top - offset);
        leyeRect.bottom = Math.min(imageHeight, leyeRect.bottom + offset);
        detectInfo.setLeftEyeRect(leyeRect);//leyeRect

        //reyeRect
        Rect reyeRect = new Rect();
        points = result.landmarks;
        // Same padding and clamping as the left eye, built from landmark entries 16, 20, 19 and
        // 23.
        reyeRect.left = (int)points[16];
        reyeRect.right = (int)points[20];
        reyeRect.top = (int)points[19];
        reyeRect.bottom = (int)points[23];
        offset = Math.max(reyeRect.width(), reyeRect.height()) / 8;
        reyeRect.left = Math.max(0, reyeRect.left - offset);
        reyeRect.right = Math.min(imageWidth, reyeRect.right + offset);
        reyeRect.top = Math.max(0, reyeRect.top - offset);
        reyeRect.bottom = Math.min(imageHeight, reyeRect.bottom + offset);
        detectInfo.setRightEyeRect(reyeRect);//reyeRect

        detectInfo.setBrightness(result.brightness);
        detectInfo.setFaceQuality(result.faceQuality);
        detectInfo.setPitch(result.pitch);//pitch
        detectInfo.setQuality(result.getQuality().getValue());//quality
        // Set to true for every frame built here, whatever the analysis reported.
        detectInfo.setCheckVolume(true);//checkVolume
        detectInfo.setStrength(result.strength);//strength
        detectInfo.setYaw(result.yaw);//yaw
        detectInfo.setLightScore(result.lightScore);
        detectInfo.setAngle(result.angle);//angle
        detectInfo.setLandmarkScore(result.landmarkScore);
        detectInfo.setBrightDiff(result.brightDiff);
        detectInfo.setBackHightLight(result.backHightLight);//backhighlight
        detectInfo.setFaceSpeed(result.faceSpeed);//faceSpeed
        LogUtil.d("backHightlight=" + result.backHightLight);
    }

    @Override
    public int getFacesDetected() {
        // Maps the result's boolean to a count of 0 or 1; no result also means 0.
        return result == null ? 0 : (result.faceDetected ? 1 : 0);
    }

    @Override
    public RectF getFacePosition() {
        return getDetectInfo() == null ? null : getDetectInfo().getFacePosition();
    }

    @Override
    public float getQuality() {
        return detectInfo.getQuality();
    }

    @Override
    public int getImageAngle() {
        return imageAngle;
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

}
