/*
 * Script object backed by a string-keyed map of ScriptValues. Reads return UNDEFINED for absent
 * keys, writes with null delete, and copy, equals, hashCode and propertyIterator all work from the
 * same map; number, boolean and string conversions follow JavaScript's rules for plain objects.
 */
package talnolor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements PropertyContainer, ScriptValue {
  /**
   * Keys are property names; set never stores null, it removes the key instead.
   */
  public final HashMap properties = new HashMap();

  @Override
  public final Double asNumber() {
    return Double.NaN;
  }

  @Override
  public final Boolean asBoolean() {
    return true;
  }

  @Override
  public final ScriptValue copy() {
    JsObject copy = new JsObject();
    for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
      // Nested containers are shared, not copied, so the copy is one level deep: editing a nested
      // object through the copy also changes it in this object.
      if (entry.getValue() instanceof PropertyContainer) {
        copy.properties.put((String) entry.getKey(), (ScriptValue) entry.getValue());
      } else {
        copy.properties.put((String) entry.getKey(), ((ScriptValue) entry.getValue()).copy());
      }
    }
    return copy;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof JsObject)) {
      return false;
    }
    JsObject other = (JsObject) o;
    // Equality is by contents, so two objects with the same keys and equal values are equal, and
    // hashCode uses the same map to stay consistent.
    return this.properties.equals(other.properties);
  }

  @Override
  public final int hashCode() {
    return this.properties.hashCode();
  }

  @Override
  public final String asString() {
    return "[object Object]";
  }

  @Override
  public final ScriptValue get(String key) {
    if (this.properties.containsKey(key)) {
      return (ScriptValue) this.properties.get(key);
    }
    // An absent key gives UNDEFINED rather than null.
    return ScriptValue.UNDEFINED;
  }

  @Override
  public final boolean has(String key) {
    return this.properties.containsKey(key);
  }

  @Override
  public final void set(String key, ScriptValue value) {
    if (value == null) {
      this.properties.remove(key);
    } else {
      this.properties.put(key, value);
    }
  }

  @Override
  public ScriptValue callMethod(String name, EvalScope scope, ArrayList arguments) {
    // Only toString is answered here; every other name goes to ObjectMethods.call with the name
    // wrapped as a StringValue.
    if ("toString".equals(name)) {
      return new StringValue(toString());
    }
    return ObjectMethods.call(this, new StringValue(name), scope, arguments);
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("{");
    if (!this.properties.isEmpty()) {
      Iterator iterator = this.properties.keySet().iterator();
      while (iterator.hasNext()) {
        Object[] objArr = new Object[2];
        String key = (String) iterator.next();
        objArr[0] = key;
        objArr[1] = this.properties.get(key);
        stringBuilder.append(String.format("", objArr));
      }
      stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
    }
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  @Override
  public final Iterator<ScriptValue> propertyIterator() {
    // Iteration follows HashMap order, which is not insertion order.
    Iterator keys = this.properties.keySet().iterator();
    return new KeyValueIterator(keys);
  }
}
