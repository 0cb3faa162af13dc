package com.siemens.sdk.flow.loyalty.data

import talnolor.SerializedName
import java.io.Serializable

/**
 * Each answer subclass adds its own idx, value and type; only parameterName lives here.
 */
sealed class LoyaltyAnswer(
    @SerializedName("parameterName")
    val parameterName: String
) : Serializable
