/*
 * Sends a snapshot of device traits to the server on a timer, up to REPORT_MAX_COUNT successful
 * reports per day. The snapshot covers network type, model, OS version, channel, sensors, sensor
 * readings and an emulator flag. init reads today's success count from preferences under a key
 * built from the date. Only when that count is under the cap does init create the sensor helper
 * and start an RxJava interval. Each tick checks the cap, builds the snapshot, resets the sensor
 * helper and posts the snapshot. Each success increments and saves the count, and closeTimer stops
 * the interval and unregisters sensors.
 */
package com.bm.live.xmsport.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import capture.utils.SchedulersUtils;

import com.bm.live.xmsport.entity.AbnormalDevice;
import com.bm.live.xmsport.httpapi.MainHttpApi;
import com.bm.live2.baselib.entity.SensorLightInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.SensorManagerHelper;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.skin.ServiceSettingManager;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 异常设备上报
 */

public class AbnormalDeviceUtil {
    private MainHttpApi mainHttpApi;
    private static AbnormalDeviceUtil instance;
    /**
     * The cap counts successful reports, not attempts, so failed requests never use it up.
     */
    private static int REPORT_MAX_COUNT = 500;
    /**
     * reportSuccess goes up only in the success callback, and it is saved under saveKey each time.
     */
    public int reportSuccess = 0;
    private Disposable disposable;
    private SensorManagerHelper sensorManagerHelper;
    private static String LOG_TAG = "Abnormal";
    private String saveKey;

    private AbnormalDeviceUtil() {
        mainHttpApi = new MainHttpApi();
    }

    /**
     * The method is synchronized, so concurrent first calls still create exactly one instance.
     */
    public synchronized static AbnormalDeviceUtil getInstance() {
        if (instance == null) {
            instance = new AbnormalDeviceUtil();
        }
        return instance;
    }

    /**
     * 按日期生成上报次数的存储键
     */
    private String getKey() {
        // Because the key contains the current date, a new day reads a key with no value, and the
        // count starts again from 0.
        return TimeUtils.getCurrentDate() + "reportSuccess";
    }

    public void init() {
        // saveKey is computed once here. Every increment made in this process after that is stored
        // under the date on which init ran.
        saveKey = getKey();

        Logan.log(LOG_TAG, "saveKey=" + saveKey);

        reportSuccess = SpUtil.getIntOrDefault(saveKey, 0);

        Logan.log(LOG_TAG, "reportSuccess=" + reportSuccess);

        // Once the daily cap is reached, no sensor helper is created. buildAbnormalDevice then has
        // no helper to use, so it must only run after init has passed this check.
        if (reportSuccess >= REPORT_MAX_COUNT) {
            return;
        }
        sensorManagerHelper = new SensorManagerHelper(AppContext.getContext());
        startReport();
    }

    /**
     * 传感器类型
     */
    public static String getSensorType() {
        SensorManager sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);

        // Only the seven sensor types listed below add a name. Every other type is ignored.
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        if (sensors != null && sensors.size() > 0) {
            StringBuilder sb = new StringBuilder();

            for (Sensor sensor : sensors) {
                switch (sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER:
                        sb.append("加速传感器");
                        sb.append(",");
                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        sb.append("陀螺仪传感器");
                        sb.append(",");
                        break;
                    case Sensor.TYPE_LIGHT:
                        sb.append("光线传感器");
                        sb.append(",");
                        break;
                    case Sensor.TYPE_PROXIMITY:
                        sb.append("距离传感器");
                        sb.append(",");
                        break;
                    case Sensor.TYPE_GRAVITY:
                        sb.append("重力传感器");
                        sb.append(",");
                        break;
                    case Sensor.TYPE_PRESSURE:
                        sb.append("压力传感器");
                        sb.append(",");
                        break;
                    case Sensor.TYPE_AMBIENT_TEMPERATURE:
                        sb.append("温度传感器");
                        sb.append(",");
                        break;
                }
            }

            String szSensors = sb.toString();

            // Removes the trailing comma. For example, an accelerometer plus a light sensor gives
            // "加速传感器,光线传感器". If no listed type is present, the builder stays empty and "" is
            // returned.
            if (szSensors.endsWith(",")) {
                szSensors = szSensors.substring(0, sb.length() - 1);
            }

            return szSensors;
        }

        return "";
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager)
                AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "NO_NETWORK";
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null active network means there is no connection at all. A network that exists but is
        // disconnected is reported separately below.
        if (networkInfo == null) {
            return "NO_NETWORK";
        }
        if (!networkInfo.isConnected()) {
            return "NETWORK_CLOSED";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "ETHERNET";
        }

        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }

        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes are grouped into 2G, 3G, 4G and 5G. Any other subtype becomes
            // NETWORK_MOBILE, and any other network type falls through to NETWORK_UNKNOWN.
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";

                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "NETWORK_MOBILE";
            }
        }

        return "NETWORK_UNKNOWN";

    }

    public SensorManagerHelper getSensorManagerHelper() {
        return sensorManagerHelper;
    }

    /**
     * 开始上报
     */
    private void startReport() {
        // The first tick comes after 2 seconds and later ticks follow every 10 seconds, so at 2,
        // 12, 22 seconds and so on. Both subscription and observation use the same scheduler.
        disposable = Observable.interval(2L, 10L, TimeUnit.SECONDS)
                .subscribeOn(SchedulersUtils.getScheduler()).observeOn(SchedulersUtils.getScheduler())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The cap is checked again on every tick, so the timer shuts itself down
                        // on the first tick after the count reaches REPORT_MAX_COUNT.
                        if (reportSuccess >= REPORT_MAX_COUNT) {
                            closeTimer();
                            return;
                        }
                        Logan.log(LOG_TAG, "执行上报逻辑，reportSuccess：" + reportSuccess);

                        reportDeviceInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // In RxJava an error ends the stream, so after this log no more ticks
                        // arrive until startReport runs again.
                        Logan.log(LOG_TAG, "执行出错");
                    }
                });
    }


    /**
     * 构建设备信息
     */
    public AbnormalDevice buildAbnormalDevice() {
        // evaluateShaking runs before shaking is read on the next line, so the emulator flag uses
        // a freshly evaluated value.
        sensorManagerHelper.evaluateShaking();

        AbnormalDevice abnormalDevice = new AbnormalDevice();
        // The emulator flag is 1 when DebugUtils.exposed or the helper's shaking flag is true, and
        // 0 otherwise.
        abnormalDevice.setEmulator((DebugUtils.exposed||sensorManagerHelper.shaking) ? 1 : 0);
        abnormalDevice.setNetwork(getNetworkType());
        abnormalDevice.setModel(Build.MODEL);
        abnormalDevice.setOsVersion(Build.VERSION.RELEASE);
        abnormalDevice.setAgent(AppUtils.getChannel());
        abnormalDevice.setSensorType(getSensorType());
        abnormalDevice.setStillness(sensorManagerHelper.state);
        abnormalDevice.setDistanceSensor(SensorManagerHelper.proximityDistance);
        SensorLightInfo lightInfo = SensorManagerHelper.lightInfo;
        // The light value is set only when a light reading exists. Otherwise the field keeps
        // whatever default AbnormalDevice gives it.
        if (lightInfo != null) {
            abnormalDevice.setLightSensor(lightInfo.brightness);
        }

        return abnormalDevice;
    }

    //        网络请求
    public void reportDeviceInfo() {
        // When the server setting is off, the tick does nothing and no sensor reset happens.
        if (!ServiceSettingManager.getInstance().isAbnormalDeviceReportEnabled()) {
            return;
        }


        AbnormalDevice abnormalDevice = buildAbnormalDevice();

        if (sensorManagerHelper != null) {
            // reset runs only after the snapshot is built, so the readings above are captured
            // before they are cleared.
            sensorManagerHelper.reset();
        }

        if (DebugUtils.isDebugLog()) {
            Logan.log(LOG_TAG, JsonUtil.toJson(abnormalDevice));
        }

        mainHttpApi.abnormalDeviceReport(abnormalDevice, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.log(LOG_TAG, "上报失败：errCode=" + errCode + ", errMsg=" + errMsg);
            }

            @Override
            public void onSuccess(String data) {
                Logan.log(LOG_TAG, "上报成功：" + data + ", reportSuccess=" + reportSuccess);
                reportSuccess++;
                // Saving after every success keeps the daily count correct if the process restarts
                // before the cap is reached.
                SpUtil.putInt(saveKey, reportSuccess);
            }
        });
    }

    /**
     * 关闭定时器
     */
    public void closeTimer() {
        if (disposable != null) {
            // Once disposed, the interval does not restart unless init runs again.
            disposable.dispose();
        }
        if (sensorManagerHelper != null) {
            sensorManagerHelper.unregisterSensors();
        }
    }
}
