// Stand-in for the Alibaba face liveness SDK's camera preview view
// (com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView): a SurfaceView that tells
// its PreviewListener of the surface's life and of each preview frame it is given.
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public interface PreviewListener {
        void onPreviewFrame(byte[] data, Camera camera);

        void onSurfaceCreated();

        void onSurfaceReset();

        void onSurfaceDestroyed();

        void onSurfaceChanged(int width, int height);
    }

    private PreviewListener listener;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setPreviewListener(PreviewListener listener) {
        this.listener = listener;
    }

    /** Hands a preview frame to the listener. */
    public void deliverFrame(byte[] data, Camera camera) {
        if (listener != null) listener.onPreviewFrame(data, camera);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (listener != null) listener.onSurfaceCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listener != null) listener.onSurfaceChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (listener != null) listener.onSurfaceDestroyed();
    }
}
