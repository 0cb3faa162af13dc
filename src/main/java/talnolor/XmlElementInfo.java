/*
 * Describes an XML element: its QName, its serializer, and whether it is nillable or optional.
 */
package talnolor;

import javax.xml.namespace.QName;

public interface XmlElementInfo {

	public QName getName();
	public ElementSerializer getType();
	public boolean isNillable();
	public boolean isOptional();

}
