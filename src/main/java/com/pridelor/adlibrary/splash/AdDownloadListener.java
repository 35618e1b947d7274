package com.pridelor.adlibrary.splash;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Listens to a download ad's progress; the app takes no action on it.
 */
public class AdDownloadListener implements TTAppDownloadListener {
}
