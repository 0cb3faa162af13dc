/*
 * Combines Java's XML NamespaceContext with iteration and a namespaces property.
 */
package talnolor

import javax.xml.namespace.NamespaceContext

import nl.adaptivity.xmlutil.b
import nl.adaptivity.xmlutil.d

public interface XmlNamespaceContext : NamespaceContext, Iterable<b> {
    public val namespaces: d
}
