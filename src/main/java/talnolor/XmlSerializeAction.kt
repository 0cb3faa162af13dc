/*
 * Encoder action that, when invoked, serializes the stored qualified name with the stored value
 * encoder through QNameCodec.
 */
package talnolor

import javax.xml.namespace.QName

class XmlSerializeAction(val member: XmlEncoding.ValueEncoder, val name: QName) : (CompositeEncoder) -> Unit {
    override fun invoke(encoder: CompositeEncoder) = QNameCodec.serialize(member, name)
}
