/*
 * Mutable box holding one Entry, which is null until it is assigned.
 */
package talnolor;

public final class EntryHolder {
    public Entry entry;
}
