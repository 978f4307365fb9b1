/*
 * Grabs one frame of a video, whether local or over HTTP, and saves it as a JPEG in an image
 * folder under the public Pictures directory. loadVideoImage starts an AsyncTask whose background
 * step reads the frame with MediaMetadataRetriever and writes the file. The main-thread step then
 * passes the file, or null on any failure, to OnLoadVideoImageListener. createMediaFile builds a
 * timestamped name and records it in lastMediaFile.
 */
package com.bm.live2.baselib.utils.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MediaUtils {

    /**
     * Static and overwritten by every createMediaFile call that returns a file, so it holds only
     * the most recent path across all tasks.
     */
    public static File lastMediaFile = null;

    public static void loadVideoImage(String url, OnLoadVideoImageListener listener) {
        new LoadVideoImageTask(listener).execute(url);
    }

    private static File createMediaFile(int type) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        // The timestamp has one-second resolution, so files made within the same second share a
        // name. Type 1 gives IMG_ with .jpg, type 2 gives VID_ with .mp4, and any other type
        // returns null.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == 1) {
            mediaFile  = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile  = new File(file.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        lastMediaFile = mediaFile;
        return mediaFile;
    }

    public interface OnLoadVideoImageListener {
        public void onLoaded(File mediaFile);
    }

    public static class LoadVideoImageTask extends AsyncTask<String, Integer, File> {
        private OnLoadVideoImageListener listener;

        public LoadVideoImageTask(OnLoadVideoImageListener listener) {
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... strings) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                String url = strings[0];
                // Any URL starting with http, https included, is opened as a remote source with an
                // empty header map. Other strings are treated as local paths.
                if (url.startsWith("http")) {
                    mmr.setDataSource(url, new HashMap<String, String>());
                } else {
                    mmr.setDataSource(url);
                }
                // Called with no time argument, the retriever returns a representative frame of
                // its own choosing.
                Bitmap bitmap = mmr.getFrameAtTime();
                File mediaFile = createMediaFile(1);
                // An existing file with the same name is deleted first, so the new JPEG replaces
                // it.
                if (mediaFile != null && mediaFile.exists()) {
                    mediaFile.delete();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(mediaFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                }catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return mediaFile;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // release runs on every exit, including the early return and exceptions.
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File bitmap) {
            super.onPostExecute(bitmap);
            if (listener != null) {
                listener.onLoaded(bitmap);
            }
        }

    }
}
