/*
 * Builds a polymorphic serializer under the serial name ending in "RequestOption", with
 * OptionValue as the base class.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

public final class RequestOptionSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        ReflectClass baseClass = Reflection.getOrCreateKotlinClass(OptionValue.class);
        // The subclass and serializer arrays are matched by index, so both must keep the same
        // order and length.
        ReflectClass[] subclasses = {Reflection.getOrCreateKotlinClass(BoolValue.class), Reflection.getOrCreateKotlinClass(IntRequestOption.class), Reflection.getOrCreateKotlinClass(SelectionRequestOption.class)};
        KSerializer[] serializers = {BoolValue.Serializer.INSTANCE, IntRequestOption.Serializer.INSTANCE, SelectionRequestOption.Serializer.INSTANCE};
        Annotation[] annotations = new Annotation[0];
        return new PolymorphicTypeSerializer<>("de.talnolor.data.request.options.model.RequestOption", baseClass, subclasses, serializers, annotations);
    }
}
