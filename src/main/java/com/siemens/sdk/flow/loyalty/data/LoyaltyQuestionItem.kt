/*
 * Gson-mapped, serializable definition of one loyalty question: its position, input type,
 * parameter name, label, an optional tooltip and optional choices.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * subElements is nullable, so code reading the choices must handle a question that has none.
 */
data class LoyaltyQuestionItem(
    @SerializedName("idx") val index: Int,
    @SerializedName("type") val type: QuestionParamType,
    @SerializedName("tooltip") val tooltip: String? = null,
    @SerializedName("parameterName") val parameterName: String,
    @SerializedName("label") val label: String,
    @SerializedName("required") val required: Boolean = false,
    @SerializedName("subElements") val subElements: List<LoyaltyQuestionOption>? = null
): Serializable
