/*
 * Mutable two-receiver property whose setter takes both receivers and the new value and returns
 * Unit.
 */
package talnolor;

public interface PropertySetterHolder<D, E, V> extends DualReceiverProperty<D, E, V>, MutablePropertyMarker {
    Setter<D, E, V> getSetter();

    interface Setter<D, E, V> extends PropertyFunction<V>, ThreeArgFunction<D, E, V, Unit> {
    }
}
