/*
 * Checked exception that carries only a message, with no cause attached.
 */
package de.rendavia.mticket.model.storage;

public class StorageValidatorException extends Exception {

    public StorageValidatorException(String message) {
        super(message);
    }
}
