/*
 * Singleton whose construction installs a CrashReportHandler as the default uncaught-exception
 * handler. The handler keeps the previously installed default handler and a reference back to this
 * instance.
 */
package talnolor;

import android.app.Application;

import java.util.ArrayList;

public final class CrashHandler {
    public static final CrashHandler instance = new CrashHandler();
    public final ArrayList<String> crashLog = new ArrayList<>();
    public Application application = null;
    public CrashHandler() {
        CrashReportHandler crashReportHandler = new CrashReportHandler();
        // The old default handler is read before it is replaced, so the new handler still holds
        // it.
        crashReportHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashReportHandler.config = this;
        Thread.setDefaultUncaughtExceptionHandler(crashReportHandler);
    }
}
