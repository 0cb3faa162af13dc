/*
 * Checks consumer ids, keys and values against length and character rules, throwing
 * StorageValidatorException on the first rule broken.
 */
package de.rendavia.mticket.model.storage;

/**
 * Rules for what the host app may keep in the customer storage.
 */
public final class StorageValidator {

    private static final int MAX_NAME = 64;
    private static final int MAX_VALUE = 4096;

    private StorageValidator() {
    }

    public static void validateStorageConsumerId(String consumerId) throws StorageValidatorException {
        // Ids must be 1 to 64 letters, digits, underscores, dots or hyphens; e.g. "app.v2" passes,
        // while "my app" fails on the space.
        if (consumerId == null || consumerId.isEmpty() || consumerId.length() > MAX_NAME || !consumerId.matches("[A-Za-z0-9_.-]+")) {
            throw new StorageValidatorException("invalid storage consumer id: " + consumerId);
        }
    }

    public static void validateKey(String key) throws StorageValidatorException {
        // Keys may hold any characters, from 1 to 64 of them.
        if (key == null || key.isEmpty() || key.length() > MAX_NAME) {
            throw new StorageValidatorException("invalid storage key: " + key);
        }
    }

    public static void validateValue(String value) throws StorageValidatorException {
        // Empty values pass; only null or more than 4096 characters fail.
        if (value == null || value.length() > MAX_VALUE) {
            throw new StorageValidatorException("invalid storage value");
        }
    }
}
