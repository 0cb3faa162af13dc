/*
 * Handles uncaught exceptions by building a crash report and offering it through a notification
 * before passing the exception on. The trace text covers the throwable and its direct cause. When
 * config's application is set, the trace is combined with device build fields, the app version and
 * the entries of CrashHandler.instance.crashLog into a send intent wrapped in a chooser, which the
 * notification opens on tap. Whether or not a report is built, defaultHandler is called last with
 * the original thread and throwable.
 */
package talnolor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.talnolor.common.R;

import java.text.DateFormat;
import java.util.Date;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Receives every exception once reporting is done. It must be set before this handler runs,
     * because a null value makes the final delegation throw.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Only its application is read. config itself must not be null, and a null application skips
     * the report entirely.
     */
    public CrashHandler config;

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        StringBuilder sb = new StringBuilder("--- STACKTRACE BEGIN ---\n");
        sb.append(th.toString());
        sb.append("\n");
        String trace = sb.toString();
        // Each frame adds one line indented with "    at ", in the same order as the throwable's
        // stack trace array.
        for (int i = 0; i < stackTrace.length; i++) {
            StringBuilder line = TextJoiner.builder(trace, "    at ");
            line.append(stackTrace[i].toString());
            line.append("\n");
            trace = line.toString();
        }
        // Only the direct cause is written, so deeper causes and suppressed exceptions do not
        // appear in the report.
        Throwable cause = th.getCause();
        if (cause != null) {
            StringBuilder causeLine = TextJoiner.builder(trace, "Caused by: ");
            causeLine.append(cause.toString());
            causeLine.append("\n");
            trace = causeLine.toString();
            StackTraceElement[] causeStackTrace = cause.getStackTrace();
            for (int i = 0; i < causeStackTrace.length; i++) {
                StringBuilder line = TextJoiner.builder(trace, "    at ");
                line.append(causeStackTrace[i].toString());
                line.append("\n");
                trace = line.toString();
            }
        }
        // The end marker and blank line separate the trace from the log section that follows it in
        // the report.
        String stackTraceText = trace + "--- STACKTRACE END ---\n\n";
        CrashHandler crashHandler = this.config;
        // Without an application context nothing is built or posted, and control falls straight
        // through to the default handler.
        if (crashHandler.application != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            // Date and time use the default locale's format, so the subject text varies with
            // device settings.
            String subject = "Crash Report " + crashHandler.application.getString(R.string.haf_app_name) + DateFormat.getDateTimeInstance().format(new Date());
            StringBuilder report = new StringBuilder();
            Context context = crashHandler.application;
            // Each Build field becomes one "KEY: value" line in a fixed order. TIME is appended
            // afterwards as the raw build timestamp.
            StringBuilder timeBuilder = TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(new StringBuilder("BOARD: "), Build.BOARD, "\n"),
                    "BRAND: "), Build.BRAND, "\n"),
                    "DEVICE: "), Build.DEVICE, "\n"),
                    "DISPLAY: "), Build.DISPLAY, "\n"),
                    "FINGERPRINT: "), Build.FINGERPRINT, "\n"),
                    "HOST: "), Build.HOST, "\n"),
                    "ID: "), Build.ID, "\n"),
                    "MODEL: "), Build.MODEL, "\n"),
                    "PRODUCT: "), Build.PRODUCT, "\n"),
                    "TAGS: "), Build.TAGS, "\n"),
                    "TIME: ");
            timeBuilder.append(Build.TIME);
            timeBuilder.append("\n");
            // The list continues with TYPE, USER and the version fields, and ends with a blank
            // line before the app version block.
            String deviceInfo = StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    StringUtils3.appendPair(TextJoiner.builder(
                    timeBuilder.toString(), "TYPE: "), Build.TYPE, "\n"),
                    "USER: "), Build.USER, "\n"),
                    "INCREMENTAL: "), Build.VERSION.INCREMENTAL, "\n"),
                    "RELEASE: "), Build.VERSION.RELEASE, "\n"),
                    "SDK: "), Build.VERSION.SDK_INT, "\n\n");
            // A failed package lookup only drops the VersionName and VersionCode lines; the rest
            // of the report is still built.
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                deviceInfo = deviceInfo + "VersionName: " + packageInfo.versionName + "\n";
                deviceInfo = deviceInfo + "VersionCode: " + packageInfo.versionCode + "\n\n";
            } catch (PackageManager.NameNotFoundException unused) {
            }
            report.append(deviceInfo);
            report.append(stackTraceText);
            StringBuilder log = new StringBuilder("---- LOG ----\n\n");
            // Reads the shared CrashHandler.instance rather than config, and writes each log entry
            // on its own line in list order.
            for (int i = 0; i < CrashHandler.instance.crashLog.size(); i++) {
                log.append(CrashHandler.instance.crashLog.get(i));
                log.append("\n");
            }
            report.append(log.toString());
            String reportText = report.toString();
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"android-crash-reports@mail.example"});
            intent.putExtra("android.intent.extra.TEXT", reportText);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            // The message/rfc822 type lets the chooser offer mail apps, which read the address,
            // subject and text extras.
            intent.setType("message/rfc822");
            Intent createChooser = Intent.createChooser(intent, "Send Crash Report");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(crashHandler.application, "de.talnolor.android.basis.notification.standardchannel");
            builder.setSmallIcon(android.R.drawable.stat_notify_error);
            builder.setContentTitle(crashHandler.application.getResources().getString(R.string.haf_app_name));
            builder.setContentText("Send Crash Report");
            builder.setWhen(System.currentTimeMillis());
            // With FLAG_UPDATE_CURRENT, a later crash updates the existing intent's extras.
            builder.setContentIntent(PendingIntent.getActivity(crashHandler.application, 0, createChooser, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Notification notification = builder.build();
            // Assigning here replaces any flags that build() set instead of adding to them. The
            // fixed id 100 used next means a later crash replaces the earlier notification rather
            // than adding a second one.
            notification.flags = 16;
            ((NotificationManager) crashHandler.application.getSystemService("notification")).notify(100, notification);
        }
        // Runs last and in every case, so the default crash handling still follows once the report
        // is posted.
        this.defaultHandler.uncaughtException(thread, th);
    }
}
