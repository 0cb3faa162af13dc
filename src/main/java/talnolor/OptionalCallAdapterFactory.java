/*
 * Lets API methods declare an Optional return type by wrapping the converter for the inner type.
 * responseBodyConverter returns null for any other raw type. For Optional it builds an
 * OptionalCallAdapter, which turns a null result from the delegate into Optional.empty().
 */
package talnolor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalCallAdapterFactory extends ResponseConverter.Factory {
    public static final OptionalCallAdapterFactory INSTANCE = new OptionalCallAdapterFactory();

    @IgnoreJRERequirement
    public static final class OptionalCallAdapter<T> implements ResponseConverter {
        public final ResponseConverter<ResponsePayload, T> delegate;

        public OptionalCallAdapter(ResponseConverter<ResponsePayload, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public final Object convert(Object o) {
            ResponsePayload payload = (ResponsePayload) o;
            return Optional.ofNullable(this.delegate.convert(payload));
        }
    }

    @Override
    public final ResponseConverter<ResponsePayload, ?> responseBodyConverter(Type returnType, Annotation[] annotations, ApiClient client) {
        if (TypeUtils.getRawType(returnType) != Optional.class) {
            return null;
        }
        // The cast requires a parameterized Optional; a raw Optional would fail here with
        // ClassCastException.
        Type typeArgument = TypeUtils.getTypeArgument(0, (ParameterizedType) returnType);
        // The client is asked again for the inner type, so whatever converter it finds for T does
        // the actual decoding.
        ResponseConverter converter = client.responseBodyConverter(typeArgument, annotations);
        return new OptionalCallAdapter<>(converter);
    }
}
