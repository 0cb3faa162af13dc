/*
 * Maps each background map choice to a fixed integer code and back, using a SparseArray filled
 * once when the enum class loads.
 */
package de.talnolor.maps;

import android.util.SparseArray;

import org.jetbrains.annotations.NotNull;

/**
 * Defines which background map will be shown
 */
public enum MapType {
    /**
     * Normal map
     */
    NORMAL(0),
    /**
     * Satellite map
     */
    SATELLITE(1),

    /**
     * No background
     */
    EMPTY(2);

    private static final SparseArray<MapType> constants = new SparseArray<>();

    static {
        for (MapType c : MapType.values()) {
            constants.put(c.value, c);
        }
    }

    private final int value;

    MapType(int value) {
        this.value = value;
    }

    /**
     * An unknown code throws IllegalArgumentException with the code as its message; for example
     * fromValue(1) gives SATELLITE and fromValue(5) throws.
     */
    public static MapType fromValue(int value) {
        MapType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException("" + value);
        } else {
            return constant;
        }
    }

    @NotNull
    @Override
    public String toString() {
        // Gives the integer code as text, so SATELLITE prints as "1", not as its name.
        return value + "";
    }

    public int value() {
        return this.value;
    }
}
