/*
 * Checks two pieces. The first test pairs a fake service binder, which answers transaction codes
 * 1, 2 and 6, with the client proxy. It checks that strings, int-encoded booleans and a written
 * exception cross the parcel, and the asInterface shortcuts for null and local binders. The second
 * test builds a native-ad options config, then changes every builder setting, and checks that the
 * config keeps the values it was built with.
 */
package adid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.VideoConfig;
import nativeads.NativeAdOptionsConfig;

@RunWith(RobolectricTestRunner.class)
public class AdIdTest {
    /**
     * Client and service must use this same token, because enforceInterface throws
     * SecurityException on a parcel written with another.
     */
    static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    // Stands in for the advertising-id service of Google Play services
    static class AdvertisingIdService extends Binder {
        boolean limited;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The client writes the token first, so it must be consumed before the arguments can
            // be read.
            data.enforceInterface(DESCRIPTOR);
            // Code 1 replies with a fixed id string. Code 2 reads the flag as an int (1 is true)
            // and echoes it. Code 6 writes an exception instead of a result. Any other code
            // returns false, meaning unhandled.
            if (code == 1) {
                reply.writeNoException();
                reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
            } else if (code == 2) {
                limited = data.readInt() == 1;
                reply.writeNoException();
                reply.writeInt(limited ? 1 : 0);
            } else if (code == 6) {
                reply.writeException(new SecurityException("not allowed"));
            } else {
                return false;
            }
            return true;
        }
    }

    @Test
    public void clientCallsTheServiceThroughItsBinder() throws Exception {
        // null gives null. A binder carrying a local interface under DESCRIPTOR gives that same
        // object back, not a new proxy.
        assertNull(AdvertisingIdStub.asInterface(null));
        Binder inProcess = new Binder();
        AdvertisingIdInterface local = new AdvertisingIdProxy(inProcess);
        inProcess.attachInterface(local, DESCRIPTOR);
        assertSame(local, AdvertisingIdStub.asInterface(inProcess));

        AdvertisingIdService service = new AdvertisingIdService();
        // The service has no attached interface, so this client must marshal every call through
        // transact.
        AdvertisingIdInterface client = AdvertisingIdStub.asInterface(service);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", client.getAdvertisingId());
        // The result is the service's echo, so true and then false check both encodings, and
        // limited checks what the service decoded.
        assertTrue(client.setAdTrackingLimited(true));
        assertTrue(service.limited);
        assertFalse(client.setAdTrackingLimited(false));
        assertFalse(service.limited);
        // The service wrote a SecurityException, and the client is expected to rethrow it.
        assertThrows(SecurityException.class, client::isAdTrackingLimited);
    }

    @Test
    public void nativeAdOptionsConfigKeepsTheBuilderAsItWas() {
        VideoConfig video = new VideoConfig();
        NativeAdOptionsConfig.Builder builder = new NativeAdOptionsConfig.Builder()
                .setAdChoicesPlacement(3)
                .setMediaAspect(2)
                .setShouldReturnUrls(true)
                .setRequestCustomMute(true)
                .setVideoOptions(video)
                .setImageScaleAndMultiple(4, true)
                .setImageOrientation(2);
        NativeAdOptionsConfig config = builder.build();
        // setReturnUrlsForImages(true) is only set after build, so the false read below shows that
        // this late change did not reach the config.
        builder.setAdChoicesPlacement(0).setMediaAspect(0).setShouldReturnUrls(false).setReturnUrlsForImages(true)
                .setRequestCustomMute(false).setVideoOptions(null).setImageScaleAndMultiple(0, false).setImageOrientation(0);

        assertEquals(3, config.getAdChoicesPlacement());
        assertEquals(2, config.getMediaAspect());
        assertTrue(config.shouldReturnUrlsForImages());
        assertFalse(config.isReturnUrlsForImages());
        assertTrue(config.shouldRequestCustomMute());
        assertSame(video, config.getVideoOptions());
        // One setter sets two values: image scale 4 and the multiple-images flag.
        assertEquals(4, config.getImageScale());
        assertTrue(config.shouldRequestMultipleImages());
        assertEquals(2, config.getImageOrientation());
    }
}
