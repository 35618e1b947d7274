// Stand-in for the maker's account SDK's state holder (the account SDK is not rebuilt): no entry point is ever fetched.
package com.sybebex.app.signin.sasdk.common;

import com.sybebex.app.signin.sasdk.browser.BaseBrowser;

public final class MetaManager {
    private static final MetaManager instance = new MetaManager();
    private final EntryPointResponseData entryPointResponseData = new EntryPointResponseData();
    private BaseBrowser customTabBrowser;

    public static MetaManager getInstance() {
        return instance;
    }

    public void setCustomTabBrowser(BaseBrowser browser) {
        this.customTabBrowser = browser;
    }

    public BaseBrowser getCustomTabBrowser() {
        return customTabBrowser;
    }

    public EntryPointResponseData getEntryPointResponseData() {
        return entryPointResponseData;
    }

    /** What the account server's entry point answers; empty, since it is never asked. */
    public static final class EntryPointResponseData {
        private String chkDoNum;
        private String pkiPublicKey;

        public String getChkDoNum() {
            return chkDoNum;
        }

        public String getPkiPublicKey() {
            return pkiPublicKey;
        }
    }
}
