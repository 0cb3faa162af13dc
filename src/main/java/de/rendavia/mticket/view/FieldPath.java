package de.rendavia.mticket.view;

import de.rendavia.mticket.model.form.FieldPathSpec;

import java.util.Objects;

/**
 * The place of a field in the values of a form: values[group][key], or values[key] without a
 * group (the root is the section the values of the form are kept under, if any).
 */
public class FieldPath implements FieldPathSpec {

    private final String root;
    private final String group;
    private final String key;

    public FieldPath(String root, String group, String key) {
        this.root = root;
        this.group = group;
        this.key = key;
    }

    public String getRoot() {
        return root;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public String getKey() {
        return key;
    }

    public boolean matches(FieldPathSpec other) {
        return other != null && Objects.equals(group, other.getGroup()) && Objects.equals(key, other.getKey());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && matches((FieldPath) o) && Objects.equals(root, ((FieldPath) o).root);
    }

    @Override
    public int hashCode() {
        return Objects.hash(root, group, key);
    }

    @Override
    public String toString() {
        return group == null ? key : group + "." + key;
    }
}
