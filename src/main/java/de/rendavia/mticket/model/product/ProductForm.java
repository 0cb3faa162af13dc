package de.rendavia.mticket.model.product;

import java.util.List;

/**
 * A product shown as a form: its fields and the product they belong to.
 */
public interface ProductForm {

    List<FormField> getFields();

    ProductIdentifier getProductIdentifier();
}
