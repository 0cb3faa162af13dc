/*
 * Wraps a bitmap descriptor handle, passing it through ArgumentChecks.requireNonNull before
 * storing it.
 */
package talnolor;

public final class IconDescriptor {

    public final BitmapDescriptorHandle dispatcher;

    public IconDescriptor(BitmapDescriptorHandle variant) {
        ArgumentChecks.requireNonNull(variant);
        this.dispatcher = variant;
    }
}
