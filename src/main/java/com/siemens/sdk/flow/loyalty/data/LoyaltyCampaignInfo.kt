package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable

/**
 * The user's standing in one loyalty campaign: subscription status, account and counter values,
 * reached tier and the vouchers earned.
 */
data class LoyaltyCampaignInfo(
    val id: Int = 0,
    val status: Int = 0,
    val loyaltyCampaignRef: LoyaltyCampaign,
    val loyaltyTierId: Int? = null,
    val loyaltyAccount: LoyaltyAccount = LoyaltyAccount(),
    val loyaltyCounter: LoyaltyCounter = LoyaltyCounter(),
    val loyaltyVouchers: List<LoyaltyVoucher>? = null
) : Serializable

data class LoyaltyAccount(val accountValue: Double = 0.0) : Serializable

data class LoyaltyCounter(val counterValue: Double = 0.0) : Serializable
