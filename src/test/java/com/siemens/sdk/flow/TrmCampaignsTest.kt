package com.siemens.sdk.flow

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.poi.presentation.PoiActivity
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.menu.navigationactions.TrmEvents
import de.talnolor.app.menu.navigationactions.TrmNews
import de.talnolor.firebase.messaging.TalnolorMessagingService
import de.talnolor.stubs.TrmBackend
import de.talnolor.tracking.Webbug
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.TrmServices
import talnolor.idleUntil

/**
 * The campaign content of the TRM hub, which the Application registers, as the app's menu, banners
 * and messaging service reach it, against the backend stand-in: the inbox lists the package's contents
 * under their categories and opens one, a home banner shows its text, a content's question once
 * answered shows as answered, a push campaign shows as a notification, and the events menu lists the
 * POIs and opens one.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TrmCampaignsTest {

    companion object {
        private lateinit var backend: TrmBackend

        /**
         * Up before the Application starts, which fetches the hub's content. An earlier test class's
         * app start in this sandbox left the hub initialised, so its cycle is closed first.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Trm.getInstance().onAppClosed(null)
            backend = TrmBackend(8093).start()
        }

        /** The hub's banners stay with the sandbox: the app's starts after this class find none, as in a new process. */
        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            Utils.getInstance().setBanners(emptyList())
        }
    }

    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The hub's content package, which the Application's start asks for, has come. */
    @Before
    fun contentLoaded() = idleUntil { !Utils.getInstance().shouldBufferBanners }

    @After
    fun stopTracking() = Webbug.disableTracking()

    private fun started(): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component != null }

    @Test
    fun inboxListsTheContentsAndOpensOne() {
        TrmNews.execute(host)
        val list = Robolectric.buildActivity(CampaignsActivity::class.java, started()).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.campaign_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // the three contents under their two categories' headings
        assertEquals(5, rows.adapter!!.itemCount)

        rows.getChildAt(1).performClick()
        val details = Robolectric.buildActivity(CampaignDetailActivity::class.java, started()).setup().get()
        assertEquals("Museum night", details.findViewById<TextView>(R.id.campaign_title_list).text.toString())
    }

    @Test
    fun homeBannerShowsItsText() {
        val container = FrameLayout(host)
        host.setContentView(container)

        TrmServices.getService()!!.addBanner(host, container, TrmBannerPosition.HOME_TOP, TrmLocationType.HOME, null)

        assertEquals("Line 9 runs from Monday", container.findViewById<TextView>(R.id.campaign_text_banner).text.toString())
    }

    @Test
    fun pushCampaignIsNotified() {
        val message = """{"id": 7, "title": "Campaign", "segmentFilters": "", "contentRefs": "",
            "campaignContent": "{\"title\": \"Free ride on Sunday\", \"text\": \"All lines are free this Sunday.\"}"}"""

        val messaging = Robolectric.buildService(TalnolorMessagingService::class.java).create().get()
        messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("messageType" to "pushCampaign", "message" to message)).build())

        val shown = shadowOf(host.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Free ride on Sunday", shown.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun answeredQuestionIsKept() {
        val utils = Utils.getInstance()
        val question = utils.getInfotainmentByTitle("Your line")
        fun open(): CampaignDetailActivity {
            utils.setInfotainment(question)
            val intent = Intent(host, CampaignDetailActivity::class.java).putExtra("data", utils.gson.toJson(question))
            return Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        }

        open().findViewById<Button>(R.id.campaign_details_feedback_button).performClick()

        assertEquals(false, open().findViewById<Button>(R.id.campaign_details_feedback_button).isEnabled)
    }

    @Test
    fun eventsMenuListsThePoisAndOpensOne() {
        TrmEvents.execute(host)
        val screen = Robolectric.buildActivity(PoiActivity::class.java, started()).setup().get()
        // the location is refused, so the POIs come in the backend's order
        val asked = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val rows = screen.findViewById<RecyclerView>(R.id.poi_list_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.poi_name).text.toString() }
        assertEquals(listOf("Main station", "City museum", "Airport"), names)

        rows.getChildAt(1).findViewById<View>(R.id.poi_cl).performClick()
        val details = Robolectric.buildActivity(PoiDetailsActivity::class.java, started()).setup().get()
        assertEquals("Museum street 3", details.findViewById<TextView>(R.id.poi_address).text.toString())
    }
}
