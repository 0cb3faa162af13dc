package talnolor;

/**
 * A tracker's mapping: which screens and events of the app it reports, and under which names.
 */
public final class TrackingConfig {
    public final XmlNode root;

    public TrackingConfig(XmlNode root) {
        this.root = root;
    }

    /** The first element of the given kind ("screen", "event", "external-event") with that key. */
    public XmlNode find(String kind, String key) {
        return key == null ? null : find(root, kind, key);
    }

    private static XmlNode find(XmlNode node, String kind, String key) {
        if (kind.equals(node.name) && key.equals(node.getAttribute("key"))) {
            return node;
        }
        for (XmlNode child : node.children) {
            XmlNode found = find(child, kind, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the mapping reports a kind of internal message: an element of that name, not enabled="false". */
    public boolean isEnabled(String kind) {
        return isEnabled(root, kind);
    }

    private static boolean isEnabled(XmlNode node, String kind) {
        if (kind.equals(node.name)) {
            return !"false".equals(node.getAttribute("enabled"));
        }
        for (XmlNode child : node.children) {
            if (isEnabled(child, kind)) {
                return true;
            }
        }
        return false;
    }
}
