/*
 * Keeps widget refreshes in step with device power and screen state, storing flags in the "prefer"
 * shared preferences and starting or cancelling updates through WidgetAlarmScheduler. Lifecycle
 * callbacks and power broadcasts funnel into setActive, which writes the "active" flag before
 * scheduling or cancelling. Option changes and the custom widget broadcasts enqueue
 * LegacyWidgetWorker runs instead. The companion also gathers widget ids across the provider
 * classes listed in providerClasses.
 */
package talnolor

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import de.talnolor.widget.services.LegacyWidgetWorker
import de.talnolor.widget.services.TalnolorConnectionWidgetProvider
import de.talnolor.widget.services.TalnolorStationWidgetProvider

open class PowerAwareWidgetProvider : AppWidgetProvider() {
    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Every option or size change requests a worker run for that one widget, passing true as
        // the flag.
        LegacyWidgetWorker.Launcher.enqueue(context, appWidgetId, true)
    }

    final override fun onDisabled(context: Context) {
        // disable updates
        setActive(context, false)
    }

    /**
     * Enabling marks the widgets active and the screen on, then resets nextsearch to 0. Scheduling
     * runs twice here: once inside setActive and again directly.
     */
    final override fun onEnabled(context: Context) {
        setActive(context, true)
        context.getSharedPreferences("prefer", Context.MODE_PRIVATE).edit {
            putBoolean("screen", true)
        }
        WidgetAlarmScheduler.scheduleWidgetUpdates(context)
        context.getSharedPreferences("prefer", Context.MODE_PRIVATE).edit {
            putLong("nextsearch", 0)
        }
    }

    final override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive runs first so the standard widget broadcasts still reach callbacks such
        // as onEnabled, onDisabled and onAppWidgetOptionsChanged; the action is then matched here
        // as well.
        super.onReceive(context, intent)
        intent.action
        // Low battery pauses updates and battery okay resumes them, both through setActive.
        if (intent.action == Intent.ACTION_BATTERY_LOW) {
            setActive(context, false)
        } else if (intent.action == Intent.ACTION_BATTERY_OKAY) {
            setActive(context, true)
        } else if (intent.action == Intent.ACTION_SCREEN_OFF) {
            // Screen off records screen=false and cancels alarms without changing the active flag.
            context.getSharedPreferences("prefer", Context.MODE_PRIVATE).edit {
                putBoolean("screen", false)
            }
            WidgetAlarmScheduler.cancelScheduledUpdates(context)
        } else if (intent.action == Intent.ACTION_SCREEN_ON) {
            context.getSharedPreferences("prefer", Context.MODE_PRIVATE).edit {
                putBoolean("screen", true)
            }
            WidgetAlarmScheduler.scheduleWidgetUpdates(context)
        } else if (intent.action == "widget.extra") {
            // The custom widget.extra action enqueues a run with no widget id and false as the
            // flag.
            LegacyWidgetWorker.Launcher.enqueue(context, null, false)
        } else if (intent.action == AppWidgetManager.ACTION_APPWIDGET_DELETED) {
            // The id defaults to -1 when the extra is missing; loadData runs only if loadWidget
            // returns a widget.
            val widgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                -1
            )
            WidgetUpdater.loadWidget(widgetId, context)?.loadData()
        } else if (intent.action == "widget.online") {
            val widgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                -1
            )
            // Only a real widget id resets lastonline to 0 and enqueues a run for that widget; a
            // missing id is ignored.
            if (widgetId != -1) {
                context.getSharedPreferences("prefer", Context.MODE_PRIVATE).edit {
                    putLong("lastonline", 0)
                }
                LegacyWidgetWorker.Launcher.enqueue(context, widgetId, true)
            }
        } else {
            // Any other action, including broadcasts already dispatched by super.onReceive such as
            // widget updates, lands here and is only logged.
            Log.w("WIDGET LOG", "no intent handling possible: " + intent.action)
        }
    }

    companion object {
        /**
         * The order of this array sets the order of the ids returned by getAllWidgetIds.
         */
        @JvmField
        val providerClasses = arrayOf(
            PowerAwareWidgetProvider::class.java,
            TalnolorConnectionWidgetProvider::class.java,
            TalnolorStationWidgetProvider::class.java
        )

        /**
         * Queries AppWidgetManager once per provider class and concatenates the results in array
         * order. For example, ids [3,5], [] and [8] give [3,5,8].
         */
        @JvmStatic
        fun getAllWidgetIds(context: Context): IntArray {
            val awm = AppWidgetManager.getInstance(context)
            val touched: MutableList<IntArray> = ArrayList()
            for (cls in providerClasses) touched.add(
                awm.getAppWidgetIds(
                    ComponentName(
                        context,
                        cls
                    )
                )
            )
            // The array is sized from the summed lengths first, so the copy loop fills it exactly
            // without resizing.
            val bothWidgets = IntArray(touched.sumOf { ids: IntArray -> ids.size })
            var index = 0
            for (widgets in touched) {
                for (id in widgets) {
                    bothWidgets[index++] = id
                }
            }
            return bothWidgets
        }

        /**
         * Writes the active flag first, then starts or cancels scheduled updates to match it.
         */
        @JvmStatic
        fun setActive(context: Context, active: Boolean) {
            val prefs = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
            prefs.edit {
                putBoolean("active", active)
            }
            if (active) {
                WidgetAlarmScheduler.scheduleWidgetUpdates(context)
            } else {
                WidgetAlarmScheduler.cancelScheduledUpdates(context)
            }
        }
    }
}
