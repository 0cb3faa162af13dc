/*
 * Builds a new serializer on each invoke from the PushAbo base class, four subclasses and their
 * matching serializers, with no class annotations.
 */
package talnolor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.LinePushAbo;
import de.talnolor.data.PushAbo;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

/**
 * Creates the polymorphic serializer for {@link PushAbo} and its subclasses.
 */
public final class PushAboClassProvider implements Function0 {

    @Override
    public final Object invoke() {
        ReflectClass baseClass = Reflection.getOrCreateKotlinClass(PushAbo.class);
        // The subclass and serializer arrays are matched by position, so an added subclass needs
        // its serializer at the same index in both arrays; the two arrays must also keep the same
        // length.
        ReflectClass[] subclasses = {Reflection.getOrCreateKotlinClass(ConnectionPushAbo.class),
                Reflection.getOrCreateKotlinClass(IntervalPushAbo.class),
                Reflection.getOrCreateKotlinClass(JourneyPushAbo.class),
                Reflection.getOrCreateKotlinClass(LinePushAbo.class)};
        KSerializer[] serializers = {ConnectionPushAbo.Serializer.INSTANCE, IntervalPushAbo.Serializer.INSTANCE,
                JourneyPushAbo.Serializer.INSTANCE, LinePushAbo.Serializer.INSTANCE};
        Annotation[] annotations = new Annotation[0];
        return new SealedClassSerializer<>("de.talnolor.data.PushAbo", baseClass, subclasses, serializers, annotations);
    }
}
