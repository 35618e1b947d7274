/*
 * Collects channel, OAID and IMEI values in one string map through chainable setters, so the whole
 * map can later be merged into analytics metrics; each getter returns null until its setter has
 * run.
 */
package com.pridelor.data;

import java.util.HashMap;

public class ChannelParams {

    private HashMap<String, String> params;

    public ChannelParams() {
        params = new HashMap<>();
    }

    public ChannelParams setChannel(String channel) {
        params.put("channel", channel);
        return this;
    }

    public ChannelParams setOaId(String oaId) {
        params.put("oaId", oaId);
        return this;
    }

    public ChannelParams setImei(String imei) {
        params.put("imei", imei);
        return this;
    }

    public String getChannel() {
        return params.get("channel");
    }

    public String getOaId() {
        return params.get("oaId");
    }

    public String getImei() {
        return params.get("imei");
    }

    /**
     * Hands out the backing map itself, so a caller that changes it also changes this object.
     */
    public HashMap<String, String> getParams() {
        return params;
    }
}
