// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.face.auth.result.LivenessResult): the result of a liveness run: key, times, retries, recognition result, images and actions.
package com.alibaba.security.biometrics.face.auth.result;

public class LivenessResult {
    protected String k;
    protected long bt;
    protected long et;
    protected int rt;
    protected int recognizeResult = UNDEFINED;
    protected float recognizeResultScore;
    protected String aid;
    protected String did;
    protected String sid;
    protected String uid;
    protected ImageResult gi;
    protected ImageResult li;
    protected ImageResult qi;
    protected java.util.List<ActionResult> as = new java.util.ArrayList<>();

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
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

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getRecognizeResult() {
        return recognizeResult;
    }

    public void setRecognizeResult(int recognizeResult) {
        this.recognizeResult = recognizeResult;
    }

    public ImageResult getGi() {
        return gi;
    }

    public void setGi(ImageResult gi) {
        this.gi = gi;
    }

    public ImageResult getLi() {
        return li;
    }

    public void setLi(ImageResult li) {
        this.li = li;
    }

    public ImageResult getQi() {
        return qi;
    }

    public void setQi(ImageResult qi) {
        this.qi = qi;
    }

    public java.util.List<ActionResult> getAs() {
        return as;
    }

    public void setAs(java.util.List<ActionResult> as) {
        this.as = as;
    }

    /** Recognition not done yet. */
    public static final int UNDEFINED = -1;

    public void addActionResult(ActionResult action) {
        if (action != null) as.add(action);
    }

    public void increaseRetryTime() {
        rt++;
    }


    public float getRecognizeResultScore() {
        return recognizeResultScore;
    }

    public void setRecognizeResultScore(float recognizeResultScore) {
        this.recognizeResultScore = recognizeResultScore;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
