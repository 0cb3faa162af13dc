/*
 * Gives access to an item's identifying value and its payload, both as ItemValue.
 */
package talnolor;

public interface IdentifiedItem {

    ItemValue getId();

    ItemValue getPayload();
}
