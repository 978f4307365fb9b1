/*
 * Declares an empty class whose instances carry no fields or behaviour.
 */
package com.bm.live2.material.model.entity;

public class MaterialPublishSuccessEvent {
}
