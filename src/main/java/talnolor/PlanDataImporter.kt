/*
 * Runs a startup step that, when the plan-data-import feature flag is on, can wipe the
 * "included-plan" directory and then updates plan data under a shared file-system lock. importPlan
 * takes the lock with a 30-second timeout, runs the first update phase and kernel initialisation,
 * and queues alert messages instead of showing them right away. The lock is released in a finally
 * block before any queued dialog appears. The restart check then decides whether to show the
 * alerts and finish or relaunch the app, or to hand off to the update-manager dialog.
 */
package talnolor

import android.app.Activity
import android.content.Intent
import android.util.Log
import de.talnolor.android.TalnolorStarter
import de.talnolor.app.MainConfig
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.io.File

class PlanDataImporter(
    activity: NavigationHostActivity,
    val clearIncludedPlan: Boolean
) : StartupTask(activity) {

    class AlertMessage(val title: String, val content: String)

    override suspend fun run() {
        if (!FeatureFlags.current.isPlanDataImportEnabled()) return

        if (clearIncludedPlan) {
            // The directory is removed before importPlan runs, so the update starts without any
            // previously included plan.
            File(activity.filesDir, "included-plan").deleteRecursively();
        }

        importPlan(activity);
    }

    suspend fun importPlan(activity:Activity) {
        val alerts = ArrayList<AlertMessage>()
        var finish = false
        var restart = false

        // A timeout ends as a TimeoutCancellationException and is mapped to false; on
        // InterruptedException the thread's interrupt flag is set again so later code can still
        // see it.
        val fileSystemAccess: Boolean = try {
            Log.i("PlanDataImporter", "waiting for file system access")
            // wait for file-system access
            withTimeout(30_000L) { FileSystemLock.lock.lock(); true }
        } catch (e: TimeoutCancellationException) {
            Log.e("PlanDataImporter", "waiting for file system access timed out")
            false
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
            false
        }

        // Without the lock nothing is updated and only this one alert is shown; unlock is skipped
        // because the lock was never acquired.
        if (!fileSystemAccess) {
            val title = activity.resources.getString(de.talnolor.android.R.string.haf_error_caption)
            val content = "File system is locked for plan data update."
            alerts.add(AlertMessage(title, content));
            showAlerts(activity, alerts)
            return;
        }

        val restartCheck = try {
            var updateSucceeded = true
            // A result of 1 marks failure and queues "File error (1)". A result of 2 requests a
            // restart but still goes on to kernel initialisation. Any other value counts as
            // success.
            when (PlanDirUpdater.runUpdateFirstPart(activity)) {
                1 -> {
                    updateSucceeded = false;
                    val title = activity.resources.getString(de.talnolor.android.R.string.haf_error_caption)
                    val content = "File error (1)"
                    alerts.add(AlertMessage(title, content));
                }
                2 -> {
                    restart = true;
                }
            }

            // On success, the missing-core-plan hint is always queued.
            if (updateSucceeded) {
                PlanDirUpdater.initKernel(activity);
                val title = activity.resources.getString(de.talnolor.android.R.string.haf_hint)
                val content = activity.resources.getString(de.talnolor.android.R.string.haf_core_plan_missing)
                alerts.add(AlertMessage(title, content));

                // In offline mode, if any of the three offline plan directories cannot be
                // resolved, the activity is finished once the alerts are shown.
                if (MainConfig.instance.getOperationMode() == MainConfig.OperationMode.OFFLINE &&
                    (PlanDirUpdater.resolvePlanDir(activity, "OFFLINE_PLAN_DIR") == null ||
                            PlanDirUpdater.resolvePlanDir(activity, "OFFLINE_PLAN_DIR_NEW") == null ||
                            PlanDirUpdater.resolvePlanDir(activity, "OFFLINE_PLAN_DIR_OLD") == null)
                ) {
                    finish = true
                }
            }

            // This value becomes the result of the try expression, and the finally block unlocks
            // even if any step above throws.
            PlanDirUpdater.checkRestartNeeded(activity)
        } finally {
            FileSystemLock.lock.unlock();
        }

        // Code 3 returns early, so alerts already queued are never shown.
        when (restartCheck) {
            1 -> {
                val title = activity.resources.getString(de.talnolor.android.R.string.haf_error_caption)
                val content = "File error (2)"
                alerts.add(AlertMessage(title, content));
            }
            2 -> {
                restart = true;
            }
            3 -> {
                askUpdateManager(activity)
                return;
            }
        }

        showAlerts(activity,alerts)

        // finish takes precedence over restart when both are set.
        if (finish) {
            activity.finish()
        } else if (restart) {
            val i = Intent();
            i.setClass(activity,
                TalnolorStarter::class.java
            );
            // NEW_TASK together with CLEAR_TASK clears the current task before the starter
            // activity opens.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("RestartProcess", android.os.Process.myPid());
            activity.startActivity(i);
        }
    }

    suspend fun showAlerts(activity: Activity, alerts: ArrayList<AlertMessage>) {
        // Alerts are shown in the order they were queued.
        for (alert in alerts) {
            alert(activity,
                Text.FromString(alert.title),
                Text.FromString(alert.content),
                positiveButtonText = Text.FromResource(de.talnolor.common.R.string.haf_ok)
            );
        }
    }

    suspend fun askUpdateManager(activity: Activity) {
        val w = YesNoDialog(activity,
            de.talnolor.android.R.string.haf_hint,
            de.talnolor.android.R.string.haf_deprecated_update_askmanager
        );
        // Confirming opens the updater activity by class name within this package. Declining
        // finishes the activity only in offline mode, as read from FeatureFlags.
        if (w.awaitConfirmation()) {
            val intent = Intent();
            intent.setClassName(activity.getPackageName(), "de.talnolor.updater.MainActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (FeatureFlags.current.getOperationMode() == MainConfig.OperationMode.OFFLINE) {
            activity.finish();
        }
    }
}
