package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as AlternateNames

import java.io.Serializable

/**
 * Serializable, so nested inside LoyaltyQuestionItem it serializes too.
 */
data class LoyaltyQuestionOption(
    @AlternateNames("label") val label: String,
    @AlternateNames("value") val value: Int
) : Serializable
