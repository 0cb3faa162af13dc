package de.rendavia.mticket.model.form;

/**
 * Where a field sits in the values of a form: its group and key.
 */
public interface FieldPathSpec {

    String getGroup();

    String getKey();
}
