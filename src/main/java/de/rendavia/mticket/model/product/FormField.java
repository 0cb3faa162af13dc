/*
 * Describes one field of a backend form, either filled by Gson through the empty constructor or
 * built in code through the five-argument one; the TYPE_ constants name the type values.
 */
package de.rendavia.mticket.model.product;

import java.util.ArrayList;
import java.util.List;

/**
 * A field of a form of the backend: its key, label, type, preset value and whether it must be filled.
 */
public class FormField {

    private String key;
    private String label;
    /**
     * When Gson uses the no-argument constructor, type stays text if the JSON has none. The
     * five-argument constructor sets whatever it is given, null included.
     */
    private String type = TYPE_TEXT;
    private String value;
    private String hint;
    private boolean required;
    private boolean hidden;
    private boolean readOnly;
    /**
     * Starts empty, so a select field without options yields an empty list when built through the
     * no-argument path.
     */
    private List<String> options = new ArrayList<>();

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_PASSWORD = "password";
    public static final String TYPE_SELECT = "select";
    public static final String TYPE_CHECKBOX = "checkbox";
    public static final String TYPE_INFO = "info";
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_ACTION = "action";

    public FormField() {
    }

    /**
     * Leaves hint null, hidden and readOnly false, and options empty.
     */
    public FormField(String key, String label, String type, String value, boolean required) {
        this.key = key;
        this.label = label;
        this.type = type;
        this.value = value;
        this.required = required;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public List<String> getOptions() {
        return options;
    }
}
