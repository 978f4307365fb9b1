/*
 * A process-wide singleton that runs a CyberGarage UPnP ControlPoint to find media renderers and
 * cast to them. Discovery callbacks add renderers to devices or remove them inside synchronized
 * methods, then post onSearchListener to handler. play, volume and stop work run on
 * SingleThreadPool, and MultiPointController sends the actual commands. The class records the
 * connected device, url and flag, subscribes to the AVTransport service of the device it plays on,
 * and treats an event value containing STOPPED as a disconnect. Connection changes reach the
 * weakly held OnConnectListeners as 0 (disconnected) or 2 (connected), posted to handler.
 */
package com.bm.live2.cast.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.cast.util.DLNAUtil;
import com.bm.live2.common.threadpool.SingleThreadPool;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.event.EventListener;

/**
 * dlna设备管理器
 *
 */
public class DlnaManager {

    private final ControlPoint controlPoint;

    /**
     * This flag is true once controlPoint.start() has succeeded, and from then on startSearch only
     * sends another search. stopSearchDevice2 clears it, so the next search restarts the control
     * point.
     */
    private boolean searchStarted = false;

    /**
     * getDevices returns this same list object, while the discovery callbacks change it inside the
     * synchronized addDevice and removeDevice.
     */
    private List<Device> devices = new ArrayList<>();

    /**
     * This handler is created on the thread that first calls getInstance, and every listener
     * callback from this class is posted to it.
     */
    private Handler handler = new Handler();

    private Device connectedDevice;

    private String connectedUrl;

    private static DlnaManager instance;

    public static DlnaManager getInstance() {
        if (instance == null) {
            synchronized (DlnaManager.class) {
                if (instance == null) {
                    instance = new DlnaManager();
                }
            }
        }
        return instance;
    }

    private OnSearchListener onSearchListener;

    private boolean connected = false;

    private MultiPointController multiPointController;

    private void notifyDeviceAdded() {
        onSearchListener.onDeviceChanged();
    }

    private void notifyDeviceRemoved() {
        onSearchListener.onDeviceChanged();
    }

    /**
     * On the first call, or after a stop, this restarts the control point and records whether
     * start succeeded. Later calls only send a new search. Any exception is printed and otherwise
     * ignored.
     */
    private void startSearch() {
        try {
            if (controlPoint != null) {
                if (!searchStarted) {
                    controlPoint.stop();
                    searchStarted = controlPoint.start();
                    Logan.log("0xDLNA/search0", "isStarted=" + searchStarted);
                } else {
                    controlPoint.search();
                    Logan.log("0xDLNA/search0", "search()");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopSearchDevice2() {
        try {
            if (controlPoint != null) {
                searchStarted = false;
                controlPoint.stop();
                Logan.log("0xDLNA/search0", "stopSearchDevice()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startSearchInBackground() {
        SingleThreadPool.getInstance().submit(this::startSearch);
    }

    void stopSearchInBackground() {
        SingleThreadPool.getInstance().submit(this::stopSearchDevice2);
    }

    /**
     * Listeners are held weakly. Cleared references stay in the list and are skipped on each
     * notify.
     */
    private List<WeakReference<OnConnectListener>> connectListeners = new ArrayList<>();

    /**
     * A null device or an empty listener list posts nothing. Otherwise every live listener is
     * called later on handler, in the order it was registered.
     */
    private void notifyConnectListeners(Device device, int type) {
        if (device == null) {
            return;
        }
        if (connectListeners == null || connectListeners.isEmpty()) {
            return;
        }
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (WeakReference<OnConnectListener> listener : connectListeners) {
                    if (listener == null || listener.get() == null) {
                        continue;
                    }
                    listener.get().onDeviceChanged(device, type);
                }
            }
        });
    }

    /**
     * Both listeners are registered once, here; discovery itself waits for
     * startSearchInBackground.
     */
    private DlnaManager() {
        controlPoint = new ControlPoint();
        controlPoint.addDeviceChangeListener(new DeviceChangeListener() {
            @Override
            public void deviceRemoved(Device device) {
                DlnaManager.getInstance().removeDevice(device);
                Logan.log("0xDLNA/Remove", "UUID=" + device.getUDN());
            }

            @Override
            public void deviceAdded(Device device) {
                DlnaManager.getInstance().addDevice(device);
                Logan.log("0xDLNA/add", "UUID=" + device.getUDN());
            }
        });
        controlPoint.addEventListener(new EventListener() {
            @Override
            public void eventNotifyReceived(String sid, long seq, String varName,
                                     String value) {
                // Any event whose value contains the STOPPED state clears connected and reports 0
                // for connectedDevice. connectedDevice itself stays set, and if it is null nothing
                // is posted.
                if (!TextUtils.isEmpty(value) && value.contains("val=\"STOPPED\"")) {
                    Logan.log("0xDLNA/NotifyReceived", "s="
                            + DefaultV.nonNull(sid)
                            + "/s1="
                            + "/value=" + DefaultV.nonNull(value));
                    connected = false;
                    // 0: disconnected
                    notifyConnectListeners(connectedDevice, 0);
                }

            }
        });
        multiPointController = new MultiPointController();
    }

    /**
     * Only media renderers are tracked, matched on getUDN() ignoring case. Removing the connected
     * device clears it and reports 0.
     */
    private synchronized void removeDevice(Device device) {
        if (!DLNAUtil.isMediaRenderer(device)) {
            return;
        }
        int size;
        if (devices == null) {
            return;
        }
        size = devices.size();

        for (int i = 0; i < size; i++) {
            Device tempDevice = devices.get(i);
            String uuid = tempDevice.getUDN();
            if (device.getUDN().equalsIgnoreCase(uuid)) {
                // The loop breaks right after this removal, so the index shift caused by remove
                // never affects a later step. If the removed entry is the connected device by UDN,
                // the connection state is reset and listeners get 0.
                devices.remove(i);
                boolean connected = connectedDevice != null
                        && connectedDevice.getUDN()
                        .equalsIgnoreCase(tempDevice.getUDN());
                if (connected) {
                    connectedDevice = null;
                    this.connected = false;
                    notifyConnectListeners(tempDevice, 0);
                }
                if (onSearchListener != null) {
                    handler.post(this::notifyDeviceRemoved);
                }
                break;
            }
        }
    }

    /**
     * Non-renderers and devices whose getUDN() is already listed (ignoring case) are ignored and signal
     * nothing.
     */
    private synchronized void addDevice(Device device) {
        if (!DLNAUtil.isMediaRenderer(device)) {
            return;
        }
        int size;
        if (devices == null) {
            return;
        }
        size = devices.size();

        for (int i = 0; i < size; i++) {
            Device tempDevice = devices.get(i);
            String uuid = tempDevice.getUDN();
            if (device.getUDN().equalsIgnoreCase(uuid)) {
                return;
            }
        }
        devices.add(device);
        // The search listener is told only of real additions, and the call is posted to handler.
        if (onSearchListener != null) {
            handler.post(this::notifyDeviceAdded);
        }
    }

    /**
     * Switching to a different device first unsubscribes from the old device's AVTransport events
     * and stops it, which reports 0 for the old device. On success, the new device's AVTransport
     * service is subscribed so its events can arrive here, and state is updated before 2 is
     * reported. On failure only connected is cleared; connectedDevice and connectedUrl keep their
     * old values.
     */
    private void playOnDevice(Device device, String metaData, String url) {
        if (connectedDevice != null && !DefaultV.nonNull(device.getUDN()).equals(
                connectedDevice.getUDN())) {
            Device connectedDeviceTemp = connectedDevice;
            if (connectedDeviceTemp != null) {
                Service service = connectedDeviceTemp.getService(
                        "urn:schemas-upnp-org:service:AVTransport:1");
                if (controlPoint != null && service != null) {
                    controlPoint.unsubscribe(service);
                }
            }
            stopDevice(connectedDevice);
        }
        boolean result = multiPointController.play(device, metaData);
        Logan.log("0xDLNA/play", "result=" + result);
        if (result) {
            if (device != null) {
                Service service = device.getService(
                        "urn:schemas-upnp-org:service:AVTransport:1");
                if (controlPoint != null && service != null) {
                    controlPoint.subscribe(service);
                }
            }
            connectedDevice = device;
            connected = true;
            connectedUrl = url;
            // 2: connected
            notifyConnectListeners(device, 2);
        } else {
            connected = false;
            notifyConnectListeners(device, 0);
        }
    }

    /**
     * Only validation runs on the calling thread. A missing device, empty metaData or missing
     * controller reports 0 at once, and nothing is posted when the device itself is null.
     * Otherwise playOnDevice runs on SingleThreadPool.
     */
    public void play(Device device, String metaData, String url) {
        if (device == null || TextUtils.isEmpty(metaData)
                || multiPointController == null) {
            notifyConnectListeners(device, 0);
            return;
        }
        SingleThreadPool.getInstance().submit(
                () -> playOnDevice(device, metaData, url));
    }

    private void applyVolume(int volume) {
        multiPointController.setVolume(connectedDevice, volume);
    }

    /**
     * This call is ignored while no device is connected. The task reads connectedDevice when it
     * runs, not when it is submitted.
     */
    public void adjustVolume(int volume) {
        if (multiPointController == null || connectedDevice == null) {
            return;
        }
        SingleThreadPool.getInstance().submit(() -> applyVolume(volume));
    }

    public void startDlnaService(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DlnaService.class);
        context.startService(intent);
    }

    private void stopCurrentDevice() {
        stopDevice(connectedDevice);
    }

    /**
     * Clears connected and reports 0 whenever a device is passed, whatever
     * multiPointController.stop returns. connectedDevice and connectedUrl stay set.
     */
    private void stopDevice(Device device) {
        if (device != null) {
            boolean result = multiPointController.stop(connectedDevice);
            connected = false;
            notifyConnectListeners(device, 0);
            Logan.log("0xDLNA/stop", "result=" + result);
        }
    }

    public void stopPlayback() {
        if (multiPointController == null || connectedDevice == null) {
            return;
        }
        SingleThreadPool.getInstance().submit(this::stopCurrentDevice);
    }

    /**
     * Clears connected without notifying any listener and stops discovery in the background.
     * connectedDevice is kept.
     */
    public void stopDlna() {
        connected = false;
        stopSearchInBackground();
    }

    public void reset() {
    }

    public void addOnConnectListener(OnConnectListener listener) {
        if (listener == null) {
            return;
        }
        connectListeners.add(new WeakReference<>(listener));
    }

    public Device getConnectedDevice() {
        return connectedDevice;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    /**
     * An empty or null url never matches, so a DeviceListDialog opened without a url never starts
     * a row as connected.
     */
    public boolean isCurrentUrl(String url) {
        return !TextUtils.isEmpty(url) && url.equals(connectedUrl);
    }

    public interface OnSearchListener {

        void onDeviceChanged();

    }

}
