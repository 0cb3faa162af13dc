package talnolor;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * Reads the tracking mappings (res/xml) that the configured trackers use.
 */
public final class ConfigHelper {
    /** Shared preferences of earlier app versions that held tracking settings; dropped once the trackers are set up. */
    public static final String[] preferenceNames = {"haf_tracking_config"};

    private ConfigHelper() {
    }

    /**
     * The mapping file as a tree of its elements. A file that can't be read gives an empty
     * mapping, so that tracker reports nothing.
     */
    public static TrackingConfig loadMapping(HashMap<String, String> variables, Context context, int resId) {
        XmlNode root = new XmlNode("mapping", null);
        XmlNode current = root;
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    XmlNode node = new XmlNode(parser.getName(), current);
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    current = node;
                } else if (type == XmlPullParser.END_TAG && current.parent != null) {
                    current = current.parent;
                }
            }
        } catch (Exception e) {
            Log.e("TRACKING", "Mapping could not be read", e);
        }
        return new TrackingConfig(root);
    }
}
