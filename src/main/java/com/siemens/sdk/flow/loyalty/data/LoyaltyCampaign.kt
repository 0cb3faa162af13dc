package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable
import java.util.Date

/**
 * A loyalty campaign. Type 3 campaigns reward by tiers; subscriptionType 1 needs the user to
 * subscribe first.
 */
data class LoyaltyCampaign(
    val id: Int = 0,
    val name: String = "",
    val status: Int = 0,
    val campaignType: Int = 0,
    val subscriptionType: Int? = null,
    val imageRef: String? = null,
    val campaignLabel: String? = null,
    val description: String? = null,
    val preconditionsLabel: String? = null,
    val campaignStart: Date,
    val campaignEnd: Date,
    val loyaltyAccountType: LoyaltyUnitType = LoyaltyUnitType(),
    val loyaltyCounterType: LoyaltyUnitType = LoyaltyUnitType(),
    val loyaltyRewardType: LoyaltyRewardType = LoyaltyRewardType()
) : Serializable

/**
 * How an account or counter is shown; visibility 0 hides it.
 */
data class LoyaltyUnitType(
    val label: String = "",
    val unitsLabel: String = "",
    val visibility: Int = 0
) : Serializable

data class LoyaltyRewardType(
    val rewardCurrentTierType: Int? = null,
    val loyaltyTierGroup: LoyaltyTierGroup = LoyaltyTierGroup()
) : Serializable

data class LoyaltyTierGroup(val loyaltyTierTypes: List<LoyaltyTierType> = emptyList()) : Serializable
