/*
 * Holds the strings shown by the capture and weak-network screens as static constants; the private
 * constructor keeps the class from being instantiated.
 */
package capture;

/**
 * Texts of the network-capture screens.
 */
public final class RxHttpConstant {

    private RxHttpConstant() {
    }

    public static final String CAPTURE_TITLE = "网络抓包";
    public static final String SETTING_TITLE = "弱网设置";
    public static final String CLEARED_TIP = "已清空抓包记录";
    public static final String SNACKBAR_ACTION = "知道了";
    public static final String COPY_LABEL = "capture";
    public static final String COPIED_TIP = "已复制";
    public static final String LOADED_TIP = "已加载";
}
