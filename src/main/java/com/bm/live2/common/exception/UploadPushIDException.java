/*
 * Checked exception that carries only a message, handed to Exception.
 */
package com.bm.live2.common.exception;

public class UploadPushIDException extends Exception{
    public UploadPushIDException(String message) {
        super(message);
    }
}
