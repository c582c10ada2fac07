package com.solvovex.jobScheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Process;

/**
 * Runs the job that GosJobScheduler schedules: it ends the app's own process.
 */
public class TerminateAppJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Process.killProcess(Process.myPid());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
