/*
 * A closed set of XML node kinds: named nodes carrying a qualified name, text nodes and comment
 * nodes.
 */
package talnolor

import javax.xml.namespace.QName

sealed class XmlNodeType {
    class NamedNode(val name: QName) : XmlNodeType()

    object TextNode : XmlNodeType()
    object CommentNode : XmlNodeType()
}
