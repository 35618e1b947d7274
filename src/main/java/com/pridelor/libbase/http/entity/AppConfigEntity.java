package com.pridelor.libbase.http.entity;

/**
 * The app config the shell's server returns: ad intervals, update info and feature switches.
 */
public class AppConfigEntity {

    private int intervals;
    private int twoStageInterval;
    private int saveInterval;
    private String lastVersion;
    private String updateDesc;
    private boolean forceUpdate;
    private String hidesSwitch;
    private String icpCode;
    /** Set once an activity has applied this config, so redelivery to new observers is skipped. */
    private transient boolean unFlow;

    public int getIntervals() {
        return intervals;
    }

    public int getTwoStageInterval() {
        return twoStageInterval;
    }

    public int getSaveInterval() {
        return saveInterval;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getIcpCode() {
        return icpCode;
    }

    public String getHidesSwitch() {
        return hidesSwitch;
    }

    public boolean isUnFlow() {
        return unFlow;
    }

    public void setUnFlow(boolean unFlow) {
        this.unFlow = unFlow;
    }
}
