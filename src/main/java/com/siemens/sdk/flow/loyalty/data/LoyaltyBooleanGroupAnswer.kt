/*
 * Answer holding an ordered list of Booleans for a group; its BOOLEAN_GROUP default type lets the
 * deserializer rebuild it from a JSON array.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class LoyaltyBooleanGroupAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("value")
    var value: List<Boolean>?,
    @SerializedName("type")
    val type: QuestionParamType = QuestionParamType.BOOLEAN_GROUP
) : LoyaltyAnswer(parameter)
