/*
 * Product status model decoded by kotlinx.serialization. Each property reads the key named in its
 * SerialName, and keys missing from the input take the defaults: zero, empty lists or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the type's serial name, which polymorphic serialization uses as
 * its discriminator; it is not a field key.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProductStatus")
class ProductStatus(
   @SerialName("delCntL")
    var delayedCounts: List<Int> = emptyList(),

   @SerialName("delGrpL")
    var delayedGroups: List<Int> = emptyList(),

   @SerialName("aCncl")
    var abortedCount: Int = 0,

   @SerialName("aDel")
    var deletedCount: Int = 0,

   @SerialName("aOnt")
    var onTimeCount: Int = 0,

   @SerialName("aPartCncl")
    var partialCancelCount: Int = 0,

   @SerialName("cncl")
    var cancelledCount: Int = 0,

   @SerialName("cnt")
    var count: Int = 0,

   @SerialName("code")
    var code: Int = 0,

   @SerialName("him")
    var himCount: Int = 0,

   @SerialName("himIcoX")
    var himIconCount: Int? = null,

   @SerialName("icoX")
    var iconCount: Int? = null,

   @SerialName("ont")
    var ontCount: Int = 0,

   @SerialName("rt")
    var rtCount: Int = 0,

   @SerialName("rtIcoX")
    var rtIconCount: Int? = null,

   @SerialName("txt")
    var text: String? = null
)
