package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;

import talnolor.ApiCall;
import talnolor.BodyParam;
import talnolor.HttpGet;
import talnolor.HttpPost;
import talnolor.QueryParam;

import java.util.List;

import org.json.JSONObject;

public interface LoyaltyApi {

    @HttpGet("subscribeToLoyaltyCampaign")
    ApiCall<JSONObject> subscribeLoyaltyCampaign(@QueryParam("cid") Integer campaign);

    @HttpGet("getMyCampaignInfos")
    ApiCall<List<LoyaltyCampaignInfo>> getLoyaltyCampaigns();

    @HttpGet("getMyVouchers")
    ApiCall<List<LoyaltyVoucher>> getMyVouchers();

    @HttpGet("getMyLoyaltyVoucherTypes")
    ApiCall<List<LoyaltyVoucherType>> getLoyaltyVoucherTypes();

    /**
     * Posts the whole event list as the body and expects a list of events back.
     */
    @HttpPost("setLoyaltyEvents")
    ApiCall<List<LoyaltyEvent>> setLoyaltyEvents(@BodyParam List<LoyaltyEvent> events);

    /**
     * The redeem and feedback calls sit under the "loyalty/" path prefix; the other calls do not.
     */
    @HttpPost("loyalty/redeemMyVoucher")
    ApiCall<LoyaltyVoucherResponse> redeemMyVoucher(@BodyParam LoyaltyVoucher voucher);

    @HttpPost("loyalty/setMyVoucherFeedback")
    ApiCall<LoyaltyVoucher> setMyVoucherFeedback(@BodyParam LoyaltyFeedbackResponse response);
}
