/*
 * Plays the Unity game's part: calls the plug-in classes from a plain Activity, as the game does,
 * and prints what they answer. Run it with the README's example command.
 */
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.solvovex.advertisementservice.AdvertisementService;
import com.solvovex.jobScheduler.GosJobScheduler;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import playservices.PlayServicesStandIn;

/**
 * The runner and the Availability shadow make the Play services availability check answer success
 * on the Robolectric device, and the instrumentedPackages entry lets that shadow apply to the gms
 * common classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesStandIn.Availability.class, instrumentedPackages = "com.google.android.gms.common")
public class UnityGameExample {
    @Test
    public void play() throws InterruptedException {
        // The activity goes through setup so that it is a Context with a JobScheduler service,
        // which is what the game passes to the plug-in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JobScheduler jobs = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        boolean scheduled = new GosJobScheduler().ScheduleBackgroundTermination(5000, activity);
        System.out.println("ScheduleBackgroundTermination(5000) -> " + scheduled);
        // This lists the jobs that the scheduling call left pending, so the printout shows the
        // latency and deadline that the plug-in chose.
        for (JobInfo job : jobs.getAllPendingJobs()) {
            System.out.println("  pending job " + job.getId() + ": " + job.getService().getClassName()
                    + ", minimum latency " + job.getMinLatencyMillis() + " ms, deadline "
                    + job.getMaxExecutionDelayMillis() + " ms");
        }
        // The pending count printed after the cancel shows whether the job was removed; a fresh
        // instance is enough to cancel it.
        boolean cancelled = new GosJobScheduler().CancelBackgroundTermination(activity);
        System.out.println("CancelBackgroundTermination() -> " + cancelled + ", pending jobs: "
                + jobs.getAllPendingJobs().size());

        // Passing false leaves limit-ad-tracking off, so the callback should report the served id
        // as real.
        PlayServicesStandIn.install(activity.getApplication(), false);
        CountDownLatch done = new CountDownLatch(1);
        new AdvertisementService().getAdvertisingId(activity, (advertisingId, isReal, error) -> {
            System.out.println("getAdvertisingId -> id " + advertisingId + ", real " + isReal
                    + ", error \"" + error + "\"");
            done.countDown();
        });
        // The service connection is delivered on the main looper, so the looper is idled until the
        // callback counts the latch down or ten seconds pass; without this the method could return
        // before anything prints.
        PlayServicesStandIn.idleMainLooperUntil(done);
    }
}
