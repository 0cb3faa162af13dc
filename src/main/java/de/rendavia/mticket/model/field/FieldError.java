package de.rendavia.mticket.model.field;

/**
 * A message of the backend about the value of one field.
 */
public class FieldError {

    private String field;
    private String message;

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }
}
