/*
 * Stand-in for Google Play services on the Robolectric device: the real services are not here and
 * are not rebuilt. install() makes the device show the Play Store and Play services as present and
 * serves the advertising-id service over the binder that the real AdvertisingIdClient binds,
 * answering a random id made once per device and the limit-ad-tracking choice given at install.
 * Run with @Config(shadows = PlayServicesStandIn.Availability.class,
 * instrumentedPackages = "com.google.android.gms.common").
 */
package playservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayServicesStandIn extends Binder {
    private static final String DESCRIPTOR =
            "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int GET_ID = 1;
    private static final int IS_LIMIT_AD_TRACKING_ENABLED = 2;

    private final String advertisingId = UUID.randomUUID().toString();
    private final boolean limitAdTracking;

    private PlayServicesStandIn(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }

    /** Installs Play services on the device, with the user's limit-ad-tracking choice. */
    public static PlayServicesStandIn install(Application application, boolean limitAdTracking) {
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = GoogleApiAvailabilityLight.GOOGLE_PLAY_STORE_PACKAGE;
        shadowOf(application.getPackageManager()).installPackage(playStore);

        PlayServicesStandIn service = new PlayServicesStandIn(limitAdTracking);
        String playServices = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE;
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage(playServices),
                new ComponentName(playServices, "com.google.android.gms.ads.identifier.service.AdvertisingIdService"),
                service);
        return service;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Idles the main looper, where the service connection is delivered, until done counts down,
     * for at most ten seconds.
     */
    public static void idleMainLooperUntil(CountDownLatch done) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.await(10, TimeUnit.MILLISECONDS) && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case GET_ID:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeString(advertisingId);
                return true;
            case IS_LIMIT_AD_TRACKING_ENABLED:
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(limitAdTracking ? 1 : 0);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /** Play services' availability check, which verifies Google's signature: here, present. */
    @Implements(GoogleApiAvailabilityLight.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }
}
