/*
 * Tracks an analytics event when a permission result includes READ_PHONE_STATE. The agree or
 * refuse message is chosen from the overall allGrant flag, not from that permission's own result.
 */
package com.pridelor.libbase.utils;

import android.Manifest;
import android.content.Context;

import com.pridelor.data.DataSdk;

public class PermissionStatusNotifier {
	private static String AGREE_MSG = "同意手机状态权限";
	private static String REFUSE_MSG = "拒绝手机状态权限";

	public static void onPermissionResult(String[] permissions, boolean allGrant, Context context) {

		for (String permission : permissions) {
			if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
				showMessage(context, allGrant ? AGREE_MSG : REFUSE_MSG);
			}
		}
	}

	private static void showMessage(Context context, String str) {

		// A null context skips tracking.
		if (context == null) {
			return;
		}
		DataSdk.trackEvent(context, str);
	}

}
