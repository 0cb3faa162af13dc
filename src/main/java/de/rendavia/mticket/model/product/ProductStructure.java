package de.rendavia.mticket.model.product;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The fields of a product's form and the rules for their values.
 */
public interface ProductStructure {

    List<FormField> getFields();

    JsonObject getFieldRules();
}
