/*
 * Answer holding a nullable Int, defaulting to type RADIO_GROUP; parameter is transient and only
 * feeds the inherited parameterName.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class LoyaltyIntAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("value")
    var value: Int?,
    @SerializedName("type")
    val type: QuestionParamType = QuestionParamType.RADIO_GROUP
) : LoyaltyAnswer(parameter)
