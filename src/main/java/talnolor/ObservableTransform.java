/*
 * Adds one operation: mapTo converts values through a VectorConverter and returns a
 * SortKeyComparator3.
 */
package talnolor;

public interface ObservableTransform<T> extends BaseTransform<T> {
    <V extends AnimationVector> SortKeyComparator3<V> mapTo(VectorConverter<T, V> convertToVector);
}
