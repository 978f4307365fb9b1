package com.bm.live2.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.HttpApiConstant;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.mission.LineServiceData;

/**
 * The server's line settings (the service-line answer, {@link LineServiceData}): the H5 base,
 * the anchor ranking page, whether chat history is pulled and whether abnormal devices are
 * reported. Fetched once the main screen opens; until then the built-in defaults hold.
 */
public class ServiceSettingManager {

    private static final String TAG = "ServiceSettingManager";

    private volatile LineServiceData lineServiceData;

    private ServiceSettingManager() {
    }

    private static class Holder {
        private static final ServiceSettingManager INSTANCE = new ServiceSettingManager();
    }

    public static ServiceSettingManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Asks the server for the line settings and keeps them. */
    public void fetchLineService(Context context) {
        new BaseHttpApi().getEchatUrl(new ApiCallback<LineServiceData>() {
            @Override
            public void onSuccess(LineServiceData data) {
                if (data != null) {
                    lineServiceData = data;
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                Log.w(TAG, "fetchLineService failed: " + errCode + " " + errMsg);
            }
        });
    }

    public LineServiceData getLineServiceData() {
        return lineServiceData;
    }

    /** The H5 base the server names, else the built-in static H5 domain; ends with "/". */
    public String getWebBaseUrl() {
        LineServiceData data = lineServiceData;
        String url = data != null ? data.getH5Url() : null;
        if (TextUtils.isEmpty(url)) {
            url = HttpApiConstant.getH5StaticDomain();
        }
        if (url != null && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    /** The anchor ranking page the server names; empty when there is none. */
    public String getAnchorRankingUrl() {
        LineServiceData data = lineServiceData;
        return data != null ? data.getAnchorApplyAnchorUrl() : null;
    }

    /** Whether a joined chat room pulls its history; on unless the server's history flag says off. */
    public boolean isRankingEnabled() {
        LineServiceData data = lineServiceData;
        if (data == null || TextUtils.isEmpty(data.getHistoryFlag())) {
            return true;
        }
        String flag = data.getHistoryFlag();
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    public boolean isAbnormalDeviceReportEnabled() {
        LineServiceData data = lineServiceData;
        return data != null && data.isAndroidAbnormalDeviceReportEnable();
    }

    /**
     * The API domain set for this install (host:port, stored under KEY_ONLINE_API_DOMAIN); empty
     * when none is set, and the built-in hosts hold.
     */
    public String getOnlineApiDomain() {
        return SpUtil.getString("KEY_ONLINE_API_DOMAIN");
    }
}
