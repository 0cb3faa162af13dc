package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as AlternateNames

data class LoyaltyRatingAnswer(
    @Transient
    private val parameter: String,

    @AlternateNames("idx")
    var idx: Int,

    @AlternateNames("value")
    var value: MutableMap<Int, Int?>?,

    @AlternateNames("type")
    val type: QuestionParamType = QuestionParamType.RATING_GROUP
): LoyaltyAnswer(parameter)
