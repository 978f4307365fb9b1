package com.bm.live1.bean;

import com.bm.live1.entity.DomainEntity;

public class PingResultBean {
    private DomainBean domainBean;

    private boolean state = false;// 是否正常

    private boolean netState = false;// 网络是否连通

    private long startTime;

    private long endTime;


    public long getDuration() {
        // Example: start 1000 and end 1250 give 250, in the unit the setters were given; 0 while
        // both are unset.
        return endTime - startTime;
    }

    public DomainBean getDomainBean() {
        // Never returns null: an unset bean is replaced by one with empty domain, token and
        // signType, kept for later calls.
        if (domainBean == null) {
            domainBean = new DomainBean("", "", "");
        }
        return domainBean;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isNetState() {
        return netState;
    }

    public boolean isState() {
        return state;
    }

    public void setDomainBean(DomainBean domainBean) {
        this.domainBean = domainBean;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setNetState(boolean netState) {
        this.netState = netState;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public DomainEntity toDomainEntity() {
        // Reads the domainBean field directly, not through getDomainBean, so no placeholder is
        // created here; available comes from state and reachable from netState.
        DomainEntity entity = new DomainEntity(domainBean);
        entity.setDelayTime(getDuration());
        entity.setLastTestTime(endTime);
        entity.setTested(true);
        entity.setAvailable(state);
        entity.setReachable(netState);
        return entity;
    }

    @Override
    public String toString() {
        return "PingResultBean{" +
                "domainBean='" + domainBean + '\'' +
                ", state=" + state +
                ", netState=" + netState +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
