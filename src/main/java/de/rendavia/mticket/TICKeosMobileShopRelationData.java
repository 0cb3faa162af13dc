package de.rendavia.mticket;

/**
 * A product of a relation service, by its reference and path there.
 */
public interface TICKeosMobileShopRelationData extends TICKeosMobileShopBaseProductData {

    String getTMSReference();

    String getTMSPath();

    String getTMSService();
}
