/*
 * Builds a map of tracking nodes from an XML resource. parse stores each keyed element found by
 * the top-level scan under "<tag>_<key>". It then links each node that has a "parent" attribute to
 * the node of the same tag whose key matches. The constructor runs parse and, on any exception,
 * prints it and empties the map, so callers see either the whole result or nothing.
 */
package talnolor;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public final class TrackingXmlParser {
    public final HashMap<String, TrackingNode> entries = new HashMap<>();

    // Nodes are stored as "<tag>_<key>"; parent references are resolved once all nodes are read.
    public final void parse(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        // Event 1 is END_DOCUMENT and 2 is START_TAG; elements named "tracking" are skipped, and a
        // later node with the same tag and key replaces the earlier one.
        for (int eventType = xmlResourceParser.getEventType(); eventType != 1; eventType = xmlResourceParser.next()) {
            if (eventType == 2 && !"tracking".equals(xmlResourceParser.getName())) {
                TrackingNode node = parseNode(xmlResourceParser);
                if (node != null) {
                    this.entries.put(node.name + "_" + node.getAttribute("key"), node);
                }
            }
        }
        // For example, <event key="b" parent="a"/> is linked to entry "event_a", or to null if no
        // such entry exists.
        for (TrackingNode node : this.entries.values()) {
            String parent = node.getAttribute("parent");
            if (parent != null) {
                node.parent = findByParent(node.name, parent);
            }
        }
    }

    // Returns null when this node or any of its children has no "key" attribute.
    public static TrackingNode parseNode(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        String name = xmlResourceParser.getName();
        TrackingNode node = new TrackingNode();
        node.name = name;
        node.attributes = new HashMap();
        node.children = new ArrayList();
        boolean hasKey = false;
        for (int i = 0; i < xmlResourceParser.getAttributeCount(); i++) {
            String attributeName = xmlResourceParser.getAttributeName(i);
            String attributeValue = xmlResourceParser.getAttributeValue(i);
            if ("key".equals(attributeName) && !TextUtils.isEmpty(attributeValue)) {
                hasKey = true;
            }
            node.attributes.put(attributeName, attributeValue);
        }
        if (!hasKey) {
            return null;
        }
        // 3 is END_TAG; nested start tags recurse and consume their own end tags, so this loop
        // stops at this element's closing tag, and text events are ignored.
        for (int next = xmlResourceParser.next(); next != 3; next = xmlResourceParser.next()) {
            if (next == 2) {
                TrackingNode child = parseNode(xmlResourceParser);
                if (child == null) {
                    return null;
                }
                node.children.add(child);
            }
        }
        return node;
    }

    public final boolean hasEventKey(String key) {
        for (String entryKey : this.entries.keySet()) {
            // Matching is by substring, so entry "event_login" is found for "log" as well as for
            // "login".
            if (entryKey.startsWith("event") && entryKey.contains(key)) {
                return true;
            }
        }
        return false;
    }

    public final TrackingNode findByParent(String type, String parent) {
        return this.entries.get(type + "_" + parent);
    }

    public TrackingXmlParser(XmlResourceParser xmlResourceParser) {
        try {
            parse(xmlResourceParser);
        } catch (Exception e) {
            e.printStackTrace();
            this.entries.clear();
        }
    }
}
