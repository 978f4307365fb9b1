// Stand-in for the JIM (Juggle IM) SDK's log configuration (com.j.im.internal.logger.JLogConfig).
package com.j.im.internal.logger;

import android.content.Context;

public class JLogConfig {
    private final Context context;
    private final JLogLevel logConsoleLevel;

    private JLogConfig(Builder b) {
        context = b.context;
        logConsoleLevel = b.level;
    }

    public JLogLevel getLogConsoleLevel() {
        return logConsoleLevel;
    }

    public static class Builder {
        private final Context context;
        private JLogLevel level = JLogLevel.JLogLevelInfo;

        public Builder(Context context) {
            this.context = context;
        }

        /** Sets the console log level. */
        public Builder setLogConsoleLevel(JLogLevel level) {
            this.level = level;
            return this;
        }

        /** Builds the configuration. */
        public JLogConfig build() {
            return new JLogConfig(this);
        }
    }
}
