package haf;

import android.content.Context;
import android.util.Log;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogHelper;

/**
 * Keeps a crash as log entry, sent to the backend with the next logs, when the backend wants crash
 * reports.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;

    public CrashReportHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (BackendManager.getCurrentBackend().isReportCrashToGraylogLicensed()) {
            LogHelper.save(context, LogHelper.createEntry("crash", Log.getStackTraceString(throwable)));
        }
    }
}
