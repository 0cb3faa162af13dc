/*
 * Gson-serializable answer to a rating-group question, holding its index and a map of integer keys
 * to optional ratings.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

data class LoyaltyRatingAnswer(
    @Transient
    private val parameter: String,

    @SerializedName("idx")
    var idx: Int,

    @SerializedName("value")
    var value: MutableMap<Int, Int?>?,

    @SerializedName("type")
    val type: QuestionParamType = QuestionParamType.RATING_GROUP
): LoyaltyAnswer(parameter)
