/*
 * Writes the product form's values like the base form. Only writeValues adds the product
 * identifier, as a Gson tree, next to them; fillJson, populate and collectValues leave it out.
 * Each group gets the given ChangeListener as its host.
 */
package de.rendavia.mticket.view;

import android.content.Context;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.model.product.ProductIdentifier;

import java.util.List;

/**
 * The form of a product of the catalogue: its values become the cart item ("fields" and the
 * product identifier).
 */
public class ProductFieldHandler extends FieldHandler {

    private final ProductIdentifier productIdentifier;

    public ProductFieldHandler(Context context, List<FieldView> fieldViews, ProductIdentifier productIdentifier, FieldView.ChangeListener listener) {
        super(context, fieldViews);
        this.productIdentifier = productIdentifier;
        for (FieldView view : this.fieldViews) {
            view.setHost(listener);
        }
    }

    @Override
    public void writeValues(JsonObject json, boolean validate, boolean onlyVisible) {
        collectValues(json, validate, onlyVisible);
        if (productIdentifier != null) {
            // Added after the fields, so it replaces any top-level field keyed productIdentifier.
            // Example with ProductViewBuilder groups: {"fields":{...},"productIdentifier":{...}}.
            json.add("productIdentifier", GsonProvider.getGson().toJsonTree(productIdentifier));
        }
    }
}
