/*
 * Receives the outcome of a channel info load: address and service type, or error.
 */
package com.bm.live2.manager

interface CallbackWithStatus {
    fun onSuccess(appConfigBean: String?, serviceType: Int?)
    fun onError(code: Int?, msg: String?)
}
