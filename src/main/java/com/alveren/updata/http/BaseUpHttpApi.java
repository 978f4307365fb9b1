/*
 * Shared base for the report senders: it obtains and caches the OAID and copies a bean's params
 * map onto an RxHttp request. Subclasses call fetchOaid only after finding nothing cached under
 * oaidKey.
 */
package com.alveren.updata.http;

import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.util.AndroidSpUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.Map;

import rxhttp.RxHttp;

public class BaseUpHttpApi {

    protected static String oaidKey="UPDATA_TAG_OAID";


    protected void fetchOaid(Context context, UpDataCall callback) {
        // The SDK calls the listener back; only a non-empty id is cached and passed on, so
        // callback does not run otherwise.
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Logan.info("xiaomi  oaid",oaid);
               if( !TextUtils.isEmpty(oaid)) {
                   AndroidSpUtils.put(oaidKey, oaid);
                   callback.onResult(oaid);
               }
            }
        });
    }

    protected RxHttp addParams(RxHttp httpParams, Map<String, String> params) {
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            System.out.println("key = " + stringStringEntry.getKey() + ", value = " + stringStringEntry.getValue());
            // Entries become request headers on the same builder; a null map throws
            // NullPointerException.
            httpParams.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return httpParams;
    }

}
