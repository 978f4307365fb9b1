package com.bm.live2.manager;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * 网络状态变化的监听管理
 */
public class NetworkManager {

    // region Static Fields

    private static volatile NetworkManager instance;

    // endregion

    // region Instance Fields

    private List<OnNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    // endregion

    private NetworkManager() {
    }

    // region Singleton

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    // endregion

    // region Listener Mechanism

    /**
     * 通知网络状态改变
     *
     * @param isAvailable 是否可用
     */
    public void notifyNetworkChanged(boolean isAvailable) {
        // Listeners are called in registration order, on the caller's thread. A listener may
        // register or unregister from inside onNetworkChanged; the change takes effect from the
        // next notification.
        if (listeners != null) {
            for (OnNetworkChangeListener listener : listeners) {
                listener.onNetworkChanged(isAvailable);
            }
        }
    }

    /**
     * 注册监听
     *
     * @param listener 监听
     */
    public void registerListener(OnNetworkChangeListener listener) {
        if (listeners != null) {
            // A listener added twice is notified twice; each unRegisterListener call removes one
            // occurrence.
            listeners.add(listener);
        }
    }

    /**
     * 解除注册
     *
     * @param listener 监听
     */
    public void unRegisterListener(OnNetworkChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    // endregion

    // region Interface

    public interface OnNetworkChangeListener {
        /**
         * 网络状态改变
         *
         * @param isAvailable 是否可用
         */
        void onNetworkChanged(boolean isAvailable);
    }

    // endregion

    // region Inner Classes

    /**
     * 网络状态监听回调
     */
    private static class NetworkStatusImpl extends ConnectivityManager.NetworkCallback {
        /**
         * 网络可用的回调
         */
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Logan.debug("onAvailable");
            NetworkManager.getInstance().notifyNetworkChanged(true);
        }

        /**
         * 网络丢失的回调
         */
        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Logan.debug("onLost");
            // Reports false for the network that was lost, without checking whether another
            // network is still connected.
            NetworkManager.getInstance().notifyNetworkChanged(false);
        }

        /**
         * 当建立网络连接时，回调连接的属性
         */
        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            Logan.debug("onCapabilitiesChanged");

            // Only logs the transport type; listeners are not notified of capability changes.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // 当前网络类型为WIFI
                Logan.debug("onCapabilitiesChanged: 网络类型为WIFI");
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // 当前网络类型为蜂窝网络
                Logan.debug("onCapabilitiesChanged: 蜂窝网络");
            } else {
                Logan.debug("onCapabilitiesChanged: 其他网络");
            }
        }

        /**
         * 网络不可用的回调
         */
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Logan.debug("onUnavailable");
            // Reported to listeners the same way as onLost, as false.
            NetworkManager.getInstance().notifyNetworkChanged(false);
        }
    }

    // endregion
}
