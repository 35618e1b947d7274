// Stand-in for JPush's JVerify one-tap phone login SDK (sign-in service): the login result.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
