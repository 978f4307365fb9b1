// Stand-in for the JIM (Juggle IM) SDK's log levels (com.j.im.internal.logger.JLogLevel).
package com.j.im.internal.logger;

public enum JLogLevel {
    JLogLevelNone, JLogLevelFatal, JLogLevelError, JLogLevelWarning, JLogLevelInfo, JLogLevelDebug, JLogLevelVerbose
}
