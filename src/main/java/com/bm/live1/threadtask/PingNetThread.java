package com.bm.live1.threadtask;

/**
 * 网络检测线程类
 * 继承自Java标准Thread类，当前无额外实现
 */
public class PingNetThread extends Thread {

}
