/*
 * Wraps a list of manifest items that starts empty rather than null.
 */
package de.rendavia.mticket.model.manifest;

import java.util.ArrayList;
import java.util.List;

public class ManifestCategory {

    private List<ManifestItem> items = new ArrayList<>();

    public List<ManifestItem> getItems() {
        return items;
    }
}
