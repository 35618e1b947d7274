// Stand-in for the Pangle (CSJ) ad SDK: its config, as built.
package com.bytedance.sdk.openadsdk;

/**
 * Holds appId, data and customController with no getters, so nothing can read a built config back,
 * unlike the SDK.
 */
public final class TTAdConfig {
    private final String appId;
    private final String data;
    private final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        data = builder.data;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private String data;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
