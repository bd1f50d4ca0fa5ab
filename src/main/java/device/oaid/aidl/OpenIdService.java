/*
 * Turns an IBinder into an OpenIdService. asInterface returns an in-process implementation when
 * the binder has one registered under the descriptor; otherwise it wraps the binder in a Proxy
 * that marshals calls. Proxy.getSerID sends three strings with transaction code 1 and returns the
 * reply string, or null on failure.
 */
package device.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdService extends IInterface {
    abstract class Stub extends Binder implements OpenIdService {
        /**
         * A null binder yields null rather than a Proxy wrapping null.
         */
        public static OpenIdService asInterface(IBinder octoService) {
            if (octoService == null)
                return null;

            // queryLocalInterface is non-null only for a binder in this process that registered
            // this descriptor. The instanceof check also sends a local interface of another type
            // to the Proxy branch.
            IInterface iin = octoService.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iin != null && iin instanceof OpenIdService) {
                return (OpenIdService) iin;
            } else {
                return new Proxy(octoService);
            }
        }

        public static class Proxy implements OpenIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;

            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getSerID(String pkgName, String appId, String ssoId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    // The token and the three strings are written in this order, and the remote
                    // side must read them in that same order.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(pkgName);
                    data.writeString(appId);
                    data.writeString(ssoId);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }
        }
    }
}
