/*
 * Maps each AccountType ordinal to a fixed case number, 1 to 4, for switch statements. Slots for
 * other constants stay 0. Catching NoSuchFieldError keeps class loading going if a constant is
 * absent.
 */
package app.account;

import com.talriren.pen.account.auth.AccountType;

public abstract class AccountTypeSwitchMap {

    public static final int[] map = new int[AccountType.values().length];

    static {
        try {
            map[AccountType.SAMSUNG_ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AccountType.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AccountType.GOOGLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AccountType.TWITTER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
