/*
 * Turns an input name that matches no field into an XmlParseException naming the type, element,
 * name, kind, any candidates and the reader position; attributes in reserved namespaces are
 * skipped instead.
 */
package talnolor

import javax.xml.namespace.QName

internal class XmlUnknownFieldHandler : XmlValueWriter {
    override fun serializeValue(
        input: StackingXmlReader,
        inputKind: InputKind,
        descriptor: XmlElementDescriptor,
        name: QName,
        candidates: Collection<Any>
    ) {
        // Returning without throwing lets such attributes pass unmatched.
        if (inputKind == InputKind.Attribute && name.namespaceURI in XmlConfig.reservedNamespaces) return

        val position = input.position()

        val xmlName = "(${descriptor.typeInfo.typeDescriptor.typeName()}) ${descriptor.serialName()}/$name ($inputKind)"
        throw XmlParseException(
            "Could not find a field for name $xmlName" +
                    (if (candidates.any()) candidates.joinToString(prefix = "\n  candidates: ",
                        transform = DisplayNameFormatter) else "") +
                    (if (position != null) " at position $position" else ""),
            null
        )
    }
}
