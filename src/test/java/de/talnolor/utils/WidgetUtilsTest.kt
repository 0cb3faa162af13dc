/*
 * Checks two rules of WidgetUtils. The first is whether a widget update needs a foreground
 * service, which depends on its two flags and on the data saver state from the
 * ConnectivityManager. The second is which option size a widget is measured by. That size is read
 * from the widget's option bundle: the largest height and smallest width in portrait, and the
 * reverse in landscape.
 */
package de.talnolor.utils

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import de.talnolor.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rules the widget updates rest on: when an update must run in the foreground, and which of
 * the launcher's sizes a widget is laid out for.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aTappedUpdateRunsInTheForegroundAnInstantOneOnlyWhileDataSaverIsOn() {
        // With data saver off, only the tapped update (second flag) needs the foreground, and the
        // instant one (first flag) does not.
        assertTrue(WidgetUtils.isForegroundServiceNecessary(context, false, true))
        assertFalse(WidgetUtils.isForegroundServiceNecessary(context, true, false))

        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Turning background restriction on is how data saver shows itself to the app; from here
        // on, the instant update also needs the foreground.
        shadowOf(connectivity).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED)
        assertTrue(WidgetUtils.isForegroundServiceNecessary(context, true, false))
        // An update with neither flag stays in the background even while data saver is on.
        assertFalse(WidgetUtils.isForegroundServiceNecessary(context, false, false))
    }

    @Test
    fun aWidgetIsLaidOutForItsLargestHeightInPortraitAndItsSmallestInLandscape() {
        val manager = AppWidgetManager.getInstance(context)
        // Any provider class will do here; the widget only needs an id to hold its options.
        val id = shadowOf(manager).createWidget(AppWidgetProvider::class.java, R.layout.haf_widget_station_table)
        manager.updateAppWidgetOptions(id, bundleOf(
            AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT to 100,
            AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT to 300,
            AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to 200,
            AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH to 400,
        ))

        // At mdpi one dp is one pixel, so the option values in dp come back unchanged as pixels.
        RuntimeEnvironment.setQualifiers("port-mdpi")
        // Portrait uses the maximum height of 300 and the minimum width of 200.
        assertEquals(300, WidgetUtils.getAppWidgetHeightInPixel(context, id))
        assertEquals(200, WidgetUtils.getAppWidgetWidthInPixel(context, id))

        RuntimeEnvironment.setQualifiers("land-mdpi")
        // Landscape swaps the choice, giving the minimum height of 100 and the maximum width of
        // 400.
        assertEquals(100, WidgetUtils.getAppWidgetHeightInPixel(context, id))
        assertEquals(400, WidgetUtils.getAppWidgetWidthInPixel(context, id))
    }
}
