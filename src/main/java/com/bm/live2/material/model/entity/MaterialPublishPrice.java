/*
 * Describes one price option: a price string, a type, whether it is enabled and whether it is
 * selected, plus a public MaterialPublishRule.QzEntity field. PRICE_TYPE_QP and PRICE_TYPE_QZ are
 * the type codes declared here.
 */
package com.bm.live2.material.model.entity;

public class MaterialPublishPrice {
    public static final String PRICE_TYPE_QP = "QP";
    public static final String PRICE_TYPE_QZ = "QZ";
    private String price;
    private String type;
    private boolean enable;
    private boolean selected;
    /**
     * entity is public with no accessor and is read and written directly; it stays null unless
     * assigned.
     */
    public MaterialPublishRule.QzEntity entity;

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
