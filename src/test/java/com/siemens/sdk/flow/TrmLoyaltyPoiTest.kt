/*
 * Robolectric tests of the loyalty voucher and POI screens and their view models, against a test
 * backend shared by the whole class. Most tests first join loyalty campaign 1 through the Retrofit
 * loyalty API. They list the resulting voucher through LoyaltyVouchersViewModel and redeem it
 * through LoyaltyVoucherDetailsViewModel, polling LiveData values with await while draining the
 * main looper. Screens are built from hand-made Intents that carry the voucher, its type or a
 * sponsor as extras. After each test the SDK's shared preferences are cleared.
 */
package com.siemens.sdk.flow

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent
import com.siemens.sdk.flow.loyalty.domain.LoyaltyVoucherAdapter
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackActivity
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackViewModel
import com.siemens.sdk.flow.loyalty.presentation.sponsor.LoyaltySponsorActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersViewModel
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsViewModel
import com.siemens.sdk.flow.poi.presentation.PoiViewModel
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.startApp
import de.talnolor.main.tapMore
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import talnolor.deviceAt
import talnolor.idleUntil

/**
 * The More screen's coupons entry's voucher screens (list with the distance to the sponsor's nearest shop, details, sponsor's shops,
 * redeem refused, feedback form),
 * loyalty vouchers' redeem and POIs through the SDK's view models, as the Application registers the
 * SDK at the app's start, against the backend stand-in on the address the setting names by default.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TrmLoyaltyPoiTest {

    /**
     * The backend starts once before the first test and stops after the last, so state it keeps,
     * such as joined campaigns, is shared across the class.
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
     * A plain set-up activity, new for each test instance. It is the context for Intents and the
     * Retrofit client, and both arguments of every view model's init.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java, Intent()).setup().get()

    @Before
    fun contentLoaded() = idleUntil { !Utils.getInstance().shouldBufferBanners }

    /** The SDK keeps the store of the sandbox's first start (its user, the answered feedback): each test's user is new. */
    @After
    fun tearDown() {
        // commit() writes synchronously, so the store is empty before the next test begins. The ?.
        // chain makes this do nothing while prefs is null.
        Utils.getInstance().prefs?.edit()?.clear()?.commit()
    }

    /**
     * Polls for up to 30000 ms. Each round idles the main looper so posted results reach the
     * LiveData, returns the first non-null value, or else sleeps 10 ms. After the deadline it
     * throws an AssertionError. Null means "not yet", so callers use takeIf to turn a false or
     * hidden state into null.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result from the backend")
    }

    /** Joins campaign 1, which issues its welcome voucher, and lists the user's vouchers. */
    private fun myVoucher(): LoyaltyVoucher {
        // The view model only loads after the subscribe call has succeeded, so the list it fetches
        // already contains the voucher that campaign 1 issues.
        val vouchers = LoyaltyVouchersViewModel().apply { init(activity, activity) }
        assertTrue(RetrofitClient.getInstance(activity).loyaltyApi.subscribeLoyaltyCampaign(1).execute().isSuccessful)
        vouchers.loadVoucherTypesAndMyVouchers()
        // single() requires exactly one voucher, which depends on the store being cleared after
        // each test.
        return await { vouchers.vouchersResult.value }.single()
    }

    private fun redeem(voucher: LoyaltyVoucher): LoyaltyVoucherResponse {
        val details = LoyaltyVoucherDetailsViewModel().apply { init(activity, activity) }
        // The result arrives asynchronously in redeemResult, which await polls until it is set.
        details.redeem(voucher)
        return await { details.redeemResult.value }
    }

    @Test
    fun joinedCampaignsVoucherIsListedAndRedeemed() {
        val voucher = myVoucher()
        assertEquals("Free coffee", voucher.type?.name)

        val result = redeem(voucher)
        // Right after redeeming, the response must carry the OK code, and the voucher must have a
        // redeem time and still count as active.
        assertEquals(RedeemResponse.VR_CODE_REDEEM_OK, result.responseMessage)
        assertNotNull(result.lv.lastRedeemAt)
        assertTrue(result.lv.isActive(activity))
    }

    @Test
    fun couponsMenuListsTheJoinedCampaignsVoucherWithItsShopsDistanceAndItsSponsorsShops() {
        val server = HciServer().start()
        try {
            // from the app's start, which has the location granted, the device by the City museum
            val app = startApp(server).get()
            deviceAt(52.5200, 13.4100)
            // the list shows the newest voucher first
            assertTrue(RetrofitClient.getInstance(activity).loyaltyApi.subscribeLoyaltyCampaign(2).execute().isSuccessful)
            assertTrue(RetrofitClient.getInstance(activity).loyaltyApi.subscribeLoyaltyCampaign(1).execute().isSuccessful)

            tapMore(app, "Coupons")
            // Reads the app activity's own started Intents, not the application's, until the
            // vouchers screen's Intent appears.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == LoyaltyVouchersActivity::class.java.name }
            val screen = Robolectric.buildActivity(LoyaltyVouchersActivity::class.java, started).setup().get()

            val rows = screen.findViewById<RecyclerView>(R.id.trm_loy_voucher_list_rv)
            await { rows.adapter?.takeIf { it.itemCount > 0 } }
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 2000)
            // The expected distances pin both forms: 2.8 km is expected as "3 km", while 98 m
            // stays in metres as "98 m".
            assertEquals("Free coffee", rows.getChildAt(0).findViewById<TextView>(R.id.loy_voucher_campaign_name).text.toString())
            // the sponsor's shop at the Main station, 2.8 km away
            assertEquals("3 km", rows.getChildAt(0).findViewById<TextView>(R.id.loy_voucher_distance).text.toString())
            // the day ticket's sponsor's travel centre by the City museum, 98 m away
            assertEquals("98 m", rows.getChildAt(1).findViewById<TextView>(R.id.loy_voucher_distance).text.toString())

            // the voucher's details, and from there its sponsor's shops
            rows.getChildAt(0).findViewById<View>(R.id.loy_voucher_list_cl).performClick()
            // Each screen is built from the Intent its predecessor started, read from that
            // activity's own shadow, so no other screen's Intents are consumed.
            val details = Robolectric.buildActivity(LoyaltyVoucherDetailsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            details.findViewById<View>(R.id.loyalty_voucher_sponsor_card).performClick()
            val sponsor = Robolectric.buildActivity(LoyaltySponsorActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
            assertEquals("Station Bakery", sponsor.findViewById<TextView>(R.id.loyalty_sponsor_title_tv).text.toString())
            // The shops list is laid out inline so its only row exists before street and city are
            // read from it.
            val shops = sponsor.findViewById<RecyclerView>(R.id.loy_sponsor_shops_list).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            assertEquals(1, shops.adapter!!.itemCount)
            assertEquals("Europaplatz 1", shops.getChildAt(0).findViewById<TextView>(R.id.shop_street_tv).text.toString())
            assertEquals("Berlin", shops.getChildAt(0).findViewById<TextView>(R.id.shop_city_tv).text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun campaignDetailsScreenSubscribesTheUser() {
        val api = RetrofitClient.getInstance(activity).loyaltyApi
        // Takes the first campaign with status 2. After the subscribe click the same campaign must
        // report status 1; the values are compared as the backend returns them.
        val campaign = api.getLoyaltyCampaigns().execute().body()!!.first { it.status == 2 }
        val intent = Intent(activity, LoyaltyCampaignDetailsActivity::class.java).putExtra("campaign", campaign)
        val screen = Robolectric.buildActivity(LoyaltyCampaignDetailsActivity::class.java, intent).setup().get()
        assertEquals("Ride and collect", screen.title)

        screen.findViewById<Button>(R.id.loyalty_subscribe_button).performClick()

        // While false, isFinishing becomes null, so await keeps polling until the screen closes
        // itself after subscribing.
        await { screen.isFinishing.takeIf { it } }
        assertEquals(1, api.getLoyaltyCampaigns().execute().body()!!.first { it.id == campaign.id }.status)
    }

    /** The voucher's screen, as the voucher list opens it. */
    private fun details(voucher: LoyaltyVoucher, type: LoyaltyVoucherType?): Activity {
        // The voucher and its type travel as Intent extras under "voucher" and "voucherType"; a
        // null type is passed through as it is.
        val intent = Intent(activity, LoyaltyVoucherDetailsActivity::class.java).putExtra("voucher", voucher).putExtra("voucherType", type)
        return Robolectric.buildActivity(LoyaltyVoucherDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun voucherRedeemedElsewhereIsRefusedOnItsScreen() {
        val voucher = myVoucher()
        // redeemed since the list was loaded: the screen still offers it
        redeem(voucher)
        val screen = details(voucher, voucher.type)

        // The redeem button opens a dialog whose positive button confirms. The refusal is then
        // awaited as the latest AlertDialog, and its message must be the used-up string.
        screen.findViewById<Button>(R.id.loyalty_redeem_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val refusal = await { ShadowAlertDialog.getLatestAlertDialog() }
        assertTrue(refusal.isShowing)
        assertEquals(screen.getString(R.string.trans_loy_voucher_used_up), shadowOf(refusal).message.toString())
    }

    /** The feedback form that a redeemed voucher's screen opens, once it has its questions. */
    private fun feedbackForm(redeemed: LoyaltyVoucher, type: LoyaltyVoucherType?): Button {
        // Clicks the feedback button on a newly built voucher screen and builds the form from the
        // Intent it started.
        val screen = details(redeemed, type)
        screen.findViewById<Button>(R.id.loyalty_feedback_button).performClick()
        val form = Robolectric.buildActivity(LoyaltyFeedbackActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The send button stays hidden until the questions have loaded, so a button that is not
        // visible becomes null and await keeps waiting.
        return await { form.findViewById<Button>(R.id.loyalty_feedback_send_button).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun answeredFeedbackFormIsReadOnlyAndAnotherVouchersFormOpens() {
        val voucher = myVoucher()
        val send = feedbackForm(redeem(voucher).lv, voucher.type)

        send.performClick()

        // The button's context is the form activity, which is how the test reaches the form it did
        // not keep.
        val form = send.context as Activity
        await { form.findViewById<View>(R.id.loyalty_feedback_success_cl).takeIf { it.visibility == View.VISIBLE } }
        // A new form for the same voucher, redeemed again, must have its send button disabled once
        // the first form was sent.
        assertFalse(feedbackForm(redeem(voucher).lv, voucher.type).isEnabled)
        // ten points earn a second voucher of the same type: its form is still to answer
        val api = RetrofitClient.getInstance(activity).loyaltyApi
        // One event with amount 10.0 issues a second voucher. single() with a different id picks
        // it and fails if there is not exactly one such voucher.
        api.setLoyaltyEvents(listOf(LoyaltyEvent(name = "ride", amount = 10.0, eventType = 1))).execute()
        val second = api.getMyVouchers().execute().body()!!.single { it.id != voucher.id }
        assertTrue(feedbackForm(redeem(second).lv, voucher.type).isEnabled)
    }

    @Test
    fun untouchedRatingIsSentAsTheStarsItShows() {
        val voucher = myVoucher()
        val send = feedbackForm(redeem(voucher).lv, voucher.type)
        val form = send.context as Activity
        // Records the stars shown before anything is touched; these are what the answered form
        // must show later.
        val shown = stars(form.findViewById(R.id.loyalty_feedback_questions_ll))

        send.performClick()

        await { form.findViewById<View>(R.id.loyalty_feedback_success_cl).takeIf { it.visibility == View.VISIBLE } }
        // the answered form shows the stars that were sent
        val answered = feedbackForm(redeem(voucher).lv, voucher.type).context as Activity
        assertEquals(shown, stars(answered.findViewById(R.id.loyalty_feedback_questions_ll)))
    }

    /**
     * Depth-first search over the view tree. A RatingBar gives its rating, a ViewGroup gives the
     * first non-null rating among its children in order, and any other view gives null. With
     * several bars only the first found counts.
     */
    private fun stars(view: View): Float? =
        (view as? RatingBar)?.rating ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { stars(it) }

    @Test
    fun feedbackTheBackendRefusesIsReportedAsFailed() {
        // not redeemed yet: the backend takes no feedback for it
        val voucher = myVoucher()
        // The voucher id is set directly on the view model; no screen is involved.
        val feedback = LoyaltyFeedbackViewModel().apply { init(activity, activity); voucherId = voucher.id }

        feedback.sendFeedback(emptyList())

        // await works for false here because a false Boolean is not null. The failure must also
        // leave no previous answer stored.
        assertFalse(await { feedback.responseResult.value })
        assertNull(feedback.getPreviousAnswer())
    }

    @Test
    fun voucherOfAnUnknownTypeClosesItsScreen() {
        // With a null type, the screen must already be finishing when setup returns.
        assertTrue(details(myVoucher(), null).isFinishing)
    }

    @Test
    fun voucherOfAnUnknownTypeIsListedWithItsCode() {
        // copy keeps the voucher's code and every other field and changes only the type reference
        // and the type.
        val voucher = myVoucher().copy(voucherTypeRef = 99, type = null)
        val rows = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // The adapter gets null as its second argument and a click callback that does nothing.
            // The list of one voucher is submitted before the manual measure and layout create its
            // row.
            adapter = LoyaltyVoucherAdapter(activity, null) { _, _, _ -> }.apply { submitList(listOf(voucher)) }
            measure(0, 0)
            layout(0, 0, 1000, 2000)
        }

        // With no type to name, the row must show the voucher's own code.
        assertEquals(voucher.voucherCode, rows.getChildAt(0).findViewById<TextView>(R.id.loy_voucher_code).text.toString())
    }

    @Test
    fun sponsorWithoutBranchInfoShowsNoShops() {
        // The sponsor carries only an id and a name, with no shop data.
        val intent = Intent(activity, LoyaltySponsorActivity::class.java).putExtra("sponsor", LoyaltySponsor(id = 9, name = "Corner kiosk"))
        val sponsor = Robolectric.buildActivity(LoyaltySponsorActivity::class.java, intent).setup().get()

        assertEquals("Corner kiosk", sponsor.findViewById<TextView>(R.id.loyalty_sponsor_title_tv).text.toString())
        // The count is read from the adapter, so no layout pass is needed to check it.
        assertEquals(0, sponsor.findViewById<RecyclerView>(R.id.loy_sponsor_shops_list).adapter!!.itemCount)
    }

    @Test
    fun poisAreListedNearestFirst() {
        val pois = PoiViewModel().apply { init(activity, activity) }
        // The provider name "test" only labels the Location. The coordinates are the ones the
        // other tests use for the position by the City museum.
        val museum = Location("test").apply { latitude = 52.5200; longitude = 13.4100 }

        pois.requestAllPois(museum)

        // await returns the first non-null poiResult, so the list's order is checked as the view
        // model delivers it, nearest first from that position.
        val list = await { pois.poiResult.value }
        assertEquals(listOf("City museum", "Main station", "Airport"), list.map { it.name })
    }
}
