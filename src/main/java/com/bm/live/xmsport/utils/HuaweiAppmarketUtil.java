/*
 * Queries an app market's content provider for one package's install attribution row and returns
 * its track id. The result is null when the provider returns no cursor or the row has too few
 * columns. The entry, install and download times are only logged.
 */
package com.bm.live.xmsport.utils;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class HuaweiAppmarketUtil {
    private static final String TAG = "HuaweiAppmarketUtil";

    /**
     * Column positions in the provider row are fixed by the constants below, and the track id is
     * at index 4.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_TRACKID =  4;
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME =  2;
    private static final int INDEX_START_DOWNLOAD_TIME =  3;



    public static String getTrackId(String packageName, Application application) {
        String trackId = null;
        Log.i(TAG,"getTrackId");
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResol = application.getContentResolver();
        // The package name is passed as a selection argument with a null selection, so the
        // provider decides how to match it.
        String[] selectionArgs = {packageName};// 应用包名

        Cursor cursor = null;
        try {

            // ContentResolver.query returns null when no provider answers this URI, which leaves
            // trackId null.
            cursor = contentResol.query(uri, null, null, selectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                Log.i(TAG,"packageName="+packageName);
                // A row needs at least five columns before index 4 can be read, and smaller rows
                // are logged as unsupported.
                if(cursor.getColumnCount() > 4) {
                    //appgallery进入时间
                    Log.i(TAG,"enter appgallery time="+  cursor.getString(INDEX_ENTER_AG_TIME));
                    //安装完成时间
                    Log.i(TAG,"installed time="+  cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    //应用下载开始时间
                    Log.i(TAG,"donwload time="+  cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    //渠道序列号
                    Log.i(TAG,"track id="+  cursor.getString(INDEX_TRACKID));
                    trackId = cursor.getString(INDEX_TRACKID);
                }else{
                    Log.e(TAG,"appgallery not support");
                }
            }

        } finally {
            // The cursor is closed in finally, even when a read throws. There is no catch block,
            // so the exception still reaches the caller.
            if (cursor != null) {
                cursor.close();
            }
        }
        return trackId;
    }
}
