// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.face.auth.result.Mine): one detected spoof (mine) event: its failure type and time.
package com.alibaba.security.biometrics.face.auth.result;

public class Mine {
    protected int type;
    protected long time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Mine() {
    }

    public Mine(int type, long time) {
        this.type = type;
        this.time = time;
    }

}
