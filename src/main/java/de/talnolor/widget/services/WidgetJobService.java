/*
 * Runs widget updates as a scheduled job. onStartJob reads the widget ids and a foreground flag
 * from the job extras and runs a WidgetUpdateTask on a new thread. Returning true keeps the job
 * open, and the task receives the JobParameters that jobFinished needs.
 */
package de.talnolor.widget.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import de.talnolor.utils.WidgetRefresher;

@RequiresApi(api = Build.VERSION_CODES.M)
public class WidgetJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        int[] widgetIds = jobParameters.getExtras().getIntArray("appWidgetId");
        boolean foreground = jobParameters.getExtras().getBoolean("widget.foreground",false);
        WidgetUpdateTask updateTask = new WidgetUpdateTask(this, this, widgetIds, foreground, jobParameters);
        new Thread(updateTask).start();
        return true;
    }


    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        WidgetRefresher.cancel(this);
        // When the job is stopped, refreshing is cancelled through WidgetRefresher, and returning
        // false tells the system not to reschedule the job.
        return false;
    }
}
