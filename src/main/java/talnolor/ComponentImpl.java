/*
 * Stores a map descriptor after a check; calling type.ordinal() throws NullPointerException for a
 * null descriptor or type.
 */
package talnolor;

public final class ComponentImpl extends BaseComponent {
    public final MapDescriptor descriptor;

    public ComponentImpl(MapDescriptor descriptor) {
        checkDescriptor(descriptor);
        this.descriptor = descriptor;
    }

    public static void checkDescriptor(MapDescriptor descriptor) {
        descriptor.type.ordinal();
    }
}
