package de.rendavia.mticket.view.field;

import android.content.Context;

import de.rendavia.mticket.model.product.FormField;
import de.rendavia.mticket.view.InputFieldView;

/**
 * A field that shows a text of the backend about the product.
 */
public class InfoField extends InputFieldView {

    public InfoField(Context context, FormField definition, String group) {
        super(context, definition, group);
    }

    public void setInfoText(String text) {
        setValue(text);
    }
}
