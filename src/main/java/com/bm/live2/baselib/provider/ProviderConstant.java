/*
 * Holds four empty nested classes, one per module name, none declaring any members.
 */
package com.bm.live2.baselib.provider;

public class ProviderConstant {
    public static class MATCH {

    }

    public static class SETTING {

    }

    public static class USER {
    }

    public static class LIVE {

    }
}
