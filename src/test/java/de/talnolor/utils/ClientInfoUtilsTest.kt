/*
 * Checks that a stored DENIED verdict from the server leads to a visible alert dialog that shows
 * the server's message. The test builds an AppCompat activity and opens the storage layer. It
 * writes an annotated client info record as JSON into the map that the evaluation reads, asks for
 * the DENIED state, and then waits for the dialog before inspecting it.
 */
package de.talnolor.utils

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import talnolor.ServersideClientInfo
import talnolor.ServersideClientInfoStorage
import talnolor.StorageUtils
import talnolor.idleUntil

/**
 * The server's verdict on the app version, stored by the HCI client, is shown as an alert once it
 * reaches the state the caller asks for.
 */
@RunWith(RobolectricTestRunner::class)
class ClientInfoUtilsTest {

    @Test
    fun aDeniedVersionIsAnnouncedWithTheServersMessage() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create() because AppCompat views and dialogs need an AppCompat
        // theme, and inflating them would fail without one.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.create().get()
        StorageUtils.init(activity.application)
        val info = ServersideClientInfo(ServersideClientInfo.VersionState.DENIED, "This version is no longer supported.", null)
        // The record is annotated with the running app's own version code and its language value,
        // so the stored verdict belongs to this app.
        val stored = ServersideClientInfoStorage.AnnotatedClientInfo(info, AppUtils.getVersionCode(), activity.getString(de.talnolor.common.R.string.haf_config_language_key2))
        StorageUtils.getMap("serversideclientinfo").put("serversideclientinfokey", Json.encodeToString(ServersideClientInfoStorage.AnnotatedClientInfo.serializer(), stored))

        ClientInfoUtils.evaluateServersideClientInfo(activity, ServersideClientInfo.VersionState.DENIED)

        // The dialog appears through the looper rather than at once, so the test idles until one
        // exists before reading it.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        // The message is the first child of the alert's custom frame, not the standard message
        // view, so it is read from there.
        val text = dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as TextView
        assertEquals("This version is no longer supported.", text.text.toString())
    }
}
