/*
 * Feedback form with an integer id and its list of LoyaltyQuestionItem questions.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyFeedbackForm(
    @SerializedName("id")
    val id : Int,
    @SerializedName("questions")
    val questions: List<LoyaltyQuestionItem>
) : Serializable
