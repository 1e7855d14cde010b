package adid;

import android.os.Parcel;

/**
 * Booleans in binder parcels, written as an int: 1 or 0.
 */
public final class ParcelUtils {
    public static void writeBoolean(Parcel parcel, boolean b) {
        parcel.writeInt(b ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, not only 1.
        return parcel.readInt() != 0;
    }
}
