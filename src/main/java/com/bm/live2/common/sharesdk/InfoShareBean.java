package com.bm.live2.common.sharesdk;

/**
 * One target in a share dialog. Types: 6-9 are handed to the dialog's listener (6 WeChat,
 * 8 and 9 the other apps), 10 copies the link, 11 opens the system share sheet.
 */
public class InfoShareBean {
    private int type;
    private String name;
    private int iconRes;
    private boolean marked;
    private String markText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /** Whether the target shows its mark (e.g. a "recommended" tag). */
    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public String getMarkText() {
        return markText;
    }

    public void setMarkText(String markText) {
        this.markText = markText;
    }
}
