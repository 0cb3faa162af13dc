/*
 * Defines a conversion contract from one type to another. Its Factory's lookup methods return null
 * by default, meaning no converter for that type.
 */
package talnolor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter2<F, T> {
    T convert(F value);

    public static abstract class Factory {
        public Converter2 converterFor(Type type) {
            return null;
        }

        public Converter2<HttpBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient client) {
            return null;
        }
    }
}
