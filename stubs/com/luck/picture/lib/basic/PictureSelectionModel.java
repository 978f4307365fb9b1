// Stand-in for PictureSelector v3 (com.luck.picture.lib): basic.PictureSelectionModel. Picking is
// handed to the system's content picker; the picked files come back as LocalMedia.
package com.luck.picture.lib.basic;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PictureSelectionModel {
    private final FragmentActivity activity;
    private final int mimeType;
    private ImageEngine imageEngine;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int maxVideoSelectNum = 1;
    private int minVideoSelectNum;
    private long maxFileSize;
    private boolean withVideoImage;
    private int selectionMode = 2;

    PictureSelectionModel(FragmentActivity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /**
     * The engine is stored but never used here, because the system picker draws its own
     * thumbnails; PictureSelector uses it to load the images in its own gallery grid.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int num) {
        this.maxSelectNum = num;
        return this;
    }

    /**
     * The minimum is stored but never checked in this stub, unlike PictureSelector, which will not
     * confirm fewer picks than the minimum.
     */
    public PictureSelectionModel setMinSelectNum(int num) {
        this.minSelectNum = num;
        return this;
    }

    /**
     * The span count is ignored here, since there is no in-app grid; in PictureSelector it sets
     * the number of gallery columns.
     */
    public PictureSelectionModel setImageSpanCount(int count) {
        this.imageSpanCount = count;
        return this;
    }

    public PictureSelectionModel setMaxVideoSelectNum(int num) {
        this.maxVideoSelectNum = num;
        return this;
    }

    public PictureSelectionModel setMinVideoSelectNum(int num) {
        this.minVideoSelectNum = num;
        return this;
    }

    /** Files larger than this many bytes are left out; 0 means no limit. */
    public PictureSelectionModel setSelectMaxFileSize(long bytes) {
        this.maxFileSize = bytes;
        return this;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean with) {
        this.withVideoImage = with;
        return this;
    }

    /** 1: single, 2: multiple. */
    public PictureSelectionModel setSelectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    /** Opens the picker; the listener gets the picked files, or onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // Unlike PictureSelector, which opens its own gallery screen, this stub adds a fragment
        // with no view that launches the system picker and calls the listener from its
        // onActivityResult.
        PickerFragment fragment = new PickerFragment();
        fragment.model = this;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "PictureSelector.picker").commitAllowingStateLoss();
    }

    private int limit() {
        int max = mimeType == SelectMimeType.TYPE_VIDEO ? maxVideoSelectNum : maxSelectNum;
        return selectionMode == 1 ? 1 : Math.max(1, max);
    }

    Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == SelectMimeType.TYPE_VIDEO) {
            intent.setType("video/*");
        } else if (withVideoImage) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit() > 1);
        return intent;
    }

    ArrayList<LocalMedia> toMedia(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            // The system picker has no cap on the count, so extra picks are dropped here without
            // notice. For example, with a limit of 9 and 12 picked, only the first 9 are kept.
            // Files over maxFileSize are also skipped without notice, whereas PictureSelector
            // stops such picks in its own screen.
            if (result.size() >= limit()) break;
            LocalMedia media = describe(uri);
            if (media != null && (maxFileSize <= 0 || media.getSize() <= maxFileSize)) {
                result.add(media);
            }
        }
        return result;
    }

    private LocalMedia describe(Uri uri) {
        if (uri == null) return null;
        ContentResolver resolver = activity.getContentResolver();
        String mime = resolver.getType(uri);
        long id = -1;
        long size = 0;
        String realPath = null;
        if ("file".equals(uri.getScheme())) {
            realPath = uri.getPath();
            size = realPath != null ? new File(realPath).length() : 0;
        } else {
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex(MediaStore.MediaColumns._ID);
                    if (i >= 0) id = c.getLong(i);
                    i = c.getColumnIndex(OpenableColumns.SIZE);
                    if (i >= 0) size = c.getLong(i);
                    i = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (i >= 0) realPath = c.getString(i);
                }
            } catch (Exception ignored) {
                // a provider without these columns
            }
            if (realPath == null || !new File(realPath).exists()) {
                realPath = copyToCache(uri);
                if (realPath != null && size == 0) size = new File(realPath).length();
            }
        }
        if (id == -1) id = uri.toString().hashCode() & 0x7fffffffL;
        if (mime == null) mime = mimeType == SelectMimeType.TYPE_VIDEO ? "video/mp4" : "image/jpeg";
        long duration = 0;
        if (mime.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(activity, uri);
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (d != null) duration = Long.parseLong(d);
            } catch (Exception ignored) {
                // unreadable video: no duration
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // already released
                }
            }
        }
        return new LocalMedia(id, uri.toString(), realPath, mime, size, duration);
    }

    private String copyToCache(Uri uri) {
        File dir = new File(activity.getCacheDir(), "picture_selector");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File out = new File(dir, System.currentTimeMillis() + "_" + (uri.getLastPathSegment() == null
                ? "media" : uri.getLastPathSegment().replaceAll("[^A-Za-z0-9._-]", "_")));
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts the system picker and hands its answer to the listener. */
    public static class PickerFragment extends Fragment {
        private static final int REQUEST = 0x5e1;
        PictureSelectionModel model;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (model == null) {
                finish();
                return;
            }
            if (savedInstanceState == null) {
                try {
                    startActivityForResult(model.pickIntent(), REQUEST);
                } catch (Exception e) {
                    if (listener != null) listener.onCancel();
                    finish();
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            if (listener != null) {
                if (resultCode == android.app.Activity.RESULT_OK && model != null) {
                    listener.onResult(model.toMedia(data));
                } else {
                    listener.onCancel();
                }
            }
            finish();
        }

        private void finish() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
