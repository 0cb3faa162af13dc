/*
 * Wraps a source flow so that each element is cast to KotlinxSerializationExtension and turned
 * into OutgoingContent, using the content type, charset, type info and form data fixed at
 * construction. The flow is cold: nothing is serialized until collect is called, and each collect
 * runs a new pass over the source through a fresh ContentFlowCollector.
 */
package talnolor

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.kotlinx.KotlinxSerializationExtension
import io.ktor.util.reflect.TypeInfo
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentFlow(
        private val flow: Flow<Any>,
        private val contentType: ContentType,
        private val charset: Charset,
        private val typeInfo: TypeInfo,
        private val formData: Any?
) : Flow<OutgoingContent?> {

    override suspend fun collect(collector: FlowCollector<OutgoingContent?>) {
        flow.collect(ContentFlowCollector(collector, contentType, charset, typeInfo, formData))
    }

    class ContentFlowCollector(
            private val collector: FlowCollector<OutgoingContent?>,
            private val contentType: ContentType,
            private val charset: Charset,
            private val typeInfo: TypeInfo,
            private val formData: Any?
    ) : FlowCollector<Any> {
        override suspend fun emit(part: Any) {
            // An element that is not a KotlinxSerializationExtension fails the cast and ends
            // collection with an exception; a null result from serialize is passed downstream as
            // it is.
            collector.emit((part as KotlinxSerializationExtension).serialize(contentType, charset, typeInfo, formData))
        }
    }
}
