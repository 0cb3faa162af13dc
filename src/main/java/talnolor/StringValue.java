/*
 * Value node whose string coercion returns the argument only when it is a String, and null
 * otherwise.
 */
package talnolor;

public final class StringValue extends ValueNode {

    public StringValue(ValueParent valueParent, String str, Object obj) {
        super(valueParent, str, obj);
    }

    @Override
    public final Object coerceString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }
}
