/*
 * Creates one primary and one secondary serializer when the class loads and shares them as
 * constants.
 */
package talnolor;

public final class SerializerHolder {
    public static final PrimarySerializer primarySerializer;
    public static final SecondarySerializer secondarySerializer;

    static {
        primarySerializer = new PrimarySerializer();
        secondarySerializer = new SecondarySerializer();
    }
}
