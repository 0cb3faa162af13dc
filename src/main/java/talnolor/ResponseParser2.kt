/*
 * Converter that decodes UTF-8 bodies requested as Sequence by deserializing on the IO dispatcher,
 * and returns null for every other charset or type so the case is declined.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.nio.charset.Charset
import java.util.LinkedHashMap

public class ResponseParser2(public val json: Json) : MessageConverter {
    init {
        // created but never kept
        LinkedHashMap<Any?, Any?>()
    }

    public override suspend fun decode(charset: Charset, info: TypeInfo, content: ByteChannel2): Any? {
        if (charset != Charsets.UTF_8) {
            return null
        } else {
            return if (info.type != Sequence::class) {
                null
            } else {
                try {
                    withContext(IoDispatchers.io, DeserializeSequenceJob(content, info, json, null))
                } catch (e: Throwable) {
                    // Any failure during deserialization is rethrown wrapped, keeping the original
                    // as cause and its message after the prefix.
                    throw WrappedException2(message = "Illegal input: " + e.message, cause = e)
                }
            }
        }
    }

    public override fun encode(e: EncodeContext, charset: Charset, info: TypeInfo, value: Any?): OutgoingContent? {
        // Other charsets or types get null; a UTF-8 Flow value reaches the throwing branch, so
        // encoding never yields content.
        if (charset != Charsets.UTF_8 || info.type != Flow::class) {
            return null
        } else {
            // never returns
            throwUnsupportedType(info)
        }
    }
}
