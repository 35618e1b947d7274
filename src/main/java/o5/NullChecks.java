package o5;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under their short name, handed on to Kotlin's Intrinsics.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void q(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void s(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void t(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
