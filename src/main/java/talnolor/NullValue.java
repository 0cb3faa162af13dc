/*
 * JS-style null value: it converts to 0.0, false and the string "null", copies to the shared
 * JsValue.NULL and throws on any method call.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {

    @Override
    public final Iterator<JsValue> keys() {
        // keys returns null, not an empty iterator, so callers must check before iterating.
        return null;
    }

    @Override
    public final Double asDouble() {
        return 0.0;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final String asString() {
        return "null";
    }

    @Override
    public final JsValue copy() {
        return JsValue.NULL;
    }

    @Override
    public final JsValue invokeMethod(String str, Environment2 environment, ArrayList arrayList) {
        throw new IllegalStateException("null has no function ".concat(str));
    }

    @Override
    public final boolean equals(Object obj) {
        // Every NullValue equals every other, so hashCode returns the same constant 1 for each to
        // keep the equals and hashCode contract.
        return (obj == this) || (obj instanceof NullValue);
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
