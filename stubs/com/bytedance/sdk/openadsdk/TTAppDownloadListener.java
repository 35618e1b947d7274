// Stand-in for the Pangle (CSJ) ad SDK: the listener of a download ad's progress.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
