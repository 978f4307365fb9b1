/*
 * Collects accelerometer, light and proximity readings into static fields and judges from them
 * whether the device looks like a real, moving phone, recording the verdict in shaking and state.
 * The constructor resets a per-day counter kept through SpUtil and registers the listeners at
 * once. onSensorChanged and LightSensorEventListener then update accInfo and lightInfo, and
 * evaluateShaking later reads them. accInfo, lightInfo and the verdict are read and written under
 * a lock on the class object, and because the readings are static, every instance shares one set
 * of them.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bm.live2.baselib.entity.SensorAccInfo;
import com.bm.live2.baselib.entity.SensorLightInfo;
import com.bm.live2.baselib.utils.utils.DataUtils;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Sensor Helper Class
 */
public class SensorManagerHelper implements SensorEventListener {

    /**
     * Static, so all instances share it. It is created by the first accelerometer event and set
     * back to null by reset and unregisterSensors.
     */
    public static SensorAccInfo accInfo;
    public static SensorLightInfo lightInfo;

    public static double proximityDistance;
    public boolean shaking = false;
    public int state = -1;// 1 ok, 0 abnormal, -1 didn't run yet
    /**
     * Loaded from the SP_COUNT preference, which the constructor first resets to 0 when the stored
     * day is not today.
     */
    private int count = 0;
    private SensorManager sensorManager;
    private Context context;
    private final long debounceInterval = 1500;
    private long lastTime = 0;
    private boolean registered = false;
    private OnShakeListener shakeListener;
    private ProximitySensorEventListener proximityListener = new ProximitySensorEventListener();
    private LightSensorEventListener lightListener = new LightSensorEventListener();

    public SensorManagerHelper(Context context) {
        super();
        this.context = context;

        // Example: if SP_IS_OPEN_TODAY holds an earlier day's formatted date, the comparison
        // fails, so today is stored and SP_COUNT returns to 0 before count is read; a second
        // construction on the same day keeps SP_COUNT.
        String today = DataUtils.formatDate(new Date());
        if (!SpUtil.getStringOrDefault("SP_IS_OPEN_TODAY", "").equals(today)) {
            SpUtil.putString("SP_IS_OPEN_TODAY", today);
            SpUtil.putInt("SP_COUNT", 0);
        }
        this.count = SpUtil.getIntOrDefault("SP_COUNT", 0);

        // Listeners start during construction, so readings begin to arrive before any caller asks
        // for them.
        registerSensors();
    }

    /**
     * Returns true only when the list has at least four values and no three consecutive values are
     * equal by Double.equals. Example: [0.1, 0.2, 0.2, 0.3] is stable, but [0.1, 0.2, 0.2, 0.2] is
     * not, because positions 1 to 3 match. A null list or one with fewer than four values gives
     * false.
     */
    private static boolean isDiffListStable(ArrayList<Double> list) {
        if (list == null || list.size() < 4) {
            return false;
        }
        for (int i = 0; i < list.size() - 2; i++) {
            Double a = list.get(i);
            Double b = list.get(i + 1);
            Double c = list.get(i + 2);
            if (a.equals(b) && a.equals(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * reset shaking
     */
    public void reset() {
        synchronized (SensorManagerHelper.class) {
            shaking = false;
            state = -1;
            lightInfo = null;
            accInfo = null;
            proximityDistance = 0;
        }
    }

    /**
     * Checks run in order and the first match wins. Missing or short accelerometer data gives
     * state 0. Any positive light reading gives state 1. A zero speed or zero speed change gives
     * state 0. A positive speed and change with a stable diffList gives state 1. If none of these
     * match, shaking and state keep their previous values.
     */
    public void evaluateShaking() {
        synchronized (SensorManagerHelper.class) {
            // accuracyLen is the length of the last x value as a string. So 0.0 (length 3) counts
            // as too short, while 9.81234 (length 7) passes.
            if (accInfo == null || accInfo.accuracyLen < 5) {
                shaking = true;
                state = 0;
                return;
            }
            if (lightInfo != null && lightInfo.brightness > 0) {
                shaking = false;
                state = 1;
                return;
            }
            if (accInfo.speed == 0 || accInfo.speedDiff == 0) {
                shaking = true;
                state = 0;
                return;
            }

            if (accInfo.speed > 0 && accInfo.speedDiff > 0 && isDiffListStable(accInfo.diffList)) {
                shaking = false;
                state = 1;
                return;
            }
        }
    }

    /**
     * register sensors events and start listen shake
     */
    public void registerSensors() {
        // Each missing sensor stops the remaining registrations. registered becomes true once the
        // accelerometer listener is registered, and unregisterSensors does nothing unless it is true.
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }

        Sensor accelerometerSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor == null) {
            return;
        }
        sensorManager.registerListener(this, accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        registered = true;

        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor == null) {
            return;
        }
        sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity == null) {
            return;
        }
        sensorManager.registerListener(proximityListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);

        registered = true;
    }

    /**
     * remove register
     */
    public void unregisterSensors() {
        // Guarded by registered, so a second call, or a call when no accelerometer was found, does
        // nothing.
        synchronized (SensorManagerHelper.class) {
            if (sensorManager == null || !registered) {
                return;
            }
            sensorManager.unregisterListener(this);
            sensorManager.unregisterListener(lightListener);
            sensorManager.unregisterListener(proximityListener);
            registered = false;
            accInfo = null;
            lightInfo = null;
        }
    }

    //sensor listeners
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The first event only stores x, y and z as a baseline; each later event derives motion
        // from the change since the previous event.
        synchronized (SensorManagerHelper.class) {
            float x, y, z;
            x = sensorEvent.values[0];
            y = sensorEvent.values[1];
            z = sensorEvent.values[2];
            if (accInfo == null) {
                accInfo = new SensorAccInfo();
                accInfo.x = x;
                accInfo.y = y;
                accInfo.z = z;
                return;
            }

            float diffX = x - accInfo.x;
            float diffY = y - accInfo.y;
            float diffZ = z - accInfo.z;

            accInfo.x = x;
            accInfo.y = y;
            accInfo.z = z;

            System.out.println("x=" + x + ", y=" + y + ", z=" + z);
            accInfo.accuracyLen = String.valueOf(x).length();
            // speed is the length of the change vector between two events, not a rate over time.
            // Example: a move from (0,0,9.8) to (3,4,9.8) gives sqrt(9+16+0) = 5. If the previous
            // speed was 2, speedDiff becomes 3, and 3 is appended to diffList.
            double speed = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
            System.out.println("speed=" + speed);
            accInfo.speedDiff = speed - accInfo.speed;
            accInfo.speed = speed;
            accInfo.diffList.add(accInfo.speedDiff);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnShakeListener(OnShakeListener listener) {
        shakeListener = listener;
    }

    static class ProximitySensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {

            //获得距离
            System.out.println("当前距离: " + event.values[0]);
            // Stores the latest proximity value in the shared static field; evaluateShaking does
            // not read it.
            proximityDistance = event.values[0];

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    static class LightSensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {

            float lux = event.values[0];
            System.out.println("当前亮度: " + lux + " lx(勒克斯)");
            // The first reading only sets the baseline brightness. Each later reading records its
            // change from the previous one before overwriting it, so 120 lx followed by 80 lx
            // gives a brightnessDiff of -40 appended to diffList.
            synchronized (SensorManagerHelper.class) {
                if (lightInfo == null) {
                    lightInfo = new SensorLightInfo();
                    lightInfo.brightness = lux;
                } else {
                    lightInfo.brightnessDiff = lux - lightInfo.brightness;
                    lightInfo.diffList.add(lightInfo.brightnessDiff);
                    lightInfo.brightness = lux;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    public interface OnShakeListener {

    }

    /** Stops listening to the sensors; the same as unregisterSensors. */
    public void stop() {
        unregisterSensors();
    }
}
