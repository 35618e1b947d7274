package com.privivik.android.penup.internal.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The sign-in service other apps bind to: they ask for an access token and register a callback
 * that hears how the sign-in ended.
 */
public interface IPenupAuthenticator extends IInterface {
    void requestAccessToken(String clientId, String redirectUri, String scope) throws RemoteException;

    boolean registerCallback(IPenupAuthCallback callback) throws RemoteException;

    boolean unregisterCallback(IPenupAuthCallback callback) throws RemoteException;

    void complete(String url) throws RemoteException;

    void cancel() throws RemoteException;

    abstract class Stub extends Binder implements IPenupAuthenticator {
        static final String DESCRIPTOR = "com.privivik.android.penup.internal.sso.IPenupAuthenticator";
        static final int TRANSACTION_requestAccessToken = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_complete = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < TRANSACTION_requestAccessToken || code > TRANSACTION_cancel) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_requestAccessToken:
                    requestAccessToken(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                    boolean registered = registerCallback(IPenupAuthCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(registered ? 1 : 0);
                    return true;
                case TRANSACTION_unregisterCallback:
                    boolean unregistered = unregisterCallback(IPenupAuthCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(unregistered ? 1 : 0);
                    return true;
                case TRANSACTION_complete:
                    complete(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    cancel();
                    reply.writeNoException();
                    return true;
            }
        }
    }
}
