/*
 * Retrofit interface for the loyalty backend. It covers subscribing to a campaign, reading
 * campaign infos, vouchers and voucher types, posting loyalty events, redeeming a voucher and
 * sending voucher feedback. Each method returns an unexecuted Call, which the caller must execute
 * or enqueue. Paths resolve against the Retrofit instance's base URL.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import org.json.JSONObject;

public interface LoyaltyApi {

    @GET("subscribeToLoyaltyCampaign")
    Call<JSONObject> subscribeLoyaltyCampaign(@Query("cid") Integer campaign);

    @GET("getMyCampaignInfos")
    Call<List<LoyaltyCampaignInfo>> getLoyaltyCampaigns();

    @GET("getMyVouchers")
    Call<List<LoyaltyVoucher>> getMyVouchers();

    @GET("getMyLoyaltyVoucherTypes")
    Call<List<LoyaltyVoucherType>> getLoyaltyVoucherTypes();

    @POST("setLoyaltyEvents")
    Call<List<LoyaltyEvent>> setLoyaltyEvents(@Body List<LoyaltyEvent> events);

    @POST("loyalty/redeemMyVoucher")
    Call<LoyaltyVoucherResponse> redeemMyVoucher(@Body LoyaltyVoucher voucher);

    @POST("loyalty/setMyVoucherFeedback")
    Call<LoyaltyVoucher> setMyVoucherFeedback(@Body LoyaltyFeedbackResponse response);
}
