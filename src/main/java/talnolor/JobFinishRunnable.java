/*
 * Runnable that reports to the JobScheduler service that the given job is finished, passing false
 * for the reschedule argument so the system does not schedule the job again.
 */
package talnolor;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishRunnable implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters params;

    public JobFinishRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        this.service = jobInfoSchedulerService;
        this.params = jobParameters;
    }

    @Override
    public final void run() {
        int serviceFlag = JobInfoSchedulerService.b;
        // Must be called for the same JobParameters the service received when the job started.
        this.service.jobFinished(this.params, false);
    }
}
