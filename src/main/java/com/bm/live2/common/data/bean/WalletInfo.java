package com.bm.live2.common.data.bean;

/**
 * The wallet answer (walletInfo); no member of it is read yet.
 */
public class WalletInfo {
}
