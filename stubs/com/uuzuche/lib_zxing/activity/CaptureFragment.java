// Stand-in for the QR-code library com.uuzuche.lib_zxing (zxing-library): activity.CaptureFragment.
// The scanning screen: it shows the layout it was given. There is no camera here, so no frames
// are decoded and the callback is told nothing until a camera exists.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.camera.CameraManager;

public class CaptureFragment extends Fragment {
    static final String LAYOUT_ID = "layout_id";

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(requireContext().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt(LAYOUT_ID, 0) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    /** setAnalyzeCallback. */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.analyzeCallback = callback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }
}
