package com.bm.live2.material.model.entity;

import java.io.Serializable;

/**
 * The tip (prophecy) part of a material detail response. No reader takes anything from it yet;
 * it is Serializable like the other parts of {@link MaterialDetailResBean}.
 */
public class ProphecyVOBean implements Serializable {
}
