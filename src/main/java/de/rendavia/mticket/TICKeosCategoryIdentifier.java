/*
 * A category known by its type together with its identifier.
 */
package de.rendavia.mticket;

public interface TICKeosCategoryIdentifier {

    String getType();

    String getIdentifier();
}
