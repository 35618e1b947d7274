/*
 * Maps each server type's ordinal to a fixed case number, DEV 1, STG 2 and PRD 3, in an array
 * sized to the enum so that any other constant maps to 0.
 */
package app.host;

import com.talriren.pen.common.tools.AppSettingUtils;

public abstract class ServerSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType = new int[AppSettingUtils.ServerType.values().length];

    static {
        // A constant missing from the enum at run time raises NoSuchFieldError, which is swallowed
        // and leaves its slot at 0.
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.STG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.PRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
