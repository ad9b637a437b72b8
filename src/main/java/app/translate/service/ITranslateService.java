/*
 * Defines a Binder IPC contract with one call, translate(String). TranslateServiceStub is the
 * receiving side: onTransact checks the interface token, reads the string, calls translate and
 * writes an empty success reply. asInterface hands callers the local object when it lives in the
 * same process, and otherwise a TranslateServiceProxy. The proxy marshals the token and string
 * into a Parcel and transacts. Both sides must agree on DESCRIPTOR and TRANSACTION_translate for
 * calls to match.
 */
package app.translate.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranslateService extends IInterface {

    public abstract static class TranslateServiceStub extends Binder implements ITranslateService {
        private final static String DESCRIPTOR = "com.lorvovio.translate.aidl.ITranslateService";


        /**
         * Constructs the stub at attaches it to the interface.
         */
        public TranslateServiceStub() {
            // Registering the descriptor lets queryLocalInterface return this object in its own
            // process, so those calls skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lorvovio.translate.aidl.ITranslateService
         * interface, generating a proxy if needed.
         */
        public static ITranslateService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITranslateService) {
                return (ITranslateService) iInterface;
            }
            // A new proxy is built on every call for a remote binder.
            return new TranslateServiceStub.TranslateServiceProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
            switch (code) {

                case TRANSACTION_translate: {
                    // Checks the token written by writeInterfaceToken in the proxy; a mismatch
                    // throws a SecurityException.
                    data.enforceInterface(DESCRIPTOR);
                    String _content = data.readString();
                        this.translate(_content);
                    // This lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                // Answers the framework's descriptor query.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Binder's default handling covers all other codes.
            return super.onTransact(code, data, reply, flags);
        }


        public static class TranslateServiceProxy implements ITranslateService {
            public IBinder remote;


            public TranslateServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }



            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void translate(String content) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(content);
                    // Flags 0 makes a blocking call that waits for the reply.
                    boolean _status = remote.transact(TranslateServiceStub.TRANSACTION_translate, _data, _reply, 0);
                    // transact returns false when the remote does not handle the code; then a
                    // default implementation, if one is set, handles the call locally.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().translate(content);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both Parcels are returned to the pool on every path, including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }




            public static ITranslateService sDefaultImpl;
        }


        /**
         * The first code available for user calls.
         */
        static final int TRANSACTION_translate = IBinder.FIRST_CALL_TRANSACTION;


        public static ITranslateService getDefaultImpl() {
                return TranslateServiceStub.TranslateServiceProxy.sDefaultImpl;

        }


    }



    public void translate(String content) throws RemoteException;
}
