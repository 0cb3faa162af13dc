/*
 * TwoWayConverter that only holds the two conversion functions and returns them as given.
 */
package talnolor;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.TwoWayConverter;
import kotlin.jvm.functions.Function1;

public final class TwoWayConverterImpl<T, V extends AnimationVector> implements TwoWayConverter<T, V> {

    public final Function1<T, V> convertToVector;
    public final Function1<V, T> convertFromVector;

    public TwoWayConverterImpl(Function1<? super T, ? extends V> convertToVector, Function1<? super V, ? extends T> convertFromVector) {
        // The unchecked casts narrow the wildcard-typed functions to the exact field types; at
        // runtime no check or copy takes place.
        this.convertToVector = (Function1<T, V>) (Function1) convertToVector;
        this.convertFromVector = (Function1<V, T>) (Function1) convertFromVector;
    }

    @Override
    public final Function1<T, V> getConvertToVector() {
        return convertToVector;
    }

    @Override
    public final Function1<V, T> getConvertFromVector() {
        return convertFromVector;
    }
}
