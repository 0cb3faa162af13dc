/*
 * Loyalty answer with a nullable Boolean value; its type defaults to BOOLEAN, the tag
 * LoyaltyAnswerDeserializer maps back to this class.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class LoyaltyBooleanAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("value")
    var value: Boolean?,
    @SerializedName("type")
    val type :QuestionParamType = QuestionParamType.BOOLEAN
) : LoyaltyAnswer(parameter)
