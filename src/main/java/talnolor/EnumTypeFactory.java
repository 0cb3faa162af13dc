/*
 * Supplies the serial descriptor for an enum serializer. The serializer's own descriptor is
 * returned when it is set. Otherwise a new descriptor is built, named name, with one element per
 * enum constant in array order.
 */
package talnolor;

public final class EnumTypeFactory implements Function0 {

    public final EnumSerializerBase owner;
    public final String name;

    public EnumTypeFactory(EnumSerializerBase enumSerializer, String str) {
        this.owner = enumSerializer;
        this.name = str;
    }

    @Override
    public final Object invoke() {
        EnumSerializerBase enumSerializer = this.owner;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = enumSerializer.descriptor;
        // A descriptor built here is not stored back, so each call with no descriptor set builds a
        // fresh one.
        if (pluginGeneratedSerialDescriptor == null) {
            String str = this.name;
            Enum[] values = enumSerializer.values;
            pluginGeneratedSerialDescriptor = new ParameterNamesExtractor(str, values.length);
            for (Enum entry : values) {
                // Each constant is added under its enum name, and passing false marks it as
                // non-optional.
                pluginGeneratedSerialDescriptor.addElement(entry.name(), false);
            }
        }
        return pluginGeneratedSerialDescriptor;
    }
}
