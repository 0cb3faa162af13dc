/*
 * Describes one named property of a Target: its current value, a setter accessor and a converter.
 */
package talnolor;

public interface PropertyAccessor2<Target, Type> {
    String getName();

    Type getValue();

    Accessor<Target, Type> getSetter();

    FieldConverter<Target> getConverter();
}
