/*
 * A single Robolectric test: it installs the station widget provider, binds only widget 7, and
 * stores requests under keys 7 and 9. It then starts the clean-up job and idles the main looper,
 * after which only key 7 remains.
 */
package talnolor

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main activity's widget clean-up at start: only placed widgets keep their stored request. */
@RunWith(RobolectricTestRunner::class)
class WidgetCleanupTaskTest {

    @Test
    fun dropsTheRequestsOfRemovedWidgets() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        StorageUtils.init(activity)
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(activity, "de.talnolor.widget.services.TalnolorStationWidgetProvider")
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(activity))
        widgets.addInstalledProvider(info)
        // Only id 7 is bound, so 9 stands for a widget taken off the home screen.
        widgets.addBoundWidget(7, info)
        val widgetData = StorageUtils.getPrefs("widgetdata")
        widgetData.put("7", "placed")
        widgetData.put("9", "removed")

        WidgetCleanupTask(activity).job.start()
        // Idling the main looper lets the started job finish before the keys are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("7"), widgetData.getKeys())
    }
}
