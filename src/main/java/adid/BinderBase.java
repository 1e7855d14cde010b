package adid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of binder stubs: the binder is its own interface.
 */
public abstract class BinderBase extends Binder implements IInterface {
    /**
     * A stub is a Binder, so it serves as its own IBinder.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }
}
