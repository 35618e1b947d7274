/*
 * Observer for account suspension: subclasses implement onAccountSuspend. Its info string is this
 * base class's simple name, " > ", then the concrete class name.
 */
package com.talriren.pen.internal.observer;

import com.talriren.pen.model.ArtistItem;

public abstract class SignInSuspendObserver extends DataObserver<ArtistItem> {
    public abstract void onAccountSuspend();

    @Override
    public String getObserverInfo() {
        return SignInSuspendObserver.class.getSimpleName()+" > "+getClass().getName();
    }
}
