package com.pridelor.libbase.antidebug;

public interface IAntiDebugCallback {
    /** Called when a debugger is found attached to the app. */
    void beInjectedDebug();
}
