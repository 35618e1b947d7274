/*
 * Maps AccountType ordinals to switch case numbers: FACEBOOK 1, GOOGLE 2, SAMSUNG_ACCOUNT 3, while
 * TWITTER keeps the array default 0. The array is sized from values(), so every current ordinal
 * has a slot.
 */
package com.talriren.pen.account.sso;

import com.talriren.pen.account.auth.AccountType;

public abstract class AccountTypeSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$account$auth$AccountType = new int[AccountType.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a missing constant leaves only
        // its slot at 0 and the others are still filled.
        try {
            $SwitchMap$com$paint$pen$account$auth$AccountType[AccountType.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$paint$pen$account$auth$AccountType[AccountType.GOOGLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$paint$pen$account$auth$AccountType[AccountType.SAMSUNG_ACCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
