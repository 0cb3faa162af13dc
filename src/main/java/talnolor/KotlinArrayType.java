/*
 * Type info over a serial descriptor that always reports its type name as kotlin.Array.
 */
package talnolor;

public final class KotlinArrayType extends BaseTypeInfo {
    @Override
    public final String getTypeName() {
        return "kotlin.Array";
    }

    public KotlinArrayType(SerialDescriptor descriptor) {
        super(descriptor);
    }
}
