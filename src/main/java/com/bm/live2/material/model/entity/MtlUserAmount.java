/*
 * Serializable holder for one int amount, which reads 0 until setIntegralAmount is called.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class MtlUserAmount implements Serializable{
    private int integralAmount;//账户金额

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }
}
