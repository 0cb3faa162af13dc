/*
 * Runs one of two deferred actions chosen by kind, each applied to target. Kind 0 recreates an
 * Activity: directly on API 28 and later, through reflective relaunch helpers on older levels, and
 * by a plain recreate whenever those helpers are missing or fail. Any other kind reloads a
 * TariffListScreen's data with the arguments stored in its view model.
 */
package talnolor

import android.app.Activity
import android.os.Build
import de.talnolor.tariff.TariffListScreen

/**
 * kind selects the branch in run, and target must have the type that branch casts to.
 */
class DeferredAction2(
    val kind: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone, because recreating it would bring back a
                // screen that is closing.
                if (activity.isFinishing) {
                    return
                }
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 28) {
                    activity.recreate()
                    return
                }

                // On API 26 and 27 the activity is relaunched through the hidden ActivityThread API;
                // any failure falls back to a plain recreate.
                val isOreo = sdk == 26 || sdk == 27
                val relaunchMethod = ActivityRecreateReflection.requestRelaunchActivityMethod
                // On 26 and 27 the relaunch method must exist, and on every other level below 28
                // one of the stop methods must exist, otherwise execution skips straight to the
                // plain recreate.
                if ((!isOreo || relaunchMethod != null) &&
                    (ActivityRecreateReflection.performStopActivityMethod != null ||
                        ActivityRecreateReflection.performStopActivityLegacyMethod != null)
                ) {
                    try {
                        // A null token or activity thread leaves the try block without returning,
                        // so the plain recreate below still runs.
                        val token = ActivityRecreateReflection.tokenField.get(activity)
                        if (token != null) {
                            val activityThread = ActivityRecreateReflection.mainThreadField.get(activity)
                            if (activityThread != null) {
                                val application = activity.application
                                // The callbacks are registered and the token runnable is queued on
                                // the main handler before the relaunch, so both are in place when
                                // the relaunched lifecycle events arrive.
                                val callbacks = ActivityRecreateReflection.LifecycleCheckCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val mainHandler = ActivityRecreateReflection.mainHandler
                                mainHandler.post(RecreatingTokenRunnable(callbacks, token))
                                try {
                                    if (isOreo) {
                                        relaunchMethod!!.invoke(
                                            activityThread, token, null, null, 0, false, null, null, false, false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Posting the unregister in finally removes the callbacks even
                                    // when the relaunch throws; the catch below then falls through
                                    // to the plain recreate.
                                    mainHandler.post(UnregisterCallbacksRunnable(application, callbacks))
                                }
                                return
                            }
                        }
                    } catch (e: Throwable) {
                        // handled by the plain recreate below
                    }
                }
                activity.recreate()
            }

            else -> {
                // Every kind other than 0 lands here.
                val viewModel = (target as TariffListScreen).tariffScreenViewModel
                val reloadData = viewModel.reloadData

                // Without a reloader nothing is reloaded.
                reloadData.reloader?.reload(
                    reloadData.request,
                    reloadData.selection,
                    reloadData.filter,
                    reloadData.section,
                    reloadData.options
                )
            }
        }
    }
}
