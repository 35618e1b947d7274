package com.pridelor.libbase.privacy;

import java.io.Serializable;

/**
 * The privacy policy's state on the server: its version, and whether users must see it again.
 */
public class PrivacyInfo implements Serializable {

    private int privacyVersion;
    private int renewPrivacy;

    public int getPrivacyVersion() {
        return privacyVersion;
    }

    /** 1 when the policy changed and users are to be shown it again. */
    public int getRenewPrivacy() {
        return renewPrivacy;
    }
}
