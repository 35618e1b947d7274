package com.talriren.pen.common.tools;

/**
 * Url only handles DEV, STG and PRD. Any other value logs an error and yields no mobile web URL.
 */
public enum AppSettingUtils$ServerType {
    DEV,
    STG,
    PRD
}
