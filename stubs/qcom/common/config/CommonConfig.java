// Stand-in for the RxEasyHttp common library qcom.common (not served): the app id, channel and ad switch that CommonManager.init sets.
package qcom.common.config;

public class CommonConfig {

    private static final CommonConfig INSTANCE = new CommonConfig();

    private String appId;
    private String channel;
    private boolean adEnabled = true;

    public static CommonConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void set(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
