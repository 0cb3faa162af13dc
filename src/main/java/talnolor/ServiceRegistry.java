/*
 * The static initializer builds one shared ProtoEncoder. It maps ServiceRegistry, StateHolder3 and
 * ClientEvent to their encoder singletons, with an empty second map and the builder's default
 * fallback encoder.
 */
package talnolor;

import java.util.HashMap;

public abstract class ServiceRegistry {

    public static final ProtoEncoder registry;

    /**
     * Subclasses supply the StateHolder3 instance.
     */
    public abstract StateHolder3 getService();

    static {
        HashMap reg = new HashMap();
        HashMap typeHierarchy = new HashMap();
        FallbackEncoder fallbackEncoder = ProtoEncoder.Builder.DEFAULT_FALLBACK_ENCODER;

        reg.put(ServiceRegistry.class, MessagingEventEncoder.INSTANCE);
        typeHierarchy.remove(ServiceRegistry.class);

        reg.put(StateHolder3.class, MessagingClientEventEncoder.INSTANCE);
        typeHierarchy.remove(StateHolder3.class);

        reg.put(ClientEvent.class, ClientEventEncoder.INSTANCE);
        typeHierarchy.remove(ClientEvent.class);

        // The encoder gets copies of both maps, so it does not share the local maps.
        registry = new ProtoEncoder(new HashMap(reg), new HashMap(typeHierarchy), fallbackEncoder);
    }
}
