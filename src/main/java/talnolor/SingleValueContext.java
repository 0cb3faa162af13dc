package talnolor;

import java.io.IOException;

/**
 * Encoding context that lets at most one value be written for the current fieldDescriptor through
 * the ProtobufWriter, with the inlined flag passed along. Callers set fieldDescriptor and inlined
 * before encoding, and nothing in this class resets valueWritten.
 */
public final class SingleValueContext implements ValueContext {
    public boolean valueWritten = false;
    public boolean inlined = false;

    public final ProtobufWriter delegate;
    public FieldInfo fieldDescriptor;

    public SingleValueContext(ProtobufWriter protobufWriter) {
        this.delegate = protobufWriter;
    }

    @Override
    public final ValueContext encodeString(String str) throws IOException {
        // Any second encode throws, whatever its type, for example a string after a boolean.
        if (!valueWritten) {
            valueWritten = true;
            delegate.encodeValue(fieldDescriptor, str, inlined);
            return this;
        } else {
            throw new InternalRuntimeException("Cannot encode a second value in the ValueEncoderContext");
        }
    }

    @Override
    public final ValueContext encodeBoolean(boolean value) throws IOException {
        if (!valueWritten) {
            valueWritten = true;
            // Booleans are written as the integers 1 and 0 through encodeInt.
            delegate.encodeInt(fieldDescriptor, value ? 1 : 0, inlined);
            return this;
        } else {
            throw new InternalRuntimeException("Cannot encode a second value in the ValueEncoderContext");
        }
    }
}
