/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.bm.live2.material.model.entity;

public class MaterialPublishMatchData{
}
