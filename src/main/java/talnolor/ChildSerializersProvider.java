/*
 * Supplies, each time it is invoked, the child serializers of the owning generated serial
 * descriptor.
 */
package talnolor;

public final class ChildSerializersProvider implements Function0 {

    public final PluginGeneratedSerialDescriptor owner;

    public ChildSerializersProvider(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor) {
        this.owner = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        KSerializer[] childSerializers;
        GeneratedSerializer generatedSerializer = this.owner.generatedSerializer;
        // Falls back to the shared empty array when the descriptor has no generated serializer or
        // that serializer returns null, so callers never get null.
        return (generatedSerializer == null || (childSerializers = generatedSerializer.childSerializers()) == null) ? EmptySerializerArray.VALUE : childSerializers;
    }
}
