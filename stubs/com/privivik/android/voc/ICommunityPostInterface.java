// Stands in for the maker's community app's post service interface: that app is not on the host, so nothing can be posted to it.
package com.privivik.android.voc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICommunityPostInterface extends IInterface {
    boolean canPost() throws RemoteException;

    void uploadPost(Bundle post, IBinder callback) throws RemoteException;

    /**
     * Unlike generated AIDL stubs, this one neither calls attachInterface nor handles
     * transactions.
     */
    abstract class Stub extends android.os.Binder implements ICommunityPostInterface {
        private static final String DESCRIPTOR = "com.privivik.android.voc.ICommunityPostInterface";

        public static ICommunityPostInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICommunityPostInterface) {
                return (ICommunityPostInterface) local;
            }
            // Generated AIDL code returns a proxy that calls through the binder; this object never
            // uses the binder for calls.
            return new ICommunityPostInterface() {
                @Override
                public boolean canPost() {
                    return false;
                }

                @Override
                public void uploadPost(Bundle post, IBinder callback) throws RemoteException {
                    throw new RemoteException("the community app is not installed");
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
