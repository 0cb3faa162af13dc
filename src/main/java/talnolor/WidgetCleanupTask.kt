package talnolor

import android.appwidget.AppWidgetManager

/**
 * One of the main activity's independent startup tasks: drops the stored requests ("widgetdata",
 * by widget id) of widgets that are no longer placed, which the widget providers do not drop when a
 * widget is removed.
 */
class WidgetCleanupTask(activity: BaseActivity) : StartupTask(activity) {

    override suspend fun run() {
        val manager = AppWidgetManager.getInstance(activity) ?: return
        val placed = HashSet<String>()
        for (provider in manager.installedProviders.filter { it.provider.packageName == activity.packageName }) {
            manager.getAppWidgetIds(provider.provider).mapTo(placed) { it.toString() }
        }
        val widgetData = StorageUtils.getPrefs("widgetdata")
        for (key in widgetData.getKeys()) {
            if (key !in placed) {
                widgetData.remove(key)
            }
        }
    }
}
