/*
 * Exposes an app tariff product model through the `TariffProductData` interface. Every property is
 * a getter that reads the wrapped model on each access, so nothing is cached and later changes to
 * the model show through. Stops need no conversion, because `TariffLocation` is the app's own
 * `Location`.
 */
package talnolor

import de.talnolor.data.TariffProductData
import java.util.Date

/** The stops of a tariff product are the app's locations. */
typealias TariffLocation = Location
/**
 * Alias so the interface's library type reads as the app's `TicketingLibraryType`.
 */
typealias RequiredLibrary = TicketingLibraryType

/** Hands a product's stop on as the location the shop connector reads. */
internal fun TariffLocationAdapter(location: Location): TariffLocation = location

internal class TariffProductDataAdapter(
    private val tariffProductData: TariffProductDataModel,
) : TariffProductData {
    override val comfortLevelIdentifier: String? get() = tariffProductData.comfortLevelIdentifier

    override val currency: String? get() = tariffProductData.currency

    override val customerTypeIdentifier: String? get() = tariffProductData.customerTypeIdentifier

    /**
     * A null stop stays null. A present one passes through `TariffLocationAdapter` unchanged. The
     * same holds for start and via locations.
     */
    override val destinationLocation: TariffLocation? get() = tariffProductData.destinationLocation?.let(::TariffLocationAdapter)

    override val path: String get() = tariffProductData.path

    /**
     * Passed through as the model's integer price, with no unit conversion.
     */
    override val price: Int get() = tariffProductData.price

    override val productIdentifier: String get() = tariffProductData.productIdentifier

    override val productOwnerIdentifier: String? get() = tariffProductData.productOwnerIdentifier

    override val quantity: Int get() = tariffProductData.quantity

    override val reconstructionKey: String get() = tariffProductData.reconstructionKey

    override val service: String get() = tariffProductData.service

    override val startLocation: TariffLocation? get() = tariffProductData.startLocation?.let(::TariffLocationAdapter)

    override val tariffLevelIdentifier: String? get() = tariffProductData.tariffLevelIdentifier

    /**
     * A null zone list is kept as null, not turned into an empty list.
     */
    override val tariffZoneIdentifiers: List<String>? get() = tariffProductData.tariffZoneIdentifiers

    override val validityBegin: Date? get() = tariffProductData.validityBegin

    override val viaLocation: TariffLocation? get() = tariffProductData.viaLocation?.let(::TariffLocationAdapter)

    override val isFlatFare: Boolean get() = tariffProductData.isFlatFare

    /**
     * A function rather than a property, matching the interface; it returns null when the model
     * names no required library.
     */
    override fun requiredLibrary(): RequiredLibrary? = tariffProductData.requiredLibrary
}
