// Stand-in for the RxEasyHttp common library qcom.common (not served): its start-up: the config, and the activity stack fed from the application's lifecycle callbacks.
package qcom.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import qcom.common.activity.ActivityStackManager;
import qcom.common.config.CommonConfig;

public class CommonManager {

    private static final CommonManager INSTANCE = new CommonManager();

    private Application application;

    public static CommonManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStackManager.getInstance().push(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().remove(activity);
            }
        });
    }

    public void init(Context context, String appId, String channel) {
        CommonConfig.getInstance().set(appId, channel);
        init((Application) context.getApplicationContext());
    }
}
