/*
 * Enables request logging in the default preferences, then logs a POST and its JSON answer under
 * the id "42". The test opens that entry from an activity. The view intent arrives wrapped in the
 * EXTRA_INTENT of the started intent. Its URI must use the file provider's authority and carry the
 * logged content type, and reading that URI through the content resolver must give back the exact
 * body.
 */
package de.talnolor.app

import android.app.Activity
import android.content.Intent
import de.talnolor.utils.logger.RequestFileLogger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.PreferencesUtils

/** File sharing: a logged server answer is opened in another app through the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class FileProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aLoggedAnswerIsOpenedThroughTheFileProvider() = runBlocking {
        // the settings, as the Application sets them up
        AppSettings(context, ConfigStore(context))
        // commit() writes synchronously, so the logger already sees logging switched on.
        PreferencesUtils.getDefaultSharedPreferences(context).edit().putBoolean("logging_enabled", true).commit()
        val logger = RequestFileLogger(context)
        // join() waits until the entry is written, so getRequest finds it.
        logger.logRequest(0L, "42", "http://127.0.0.1/gate", "{}", "POST", null).join()
        logger.logResponse("42", "{\"name\":\"Harbour Front\"}".toByteArray(), mapOf("Content-Type" to listOf("application/json"))).join()

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The entry is found by the same id that logRequest and logResponse used.
        logger.open(activity, logger.getRequest("42")!!)
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("de.talnolor.android.haf_fileprovider", view.data!!.authority)
        assertEquals("application/json", view.type)
        // Reading through the content resolver shows the provider serves the logged bytes and not
        // just a name.
        val answer = context.contentResolver.openInputStream(view.data!!)!!.reader().readText()
        assertEquals("{\"name\":\"Harbour Front\"}", answer)
    }
}
