/*
 * Builds a composite of two type-adapter registries: the proto message-info factory first, then a
 * converter set that is held statically and so shared by every CodecRegistry.
 */
package talnolor;

import java.nio.charset.Charset;

public final class CodecRegistry {
    public static final RangeConverters codecHolder = new RangeConverters();
    public final CompositeRegistry config;

    public CodecRegistry() {
        TypeAdapterRegistry[] registries = {ProtoMessageInfoFactory.INSTANCE, codecHolder};
        CompositeRegistry compositeRegistry = new CompositeRegistry();
        compositeRegistry.registries = registries;
        Charset charset = ByteUtils.UTF8;
        this.config = compositeRegistry;
    }
}
