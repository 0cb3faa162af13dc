package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable

/**
 * The partner behind a voucher type; branchInfo holds its shops as a JSON string.
 */
data class LoyaltySponsor(
    val id: Int? = null,
    val name: String = "",
    val description: String? = null,
    val iconRef: String? = null,
    val logoRef: String? = null,
    val webUrl: String? = null,
    val branchInfo: String? = null
) : Serializable
