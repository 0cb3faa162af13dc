/*
 * Writes each element of an array of any component type through one element writer, in index
 * order. A null array writes nothing.
 */
package talnolor;

import java.lang.reflect.Array;

public final class ObjectArrayWriter extends ValueWriter<Object> {

    public final ValueWriter elementWriter;

    public ObjectArrayWriter(ValueWriter valueWriter) {
        this.elementWriter = valueWriter;
    }

    @Override
    public final void writeValue(RequestBuilder builder, Object obj) {
        if (obj == null) {
            return;
        }
        // Reflective Array access also handles primitive arrays by boxing each element. A
        // non-array argument throws IllegalArgumentException.
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            elementWriter.writeValue(builder, Array.get(obj, i));
        }
    }
}
