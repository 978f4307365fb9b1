package com.bm.live2.baselib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Photo helpers of the avatar screens: the camera, the album, the system crop screen and turning a
 * picked Uri back into a file path. Callers reach the one instance under the names Kotlin gives it
 * (INSTANCE for an object, instance for a companion field), so both are kept.
 */
public final class PhotoUtils {

    public static final PhotoUtils INSTANCE = new PhotoUtils();
    public static final PhotoUtils instance = INSTANCE;

    /** Side of the square a cropped avatar is scaled to. */
    private static final int CROP_SIZE = 300;

    private PhotoUtils() {
    }

    /** Whether external storage is mounted, so photos can be written there. */
    public boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean isExternalStorageMounted() {
        return isStorageAvailable();
    }

    /** The folder camera shots and crops are written to (created by the callers). */
    public String getPhotoDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Camera";
    }

    public String getStorageDir() {
        return getPhotoDir();
    }

    private static Intent cameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** Opens the camera, which writes the shot to output; the result comes back as requestCode. */
    public void takePicture(Activity activity, Uri output, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(cameraIntent(output), requestCode);
        }
    }

    public void startCamera(Activity activity, Uri output, int requestCode) {
        takePicture(activity, output, requestCode);
    }

    /** As takePicture, with the result delivered to fragment. */
    public void takePictureFromFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        if (fragment != null && activity != null) {
            fragment.startActivityForResult(cameraIntent(output), requestCode);
        }
    }

    /** Opens the album to pick one image. */
    public void openAlbum(Fragment fragment, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(albumIntent(), requestCode);
        }
    }

    public void pickImage(Activity activity, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(albumIntent(), requestCode);
        }
    }

    private Intent cropIntent(Context context, String sourcePath, File output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider7.INSTANCE.getUriForFile(context, new File(sourcePath)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", "PNG");
        return intent;
    }

    private File cropOutput() {
        File dir = new File(getPhotoDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "crop_" + System.currentTimeMillis() + ".png");
    }

    /**
     * Opens the system crop screen (square) on the image at sourcePath and returns the path the
     * cropped image will be written to; the result comes back to fragment as requestCode.
     */
    public String cropImage(Fragment fragment, Activity activity, String sourcePath, int requestCode) {
        File output = cropOutput();
        if (fragment != null && activity != null && sourcePath != null) {
            fragment.startActivityForResult(cropIntent(activity, sourcePath, output), requestCode);
        }
        return output.getAbsolutePath();
    }

    public String cropImage(Activity activity, String sourcePath, int requestCode) {
        File output = cropOutput();
        if (activity != null && sourcePath != null) {
            activity.startActivityForResult(cropIntent(activity, sourcePath, output), requestCode);
        }
        return output.getAbsolutePath();
    }

    /**
     * The file path of uri: a file Uri gives its path, a content Uri the media store's DATA
     * column. Null when it cannot be found.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) && context != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    public String getPathFromUri(Context context, Uri uri) {
        return getFilePathFromUri(context, uri);
    }
}
