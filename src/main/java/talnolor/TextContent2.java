/*
 * Declares text content with a style, a title, character data and a settable writer listener.
 */
package talnolor;

public interface TextContent2 {
    XmlNamespaceContext getStyle();

    String getTitle();

    char[] getContent();

    void setListener(XmlStreamWriter xmlStreamWriter);
}
