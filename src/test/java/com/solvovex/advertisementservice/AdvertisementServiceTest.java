/*
 * Checks AdvertisementService.getAdvertisingId in three device states: Play services installed
 * with tracking allowed, installed with tracking limited, and not installed. Each test prepares
 * the device and then calls fetchAdvertisingId, which makes the call, copies the three callback
 * arguments into fields and waits on the main looper until the callback has run. The assertions
 * then read those fields.
 */
package com.solvovex.advertisementservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesStandIn.Availability.class, instrumentedPackages = "com.google.android.gms.common")
public class AdvertisementServiceTest {
    /**
     * Each test that gets no real id expects this value, both with limited tracking and without
     * Play services.
     */
    private static final String ZEROED_ID = "00000000-0000-0000-0000-000000000000";

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The callback writes these fields. JUnit makes a new test instance for each test method, so
     * no value carries over from another test.
     */
    private String advertisingId;
    private boolean isReal;
    private String error;

    private void fetchAdvertisingId() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        new AdvertisementService().getAdvertisingId(application, (id, real, message) -> {
            advertisingId = id;
            isReal = real;
            error = message;
            done.countDown();
        });
        // The binder connection arrives on the main looper, so the looper has to be idled. The
        // wait gives up after ten seconds, which is why the next line checks that the latch really
        // reached zero.
        PlayServicesStandIn.idleMainLooperUntil(done);
        assertEquals("callback not invoked", 0, done.getCount());
    }

    @Test
    public void reportsPlayServicesIdWhenTrackingIsAllowed() throws Exception {
        PlayServicesStandIn playServices = PlayServicesStandIn.install(application, false);

        fetchAdvertisingId();

        // The installed service answers with the id it generated at install, so matching its
        // getAdvertisingId shows that the id came through the binder.
        assertEquals(playServices.getAdvertisingId(), advertisingId);
        assertTrue(isReal);
        assertEquals("", error);
    }

    @Test
    public void reportsZeroedIdWhenTrackingIsLimited() throws Exception {
        PlayServicesStandIn.install(application, true);

        fetchAdvertisingId();

        assertEquals(ZEROED_ID, advertisingId);
        assertFalse(isReal);
        assertEquals("", error);
    }

    @Test
    public void reportsZeroedIdWithTheClientErrorWithoutPlayServices() throws Exception {
        // Nothing is installed in this test, so the client cannot reach the advertising-id
        // service.
        fetchAdvertisingId();

        assertEquals(ZEROED_ID, advertisingId);
        assertFalse(isReal);
        // The client raises GooglePlayServicesNotAvailableException, whose message is null.
        assertNull(error);
    }
}
