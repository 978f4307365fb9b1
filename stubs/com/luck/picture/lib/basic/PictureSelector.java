// Stand-in for PictureSelector v3 (com.luck.picture.lib): basic.PictureSelector.
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentActivity;

public final class PictureSelector {
    private final FragmentActivity activity;

    private PictureSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(FragmentActivity activity) {
        return new PictureSelector(activity);
    }

    /** A picker for SelectMimeType.ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }
}
