package de.rendavia.mticket.model.product;

/**
 * A product as the catalogue of the backend lists it and the product table keeps it.
 */
public class Product2 extends ShopProduct {
}
