/*
 * Contract for writing a collection value into an XmlWriter for one element descriptor and name,
 * with a StackingXmlReader also passed in.
 */
package talnolor;

import java.util.Collection;

import javax.xml.namespace.QName;

public interface XmlValueWriter {
    void serializeValue(StackingXmlReader stackingXmlReader, XmlWriter xmlWriter, XmlElementDescriptor xmlElementDescriptor, QName qName, Collection collection);
}
