package de.rendavia.mticket.model.product;

/**
 * The identifier of a product as a screen receives it in its arguments.
 */
public class ProductData extends ProductIdentifier {
}
