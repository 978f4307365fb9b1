package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/** Whether private chat with the room's channel is open, and its link. */
public class PrivateChateSwitchEntity implements Serializable {
    public boolean isOpen;
    public String privateLink;
}
