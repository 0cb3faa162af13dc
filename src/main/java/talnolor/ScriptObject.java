package talnolor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Base for named script objects that keep properties in a HashMap and answer missing keys with
 * JsValue.UNDEFINED. Calling is left to subclasses. Equality and hash code depend only on the
 * name, never on the properties.
 */
public abstract class ScriptObject implements PropertyContainer, JsValue {
    public final HashMap properties = new HashMap();
    public final String name;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Iterator<JsValue> keys() {
        return new StringIteratorWrapper(this.properties.keySet().iterator());
    }

    @Override
    public final JsValue getProperty(String key) {
        // A stored value is never null, because setProperty removes the key instead of storing
        // null, so containsKey alone decides between the value and UNDEFINED.
        return this.properties.containsKey(key) ? (JsValue) this.properties.get(key) : JsValue.UNDEFINED;
    }

    @Override
    public final boolean hasProperty(String key) {
        return this.properties.containsKey(key);
    }

    @Override
    public final void setProperty(String key, JsValue value) {
        // A null value deletes the key, and a missing key is left as it is.
        if (value == null) {
            this.properties.remove(key);
        } else {
            this.properties.put(key, value);
        }
    }

    @Override
    public final Boolean toBoolean() {
        // Every object is truthy and converts to NaN, whatever its properties.
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

   public abstract JsValue callFunction(Environment2 environment, List<JsValue> args);


    @Override
    public final JsValue invokeMethod(String name,Environment2 environment,ArrayList arrayList) {
        // Only toString is handled here, and it yields the name; every other name goes to
        // ObjectMethods.call wrapped as a StringValue.
        if ("toString".equals(name)) {
            return new StringValue(getName());
        }
        return ObjectMethods.call(this,new StringValue(name),environment,arrayList);
    }

    @Override
    public JsValue getSelf() {
        return this;
    }

    @Override
    public final int hashCode() {
        return getName() != null ? getName().hashCode() : 0;
    }

    public ScriptObject(String str) {
        this.name = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScriptObject)) {
            return false;
        }
        ScriptObject scriptObject = (ScriptObject) other;
        // Two different instances with null names are unequal, even though both hash to 0.
        return getName() != null ? getName().equals(scriptObject.getName()) : false;
    }
}
