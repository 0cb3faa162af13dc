package de.rendavia.mticket;

/**
 * A product of the catalogue by its identifier alone.
 */
public interface TICKeosMobileShopSimpleProductData extends TICKeosMobileShopBaseProductData {

    String getTMSIdentifier();
}
