package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable

/**
 * One tier of a tiered campaign with its benefit in percent.
 */
data class LoyaltyTierType(val id: Int = 0, val benefitValue: Double = 0.0) : Serializable
