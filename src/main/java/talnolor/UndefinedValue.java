/*
 * Script value for undefined, following JavaScript conversions: NaN as a number, false as a
 * boolean and "undefined" as a string.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements ScriptValue {

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean asBoolean() {
        return false;
    }

    @Override
    public final ScriptValue copy() {
        // Returns the shared ScriptValue.UNDEFINED rather than a new instance.
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof UndefinedValue);
    }

    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final Iterator<ScriptValue> propertyIterator() {
        // Gives null rather than an empty iterator, so callers must check before iterating.
        return null;
    }

    @Override
    public final ScriptValue callMethod(String name, EvalScope scope, ArrayList arguments) {
        // Any method call fails, e.g. "Undefined has no function toString" for toString.
        throw new IllegalStateException("Undefined has no function ".concat(name));
    }
}
