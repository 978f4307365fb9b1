/*
 * Takes the account and content of a push registered through PushUtils.registerMemberListener.
 */
package com.bm.live2.common.im.iminterface;

/**
 * 类描述：会员等级更新
 */
public interface IReceiveMemberMessageCallBack {

    void onMemberMessage(String account, String content);
}
