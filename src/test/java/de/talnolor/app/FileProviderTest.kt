package de.talnolor.app

import android.app.Activity
import android.content.Intent
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.ApiClientFactory
import talnolor.HciRequestService
import talnolor.PreferencesUtils
import talnolor.startHciServer
import java.io.File

/** File sharing: a logged HCI answer is opened in another app through the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class FileProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aLoggedAnswerIsOpenedThroughTheFileProvider() = runBlocking {
        PreferencesUtils.getDefaultSharedPreferences(context).edit().putBoolean("logging_enabled", true).commit()
        val server = startHciServer(context)
        try {
            HciRequestService(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient())
                .fetchConnections("Harbour", null, null)
        } finally {
            server.stop()
        }
        // the logger writes in its own scope: wait for the logged answer
        val logs = File(context.filesDir, "hci_logs")
        var id: String? = null
        for (i in 0 until 100) {
            id = logs.list()?.firstOrNull { File(logs, it).list()?.any { f -> f.contains("_RES.") } == true }
            if (id != null) break
            Thread.sleep(50)
        }
        val entry = RequestLogger.getInstance().getRequest(id!!)!!

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RequestLogger.getInstance().open(activity, entry)
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("de.talnolor.android.haf_fileprovider", view.data!!.authority)
        val answer = context.contentResolver.openInputStream(view.data!!)!!.reader().readText()
        assertTrue(answer.contains("Harbour Front"))
    }
}
