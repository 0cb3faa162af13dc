/*
 * Writer contract for emitting XML tags, text, comments, attributes and namespaces, with queries
 * for depth, indentation and namespace lookup; closing is inherited from Closeable.
 */
package talnolor;

import java.io.Closeable;

import javax.xml.namespace.NamespaceContext;

public interface XmlStreamWriter extends Closeable {
    void writeDtd(String str) throws SerializationException;

    void writeCdata(String str);

    void writeComment(String str, String str2);

    void writeEntityRef(String str, String str2);

    void writeEmptyTag(String str);

    void writeTag(String str, String str2, String str3);

    void writeEndTag(String str);

    void writeStartTag(String str);

    String getIndentation();

    void writeAttributeValue(String str, String str2, Boolean bool);

    void writeNamespace(nl.adaptivity.xmlutil.b namespace);

    void endDocument();

    String getPrefix(String str);

    void writeText(String str);

    int getDepth();

    void writeQualifiedAttribute(String str, String str2, String str3, String str4);

    void writeWhitespace(String str);

    NamespaceContext getNamespaceContext();

    void processingInstruction(String str, String str2);

    String lookupNamespace(String str);

    void writeRaw(String str);

    final class XmlStreamWriterHelper {
        public static void writeStartElementDefault(XmlStreamWriter writer, String str, String str2, int i) {
            // Bit 2 of i replaces the second argument with null, so i = 2 passes null and i = 1
            // keeps str2. The call then goes to writeAttributeValue with a null third argument.
            if ((i & 2) != 0) {
                str2 = null;
            }
            writer.writeAttributeValue(str, str2, null);
        }
    }
}
