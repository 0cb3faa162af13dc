/*
 * Immutable name/value pair carried in a tracking entry's parameter list; both fields are final
 * and set once in the constructor.
 */
package de.talnolor.tracking.data;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class TrackingParam implements Serializable {
    private static final long serialVersionUID = -7344341193609291933L;
    
    public final String name;
    public final String value;

    public TrackingParam(@NonNull String name, @NonNull String value) {
        this.name = name;
        this.value = value;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
