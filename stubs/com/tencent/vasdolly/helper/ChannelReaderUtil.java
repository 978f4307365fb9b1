// Stand-in for VasDolly's channel reader (com.tencent.vasdolly.helper.ChannelReaderUtil): this
// build writes no channel into the APK signing block, so there is no channel (null).
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
