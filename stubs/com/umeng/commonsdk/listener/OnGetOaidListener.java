// Stand-in for Umeng's common SDK (analytics service, not served as a JVM library): the OAID listener the shell passes in.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
