/*
 * Pairs a bracket entry with a start point, startX and startY, held in public mutable fields that
 * also have getters and setters.
 */
package com.bm.live2.baselib.api.data;

public class BasketballPromotionNextNode {
    public BasketballPromotionEntity promotionEntity;
    public int startX;
    public int startY;

    /**
     * Keeps the entry by reference, so later changes to it show through this node; the coordinates
     * are stored as given with no range check.
     */
    public BasketballPromotionNextNode(BasketballPromotionEntity promotionEntity, int startX, int startY) {
        this.promotionEntity = promotionEntity;
        this.startX = startX;
        this.startY = startY;
    }

    public BasketballPromotionEntity getPromotionEntity() {
        return promotionEntity;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setPromotionEntity(BasketballPromotionEntity promotionEntity) {
        this.promotionEntity = promotionEntity;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }
}
