/*
 * Builds tracking events, each a name plus an ordered parameter list, either from XML
 * configuration nodes or from plain maps. Node names come from the "out" attribute with "key" as
 * fallback. The map-driven factory collects parameters from a node and its ancestors, and the
 * wildcard factory then rewrites "*" in the resulting name.
 */
package de.talnolor.tracking.data;

import androidx.annotation.NonNull;

import talnolor.XmlNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrackingEntry implements Serializable {
    private static final long serialVersionUID = -160756001785435842L;

    @NonNull
    public String name;
    @NonNull
    public final ArrayList<TrackingParam> params;

    public TrackingEntry(@NonNull String name) {
        this.name = name;
        this.params = new ArrayList<>();
    }

    @NonNull
    public static String readName(XmlNode node) {
        // An empty or missing "out" falls back to "key", e.g. out="" key="click" gives "click".
        String name = node.getAttribute("out");
        return ((name == null) || (name.length() <= 0)) ? node.getAttribute("key") : name;
    }

    @NonNull
    public static TrackingEntry createFrom(XmlNode entryNode, @NonNull Map<String, String> parameterMap) {
        TrackingEntry model = new TrackingEntry(readName(entryNode));
        if (parameterMap.size() > 0) {
            // Visits the entry node, then each ancestor up to the root, so params declared on
            // enclosing nodes also apply and a key declared at two levels is added twice.
            do {
                for (XmlNode child : (ArrayList<XmlNode>) entryNode.children) {
                    if ("param".equals(child.name)) {
                        String value = parameterMap.get(child.getAttribute("key"));
                        if (value != null) {
                            // Replacements apply in order to the current value, so they chain:
                            // value "a" with replacements a→b then b→c ends as "c".
                            for (XmlNode valueReplacement : (ArrayList<XmlNode>) child.children) {
                                if ("value-replacement".equals(valueReplacement.name) && value.equals(valueReplacement.getAttribute("key"))) {
                                    value = readName(valueReplacement);
                                }
                            }
                        }
                        // Keys absent from the map produce no param.
                        if (value != null) {
                            model.params.add(new TrackingParam(readName(child), value));
                        }
                    }
                }
                entryNode = entryNode.parent;
            } while (entryNode != null);
        }
        return model;
    }

    @NonNull
    public static TrackingEntry createFromWildcard(@NonNull XmlNode entryNode, @NonNull String wildcardToReplace, @NonNull Map<String, String> parameterMap) {
        TrackingEntry model = createFrom(entryNode, parameterMap);
        // Every "*" gets the wildcard lowercased in the root locale with underscores turned into
        // hyphens, e.g. "tab-*" with "NEXT_STOP" becomes "tab-next-stop".
        model.name = model.name.replace("*", wildcardToReplace.toLowerCase(Locale.ROOT).replace("_", "-"));
        return model;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    public List<TrackingParam> getParams() {
        return this.params;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public static TrackingEntry createFrom(@NonNull XmlNode entryNode, @NonNull String alarmName, @NonNull Map<String, String> parameterMap) {
        // Joins the node name and the alarm name with a hyphen, then copies every map entry
        // unfiltered, in the map's iteration order.
        TrackingEntry model = new TrackingEntry(readName(entryNode) + "-" + alarmName);
        for (String className : parameterMap.keySet()) {
            model.params.add(new TrackingParam(className, parameterMap.get(className)));
        }
        return model;
    }

    public static TrackingEntry createFrom(@NonNull String name, @NonNull Map<String, String> params) {
        TrackingEntry model = new TrackingEntry(name);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            model.params.add(new TrackingParam(entry.getKey(), entry.getValue()));
        }
        return model;
    }
}
