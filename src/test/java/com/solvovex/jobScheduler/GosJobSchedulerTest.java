/*
 * Checks GosJobScheduler against Robolectric's JobScheduler, where each test starts on a fresh
 * device with no pending jobs. The tests check what ScheduleBackgroundTermination leaves pending
 * under job id 4323 and that scheduling again replaces the job rather than adding one. They check
 * that a refused schedule answers false and that cancel empties the queue and still answers true
 * when nothing is pending. They also check that the scheduled service kills the app's own process
 * once started.
 */
package com.solvovex.jobScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GosJobSchedulerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final GosJobScheduler scheduler = new GosJobScheduler();
    private final JobScheduler jobs = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void scheduleLeavesOneTerminationJobPending() {
        assertTrue(scheduler.ScheduleBackgroundTermination(5000, activity));

        assertEquals(1, jobs.getAllPendingJobs().size());
        // The tests look the job up by 4323, the id that the scheduler uses.
        JobInfo job = jobs.getPendingJob(4323);
        assertEquals(TerminateAppJobService.class.getName(), job.getService().getClassName());
        assertEquals(5000, job.getMinLatencyMillis());
        // A delay of 5000 is expected to give a deadline of 6000, one second past the minimum
        // latency.
        assertEquals(6000, job.getMaxExecutionDelayMillis());
    }

    @Test
    public void schedulingAgainReplacesThePendingJob() {
        scheduler.ScheduleBackgroundTermination(5000, activity);
        // The job id stays the same, so the second call replaces the first: one job remains, now
        // with a latency of 2000.
        assertTrue(scheduler.ScheduleBackgroundTermination(2000, activity));

        assertEquals(1, jobs.getAllPendingJobs().size());
        assertEquals(2000, jobs.getPendingJob(4323).getMinLatencyMillis());
    }

    @Test
    public void scheduleAnswersFalseWhenTheSchedulerRefuses() {
        // This makes the shadow scheduler refuse job 4323, which is the case where the method must
        // return false.
        shadowOf(jobs).failOnJob(4323);

        assertFalse(scheduler.ScheduleBackgroundTermination(5000, activity));
    }

    @Test
    public void cancelLeavesNothingPendingAndAnswersTrueWhenNothingWas() {
        scheduler.ScheduleBackgroundTermination(5000, activity);

        assertTrue(scheduler.CancelBackgroundTermination(activity));
        assertEquals(0, jobs.getAllPendingJobs().size());
        // A second cancel on an empty queue still answers true.
        assertTrue(scheduler.CancelBackgroundTermination(activity));
    }

    @Test
    public void runningTheScheduledJobEndsTheProcess() throws Exception {
        scheduler.ScheduleBackgroundTermination(5000, activity);
        // The service class is read from the pending job, so the test starts whatever service the
        // scheduler actually wired in.
        String service = jobs.getPendingJob(4323).getService().getClassName();

        JobService job = Robolectric.buildService(Class.forName(service).asSubclass(JobService.class)).create().get();

        // onStartJob returns false, so no work continues after it. ShadowProcess only records the
        // kill, so the test JVM keeps running and can check it.
        assertFalse(job.onStartJob(null));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
