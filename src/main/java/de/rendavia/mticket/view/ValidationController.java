package de.rendavia.mticket.view;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The form of a product of another shop, checked before it is sent there.
 */
public class ValidationController extends FieldHandler {

    private final JsonObject rules;

    public ValidationController(Context context, List<FieldView> fieldViews, JsonObject rules, InputFieldView.ChangeListener listener) {
        super(context, fieldViews);
        this.rules = rules;
        for (FieldView view : this.fieldViews) {
            view.setHost(listener);
        }
    }

    /**
     * The rules the other shop gave for its fields.
     */
    public JsonObject getRules() {
        return rules;
    }
}
