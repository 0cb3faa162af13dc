/*
 * Component specs using this interface report themselves as not dismissable by default.
 */
package talnolor;

public interface DismissableComponent<V extends ComponentVector> extends ComponentSpec<V> {
    @Override
    default boolean isDismissable() {
        return false;
    }
}
