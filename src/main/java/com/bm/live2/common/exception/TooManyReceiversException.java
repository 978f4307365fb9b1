/*
 * Checked exception that carries only a message, handed to Exception.
 */
package com.bm.live2.common.exception;

public class TooManyReceiversException extends Exception {

    public TooManyReceiversException(String message) {
        super(message);
    }
}
