/*
 * Holds an XML tag name, an index and the matching element descriptor.
 */
package talnolor

import javax.xml.namespace.QName

data class PolyInfo(
    val tagName: QName,
    val index: Int,
    val descriptor: XmlElementDescriptor
)
