package talnolor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An element of a tracking mapping file: its name, attributes, children and parent.
 */
public class XmlNode {
    public final String name;
    public final XmlNode parent;
    public final ArrayList<XmlNode> children = new ArrayList<>();
    public final HashMap<String, String> attributes = new HashMap<>();

    public XmlNode(String name, XmlNode parent) {
        this.name = name;
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }
}
