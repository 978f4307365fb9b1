// Stand-in for the Gism (UC ad attribution) SDK's configuration (com.gism.sdk.GismConfig).
package com.gism.sdk;

import android.content.Context;

public class GismConfig {
    final Context context;
    final String appId;
    final String appName;
    final String appChannel;

    private GismConfig(Builder b) {
        context = b.context;
        appId = b.appId;
        appName = b.appName;
        appChannel = b.appChannel;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String appId;
        private String appName;
        private String appChannel;

        Builder(Context context) {
            this.context = context;
        }

        public Builder appID(String id) {
            appId = id;
            return this;
        }

        public Builder appName(String name) {
            appName = name;
            return this;
        }

        public Builder appChannel(String channel) {
            appChannel = channel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}
