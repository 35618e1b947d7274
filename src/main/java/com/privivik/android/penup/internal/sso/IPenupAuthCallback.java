package com.privivik.android.penup.internal.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a client of the sign-in service is told when the sign-in it asked for ends, across
 * processes.
 */
public interface IPenupAuthCallback extends IInterface {
    void onCompleted(String url) throws RemoteException;

    void onCanceled() throws RemoteException;

    abstract class Stub extends Binder implements IPenupAuthCallback {
        static final String DESCRIPTOR = "com.privivik.android.penup.internal.sso.IPenupAuthCallback";
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCanceled = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPenupAuthCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPenupAuthCallback ? (IPenupAuthCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    onCompleted(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCanceled:
                    data.enforceInterface(DESCRIPTOR);
                    onCanceled();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IPenupAuthCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int code, String argument, boolean withArgument) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (withArgument) {
                        data.writeString(argument);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCompleted(String url) throws RemoteException {
                call(TRANSACTION_onCompleted, url, true);
            }

            @Override
            public void onCanceled() throws RemoteException {
                call(TRANSACTION_onCanceled, null, false);
            }
        }
    }
}
