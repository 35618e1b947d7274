package com.pridelor.adlibrary.splash;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * The app's privacy switches for the CSJ SDK: the SDK's defaults.
 */
public class AdCustomController extends TTCustomController {
}
