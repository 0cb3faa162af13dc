/*
 * Calls the crash handler directly with a made-up error. It checks that the error is passed on to
 * the given previous handler. It also checks that notification 100 opens a chooser whose wrapped
 * intent carries the stack trace as text.
 */
package talnolor

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashReportHandlerTest {
    @Test
    fun aCrashPostsTheReportToSendAndGoesOnToThePreviousHandler() {
        val app = RuntimeEnvironment.getApplication()
        val installed = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = ArrayList<Throwable>()
        val handler = CrashReportHandler().apply {
            // A collecting handler stands in for the previous one, so the error is recorded
            // instead of ending the test run.
            defaultHandler = Thread.UncaughtExceptionHandler { _, e -> passedOn += e }
            config = CrashHandler.instance
        }
        CrashHandler.instance.application = app
        try {
            val error = IllegalStateException("boom")
            handler.uncaughtException(Thread.currentThread(), error)
            assertEquals(listOf<Throwable>(error), passedOn)
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The content intent is a chooser; the report itself is its EXTRA_INTENT.
            val chooser = shadowOf(shadowOf(manager).getNotification(100).contentIntent).savedIntent
            val report = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertTrue(report.getStringExtra(Intent.EXTRA_TEXT)!!.contains("java.lang.IllegalStateException: boom"))
        } finally {
            // The singleton outlives this test, so its application is cleared and the saved
            // default handler put back.
            CrashHandler.instance.application = null
            Thread.setDefaultUncaughtExceptionHandler(installed)
        }
    }
}
