/*
 * Checked exception that carries only a message, handed to Exception.
 */
package com.bm.live2.common.exception;

public class GetPushIDException extends Exception{
    public GetPushIDException(String message) {
        super(message);
    }
}
