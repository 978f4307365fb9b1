package com.bm.live2.skin;

/**
 * One skin of the server's skin list (and the skin the user chose, kept as JSON). A name holding
 * "黑夜" marks the night variant of the skin of the same base name.
 */
public class SkinInfo {

    /** The marker in a skin's name that makes it the night variant. */
    static final String NIGHT_MARK = "黑夜";

    /** The name shown in the skin list. */
    public String showName;

    /** The skin's identity: the skin package loaded for it; empty for the app's own look. */
    public String skinType;

    /** Whether the user has the skin switched on. */
    public boolean open = true;

    /** Marks the row of the skin in use in the skin list; not part of the server data. */
    public transient boolean current;

    public SkinInfo() {
    }

    public SkinInfo(String showName, String skinType) {
        this.showName = showName;
        this.skinType = skinType;
    }

    public boolean isNightSkin() {
        return showName != null && showName.contains(NIGHT_MARK);
    }
}
