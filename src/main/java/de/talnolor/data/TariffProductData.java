package de.talnolor.data;

import talnolor.Location;
import talnolor.TicketingLibraryType;

import java.util.Date;
import java.util.List;

/**
 * Provides the data of a tariff product.
 */
public interface TariffProductData {

    /**
     * @return the library this product needs to be opened.
     */
    TicketingLibraryType requiredLibrary();

    /**
     * @return the reconstruction key
     */
    String getReconstructionKey();

    /**
     * @return whether this is a flat fare product
     */
    boolean isFlatFare();

    /**
     * Get the service of the connection.
     *
     * @return The service of the connection.
     */
    String getService();

    /**
     * Get the starting location of the connection.
     * Can be <code>null</code>
     *
     * @return The starting location of the connection.
     * Can be <code>null</code>.
     */
    Location getStartLocation();

    /**
     * Get the optional destination of the connection.
     * Can be <code>null</code>
     *
     * @return The end location of the connection.
     * Can be <code>null</code>.
     */
    Location getDestinationLocation();

    /**
     * Get the optional via location of the connection.
     * Can be <code>null</code>
     *
     * @return The via location of the connection.
     * Can be <code>null</code>.
     */
    Location getViaLocation();

    /**
     * @return the amount of tickets to buy.
     */
    int getQuantity();

    /**
     * @return the path of the tariff.
     */
    String getPath();

    /**
     * @return the price of the tariff.
     */
    int getPrice();

    /**
     * @return the currency of the tariff.
     */
    String getCurrency();

    /**
     * @return the customer type identifier of the tariff
     */
    String getCustomerTypeIdentifier();

    /**
     * @return the comfort level identifier of the tariff
     */
    String getComfortLevelIdentifier();

    /**
     * @return the tariff level identifier of the tariff
     */
    String getTariffLevelIdentifier();

    /**
     * @return the product identifier of the tariff
     */
    String getProductIdentifier();

    /**
     * @return the tariff zone identifiers
     */
    List<String> getTariffZoneIdentifiers();

    /**
     * @return valid from, of the respective ticket
     */
    Date getValidityBegin();

    /**
     * @return the product owner identifier
     */
    String getProductOwnerIdentifier();
}
