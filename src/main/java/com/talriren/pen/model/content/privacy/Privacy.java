/*
 * Collects privacy-related server paths as Url constants. Unlike its sibling content classes, it
 * declares no CREATOR or Parcel constructor.
 */
package com.talriren.pen.model.content.privacy;

import com.talriren.pen.common.server.Url;

public class Privacy extends Url {

	public static final Privacy EMAIL_URL                   = new Privacy("/email");
	public static final Privacy PRIVACY_ME_STATUS           = new Privacy("/privacy/me/status");
	public static final Privacy PRIVACY_VERIFYCODE_URL      = new Privacy("/privacy/verifycode");
	public static final Privacy PRIVACY_DOWNLOAD_URL        = new Privacy("/privacy/download");
	/**
	 * Account removal uses a path under /artist rather than /privacy, with one %s placeholder.
	 */
	public static final Privacy PRIVACY_REMOVE_ACCOUNT_URL  = new Privacy("/artist/%s");

	public Privacy(String path) {
		super(path);
	}
}
