/*
 * Reads descriptor annotations to choose how a value maps to XML. xmlKindOf picks text, attribute
 * or element, getAnnotatedName reads a NameAnnotation, and toXmlName derives a serial name and an
 * optional schema QName.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import javax.xml.namespace.QName

@PublishedApi
internal val EMPTY_NAME = nl.adaptivity.xmlutil.g.f("", "")

/**
 * Appends [depth] spaces.
 */
fun Appendable.appendIndent(depth: Int) {
    // A depth of zero or less appends nothing.
    for (i in 0 until depth) {
        append(' ')
    }
}


fun xmlKindOf(
    desc: SerialDescriptor,
): ElementSerializer? {
    // Annotations are checked in order, and the first one that matches a case decides the result.
    // A TextAnnotation whose value is false does not match and is skipped, and null means nothing
    // matched. For example, a FeatureFlag with value false placed before an ElementAnnotation
    // yields Attribute.
    for (annotation in desc.annotations) {
        when {
            annotation is TextAnnotation && annotation.value -> return ElementSerializer.Text
            annotation is NoTargetAnnotation -> return ElementSerializer.Attribute
            annotation is FeatureFlag -> when {
                annotation.value -> return ElementSerializer.Element
                else -> return ElementSerializer.Attribute
            }
            annotation is ValuesAnnotation -> return ElementSerializer.Element
            annotation is ElementAnnotation -> return ElementSerializer.Element
        }
    }
    return null
}


fun getAnnotatedName(
    annotations: Collection<Annotation>,
): String? {
    return annotations.firstOrNull { it is NameAnnotation }
        ?.let { it as? NameAnnotation }
        ?.value

}

@OptIn(ExperimentalSerializationApi::class)
fun toXmlName(desc: SerialDescriptor, namespace: nl.adaptivity.xmlutil.b): SerializerConfig.Name {
    // For a nullable descriptor, the trailing ? is dropped from its serial name. Otherwise, the
    // name that ScopeFactory.className gives for the captured class is used, falling back to
    // serialName.
    val serialName: String = when {
        desc.isNullable && desc.serialName.endsWith('?') -> {
            desc.serialName.dropLast(1)
        }
        else -> when(val classStack = desc.capturedKClass) {
            null -> desc.serialName
            else -> ScopeFactory.className(classStack) ?: desc.serialName

        }
    }
    // Looked up on the descriptor first, then on the captured class
    val nameAnnotation = desc.annotations.firstOrNull { it is QualifiedNameAnnotation } as QualifiedNameAnnotation?
        ?: desc.capturedKClass?.let { type ->
            type.java.annotations.toList().firstOrNull { it is QualifiedNameAnnotation } as QualifiedNameAnnotation?
        }

    // The QName is created only when a QualifiedNameAnnotation was found on the descriptor or its
    // captured class.
    val name: QName? = nameAnnotation?.let { QNameUtils.createSchemaQName(it, serialName, namespace) }
    val isUnset = (if (nameAnnotation != null) "http://www.w3.org/2001/XMLSchema" else null) == "ZXC\u0001VBNBVCXZ"

    return SerializerConfig.Name(serialName, name, isUnset)
}
