/*
 * Looks up form fields by path in a FieldHandler and writes contact values into them, either all
 * at once through a JSON object or into one field at a time.
 */
package de.rendavia.mticket;

import com.google.gson.JsonObject;
import de.rendavia.mticket.model.form.FieldPathSpec;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldItem;
import de.rendavia.mticket.view.field.PhotoFieldView;

import java.util.Map;

/**
 * Fills fields of a form from the contacts app.
 */
public final class FieldUtils {

    private FieldUtils() {
    }

    public static PhotoFieldView findPhotoField(FieldHandler fieldHandler, FieldPathSpec path) {
        FieldItem item = fieldHandler.findField(path);
        // Returns null when the path has no field or its field is not a photo field, so callers
        // must check the result.
        return item != null && item.getField() instanceof PhotoFieldView ? (PhotoFieldView) item.getField() : null;
    }

    /**
     * Puts the contact's values into the fields of the same key.
     */
    public static void fillContactFields(Map<String, String> contactData, FieldHandler fieldHandler) {
        JsonObject contact = new JsonObject();
        for (Map.Entry<String, String> entry : contactData.entrySet()) {
            // Each contact entry becomes a string property of the JSON handed to applyContactData,
            // and a null value is added as JSON null.
            contact.addProperty(entry.getKey(), entry.getValue());
        }
        fieldHandler.applyContactData(contact);
    }

    public static void fillContactField(Map<String, String> contactData, FieldHandler fieldHandler, FieldPathSpec path) {
        FieldItem item = fieldHandler.findField(path);
        // Nothing is written when the field is missing or the contact lacks the path's key, but a
        // key present with a null value sets null.
        if (item != null && contactData.containsKey(path.getKey())) {
            item.getField().setValue(contactData.get(path.getKey()));
        }
    }
}
