/*
 * A vertical view for one form field, built from its FormField: a label, an input chosen by the
 * field's type, and a red error line that stays hidden until showError. User edits reach changed,
 * which stores the value as text, clears the error and runs the onChange callback. setValue writes
 * into the input with notifying off, so values set by code never reach onChange. isValid checks
 * the stored value, not the widget.
 */
package de.rendavia.mticket.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import de.rendavia.mticket.model.product.FormField;
import de.tickeos.mobile.android.R;

import java.util.Objects;

/**
 * One field of a form: its label, the input for its type, and the error shown under it. Tells
 * the form when the user changed it.
 */
public class FieldChangeListener extends LinearLayout implements ActivityResultField {

    private final FormField definition;
    private final String group;
    private final TextView labelView;
    private final TextView errorView;
    /**
     * Only one of these four inputs is set, by createInput; the others stay null.
     */
    private EditText editText;
    private CheckBox checkBox;
    private Spinner spinner;
    private TextView textView;
    /**
     * Text form of the value: "true" or "false" for a checkbox, the chosen option for a select,
     * the typed text otherwise.
     */
    private String value;
    /**
     * False only while setValue runs; changes made then update value but do not run onChange.
     */
    private boolean notifying = true;
    private Runnable onChange;

    public FieldChangeListener(Context context, FormField definition, String group) {
        super(context);
        this.definition = definition;
        this.group = group;
        setOrientation(VERTICAL);
        setTag(definition.getKey());
        labelView = new TextView(context);
        // Required fields get " *" after the label; a null label shows as the text "null".
        labelView.setText(definition.getLabel() + (definition.isRequired() ? " *" : ""));
        addView(labelView);
        addView(createInput(context));
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        addView(errorView);
        // Fields hidden by their definition, and action fields with no label, take no room but
        // still hold a value.
        if (definition.isHidden() || FormField.TYPE_ACTION.equals(definition.getType()) && definition.getLabel() == null) {
            setVisibility(GONE);
        }
        // Must come after createInput so the input exists to take the starting value; it runs
        // without notifying.
        setValue(definition.getValue());
    }

    private View createInput(Context context) {
        // A field with no type gets a plain text input.
        String type = definition.getType() == null ? FormField.TYPE_TEXT : definition.getType();
        switch (type) {
            case FormField.TYPE_CHECKBOX:
                checkBox = new CheckBox(context);
                checkBox.setText(definition.getHint());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The checkbox state is stored as the text "true" or "false".
                        changed(String.valueOf(isChecked));
                    }
                });
                return checkBox;
            case FormField.TYPE_SELECT:
                spinner = new Spinner(context);
                // The adapter lists the options in order, so a spinner position is also an index
                // into getOptions.
                spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, definition.getOptions()));
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        changed(definition.getOptions().get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                return spinner;
            case FormField.TYPE_INFO:
            case FormField.TYPE_PHOTO:
            case FormField.TYPE_ACTION:
                // These types only show text and never call changed, so their value changes only
                // through setValue.
                textView = new TextView(context);
                return textView;
            default:
                editText = new EditText(context);
                editText.setHint(definition.getHint());
                // A read-only field starts disabled, and setLocked keeps it that way.
                editText.setEnabled(!definition.isReadOnly());
                // Text and unknown types keep the default input type.
                if (FormField.TYPE_NUMBER.equals(type)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (FormField.TYPE_EMAIL.equals(type)) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (FormField.TYPE_PASSWORD.equals(type)) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit goes through changed, so onChange can run on every keystroke.
                        changed(s.toString());
                    }
                });
                return editText;
        }
    }

    private void changed(String newValue) {
        // A value equal to the stored one is ignored: nothing is cleared and nobody is told.
        if (Objects.equals(value, newValue)) {
            return;
        }
        value = newValue;
        // A shown error goes away as soon as the value changes.
        clearError();
        if (notifying && onChange != null) {
            onChange.run();
        }
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public FormField getFieldDefinition() {
        return definition;
    }

    public String getKey() {
        return definition.getKey();
    }

    public String getGroup() {
        return group;
    }

    public FieldPath getPath() {
        return new FieldPath(null, group, definition.getKey());
    }

    public String getValue() {
        return value;
    }

    /**
     * Sets the value without telling the form that the user changed it.
     */
    public void setValue(String newValue) {
        // setText and setChecked fire the input listeners, which call changed; with notifying off,
        // value is updated but onChange does not run.
        notifying = false;
        value = newValue;
        if (editText != null) {
            editText.setText(newValue == null ? "" : newValue);
        } else if (checkBox != null) {
            checkBox.setChecked(Boolean.parseBoolean(newValue));
            // The stored value is normalized. Anything but "true", in any case, becomes "false";
            // for example, null gives "false".
            value = String.valueOf(checkBox.isChecked());
        } else if (spinner != null) {
            // A null or unknown value keeps the current selection and stores that option instead,
            // or the first option if nothing is selected. With no options, the value stays as
            // given.
            int index = newValue == null ? -1 : definition.getOptions().indexOf(newValue);
            if (index >= 0) {
                spinner.setSelection(index);
            } else if (!definition.getOptions().isEmpty()) {
                value = definition.getOptions().get(spinner.getSelectedItemPosition() < 0 ? 0 : spinner.getSelectedItemPosition());
            }
        } else if (textView != null) {
            textView.setText(newValue);
        }
        notifying = true;
    }

    /**
     * True when the value fits the field: a required field is filled, an e-mail looks like one.
     */
    public boolean isValid() {
        // Only fields hidden by their definition skip the checks; an action field hidden for
        // having no label is still checked.
        if (getVisibility() == GONE && definition.isHidden()) {
            return true;
        }
        // An unticked checkbox counts as empty, so a required checkbox must be ticked.
        boolean empty = value == null || value.trim().isEmpty()
                || FormField.TYPE_CHECKBOX.equals(definition.getType()) && !Boolean.parseBoolean(value);
        if (definition.isRequired() && empty) {
            return false;
        }
        return empty || !FormField.TYPE_EMAIL.equals(definition.getType()) || Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    public void showError(String message) {
        errorView.setText(message);
        // A null message hides the line. An empty message shows an empty line, which hasError
        // still counts as an error.
        errorView.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void clearError() {
        errorView.setVisibility(GONE);
    }

    public boolean hasError() {
        // Read from visibility, so an error counts until clearError runs or the value changes.
        return errorView.getVisibility() == VISIBLE;
    }

    public void setLocked(boolean locked) {
        // Text-only fields have none of these inputs, so locking does not affect them.
        View input = editText != null ? editText : checkBox != null ? checkBox : spinner;
        if (input != null) {
            // Read-only fields stay disabled even when unlocked.
            input.setEnabled(!locked && !definition.isReadOnly());
        }
    }

    @Override
    public int getRequestCode() {
        // Request code 0, and results are ignored, so this field takes no value from another
        // activity.
        return 0;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
    }

    /**
     * A screen told about changes of the fields of its forms.
     */
    public interface Listener {

        /**
         * Both callbacks do nothing by default, so a screen overrides only the ones it needs.
         */
        default void onFieldValueChanged(FieldChangeListener field) {
        }

        default void onFieldChanged(FieldChangeListener field) {
        }
    }
}
