package talnolor;

import java.util.Set;

/**
 * Value that is both readable and writable, plus an updateValue that takes a value and a set and
 * returns a boolean.
 */
public interface MutableStateValue<T> extends ReadableLiveValue<T>, WritableValue<T> {
  boolean updateValue(Object value, Set set);

  @Override
  T getValue();

  void setValue(T value);
}
