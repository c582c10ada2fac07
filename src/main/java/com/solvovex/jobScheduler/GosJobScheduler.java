/*
 * Schedules and cancels a one-off JobScheduler job that runs TerminateAppJobService after a delay.
 * Both methods use the same fixed job id, 4323, so a new schedule replaces any pending one and
 * cancel removes it. Each method catches exceptions, logs them and returns false rather than
 * throwing.
 */
package com.solvovex.jobScheduler;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public class GosJobScheduler {
    private final static String TAG = "GosJobScheduler";

    public boolean ScheduleBackgroundTermination(int delayMilis, Activity context) {
        Log.d(TAG, "ScheduleBackgroundTermination(" + delayMilis + ")");
        boolean result = false;

        try
        {
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            
            ComponentName componentName = new ComponentName(context, TerminateAppJobService.class);
            // The job may start no sooner than delayMilis and must run by delayMilis + 1000. For
            // example, 5000 gives a window from 5 to 6 seconds after scheduling.
            JobInfo.Builder builder = new JobInfo.Builder(4323, componentName).setMinimumLatency(delayMilis).setOverrideDeadline(delayMilis + 1000);

            JobInfo jobInfo = builder.build();

            int resultCode = jobScheduler.schedule(jobInfo);
            // Only RESULT_SUCCESS counts as scheduled, and any other code leaves result false.
            result = (resultCode == JobScheduler.RESULT_SUCCESS);
        }
        catch (Exception ex)
        {
            Log.e(TAG, "Error: ScheduleBackgroundTermination(" + delayMilis + "), " + ex.getMessage());
        }

        return result;
    }

    public boolean CancelBackgroundTermination(Activity context) {
        Log.d(TAG, "CancelBackgroundTermination( )");

        try
        {
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            
            jobScheduler.cancel(4323);

            // True is returned even when no job with this id was pending, since only an exception
            // leads to false.
            return true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, "Error: CancelBackgroundTermination(" + ex.getMessage());
            return false;
        }
    }
}
