package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as AlternateNames

import java.io.Serializable

/**
 * Serializable so an item can be passed in an Android Bundle or Intent; subElements is null, not
 * empty, when absent.
 */
data class LoyaltyQuestionItem(
    @AlternateNames("idx") val index: Int,
    @AlternateNames("type") val type: QuestionParamType,
    @AlternateNames("tooltip") val tooltip: String? = null,
    @AlternateNames("parameterName") val parameterName: String,
    @AlternateNames("label") val label: String,
    @AlternateNames("required") val required: Boolean = false,
    @AlternateNames("subElements") val subElements: List<LoyaltyQuestionOption>? = null
): Serializable
