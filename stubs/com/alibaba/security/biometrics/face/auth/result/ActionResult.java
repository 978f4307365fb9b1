// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.face.auth.result.ActionResult): one action of a run: type, times, whether a face was detected, its images and spoof events.
package com.alibaba.security.biometrics.face.auth.result;

public class ActionResult {
    protected int at;
    protected long bt;
    protected long et;
    protected int td;
    protected java.util.List<ImageResult> is = new java.util.ArrayList<>();
    protected java.util.List<Mine> ms = new java.util.ArrayList<>();

    public int getAt() {
        return at;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public long getBt() {
        return bt;
    }

    public void setBt(long bt) {
        this.bt = bt;
    }

    public long getEt() {
        return et;
    }

    public void setEt(long et) {
        this.et = et;
    }

    public int getTd() {
        return td;
    }

    public void setTd(int td) {
        this.td = td;
    }

    public java.util.List<ImageResult> getIs() {
        return is;
    }

    public void setIs(java.util.List<ImageResult> is) {
        this.is = is;
    }

    public java.util.List<Mine> getMs() {
        return ms;
    }

    public void setMs(java.util.List<Mine> ms) {
        this.ms = ms;
    }

    public void addImageResult(ImageResult image) {
        if (image != null) is.add(image);
    }

    public void addMine(Mine mine) {
        if (mine != null) ms.add(mine);
    }

}
