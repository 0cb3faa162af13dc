/*
 * Holds one shared PolymorphicSerializersModule, built when the class loads. All five of its
 * mappings are EmptyMapping.INSTANCE and its flag is false.
 */
package talnolor;

public final class DefaultStyles {

    public static final PolymorphicSerializersModule defaultStyle;

    static {
        MapUtil.ensureReady();
        EmptyMapping emptyMap = EmptyMapping.INSTANCE;
        MapUtil.ensureReady();
        MapUtil.ensureReady();
        MapUtil.ensureReady();
        MapUtil.ensureReady();
        defaultStyle = new PolymorphicSerializersModule(emptyMap, emptyMap, emptyMap, emptyMap, emptyMap, false);
    }
}
