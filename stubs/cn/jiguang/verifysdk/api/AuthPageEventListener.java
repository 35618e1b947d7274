// Stand-in for JPush's JVerify one-tap phone login SDK (sign-in service): the auth page's events.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
