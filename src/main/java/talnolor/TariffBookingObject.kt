/*
 * A serializable record of one tariff booking that groups its fare description, price, and spatial
 * and temporal validity with a few plain attributes. Every property has a default, either null or
 * false for flatFare, so decoding accepts input that leaves any of them out.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.TariffBookingObject")
public final data class TariffBookingObject(
  public final val fareProperties: TariffFareProperties? = null,
  public final val farePrice: TariffFarePrice? = null,
  public final val spatialValidity: TariffSpatialFareValidity? = null,
  public final val temporalValidity: TariffTemporalFareValidity? = null,
  public final val customerType: Int? = null,
  public final val flatFare: Boolean = false,
  public final val fareSupplier: String? = null,
  public final val level: Int? = null,
  public final val path: String? = null,
  public final val product: Int? = null
)
