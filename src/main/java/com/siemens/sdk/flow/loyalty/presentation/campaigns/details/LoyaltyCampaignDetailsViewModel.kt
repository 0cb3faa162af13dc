/*
 * Reads one campaign from the starting intent and sends a subscribe request for it, reporting the
 * outcome through LiveData. init must run first, since it sets the lateinit utils and api fields
 * used by getDetailLabel and subscribeCampaign. Calling either of those before init throws an
 * UninitializedPropertyAccessException.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.Utils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One loyalty campaign from the starting intent, and subscribing the user to it.
 */
class LoyaltyCampaignDetailsViewModel : ViewModel() {

    /**
     * Stays null until the first subscribe request finishes; it then holds true for a successful
     * HTTP status and false for an error status or a failed call.
     */
    private val subscribeResult = MutableLiveData<Boolean?>()
    private lateinit var utils: Utils
    private lateinit var api: LoyaltyApi

    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context).loyaltyApi
    }

    fun getSubscribeResult(): LiveData<Boolean?> = subscribeResult

    fun getCurrentCampaign(intent: Intent): LoyaltyCampaignInfo? =
        intent.getSerializableExtra("campaign") as LoyaltyCampaignInfo?

    fun getDetailLabel(label: String?): String = utils.getLabel(label) ?: ""

    /** Campaigns with subscription type 1 wait for the user's subscription while in status 2. */
    fun isCampaignUnsubscribed(info: LoyaltyCampaignInfo): Boolean =
        info.loyaltyCampaignRef.subscriptionType == 1 && info.status == 2

    fun subscribeCampaign(id: Int) {
        api.subscribeLoyaltyCampaign(id).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // isSuccessful is true only for codes 200 to 299, so a 404 or 500 response posts
                // false; the body is not read.
                subscribeResult.value = response.isSuccessful
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                subscribeResult.value = false
            }
        })
    }
}
