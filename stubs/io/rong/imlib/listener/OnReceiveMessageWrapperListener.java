// Stand-in for RongCloud IMLib (io.rong.imlib.listener.OnReceiveMessageWrapperListener): hears
// received messages.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);
}
