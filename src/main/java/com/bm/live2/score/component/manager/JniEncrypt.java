package com.bm.live2.score.component.manager;

/**
 * 加密数据
 *
 */
public class JniEncrypt {

    static {
        // Runs once when the class loads; if the library is missing, this throws
        // UnsatisfiedLinkError.
        System.loadLibrary("encrypt-lib");
    }
    /*
     * A native method that is implemented by the 'encrypt-lib' native library,
     * which is packaged with this application.
     */
    public native String getNativeKey();

}
