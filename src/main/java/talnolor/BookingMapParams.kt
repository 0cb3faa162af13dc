/*
 * Serializable, all-optional parameter set for a booking map screen, encoded under the fixed
 * serial name in its annotation; each field defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.viewmodel.BookingMapParams")
data class BookingMapParams(
    val provider: String? = null,
    val geoQuery: String? = null,
    val locQuery: String? = null,
    val reconCtx: String? = null,
    val buttonText: String? = null,
    val hintText: String? = null,
    val proceedButtonText: String? = null,
    val serviceContext: String? = null
)
