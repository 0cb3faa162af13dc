/*
 * Wraps an XmlReader and passes all reading to it, adding a stack of g values that close empties
 * after closing the delegate.
 */
package talnolor

import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.XmlDelegatingReader
import nl.adaptivity.xmlutil.XmlReader
import nl.adaptivity.xmlutil.g

@OptIn(ExperimentalXmlUtilApi::class)
class StackingXmlReader(delegate: XmlReader) : XmlDelegatingReader(delegate) {
    val elementStack = ArrayDeque<g>()

    override fun close() {
        super.close()
        elementStack.clear()
    }
}
