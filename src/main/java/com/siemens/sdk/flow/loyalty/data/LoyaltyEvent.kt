package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable
import java.util.Date

/**
 * Something the user did that counts towards loyalty campaigns, such as a purchase amount.
 */
data class LoyaltyEvent(
    val id: Int = 0,
    val name: String,
    val amount: Double,
    val eventType: Int,
    val reference: String? = null,
    val user: String? = null,
    val timestamp: Date? = null
) : Serializable
