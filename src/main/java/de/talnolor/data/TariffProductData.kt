package de.talnolor.data

import talnolor.Location
import talnolor.TicketingLibraryType

import java.util.Date

/**
 * Provides the data of a tariff product.
 */
interface TariffProductData {

    /**
     * @return the library this product needs to be opened.
     */
    fun requiredLibrary(): TicketingLibraryType?

    /**
     * @return the reconstruction key
     */
    val reconstructionKey: String

    /**
     * @return whether this is a flat fare product
     */
    val isFlatFare: Boolean

    /**
     * Get the service of the connection.
     *
     * @return The service of the connection.
     */
    val service: String

    /**
     * Get the starting location of the connection.
     * Can be <code>null</code>
     *
     * @return The starting location of the connection.
     * Can be <code>null</code>.
     */
    val startLocation: Location?

    /**
     * Get the optional destination of the connection.
     * Can be <code>null</code>
     *
     * @return The end location of the connection.
     * Can be <code>null</code>.
     */
    val destinationLocation: Location?

    /**
     * Get the optional via location of the connection.
     * Can be <code>null</code>
     *
     * @return The via location of the connection.
     * Can be <code>null</code>.
     */
    val viaLocation: Location?

    /**
     * @return the amount of tickets to buy.
     */
    val quantity: Int

    /**
     * @return the path of the tariff.
     */
    val path: String

    /**
     * @return the price of the tariff.
     */
    val price: Int

    /**
     * @return the currency of the tariff.
     */
    val currency: String?

    /**
     * @return the customer type identifier of the tariff
     */
    val customerTypeIdentifier: String?

    /**
     * @return the comfort level identifier of the tariff
     */
    val comfortLevelIdentifier: String?

    /**
     * @return the tariff level identifier of the tariff
     */
    val tariffLevelIdentifier: String?

    /**
     * @return the product identifier of the tariff
     */
    val productIdentifier: String

    /**
     * @return the tariff zone identifiers
     */
    val tariffZoneIdentifiers: List<String>?

    /**
     * @return valid from, of the respective ticket
     */
    val validityBegin: Date?

    /**
     * @return the product owner identifier
     */
    val productOwnerIdentifier: String?
}
