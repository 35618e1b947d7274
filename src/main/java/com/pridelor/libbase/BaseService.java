/*
 * Lifecycle-aware service base that logs each lifecycle callback through QLog and keeps the
 * service in the app's chosen language, both when its context is attached and after configuration
 * changes. getViewModelProvider returns a provider backed by the application's store, so a service
 * receives the same ViewModel instances as the rest of the app.
 */
package com.pridelor.libbase;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.language.MultiLanguages;
import com.pridelor.qlog.QLog;

public abstract class BaseService extends LifecycleService {

    private ViewModelProvider.Factory factory;

    @Override
    protected void attachBaseContext(Context newBase) {
        QLog.d(getClass().getSimpleName(),"attachBaseContext()");
        // Wrapping the context here makes the service's resources use the stored app language from
        // the start.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    public IBinder onBind(Intent intent) {
        QLog.d(getClass().getSimpleName(),"onBind()");
        return super.onBind(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.d(getClass().getSimpleName(),"onConfigurationChanged()");
        // Applies the app language again after a configuration change, unless the app follows the
        // system language.
        if (!MultiLanguages.isSystemLanguage()) {
            MultiLanguages.setAppLanguage(this, MultiLanguages.getAppLanguage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QLog.d(getClass().getSimpleName(),"onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QLog.d(getClass().getSimpleName(),"onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.d(getClass().getSimpleName(),"onDestroy()");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        QLog.d(getClass().getSimpleName(),"onTaskRemoved()");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        QLog.d(getClass().getSimpleName(),"onTrimMemory()");
    }

    /**
     * 返回以 Application 为作用域的 ViewModelProvider
     */
    protected ViewModelProvider getViewModelProvider() {
        // Requires the application to be a BaseApplication, otherwise the cast throws
        // ClassCastException. The store is app-wide, so the service shares ViewModels with
        // activities.
        return new ViewModelProvider((BaseApplication) getApplicationContext(), createViewModelFactory(this));
    }

    private ViewModelProvider.Factory createViewModelFactory(@NonNull Service service) {
        Application application = getServiceApplication(service);
        // The factory is built on the first call and cached for this service instance.
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return factory;
    }

    @NonNull
    private Application getServiceApplication(@NonNull Service service) {
        Application application = service.getApplication();
        // getApplication() is null until the service is attached, so a call before onCreate fails
        // here with a clear message.
        if (application == null) {
            throw new IllegalStateException("Your service is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }
}
