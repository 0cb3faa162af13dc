/*
 * Sealed base of every loyalty answer type; holds the serialized parameter name.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed class LoyaltyAnswer(
    @SerializedName("parameterName")
    val parameterName: String
) : Serializable
