package de.rendavia.mticket;

/**
 * A product of the catalogue, by its owner and identifier and the identifiers of its levels.
 */
public interface TICKeosMobileShopProductData extends TICKeosMobileShopBaseProductData {

    String getTMSProductOwnerIdentifier();

    String getTMSProductIdentifier();

    String getTMSTariffLevelIdentifier();

    String getTMSComfortLevelIdentifier();

    String getTMSCustomerTypeIdentifier();
}
