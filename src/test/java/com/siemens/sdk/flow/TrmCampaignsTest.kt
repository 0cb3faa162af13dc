/*
 * Robolectric tests that drive the campaign screens end to end. A test backend shared by the whole
 * class runs for all tests, and each test first waits until the shared Utils singleton stops
 * buffering banners. Screens are reached in one of two ways: by tapping a menu entry in an app
 * started against an HciServer, or by building an activity from a hand-made Intent. Tests only
 * record the activities the app starts, so each screen it asks for is rebuilt by reading the next
 * started Intent and setting it up explicitly. Lists are measured and laid out by hand so their
 * rows exist as children before they are clicked or read.
 */
package com.siemens.sdk.flow

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsActivity
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemActivity
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.poi.presentation.PoiActivity
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.firebase.messaging.TalnolorMessagingService
import de.talnolor.main.TalnolorApp
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.tapMore
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import talnolor.deviceAt
import talnolor.idleUntil

/**
 * The campaign content of the TRM hub, which the Application registers, as the app's menu, banners
 * and messaging service reach it, against the backend stand-in: the inbox lists the package's contents
 * under their categories and opens one, the drawer's banner shows its text from the app's start and opens its content, a
 * content's question once answered shows as answered, a push campaign shows as a notification, the
 * new device's messaging token reaches the backend, the content screen's loyalty button opens the
 * loyalty campaigns, and the events menu lists the POIs (nearest to the device first) and opens one.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TrmCampaignsTest {

    /**
     * Class-level JUnit hooks: the backend starts once before the first test and stops once after
     * the last, so every test in the class shares it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TrmTestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TrmTestBackend.stop()
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own bare activity. It is the
     * context for hand-made Intents and the source of the notification manager that the push tests
     * read.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The hub's content package, which the Application's start asks for, has come. */
    @Before
    fun contentLoaded() = idleUntil { !Utils.getInstance().shouldBufferBanners }

    /**
     * Runs after every test, failed ones included, and turns tracking off through Webbug.
     */
    @After
    fun stopTracking() = Webbug.disableTracking()

    /**
     * Pulls started Intents off the application shadow in order and returns the first one with a
     * component, skipping implicit ones. generateSequence ends at the first null, so first()
     * throws NoSuchElementException when no explicit Intent was started. Each call consumes every
     * Intent it reads, so calls must follow the order in which the screens were started.
     */
    private fun started(): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component != null }

    /** Opens the menu's entry with [tap] in the started app (location granted, the device at [device] when given). */
    private fun openFromMenu(device: Pair<Double, Double>? = null, tap: (TalnolorApp) -> Unit) {
        // The server is started per call and stopped in finally, so a failing tap or assertion
        // never leaves it running for the next test.
        val server = HciServer().start()
        try {
            // deviceAt runs only when a position was given. It comes after the app has started and
            // before the tap, so the opened screen sees that position.
            val app = startApp(server).get()
            device?.let { deviceAt(it.first, it.second) }
            tap(app)
        } finally {
            server.stop()
        }
    }

    @Test
    fun inboxListsTheContentsAndOpensOne() {
        openFromMenu { tapMore(it, "Inbox") }
        val list = Robolectric.buildActivity(CampaignsActivity::class.java, started()).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.campaign_rv)
        // The adapter fills asynchronously, so the test idles until it reports at least one item;
        // a missing adapter counts as zero.
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // With a zero (unspecified) measure spec and a fixed 1000 by 2000 layout, the RecyclerView
        // creates its child views. getChildAt and performClick below need those views; without
        // this pass childCount stays 0.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // the three contents under their two categories' headings
        assertEquals(5, rows.adapter!!.itemCount)

        // The click only records a start of the detail screen. started() then reads that Intent,
        // and the built screen's title must be that row's content.
        rows.getChildAt(1).performClick()
        val details = Robolectric.buildActivity(CampaignDetailActivity::class.java, started()).setup().get()
        assertEquals("Museum night", details.findViewById<TextView>(R.id.campaign_title_list).text.toString())
    }

    @Test
    fun drawerBannerShowsItsTextAndOpensItsContent() {
        // Starts its own server instead of using openFromMenu, because this test reads a view of
        // the started app directly rather than tapping a menu entry.
        val server = HciServer().start()
        try {
            val app = startApp(server).get()

            // The banner is read right after startApp with no further idling, so its text has to
            // be in place by the time the started app is returned.
            val banner = app.findViewById<ViewGroup>(R.id.trm_nav_banner_placeholder_top)
            assertEquals("Line 9 runs from Monday", banner.findViewById<TextView>(R.id.campaign_text_banner).text.toString())

            // a tap opens the content it names
            banner.getChildAt(0).performClick()
            val details = Robolectric.buildActivity(CampaignDetailActivity::class.java, started()).setup().get()
            assertEquals("New tram line", details.findViewById<TextView>(R.id.campaign_title_list).text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun pushCampaignIsNotified() {
        // campaignContent is a JSON string nested in the message, hence its escaped quotes. The
        // expected notification title, "Free ride on Sunday", comes from that inner title and not
        // from the outer "Campaign".
        val message = """{"id": 7, "title": "Campaign", "segmentFilters": "", "contentRefs": "",
            "campaignContent": "{\"title\": \"Free ride on Sunday\", \"text\": \"All lines are free this Sunday.\"}"}"""

        // Builds and creates the messaging service directly. The message is handed to
        // onMessageReceived with its data keys messageType and message, as a received push would
        // carry them.
        val messaging = Robolectric.buildService(TalnolorMessagingService::class.java).create().get()
        messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("messageType" to "pushCampaign", "message" to message)).build())

        // single() fails when no notification or more than one was posted, so the test also checks
        // that the message produced exactly one.
        val shown = shadowOf(host.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Free ride on Sunday", shown.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun pushCampaignWithoutContentTextIsNotifiedWithItsDescription() {
        // Here campaignContent has only a title. The expected notification text equals the outer
        // description, while the title still comes from campaignContent.
        val message = """{"id": 8, "title": "Campaign", "description": "All lines are free this Sunday.", "segmentFilters": "",
            "contentRefs": "", "campaignContent": "{\"title\": \"Free ride on Sunday\"}"}"""

        val messaging = Robolectric.buildService(TalnolorMessagingService::class.java).create().get()
        messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("messageType" to "pushCampaign", "message" to message)).build())

        val shown = shadowOf(host.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Free ride on Sunday", shown.extras.getCharSequence("android.title").toString())
        assertEquals("All lines are free this Sunday.", shown.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun newDevicesMessagingTokenReachesTheBackend() {
        val server = HciServer().start()
        try {
            // Only the start matters here, not its result. token.result reads the Firebase Task's
            // result directly, which requires the Task to be complete at that point.
            startApp(server)
            // the token the start got, which messaging hands to the app's messaging service as new
            val token = FirebaseMessaging.getInstance().token.result
            // Started services are drained until the messaging service's Intent appears. That
            // Intent then builds the service, and startCommand(0, 1) delivers it with flags 0 and
            // start id 1.
            val event = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
                .first { it.component?.className == TalnolorMessagingService::class.java.name }
            Robolectric.buildService(TalnolorMessagingService::class.java, event).create().startCommand(0, 1)

            // The token's upload is asynchronous. The test idles until the stored "old_fcm_token"
            // equals this token, then asserts the same value.
            idleUntil { Utils.getInstance().prefs.getString("old_fcm_token", null) == token }
            assertEquals(token, Utils.getInstance().prefs.getString("old_fcm_token", null))
        } finally {
            server.stop()
        }
    }

    @Test
    fun offersScreenShowsTheMenusTitle() {
        openFromMenu { tapDrawer(it, "Offers") }
        val content = Robolectric.buildActivity(CampaignsActivity::class.java, started()).setup().get()
        // The screen is built from the Intent the drawer tap started, and its title must equal the
        // tapped entry's label.
        assertEquals("Offers", content.title.toString())
    }

    @Test
    fun contentScreensLoyaltyButtonOpensTheLoyaltyCampaigns() {
        openFromMenu { tapDrawer(it, "Offers") }
        val content = Robolectric.buildActivity(CampaignsActivity::class.java, started()).setup().get()

        content.findViewById<View>(R.id.con_main_loyalty_button_loy_campaigns_bottom).performClick()

        // The button click records the start of LoyaltyCampaignsActivity. That Intent is the next
        // one with a component, which started() returns.
        val campaigns = Robolectric.buildActivity(LoyaltyCampaignsActivity::class.java, started()).setup().get()
        val rows = campaigns.findViewById<RecyclerView>(R.id.loy_campaign_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // Titles are read from the laid-out children in position order, so the comparison checks
        // both which campaigns show and in which order.
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.loyalty_campaign_title_tv).text.toString() }
        assertEquals(listOf("Ride and collect", "Early bird"), titles)

        // Child 1 is "Early bird" per the list just checked, so its details screen must show that
        // title and its description.
        rows.getChildAt(1).performClick()
        val details = Robolectric.buildActivity(LoyaltyCampaignDetailsActivity::class.java, started()).setup().get()
        assertEquals("Early bird", details.findViewById<TextView>(R.id.loyalty_campaign_title_tv).text.toString())
        assertEquals("Ten percent off a day ticket for early riders.", details.findViewById<TextView>(R.id.loy_detail_description_tv).text.toString())
    }

    @Test
    fun answeredQuestionIsKept() {
        val utils = Utils.getInstance()
        // The content comes from the package the Before step waited for.
        val question = utils.getInfotainmentByTitle("Your line")
        // Each call makes the content current in the Utils singleton and passes it as gson JSON
        // under "data" to a newly built screen. So the second open can show only state kept
        // outside the first screen's instance.
        fun open(): CampaignDetailActivity {
            utils.setInfotainment(question)
            val intent = Intent(host, CampaignDetailActivity::class.java).putExtra("data", utils.gson.toJson(question))
            return Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        }

        open().findViewById<Button>(R.id.campaign_details_feedback_button).performClick()

        // A fresh screen opened after one tap on the first screen must have the button disabled.
        assertEquals(false, open().findViewById<Button>(R.id.campaign_details_feedback_button).isEnabled)
    }

    @Test
    fun quizWithAWrongAnswerIsNotSentAsCorrect() {
        val utils = Utils.getInstance()
        // The test clicks option 1 (Bus) as the wrong answer, which fits correctAnswers holding
        // "0". The other numeric fields are taken as given.
        val quiz = utils.gson.fromJson("""{"id": 1004, "title": "Line quiz", "text": "Which line goes to the museum?", "elementType": 1,
            "infotainmentType": 1, "groupRef": 1004, "ratingUnits": 0, "storeRef": 0, "showInList": true, "language": "en", "rewardLabel": "a free coffee",
            "feedbackElements": [{"id": 41, "infotainmentRef": 1004, "feedbackType": 2, "layoutType": 0,
              "text": "Which line goes to the museum?", "votingOptions": "Tram|Bus", "correctAnswers": "0"}]}""", Infotainment::class.java)
        utils.setInfotainment(quiz)
        val intent = Intent(host, CampaignDetailActivity::class.java).putExtra("data", utils.gson.toJson(quiz))
        val details = Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        val options = details.findViewById<GridView>(R.id.con_feedback_gv)
        // Measuring and laying out the grid creates the option cells that getChildAt(1) clicks.
        options.measure(0, 0)
        options.layout(0, 0, 1000, 1000)

        // the wrong answer, then send
        options.getChildAt(1).performClick()
        details.findViewById<Button>(R.id.campaign_details_feedback_button).performClick()

        // The latest dialog's text must be "Not quite.", and the send button must stay enabled
        // after the wrong answer is sent.
        assertEquals("Not quite.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.con_rew_dia_tv).text.toString())
        assertEquals(true, details.findViewById<Button>(R.id.campaign_details_feedback_button).isEnabled)
    }

    @Test
    fun rewardScreenOfAContentShowsTheRewardIcon() {
        // the reward of a content with no voucher, as the content's screen opens it
        val content = Utils.getInstance().getInfotainmentByTitle("Museum night")
        // The reward screen gets the content only through its id under "infoRef".
        val intent = Intent(host, LoyaltyRedeemActivity::class.java).putExtra("infoRef", content.id)
        val screen = Robolectric.buildActivity(LoyaltyRedeemActivity::class.java, intent).setup().get()

        // Only that a drawable is set is checked, not which image it is.
        assertNotNull(screen.findViewById<ImageView>(R.id.loy_vredeem_code_iv).drawable)
    }

    @Test
    fun eventsMenuListsThePoisAndOpensOne() {
        // The permissions are denied after the app's start and before the events screen is built,
        // so only that screen sees the refusal.
        openFromMenu { tapMore(it, "Campaign events") }
        // the location permission is refused, so the POIs come in the backend's order
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        val screen = Robolectric.buildActivity(PoiActivity::class.java, started()).setup().get()
        // Robolectric does not answer permission requests itself. The test reads the request the
        // screen made and feeds it back by hand, with PERMISSION_DENIED for each requested
        // permission.
        val asked = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val rows = poiRows(screen)
        assertEquals(listOf("Main station", "City museum", "Airport"), poiNames(rows))

        // The click goes to the row's poi_cl view, not to the row itself, and the details screen
        // must then show the second POI's address.
        rows.getChildAt(1).findViewById<View>(R.id.poi_cl).performClick()
        val details = Robolectric.buildActivity(PoiDetailsActivity::class.java, started()).setup().get()
        assertEquals("Museum street 3", details.findViewById<TextView>(R.id.poi_address).text.toString())
    }

    @Test
    fun eventsMenuListsThePoisNearestToTheDeviceFirst() {
        // from the app's start, which has the location granted, the device by the City museum
        openFromMenu(52.5200 to 13.4100) { tapMore(it, "Campaign events") }

        // No permission answer is given here: the rows are read as soon as the screen is set up.
        // With the device at 52.5200, 13.4100, "City museum" must come first.
        val screen = Robolectric.buildActivity(PoiActivity::class.java, started()).setup().get()
        assertEquals(listOf("City museum", "Main station", "Airport"), poiNames(poiRows(screen)))
    }

    /**
     * Waits for the adapter to have items, then lays the list out at 1000 by 2000 so its rows
     * exist as children.
     */
    private fun poiRows(screen: PoiActivity): RecyclerView {
        val rows = screen.findViewById<RecyclerView>(R.id.poi_list_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        return rows
    }

    /**
     * Reads poi_name from each laid-out child in position order; rows outside the layout are not
     * included.
     */
    private fun poiNames(rows: RecyclerView) = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.poi_name).text.toString() }
}
