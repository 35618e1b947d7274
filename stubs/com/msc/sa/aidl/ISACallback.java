// Stand-in for the maker's account service callback interface (the account SDK is not rebuilt).
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISACallback extends IInterface {
    void onReceiveAccessToken(int requestCode, boolean isSuccess, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements ISACallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
