/*
 * Holds one string answer for Gson: idx, value and type serialize, while the transient parameter
 * only goes to LoyaltyAnswer.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

data class LoyaltyStringAnswer(
        @Transient private val parameter: String,
        @SerializedName("idx") var idx: Int,
        @SerializedName("value") var value: String?,
        @SerializedName("type") val type: QuestionParamType = QuestionParamType.STRING
) : LoyaltyAnswer(parameter)
