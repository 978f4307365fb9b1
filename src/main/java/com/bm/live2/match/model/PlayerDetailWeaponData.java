/*
 * Holds a per-weapon kill statistics row for a player detail list. itemType defaults to 1, the int
 * constructor overrides it, and getItemType reports whichever value is stored.
 */
package com.bm.live2.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Function:选手详情武器信息
 */
public class PlayerDetailWeaponData implements MultiItemEntity {
    public int itemType = 1;
    public String killCount;
    public String killRate;
    public String weaponLogo;
    public String weaponId;
    public String weaponName;



    public PlayerDetailWeaponData() {

    }

    public PlayerDetailWeaponData(int itemType){
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
