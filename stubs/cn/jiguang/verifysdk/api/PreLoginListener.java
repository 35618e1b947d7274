// Stand-in for JPush's JVerify one-tap phone login SDK (sign-in service): the pre-login result.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
