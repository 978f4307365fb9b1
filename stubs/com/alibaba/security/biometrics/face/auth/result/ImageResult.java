// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.face.auth.result.ImageResult): one saved image of a run: path, digest, time and quality measures.
package com.alibaba.security.biometrics.face.auth.result;

public class ImageResult {
    protected String p;
    protected String d;
    protected int dt;
    protected long t;
    protected float b;
    protected float mb;
    protected float gb;
    protected float q;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public int getDt() {
        return dt;
    }

    public void setDt(int dt) {
        this.dt = dt;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public float getB() {
        return b;
    }

    public void setB(float b) {
        this.b = b;
    }

    public float getMb() {
        return mb;
    }

    public void setMb(float mb) {
        this.mb = mb;
    }

    public float getGb() {
        return gb;
    }

    public void setGb(float gb) {
        this.gb = gb;
    }

    public float getQ() {
        return q;
    }

    public void setQ(float q) {
        this.q = q;
    }


    protected int[] fr;

    /** The face rectangle in the image: left, top, width, height. */
    public int[] getFr() {
        return fr;
    }

    public void setFr(int[] fr) {
        this.fr = fr;
    }
}
