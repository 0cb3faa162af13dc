/*
 * Feedback response with a timestamp, voucher reference and answer list that may hold nulls; id
 * defaults to null when omitted.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class LoyaltyFeedbackResponse (
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("timestamp")
    val timestamp: Date,
    @SerializedName("voucherRef")
    var voucherRef: Int,
    @SerializedName("answers")
    val answers : List<LoyaltyAnswer?>
) : Serializable
