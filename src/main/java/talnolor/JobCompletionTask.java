/*
 * Logs that the last upload request was processed, then tells the wrapper's host to finish the job
 * with the stored parameters. There is no constructor, so all three fields must be assigned before
 * run.
 */
package talnolor;

import android.app.job.JobParameters;

public final class JobCompletionTask implements Runnable {
    public JobServiceWrapper wrapper;

    public MeasurementLogger appMeasurement;

    public JobParameters jobParameters;

    @Override
    public final void run() {
        JobServiceWrapper jobServiceWrapper = this.wrapper;
        // getClass() here throws NullPointerException early if the wrapper was never set.
        jobServiceWrapper.getClass();
        this.appMeasurement.verbose
                .log("AppMeasurementJobService processed last upload request.");
        ((JobFinisher) jobServiceWrapper.host).finishJob(this.jobParameters);
    }
}
