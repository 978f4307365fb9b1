package com.bm.live2.common.data.bean;

/**
 * The answer of the authority check (checkAuthResult); no member of it is read yet.
 */
public class CheckAuthRes {
}
