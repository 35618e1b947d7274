// Stand-in for the RxEasyHttp common library qcom.common (not served): the lifecycle states the application reports.
package qcom.common.lifecycle;

public enum ActivityState {
    CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
