/*
 * Fetches loyalty campaigns and vouchers from the loyalty API, narrows them, and publishes the
 * results through one-shot live events, while handing the raw lists to Utils. init wires up Utils,
 * TrmUtils and the API client. It has to run before any other call, because those fields are
 * lateinit. Each load launches a coroutine that only enqueues a Retrofit call, and the results
 * arrive in callbacks. sendLoyaltyEvent posts a single event and then reloads both lists, and
 * getSumCampaignCount formats a balance read through TrmUtils.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.TrmUtils
import com.siemens.sdk.flow.utils.Utils

import java.text.DecimalFormat

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyCampaignsViewModel : ViewModel() {
    private val _campaignsResult by lazy { SingleLiveEvent<List<LoyaltyCampaignInfo>>() }
    private val _vouchersResult by lazy { SingleLiveEvent<List<LoyaltyVoucher>>() }
    val campaignsResult: SingleLiveEvent<List<LoyaltyCampaignInfo>>
        get() = _campaignsResult
    val vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>>
        get() = _vouchersResult
    lateinit var utils: Utils
    private lateinit var api: LoyaltyApi
    private lateinit var trmUtils: TrmUtils

    /**
     * This is the only place the lateinit fields are set, so calling a load or send method first
     * throws UninitializedPropertyAccessException.
     */
    fun init(context: Context, activity: Activity) {
        this.utils = Utils.getInstance().init(activity)
        this.trmUtils = TrmUtils.getInstance(activity)
        this.api = RetrofitClient.getInstance(context).loyaltyApi
    }

    fun loadLoyaltyCampaigns() {
        viewModelScope.launch {
            api.getLoyaltyCampaigns()
                .enqueue(object : Callback<List<LoyaltyCampaignInfo>?> {
                    override fun onFailure(call: Call<List<LoyaltyCampaignInfo>?>, t: Throwable) {
                        // A failed request publishes null, so observers must handle a null list.
                        // An empty body below publishes nothing at all.
                        _campaignsResult.value = null
                    }

                    override fun onResponse(
                        call: Call<List<LoyaltyCampaignInfo>?>,
                        response: Response<List<LoyaltyCampaignInfo>?>
                    ) {
                        if (response.body() == null) {
                            return
                        }
                        // Observers get the filtered list, while Utils stores the full, unfiltered
                        // response.
                        _campaignsResult.value = filterActiveCampaigns(response.body()!!)
                        utils.setLoyaltyCampaignInfo(response.body()!!)
                    }
                })
        }
    }

    /**
     * Keeps items whose own status and referenced campaign status are both positive. Type 3
     * campaigns also need a tier match: with rewardCurrentTierType 2, an item with loyaltyTierId 2
     * is kept, while one with 5 or a null tier type is dropped. All other campaign types pass.
     */
    fun filterActiveCampaigns(list: List<LoyaltyCampaignInfo>): List<LoyaltyCampaignInfo> {
        val filtered = list.filter { item ->
            item.status > 0 && item.loyaltyCampaignRef.status > 0
        }
        val result = mutableListOf<LoyaltyCampaignInfo>()
        filtered.forEach {

            if (it.loyaltyCampaignRef.campaignType == 3) {
                // check if loyaltytierid assigned to
                val te =
                    it.loyaltyCampaignRef.loyaltyRewardType.rewardCurrentTierType
                if (te != null && te == it.loyaltyTierId) {
                    result.add(it)
                }
            } else {

                result.add(it)
            }
        }
        return result
    }

    /**
     * The returned Job completes once the call is enqueued, not when the response arrives.
     */
    fun loadMyVouchers(): Job {
        return viewModelScope.launch {
            api.getMyVouchers().enqueue(object : Callback<List<LoyaltyVoucher>?> {
                override fun onFailure(call: Call<List<LoyaltyVoucher>?>, t: Throwable) {
                    _vouchersResult.value = null
                }

                override fun onResponse(
                    call: Call<List<LoyaltyVoucher>?>,
                    response: Response<List<LoyaltyVoucher>?>
                ) {
                    if (response.body() == null) {
                        return
                    }
                    // As with campaigns, observers see the reordered list and Utils keeps the
                    // response as received.
                    _vouchersResult.value = filterActiveVouchers(response.body()!!)
                    utils.setLoyaltyVouchers(response.body()!!)
                }
            })
        }
    }

    fun filterActiveVouchers(vouchers: List<LoyaltyVoucher>): List<LoyaltyVoucher> {
        // Only reverses the order, returning a view backed by the input list; nothing is removed.
        return vouchers.asReversed()
    }

    /**
     * The first balance returned for the "€" unit is formatted with at most two decimals and no
     * trailing zeros, so 2.456 becomes "2.46" and 3.0 becomes "3"; symbol is then appended.
     */
    fun getSumCampaignCount(symbol: String): String {
        val dc = DecimalFormat("#.##")
        dc.maximumFractionDigits = 2

        val account = ((trmUtils.trm.loyaltyRedeemHelper.getUnitBalance("€",true).get(0) as LoyaltyRedeemHelper.LoyaltyBalance).account)
        return dc.format(account) + symbol
    }

    /**
     * The request carries just this one event built from amount. On failure only its id and the
     * error are logged, and the queue is left untouched.
     */
    fun sendLoyaltyEvent(amount: Double) {
        val event = utils.getLe("sim event", amount)

        viewModelScope.launch {
            api.setLoyaltyEvents(listOf(event)).enqueue(object : Callback<List<LoyaltyEvent>> {
                override fun onFailure(call: Call<List<LoyaltyEvent>>, t: Throwable) {
                    val failedEvents: List<LoyaltyEvent>? = listOf(event)
                    if(failedEvents != null){
                        for(le in failedEvents){
                            Log.i("TAG", "onFailure: ${le.id}")
                        }
                    }
                    Log.i("TAG", "onFailure: ${t.message}\n${t.stackTraceToString()}")
                }

                override fun onResponse(
                    call: Call<List<LoyaltyEvent>>,
                    response: Response<List<LoyaltyEvent>>
                ) {
                    // This runs for every HTTP reply, including error codes. It clears the queue
                    // only on success and then refreshes both campaigns and vouchers.
                    if (response.isSuccessful) {
                        utils.clearLoyaltEventQueue()
                    }
                    loadLoyaltyCampaigns()
                    loadMyVouchers()
                }
            })
        }
    }

}
