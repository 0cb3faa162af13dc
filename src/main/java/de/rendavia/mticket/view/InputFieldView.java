package de.rendavia.mticket.view;

import android.content.Context;
import android.content.Intent;

import de.rendavia.mticket.model.product.FormField;

/**
 * A field of the form of a product of another shop.
 */
public class InputFieldView extends FieldChangeListener {

    public InputFieldView(Context context, FormField definition, String group) {
        super(context, definition, group);
    }

    /**
     * The screen of the product: told when the user changed a field.
     */
    public interface ChangeListener {

        void onFieldChanged(InputFieldView fieldView);

        default void onFieldActivityResult(FieldView source, int requestCode, int resultCode, Intent data) {
        }
    }
}
