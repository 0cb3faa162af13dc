/*
 * Provides the combined XML serializers module and small QName helpers. These helpers copy a name
 * with a new prefix or namespace, turn a name annotation into a QName, find the element-marked
 * child of a descriptor, and build the schema QName type name.
 */
package talnolor

import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.b
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Two modules of two contextual serializers each are copied into a third module, and only that
 * combined module is exported.
 */
val xmlSerializersModule: PolymorphicSerializersModule = run {
    val elModule = SerializersModuleBuilder().apply {
        contextual(Element::class, ElementSerializer)
        contextual(Node::class, NodeSerializer)
    }.build()
    val qnModule = SerializersModuleBuilder().apply {
        contextual(XmlFragment::class, XmlFragmentSerializer)
        contextual(QName::class, XmlQNameSerializer)
    }.build()
    SerializersModuleBuilder().apply {
        elModule.dumpTo(this)
        qnModule.dumpTo(this)
    }.build()
}

/**
 * Returns the same instance when the prefix already matches and a new QName only otherwise.
 */
fun withPrefix(qName: QName, newPrefix: String): QName {
    return if (newPrefix == qName.prefix) qName else QName(qName.namespaceURI, qName.localPart, newPrefix)
}

fun withNamespace(qName: QName, namespace: String): QName {
    val localPart = qName.localPart
    val prefix = qName.prefix
    return QName(namespace, localPart, prefix)
}

/**
 * Scans indices from 0 up to but not including getKindIndex() and returns the first one whose
 * annotations contain an ElementMarker, or -1 when none do.
 */
fun findAnnotatedIndex(descriptor: XmlElementDescriptor): Int {
    for (i in 0 until descriptor.getKindIndex()) {
        val annotations = descriptor.typeInfo.serialDescriptor.annotationsAt(i)
        if (annotations.any { it is ElementMarker }) {
            return i
        }
    }

    return -1
}

/**
 * The UNSET marker picks the constructor. Without a namespace the prefix is ignored. With a
 * namespace but no prefix, the default prefix is used.
 */
fun toQName(qna: XmlQNameAnnotation): QName {
    return if (qna.namespace == UNSET) {
        QName(qna.value)
    } else if (qna.prefix == UNSET) {
        QName(qna.namespace, qna.value)
    } else {
        QName(qna.namespace, qna.value, qna.prefix)
    }
}

/**
 * Neither the schema namespace nor the literal QName equals UNSET, and neither does xsd, so the
 * final branch is the one taken: schema namespace, local part QName, prefix xsd.
 */
fun createSchemaQName(descriptor: XmlDescriptor, serialName: String, namespace: b?): QName {
    return if (XMLSCHEMA_NAMESPACE == UNSET) {
        if ("QName" == UNSET) {
            if (namespace != null) QName(namespace.j(), serialName) else QName(serialName)
        } else {
            if (namespace != null) QName(namespace.j(), "QName") else QName("QName")
        }
    } else if ("QName" == UNSET) {
        if (SUX_XSD_TAG == UNSET) QName(serialName, XMLSCHEMA_NAMESPACE) else QName(serialName, XMLSCHEMA_NAMESPACE, SUX_XSD_TAG)
    } else if (SUX_XSD_TAG == UNSET) {
        QName(XMLSCHEMA_NAMESPACE, "QName")
    } else {
        QName(XMLSCHEMA_NAMESPACE, "QName", SUX_XSD_TAG)
    }
}

// Marker value for annotation attributes that were left unset
private const val UNSET = "ZXC\u0001VBNBVCXZ"

private const val SUX_XSD_TAG = "xsd"

private val XMLSCHEMA_NAMESPACE: String
    get() = "http://www.w3.org/2001/XMLSchema"
