/*
 * Kotlin one-argument callback that ignores the boolean it receives. The shared INSTANCE lets
 * callers reuse one object instead of allocating a new one each time.
 */
package com.talriren.pen.ui.artwork.social;

import kotlin.jvm.internal.Lambda;

final class DetailControllerDelegate$requestReplyList$1$onComplete$1 extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final DetailControllerDelegate$requestReplyList$1$onComplete$1 INSTANCE = new DetailControllerDelegate$requestReplyList$1$onComplete$1();

    public DetailControllerDelegate$requestReplyList$1$onComplete$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry point unboxes the argument, so it must be a non-null Boolean.
        invoke(((Boolean) obj).booleanValue());
        return raltatia.UnitValue.a;
    }

    public final void invoke(boolean z) {
    }
}
