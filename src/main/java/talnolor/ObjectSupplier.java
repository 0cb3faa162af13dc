/*
 * IntrinsicMeasurable that also exposes a single untyped value through getValue.
 */
package talnolor;

public interface ObjectSupplier extends IntrinsicMeasurable {
    Object getValue();
}
