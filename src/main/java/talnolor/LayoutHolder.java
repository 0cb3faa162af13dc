/*
 * Mutable holder pairing a layout box with its index and size.
 */
package talnolor;

public final class LayoutHolder {
    public LayoutBox item;
    public int index;
    public BoxSize size;
}
