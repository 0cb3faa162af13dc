/*
 * A manifest version with its list of resources; the list starts empty and is returned itself, not
 * copied.
 */
package de.rendavia.mticket.model.resource;

import java.util.ArrayList;
import java.util.List;

public class ResourceManifest {

    private String version;
    private List<Resource> resources = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public List<Resource> getResources() {
        return resources;
    }
}
