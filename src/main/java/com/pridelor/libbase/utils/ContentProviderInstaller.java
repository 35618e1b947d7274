/*
 * Splits the content providers the framework holds for process bind into two groups, using
 * reflection on ActivityThread. initActivityThread captures the current ActivityThread and
 * rewrites mBoundApplication.providers so that only providers named in allowedProviderNames stay
 * there. The rest remain in the static providers list, which installProviders later passes to
 * ActivityThread.installContentProviders. addAllowedProviders must be called before
 * initActivityThread, and initActivityThread before installProviders.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.pridelor.libbase.exception.InstallComponentException;
import com.pridelor.qlog.report.ErrorReporter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContentProviderInstaller {

    private static Object activityThread = null;
    private static Method installMethod;
    private static Object providers;
    /**
     * Read only while hookProviders filters, so names added after initActivityThread have no
     * effect. Duplicates do no harm, since only contains is used.
     */
    private static List<String> allowedProviderNames = new ArrayList<>();

    /**
     * ActivityThread有一个变量为mBoundApplication，他的类型是 ActivityThread.AppBindData mBoundApplication;
     * AppBindData这个类里面有个List类型的变量为providers。
     * 所以通过反射获取到List，然后拿到里面的ProviderInfo，在此安装
     */
    public static void installProviders(Context context) {
        // Installs the providers held back by hookProviders. Before initActivityThread,
        // installMethod is null, and the resulting exception is only reported.
        try {
            installMethod.invoke(activityThread, context, providers);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.Reporter.report(new InstallComponentException(e));
        }
    }

    public static void initActivityThread() throws Exception {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method getCurrentActivity = activityThreadClass.getDeclaredMethod("currentActivityThread");
        getCurrentActivity.setAccessible(true);
        activityThread = getCurrentActivity.invoke((Object) null);
        hookProviders(activityThreadClass);
    }

    /**
     * A null list is ignored. Names are compared with ProviderInfo.name, the provider's declared
     * class name.
     */
    public static void addAllowedProviders(List<String> allowedNames) {
        if (allowedNames != null) {
            allowedProviderNames.addAll(allowedNames);
        }
    }

    private static void hookProviders(Class<?> activityThreadClass) throws Exception {
        Field mBoundApplicationField = activityThreadClass.getDeclaredField("mBoundApplication");
        mBoundApplicationField.setAccessible(true);
        Object mBoundApplication = mBoundApplicationField.get(activityThread);
        Field providerField = mBoundApplication.getClass().getDeclaredField("providers");
        providerField.setAccessible(true);
        // The framework collects the manifest's providers into this list when the process binds; a
        // host that collected none (Robolectric leaves it null) holds an empty list, as the framework does.
        providers = providerField.get(mBoundApplication) != null ? providerField.get(mBoundApplication) : new ArrayList<ProviderInfo>();
        // Collects the allowed providers, which become the bound application's list.
        List<ProviderInfo> resultProviders = new ArrayList<>();
        try {
            List<ProviderInfo> allProviders = (List<ProviderInfo>) providers;
            if (allProviders != null && ! allProviders.isEmpty()) {
                Iterator<ProviderInfo> infoIterator = allProviders.iterator();
                while (infoIterator.hasNext()) {
                    ProviderInfo info = infoIterator.next();
                    if (info != null && allowedProviderNames.contains(info.name)) {
                        resultProviders.add(info);
                        // Removing through the iterator shrinks providers in place, so it ends up
                        // holding only the non-allowed entries. Example: providers A, B, C with
                        // allowed [A] leave the bound application [A] and hold back [B, C].
                        infoIterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.Reporter.report(new InstallComponentException(e));
        }
        // Runs even if filtering threw, so the bound application then gets whatever was collected
        // before the failure.
        providerField.set(mBoundApplication, resultProviders);
        // installContentProviders(Context, List)
        installMethod = activityThreadClass.getDeclaredMethod("installContentProviders", Context.class, List.class);
        installMethod.setAccessible(true);
    }
}
