/*
 * Starts the app, stores one emergency contact through EmergencyContactRepository, and opens
 * HelpActivity from the main screen's emergency menu item. It then lays out the help screen's
 * contact list and checks the first row's name. The row's call button must start a dial intent,
 * and its message button an SMS intent. The SMS body must match the message text shown on the help
 * screen.
 */
package talnolor

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The main screen's emergency toolbar entry opens the get-help screen, which calls or texts a stored contact. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class GetHelpTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun callsAndTextsAStoredContact() {
        val host = startApp(server).get()
        val contacts = EmergencyContactRepository.getInstance(host)
        // The insert runs on the repository's executor, and waiting for its future, for up to 30
        // seconds, ensures the contact is stored before the help screen loads.
        contacts.executor.submit(contacts.InsertTask(arrayOf(EmergencyContact("Anna", "0123 456", StorageDrawable(null, 0)))))
            .get(30, TimeUnit.SECONDS)

        // Activities started during app start are drained first, so the next started activity read
        // below is the one the menu item starts.
        while (shadowOf(host).nextStartedActivity != null) continue
        assertTrue(shadowOf(host).clickMenuItem(R.id.emergency_menu_item))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, opened.component!!.className)
        // Robolectric only records the started intent, so the help screen is built here from that
        // intent.
        val screen = Robolectric.buildActivity(HelpActivity::class.java, opened).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.emergency_contact_list)
        idleUntil { list.adapter!!.itemCount > 0 }
        // The list is laid out by hand so that the view holder at position 0 exists.
        list.measure(0, 0); list.layout(0, 0, 500, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anna", row.findViewById<TextView>(R.id.emergency_contact_name).text.toString())

        row.findViewById<android.view.View>(R.id.emergency_contact_call).performClick()
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        // The space in the stored number appears percent-encoded in the tel URI.
        assertEquals("tel:0123%20456", call.dataString)

        row.findViewById<android.view.View>(R.id.emergency_contact_message).performClick()
        val message = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, message.action)
        // The message text travels in the sms_body extra.
        val text = message.getStringExtra("sms_body")!!
        assertTrue(text, text.startsWith("I need help."))
        assertEquals(text, screen.findViewById<TextView>(R.id.emergency_text_message).text.toString())
    }
}
