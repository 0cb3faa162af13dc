/*
 * Creates, once when the class loads, static helpers tied to the Tink key type URL for
 * AesCtrHmacAeadKey. It also keeps the enum value ALGORITHM_REQUIRES_BORINGCRYPTO.
 */
package talnolor;

public final class TinkKeyTemplates {
    public static final etc.a.b algorithmConstant;
    public static final px9 aesCtrHmacKeyFormat;
    public static final kb7 aesCtrHmacKeyTemplate;
    public static final t6 keySerializer;
    public static final u6 keyParser;

    static {
        aesCtrHmacKeyFormat = new px9(p6.class, v5.class, new s6());
        aesCtrHmacKeyTemplate = new kb7<>("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", v5.class, oz6.b.SYMMETRIC, q6.L());
        keySerializer = new t6();
        keyParser = new u6();
        algorithmConstant = etc.a.b.ALGORITHM_REQUIRES_BORINGCRYPTO;
    }
}
