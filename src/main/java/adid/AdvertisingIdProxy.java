/*
 * Client-side binder proxy that turns each interface call into one synchronous transaction. It
 * obtains a request parcel headed by the interface token, writes any argument, and sends it with a
 * fixed transaction code. It then reads the result from the reply and recycles the reply, because
 * transactAndRead hands ownership of the reply to the caller.
 */
package adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseProxy implements AdvertisingIdInterface {

    public AdvertisingIdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        Parcel reply = transactAndRead(1, parcel);
        String id = reply.readString();
        // The request parcel was already recycled inside transactAndRead, so only the reply is
        // left to free here.
        reply.recycle();
        return id;
    }

    @Override
    @SuppressWarnings("SameParameterValue")
    public final boolean setAdTrackingLimited(boolean limited) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeBoolean(parcel, limited);
        Parcel reply = transactAndRead(2, parcel);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        Parcel reply = transactAndRead(6, parcel);
        boolean limited = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return limited;
    }
}
