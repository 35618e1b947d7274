/*
 * Keeps a static handle to the running application, set in onCreate after the base class setup.
 */
package com.talriren.pen.common.tools;

import com.pridelor.scafflibbase.BaseScaffApplication;

public class PenUpApp extends BaseScaffApplication {
    public static PenUpApp instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
    public static PenUpApp getInstance() {
        return instance;
    }


}
