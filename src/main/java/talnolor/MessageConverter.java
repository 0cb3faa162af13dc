/*
 * Converts between message bodies and objects. decode reads a byte channel using a charset and
 * runtime type info, and encode produces encoded content for a MIME type and charset.
 */
package talnolor;

import java.nio.charset.Charset;

public interface MessageConverter {
    public Object decode(Charset charset, RuntimeTypeInfo typeInfo, ByteChannel2 content, ContinuationFrame continuation);

    public EncodedContent encode(MimeType contentType, Charset charset, RuntimeTypeInfo typeInfo, Object value);
}
