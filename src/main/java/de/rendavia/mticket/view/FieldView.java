/*
 * Builds one vertical group: an optional bold headline, a hidden red error line, then one field
 * view per definition, each created by its type and locked when readOnly. Every field's change
 * hook runs onUserChange. It hides the error line, runs the form's change runnables, and then
 * calls the host once for each listener interface the host implements. The host comes from the
 * credit item constructor or from setHost.
 */
package de.rendavia.mticket.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.product.FormField;
import de.rendavia.mticket.view.field.InfoField;
import de.rendavia.mticket.view.field.PhotoFieldView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group of fields of a form under a headline: the fields of a credit item or of a product.
 * Tells its screen and its form when the user changed a field.
 */
public class FieldView extends LinearLayout {

    /**
     * Null for a single-field credit item or when the caller passes none; also handed to each
     * field.
     */
    private final String group;
    private final TextView errorView;
    private final List<FieldChangeListener> fields = new ArrayList<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    /**
     * Any object; only the interfaces checked in onUserChange matter, and other hosts are ignored.
     */
    private Object host;

    /**
     * The fields of a credit item of the backend; without fields of its own, the item is one field.
     */
    public FieldView(Context context, CreditItem item, Object host, boolean readOnly) {
        // Example: an item with a null or empty field list gets group null and one field built
        // from its own key, label, type, value and required flag, so no headline is shown.
        this(context, item.getFields() == null || item.getFields().isEmpty() ? null : item.getKey(), item.getLabel(),
                item.getFields() == null || item.getFields().isEmpty()
                        ? Collections.singletonList(new FormField(item.getKey(), item.getLabel(), item.getType(), item.getValue(), item.isRequired()))
                        : item.getFields(), readOnly);
        // Set after the other constructor has built the fields; setHost may replace it later.
        this.host = host;
    }

    public FieldView(Context context, String group, String title, List<? extends FormField> definitions, boolean readOnly) {
        super(context);
        this.group = group;
        setOrientation(VERTICAL);
        // A headline needs both a title and a group.
        if (title != null && group != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            addView(titleView);
        }
        // Added before the fields, so messages appear above them.
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        addView(errorView);
        for (FormField definition : definitions) {
            final FieldChangeListener field = create(context, definition, group);
            field.setLocked(readOnly);
            field.setOnChange(new Runnable() {
                @Override
                public void run() {
                    onUserChange(field);
                }
            });
            fields.add(field);
            addView(field);
        }
    }

    private static FieldChangeListener create(Context context, FormField definition, String group) {
        // The constant is compared first, so a null type, like any unknown type, falls through to
        // an input field.
        if (FormField.TYPE_INFO.equals(definition.getType())) {
            return new InfoField(context, definition, group);
        }
        if (FormField.TYPE_PHOTO.equals(definition.getType())) {
            return new PhotoFieldView(context, definition, group);
        }
        return new InputFieldView(context, definition, group);
    }

    private void onUserChange(FieldChangeListener field) {
        // A user edit hides the group message at once.
        errorView.setVisibility(GONE);
        for (Runnable listener : changeListeners) {
            listener.run();
        }
        // A host implementing several of these interfaces is called once for each; a Listener gets
        // both onFieldValueChanged and onFieldChanged.
        if (host instanceof FieldChangeListener.Listener) {
            ((FieldChangeListener.Listener) host).onFieldValueChanged(field);
            ((FieldChangeListener.Listener) host).onFieldChanged(field);
        }
        // A fragment host is only told that something changed, with true.
        if (host instanceof BaseFragment) {
            ((BaseFragment) host).onFieldsChanged(true);
        }
        if (host instanceof ChangeListener) {
            ((ChangeListener) host).onFieldChanged(this);
        }
        // Only input fields reach this listener; info and photo fields skip it.
        if (host instanceof InputFieldView.ChangeListener && field instanceof InputFieldView) {
            ((InputFieldView.ChangeListener) host).onFieldChanged((InputFieldView) field);
        }
    }

    /**
     * Package-private, so only forms in this package register here; runnables run in the order
     * added.
     */
    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    void setHost(Object host) {
        this.host = host;
    }

    public String getGroup() {
        return group;
    }

    public List<FieldChangeListener> getFields() {
        return fields;
    }

    public void showGroupError(String message) {
        errorView.setText(message);
        // A null message hides the line; an empty one still shows it.
        errorView.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void setLocked(boolean locked) {
        for (FieldChangeListener field : fields) {
            field.setLocked(locked);
        }
    }

    /**
     * A product screen: told when the user changed a field of its form.
     */
    public interface ChangeListener {

        void onFieldChanged(FieldView field);

        /**
         * Does nothing unless a screen overrides it.
         */
        default void onFieldActivityResult(ActivityResultField field, int requestCode, int resultCode, Intent data) {
        }
    }
}
