// Stand-in for the Kuaishou Turbo SDK's configuration (com.kwai.monitor.log.TurboConfig).
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    final Context context;
    final String appId;
    final String appName;
    final String appChannel;
    final boolean enableDebug;

    private TurboConfig(TurboConfigBuilder b) {
        context = b.context;
        appId = b.appId;
        appName = b.appName;
        appChannel = b.appChannel;
        enableDebug = b.enableDebug;
    }

    public static class TurboConfigBuilder {
        private final Context context;
        private String appId;
        private String appName;
        private String appChannel;
        private boolean enableDebug;

        private TurboConfigBuilder(Context context) {
            this.context = context;
        }

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder(context);
        }

        public TurboConfigBuilder setAppId(String id) {
            appId = id;
            return this;
        }

        public TurboConfigBuilder setAppName(String name) {
            appName = name;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String channel) {
            appChannel = channel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            enableDebug = debug;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(this);
        }
    }
}
