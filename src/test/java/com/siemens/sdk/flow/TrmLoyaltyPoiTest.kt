package com.siemens.sdk.flow

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.loyalty.data.LoyaltyRatingAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackViewModel
import com.siemens.sdk.flow.loyalty.presentation.sponsor.LoyaltySponsorActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersViewModel
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsViewModel
import com.siemens.sdk.flow.poi.presentation.PoiViewModel
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.menu.navigationactions.TrmCoupons
import de.talnolor.stubs.TrmBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnolor.TrmServices
import java.net.URI

/**
 * The coupons menu's voucher screens (list, details, sponsor's shops), and loyalty vouchers (redeem,
 * feedback) and POIs through the SDK's view models, against the backend stand-in on the address the
 * setting names.
 */
@RunWith(RobolectricTestRunner::class)
class TrmLoyaltyPoiTest {

    private lateinit var backend: TrmBackend
    private lateinit var activity: Activity
    private val vmName = System.getProperty("java.vm.name")

    @Before
    fun setUp() {
        // Retrofit delivers callbacks on the main thread only when it sees an Android VM.
        System.setProperty("java.vm.name", "Dalvik")
        activity = Robolectric.buildActivity(Activity::class.java, Intent()).setup().get()
        // the SDK's context, which its start (Trm.init) sets
        Utils.getInstance().init(activity)
        val url = URI(activity.getString(R.string.setting_trm_server_url))
        backend = TrmBackend(url.port).start()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.setProperty("java.vm.name", vmName)
    }

    private fun <T> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result from the backend")
    }

    /** Joins campaign 1, which issues its welcome voucher, and lists the user's vouchers. */
    private fun myVoucher(): LoyaltyVoucher {
        val vouchers = LoyaltyVouchersViewModel().apply { init(activity, activity) }
        assertTrue(RetrofitClient.getInstance(activity).loyaltyApi.subscribeLoyaltyCampaign(1).execute().isSuccessful)
        vouchers.loadVoucherTypesAndMyVouchers()
        return await { vouchers.vouchersResult.value }.single()
    }

    private fun redeem(voucher: LoyaltyVoucher): LoyaltyVoucherResponse {
        val details = LoyaltyVoucherDetailsViewModel().apply { init(activity, activity) }
        details.redeem(voucher)
        return await { details.redeemResult.value }
    }

    @Test
    fun joinedCampaignsVoucherIsListedAndRedeemed() {
        val voucher = myVoucher()
        assertEquals("Free coffee", voucher.type?.name)

        val result = redeem(voucher)
        assertEquals(RedeemResponse.VR_CODE_REDEEM_OK, result.responseMessage)
        assertNotNull(result.lv.lastRedeemAt)
        assertTrue(result.lv.isActive(activity))
    }

    @Test
    fun couponsMenuListsTheJoinedCampaignsVoucherWithItsSponsorsShops() {
        TrmServices.register(activity, null)
        assertTrue(RetrofitClient.getInstance(activity).loyaltyApi.subscribeLoyaltyCampaign(1).execute().isSuccessful)

        TrmCoupons.execute(activity)
        val screen = Robolectric.buildActivity(LoyaltyVouchersActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        val rows = screen.findViewById<RecyclerView>(R.id.trm_loy_voucher_list_rv)
        await { rows.adapter?.takeIf { it.itemCount > 0 } }
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        assertEquals("Free coffee", rows.getChildAt(0).findViewById<TextView>(R.id.loy_voucher_campaign_name).text.toString())

        // the voucher's details, and from there its sponsor's shops
        rows.getChildAt(0).findViewById<View>(R.id.loy_voucher_list_cl).performClick()
        val details = Robolectric.buildActivity(LoyaltyVoucherDetailsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        details.findViewById<View>(R.id.loyalty_voucher_sponsor_card).performClick()
        val sponsor = Robolectric.buildActivity(LoyaltySponsorActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals("Station Bakery", sponsor.findViewById<TextView>(R.id.loyalty_sponsor_title_tv).text.toString())
        assertEquals(1, sponsor.findViewById<RecyclerView>(R.id.loy_sponsor_shops_list).adapter!!.itemCount)
    }

    @Test
    fun campaignDetailsScreenSubscribesTheUser() {
        val api = RetrofitClient.getInstance(activity).loyaltyApi
        val campaign = api.getLoyaltyCampaigns().execute().body()!!.first { it.status == 2 }
        val intent = Intent(activity, LoyaltyCampaignDetailsActivity::class.java).putExtra("campaign", campaign)
        val screen = Robolectric.buildActivity(LoyaltyCampaignDetailsActivity::class.java, intent).setup().get()
        assertEquals("Ride and collect", screen.title)

        screen.findViewById<Button>(R.id.loyalty_subscribe_button).performClick()

        await { screen.isFinishing.takeIf { it } }
        assertEquals(1, api.getLoyaltyCampaigns().execute().body()!!.first { it.id == campaign.id }.status)
    }

    @Test
    fun secondRedeemOfAVoucherIsRefused() {
        val voucher = myVoucher()
        redeem(voucher)

        val again = redeem(voucher)
        assertEquals(RedeemResponse.VR_CODE_VOUCHER_USED_UP, again.responseMessage)
    }

    @Test
    fun feedbackOnARedeemedVoucherIsSentAndKept() {
        val voucher = myVoucher()
        redeem(voucher)
        activity.intent = Intent().putExtra("voucherId", voucher.id).putExtra("voucherTypeId", voucher.voucherTypeRef)
        val feedback = LoyaltyFeedbackViewModel().apply { init(activity, activity) }

        feedback.sendFeedback(listOf(LoyaltyRatingAnswer("taste", 0, mutableMapOf(0 to 5))))

        assertEquals(true, await { feedback.responseResult.value })
        assertEquals(voucher.id, feedback.getPreviousAnswer()?.voucherRef)
    }

    @Test
    fun poisAreListedNearestFirst() {
        val pois = PoiViewModel().apply { init(activity, activity) }
        val museum = Location("test").apply { latitude = 52.5200; longitude = 13.4100 }

        pois.requestAllPois(museum)

        val list = await { pois.poiResult.value }
        assertEquals(listOf("City museum", "Main station", "Airport"), list.map { it.name })
    }
}
