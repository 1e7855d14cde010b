/*
 * Converts an IBinder into an AdvertisingIdInterface. Null gives null, and a same-process object
 * registered under the descriptor is returned directly. Any other binder is wrapped in an
 * AdvertisingIdProxy.
 */
package adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BinderBase implements AdvertisingIdInterface {

    public static AdvertisingIdInterface asInterface(IBinder iBinder) {
        if (iBinder == null)
            return null;

        IInterface local = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (local instanceof AdvertisingIdInterface) {
            return (AdvertisingIdInterface) local;
        }

        return new AdvertisingIdProxy(iBinder);
    }
}
