/*
 * A value holder for a category's identifier and type, compared by both.
 */
package de.rendavia.mticket;

import java.util.Objects;

public class TICKeosCategoryIdentifierImpl implements TICKeosCategoryIdentifier {

    private String identifier;
    private String type;

    public TICKeosCategoryIdentifierImpl(String identifier, String type) {
        this.identifier = identifier;
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Equality accepts any implementation of the interface and compares both fields
        // null-safely. It matches hashCode, which hashes the same two fields.
        return o instanceof TICKeosCategoryIdentifier && Objects.equals(identifier, ((TICKeosCategoryIdentifier) o).getIdentifier())
                && Objects.equals(type, ((TICKeosCategoryIdentifier) o).getType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, type);
    }
}
