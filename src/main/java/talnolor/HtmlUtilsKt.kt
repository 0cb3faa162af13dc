/*
 * Html tag handler that reacts only to the opening of ContentHandlerReplacementTag. It wraps the
 * reader's current content handler in an EditableContentHandler that writes to output; every other
 * call does nothing.
 */
package talnolor

import android.text.Editable
import android.text.Html

import org.xml.sax.XMLReader

val contentHandlerTagHandler: Html.TagHandler = object : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (xmlReader != null && output != null && opening && tag == "ContentHandlerReplacementTag") {
            val contentHandler = xmlReader.contentHandler
            xmlReader.contentHandler = EditableContentHandler(contentHandler, output)
        }
    }
}
