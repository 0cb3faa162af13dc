/*
 * Collects serializer registrations keyed by class: plain serializers, serializer providers,
 * subclasses under a base class, and default deserializer and serializer lookups for a base class.
 */
package talnolor;

public interface PolymorphicRegistry {
    <T> void registerSimple(KClass<T> kClass, KSerializer<T> serializer);

    void registerSerializer(KClass kClass, SerializerProvider provider);

    <Base, Sub extends Base> void registerSubtype(KClass<Base> kClass, KClass<Sub> subClass, KSerializer<Sub> kSerializer);

    <Base> void registerFactory(KClass<Base> kClass, Function1<? super String, ? extends Deserializer<? extends Base>> function1);

    <Base> void registerDefault(KClass<Base> kClass, Function1<? super Base, ? extends Serializer<? super Base>> function1);

}
