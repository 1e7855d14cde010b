/*
 * Binder-facing contract for reading the advertising ID and for reading or setting the
 * ad-tracking-limit flag; every call may throw RemoteException.
 */
package adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {

    @SuppressWarnings({"UnusedReturnValue", "SameParameterValue"})
    boolean setAdTrackingLimited(boolean limited) throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    String getAdvertisingId() throws RemoteException;
}
