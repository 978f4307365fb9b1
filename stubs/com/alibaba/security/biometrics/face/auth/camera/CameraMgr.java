// Stand-in for the Alibaba face liveness SDK's camera manager
// (com.alibaba.security.biometrics.face.auth.camera.CameraMgr): keeps the preview size in use
// (0 x 0 until a preview is set up).
package com.alibaba.security.biometrics.face.auth.camera;

public class CameraMgr {
    private static final CameraMgr INSTANCE = new CameraMgr();
    private int previewWidth;
    private int previewHeight;

    public static CameraMgr getInstance() {
        return INSTANCE;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }
}
