/*
 * Fetches loyalty voucher types and then the user's vouchers from a Retrofit API, and posts the
 * joined list as a one-shot event. init must run first because it sets the lateinit fields that
 * every other method reads. A types response with a body stores the types, starts the voucher
 * request with them, and saves the types that have reached a limit. The voucher response links
 * each voucher to its type, then posts, caches and saves the list.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.siemens.sdk.flow.loyalty.LoyaltyManager
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyVouchersViewModel : ViewModel() {
    private lateinit var api: LoyaltyApi
    /**
     * A null value tells observers that a request failed or that the types body was null.
     */
    private val _vouchersResult by lazy { SingleLiveEvent<List<LoyaltyVoucher>?>() }
    val vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>?> get() = _vouchersResult
    private lateinit var utils: Utils
    private lateinit var loyaltyManager: LoyaltyManager

    /**
     * Calling any other method before this throws, because the lateinit fields are still unset.
     */
    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context).loyaltyApi
        loyaltyManager = LoyaltyManager.getInstance(context)
    }

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    fun loadVoucherTypesAndMyVouchers() = viewModelScope.launch {
        api.getLoyaltyVoucherTypes().enqueue(object : Callback<List<LoyaltyVoucherType>> {
            override fun onFailure(call: Call<List<LoyaltyVoucherType>>, t: Throwable) {
                Log.e("LoyaltyVouchersViewModel", t.message.toString())
                _vouchersResult.value = null
            }

            override fun onResponse(
                call: Call<List<LoyaltyVoucherType>>,
                response: Response<List<LoyaltyVoucherType>>
            ) {
                // A null body, as on an error status, posts null to observers.
                if (response.body() == null) _vouchersResult.value = null
                response.body()?.let { voucherTypes ->
                    utils.setLoyaltyVoucherType(voucherTypes)
                    // The voucher request runs asynchronously, so the limit checks below do not
                    // wait for it.
                    loadMyVouchers(voucherTypes)
                    // Voucher types whose issue or redeem limit is reached are stored as unwanted
                    val vouchersOverIssued =
                        voucherTypes.filter { it.maxVouchers != null && it.issuedCount != null }
                            .filter { it.issuedCount!!.toInt() >= it.maxVouchers!!.toInt() }
                    // Example: maxRedeems 5 with redeemCount 5 is listed, and 4 is not. A type
                    // with either value null is dropped by the first filter, so the !! cannot
                    // throw.
                    val vouchersOverRedeemed =
                        voucherTypes.filter { it.redeemCount != null && it.maxRedeems != null }
                            .filter { it.redeemCount!!.toInt() >= it.maxRedeems!!.toInt() }
                    // An empty list is saved too, so an earlier saved set is replaced when no
                    // type is over its limit.
                    loyaltyManager.saveUnwantedVouchers(vouchersOverIssued, "vouchersOverIssued")
                    loyaltyManager.saveUnwantedVouchers(
                        vouchersOverRedeemed,
                        "vouchersOverRedeemed"
                    )
                }
            }
        })
    }

    private fun loadMyVouchers(voucherTypes: List<LoyaltyVoucherType>) = viewModelScope.launch {
        api.getMyVouchers().enqueue(object : Callback<List<LoyaltyVoucher>> {
            override fun onFailure(call: Call<List<LoyaltyVoucher>>, t: Throwable) {
                _vouchersResult.value = null
            }

            override fun onResponse(
                call: Call<List<LoyaltyVoucher>>,
                response: Response<List<LoyaltyVoucher>>
            ) {
                // A null body here posts nothing, unlike the types call, so observers get no
                // value.
                response.body()?.let { list ->
                    list.map { voucher -> voucher.type = voucherTypes.firstOrNull { it.id == voucher.voucherTypeRef } }
                    _vouchersResult.value = list
                    utils.setLoyaltyVouchers(list)
                    loyaltyManager.saveVouchersWallet(list)
                }
            }
        })
    }

}
