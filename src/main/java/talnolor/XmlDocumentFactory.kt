package talnolor

import javax.xml.namespace.QName
import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Document

/**
 * Creates xml documents.
 */
object XmlDocumentFactory {

    /**
     * Creates a document with [rootElementName] as its root element.
     */
    fun createDocument(rootElementName: QName): Document {
        val factory = DocumentBuilderFactory.newInstance()
        // Required so that createElementNS records the namespace URI and local name of elements.
        factory.isNamespaceAware = true

        val doc = factory.newDocumentBuilder().newDocument()

        // The qualified name keeps the prefix of the QName, for example "p:root", when one is set.
        val root = doc.createElementNS(rootElementName.namespaceURI, rootElementName.qualifiedName)
        doc.appendChild(root)

        return doc
    }
}
