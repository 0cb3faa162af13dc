/*
 * Starts the app against a local HCI server, goes to Settings through the drawer, and fills in the
 * feedback dialog. The positive button is pressed twice. Without a mail address the dialog must
 * stay open. With one, the app shows its sent toast and the server records exactly one feedback
 * mail carrying the address, the name and the text. After each test the server is stopped and
 * Webbug tracking is disabled.
 */
package talnolor

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen's feedback row sends the user's feedback to the provider as the HCI feedback mail. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class FeedbackTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun feedbackRowSendsTheMailOnceItHasAnAddress() {
        val activity = startApp(server).get()
        tapDrawer(activity, "Settings")
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        navigation(activity).currentFragment()!!.requireView().findViewById<android.view.View>(R.id.button_settings_feedback).performClick()
        // The feedback row opens an AlertDialog, and the latest dialog shown is taken to be that
        // one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.input_feedback_name)!!.setText("Anna")
        dialog.findViewById<EditText>(R.id.input_feedback_text)!!.setText("The bus was late")

        // without an address to answer to, nothing is sent and the dialog stays
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog still showing after the click is the proof that the send was refused.
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.input_feedback_mail)!!.setText("anna@example.org")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val sent = activity.getString(R.string.haf_feedback_sent)
        // The toast may follow background work, so the test idles until it has been shown.
        idleUntil { ShadowToast.showedToast(sent) }
        assertTrue(ShadowToast.showedToast(sent))
        val mail = server.feedbackMails.single()
        // Each field of the recorded mail is read as a string by its key, in the same order as the
        // expected values.
        assertEquals(listOf("anna@example.org", "Anna", "The bus was late"), listOf("sendAddr", "sendName", "mailText").map { mail.get(it).asString })
    }
}
