package de.rendavia.mticket.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.rendavia.mticket.model.FieldValues;
import de.rendavia.mticket.model.field.FieldError;
import de.rendavia.mticket.model.form.FieldPathSpec;
import de.rendavia.mticket.model.message.CartMessage;
import de.rendavia.mticket.util.ViewUtils;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A form made of field groups: puts values into its fields and reads them out as JSON
 * (values[group][key], or values[key] for fields without a group), checks them, shows the
 * messages of the backend at the fields and keeps the values over a restart.
 */
public class FieldHandler {

    private static final String STATE_VALUES = "de.rendavia.mticket.view.FieldHandler.VALUES";

    protected final Context context;
    protected final List<FieldView> fieldViews;
    private String rootGroup;
    private boolean updated;

    public FieldHandler(Context context, List<FieldView> fieldViews) {
        this.context = context;
        this.fieldViews = fieldViews == null ? new ArrayList<FieldView>() : fieldViews;
        for (FieldView view : this.fieldViews) {
            view.addChangeListener(new Runnable() {
                @Override
                public void run() {
                    updated = true;
                }
            });
        }
    }

    public void setRootPath(FieldPath path) {
        rootGroup = path == null ? null : path.getGroup();
    }

    protected List<FieldChangeListener> allFields() {
        List<FieldChangeListener> result = new ArrayList<>();
        for (FieldView view : fieldViews) {
            result.addAll(view.getFields());
        }
        return result;
    }

    private String groupOf(FieldChangeListener field) {
        return field.getGroup() != null ? field.getGroup() : rootGroup;
    }

    // ---- values out ----

    /**
     * Writes the values of all fields into the JSON.
     */
    public void collectValues(JsonObject json, boolean validate, boolean onlyVisible) {
        for (FieldChangeListener field : allFields()) {
            if (onlyVisible && field.getVisibility() != View.VISIBLE) {
                continue;
            }
            String group = groupOf(field);
            JsonObject target = json;
            if (group != null) {
                if (!json.has(group) || !json.get(group).isJsonObject()) {
                    json.add(group, new JsonObject());
                }
                target = json.getAsJsonObject(group);
            }
            if (field.getValue() == null) {
                target.add(field.getKey(), JsonNull.INSTANCE);
            } else {
                target.addProperty(field.getKey(), field.getValue());
            }
        }
    }

    public void fillJson(JsonObject json, boolean validate, boolean onlyVisible) {
        collectValues(json, validate, onlyVisible);
    }

    public void writeValues(JsonObject json, boolean validate, boolean onlyVisible) {
        collectValues(json, validate, onlyVisible);
    }

    public void populate(JsonObject json, boolean validate, boolean onlyVisible) {
        collectValues(json, validate, onlyVisible);
    }

    public FieldValues getFieldValues(boolean onlyVisible) {
        FieldValues values = new FieldValues();
        for (FieldChangeListener field : allFields()) {
            if (!onlyVisible || field.getVisibility() == View.VISIBLE) {
                values.put(field.getPath().toString(), field.getValue());
            }
        }
        return values;
    }

    // ---- values in ----

    /**
     * Puts the values of the JSON (values[group][key] or values[key]) into the fields.
     */
    public void applyJson(JsonObject json) {
        if (json == null) {
            return;
        }
        for (FieldChangeListener field : allFields()) {
            String group = groupOf(field);
            JsonObject source = json;
            if (group != null) {
                JsonElement element = json.get(group);
                source = element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
            }
            if (source != null) {
                apply(field, source.get(field.getKey()));
            }
        }
        updated = false;
    }

    /**
     * Puts the values of one section (values[key] of the fields of that group) into the fields.
     */
    public void applyJson(JsonObject section, String group) {
        if (section == null) {
            return;
        }
        for (FieldChangeListener field : allFields()) {
            if (group.equals(groupOf(field))) {
                apply(field, section.get(field.getKey()));
            }
        }
    }

    private static void apply(FieldChangeListener field, JsonElement value) {
        if (value != null && !value.isJsonNull()) {
            field.setValue(value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    public void setValues(JsonObject json) {
        applyJson(json);
    }

    public void fillFields(JsonObject json) {
        applyJson(json);
    }

    public void setSection(JsonObject section, String group) {
        applyJson(section, group);
    }

    public void setSectionValues(JsonObject json, String group) {
        JsonElement section = json == null ? null : json.get(group);
        if (section != null && section.isJsonObject()) {
            applyJson(section.getAsJsonObject(), group);
        }
    }

    /**
     * Puts contact data into the fields of the same key, whatever their group.
     */
    public void applyContactData(JsonObject contact) {
        if (contact == null) {
            return;
        }
        for (FieldChangeListener field : allFields()) {
            apply(field, contact.get(field.getKey()));
        }
    }

    public void fillContactData(JsonObject contact) {
        applyContactData(contact);
    }

    public boolean hasUpdatedValues() {
        return updated;
    }

    // ---- checks and messages ----

    /**
     * True when every field holds a fitting value; with showErrors the others say so.
     */
    public boolean validate(boolean showErrors) {
        boolean valid = true;
        for (FieldChangeListener field : allFields()) {
            if (!field.isValid()) {
                valid = false;
                if (showErrors) {
                    field.showError(context.getString(R.string.eos_field_invalid));
                }
            }
        }
        return valid;
    }

    public boolean hasErrors(boolean showErrors) {
        return !validate(showErrors);
    }

    /**
     * The first field that holds no fitting value or shows a message of the backend.
     */
    public View getFirstInvalidView() {
        for (FieldChangeListener field : allFields()) {
            if (!field.isValid() || field.hasError()) {
                return field;
            }
        }
        return null;
    }

    public FieldItem findField(FieldPathSpec path) {
        for (FieldChangeListener field : allFields()) {
            if (Objects.equals(groupOf(field), path.getGroup()) && Objects.equals(field.getKey(), path.getKey())) {
                return new FieldItem(new FieldPath(null, groupOf(field), field.getKey()), field);
            }
        }
        return null;
    }

    public <T> List<T> getFieldsOfType(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (FieldChangeListener field : allFields()) {
            if (type.isInstance(field)) {
                result.add(type.cast(field));
            }
        }
        return result;
    }

    /**
     * Shows each message of the backend at its field ("key" or "group.key"); messages without a
     * field at the top of the form.
     */
    public void applyChanges(List<? extends FieldError> errors) {
        if (errors == null) {
            return;
        }
        for (FieldError error : errors) {
            if (!error.hasMessage()) {
                continue;
            }
            FieldChangeListener field = fieldFor(error.getField());
            if (field != null) {
                field.showError(error.getMessage());
            } else {
                showError(error.getMessage());
            }
        }
    }

    public void showErrors(List<? extends FieldError> errors) {
        applyChanges(errors);
    }

    public void showMessages(List<CartMessage> messages) {
        applyChanges(messages);
    }

    public void applyValues(List<? extends FieldError> errors) {
        applyChanges(errors);
    }

    public void setCartProducts(List<? extends FieldError> errors) {
        applyChanges(errors);
    }

    private FieldChangeListener fieldFor(String name) {
        if (name == null) {
            return null;
        }
        for (FieldChangeListener field : allFields()) {
            if (name.equals(field.getKey()) || name.equals(field.getPath().toString())) {
                return field;
            }
        }
        return null;
    }

    public void showError(String message) {
        if (!fieldViews.isEmpty()) {
            fieldViews.get(0).showGroupError(message);
        }
    }

    // ---- state and results ----

    public void saveState(Bundle outState) {
        JsonObject values = new JsonObject();
        collectValues(values, false, false);
        outState.putString(STATE_VALUES, values.toString());
    }

    public void restoreState(Bundle savedState) {
        String values = savedState == null ? null : savedState.getString(STATE_VALUES);
        if (values != null) {
            applyJson(JsonParser.parseString(values).getAsJsonObject());
        }
    }

    /**
     * Hands the result of another activity to the field that asked for it.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (FieldChangeListener field : allFields()) {
            if (field.getRequestCode() != 0 && field.getRequestCode() == requestCode) {
                field.onActivityResult(resultCode, data);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleFieldResult(FieldPath path, int requestCode, int resultCode, Intent data) {
        FieldItem item = findField(path);
        if (item != null) {
            item.getField().onActivityResult(resultCode, data);
        }
    }

    public void handleFieldActivityResult(FieldPath path, int requestCode, int resultCode, Intent data) {
        handleFieldResult(path, requestCode, resultCode, data);
    }

    public void onFieldActivityResult(ActivityResultField field, int requestCode, int resultCode, Intent data) {
        field.onActivityResult(resultCode, data);
    }

    public void onFieldActivityResult(FieldView source, int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The form is shown again: nothing runs in between, so nothing is to be picked up.
     */
    public void resume() {
    }

    public void onResume() {
        resume();
    }

    /**
     * The form is left: the keyboard goes.
     */
    public void pause() {
        if (!fieldViews.isEmpty()) {
            ViewUtils.hideKeyboard(fieldViews.get(0));
        }
    }

    public void onPause() {
        pause();
    }

    public void destroy() {
        fieldViews.clear();
    }

    public void onDestroy() {
        destroy();
    }
}
