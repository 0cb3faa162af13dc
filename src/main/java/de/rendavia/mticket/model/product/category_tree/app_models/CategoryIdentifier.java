/*
 * Pairs a category identifier with its type as a value. Two instances are equal when both parts
 * match, nulls included, and the hash comes from the same two parts, so it works as a map or set
 * key.
 */
package de.rendavia.mticket.model.product.category_tree.app_models;

import java.util.Objects;

/**
 * Identifies a category of the catalogue: its identifier and type.
 */
public class CategoryIdentifier {

    private String identifier;
    private String type;

    public CategoryIdentifier(String identifier, String type) {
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
        // The type is compared as well, so the same id under two types counts as two categories.
        return o instanceof CategoryIdentifier && Objects.equals(identifier, ((CategoryIdentifier) o).identifier)
                && Objects.equals(type, ((CategoryIdentifier) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, type);
    }
}
