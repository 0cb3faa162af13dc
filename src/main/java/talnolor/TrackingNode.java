package talnolor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element of a tracking mapping XML: its tag, attributes, child elements and the element named
 * by its "parent" attribute.
 */
public final class TrackingNode {
    public String name;
    public HashMap attributes;
    public ArrayList children;
    public TrackingNode parent;

    public String getAttribute(String key) {
        return attributes == null ? null : (String) attributes.get(key);
    }
}
