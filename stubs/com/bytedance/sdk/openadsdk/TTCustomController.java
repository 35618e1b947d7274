// Stand-in for the Pangle (CSJ) ad SDK: the app's privacy switches for the SDK.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
