/*
 * Declares a Binder interface that reports whether an identifier is available and returns that
 * identifier. Proxy implements both calls by writing an interface token into a Parcel, sending
 * transaction code 1 to the wrapped IBinder and reading the reply. Neither call lets an exception
 * escape: any failure turns into false or null.
 */
package device.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IdentifierService extends IInterface {

    boolean isSupported();

    String getOaid();//返回OAID

    final class Proxy implements IdentifierService {
        public IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }


        @Override
        public final boolean isSupported() {
            boolean supported = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();


            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // Flag 0 makes this a blocking, two-way call. readException rethrows an exception
                // written by the remote side, and the catch then absorbs it.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                if (reply.readInt() == 0) {
                    supported = true;
                }
            } catch (Throwable e) {
                // Any failure is reported as unsupported.
            }

            // Because the catch takes every Throwable, these lines run on every path, and each
            // Parcel obtained above is recycled exactly once.
            data.recycle();
            reply.recycle();
            return supported;
        }

        @Override
        public final String getOaid() {
            String oaid = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                // Both a null reply string and a failure leave oaid null, so callers must treat
                // null as no identifier.
                oaid = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            data.recycle();
            reply.recycle();
            return oaid;
        }


        @Override
        public final IBinder asBinder() {
            return this.remote;
        }
    }
}
