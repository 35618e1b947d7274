package com.talriren.pen.common.tools;

/**
 * The server the app talks to, by type.
 */
public abstract class AppSettingUtils {

    /**
     * Url only handles DEV, STG and PRD. Any other value logs an error and yields no mobile web URL.
     */
    public enum ServerType {
        DEV,
        STG,
        PRD
    }
}
