package de.rendavia.mticket.view;

/**
 * A field of a form found by its place.
 */
public class FieldItem {

    private final FieldPath path;
    private final FieldChangeListener field;

    public FieldItem(FieldPath path, FieldChangeListener field) {
        this.path = path;
        this.field = field;
    }

    public FieldPath getPath() {
        return path;
    }

    public FieldChangeListener getField() {
        return field;
    }

    /**
     * A screen told which field the user changed.
     */
    public interface Callback {

        void onFieldChanged(FieldItem change);
    }
}
