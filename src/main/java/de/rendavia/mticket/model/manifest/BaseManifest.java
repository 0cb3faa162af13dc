/*
 * Holds the manifest as parsed: hashes, items grouped by integer key, dates, categories, server
 * list and an anonymous type string. No field has an initializer or a setter, so anything the
 * source omits stays null, and the getters return the stored collections themselves.
 */
package de.rendavia.mticket.model.manifest;

import de.rendavia.mticket.model.tconnect.TConnectServer;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * What the backend offers now: hashes of its messages, products and presets, semesters, holidays, hosts and login providers.
 */
public class BaseManifest {

    private String hash;
    private String messagesHash;
    private String productHash;
    private String presetsHash;
    /**
     * Integer keys map to lists of items; a key that is not present gives null from get.
     */
    private Map<Integer,List<ManifestItem>> itemsByCategory;
    private List<Date> manifestDate;
    private List<ManifestCategory> categories;
    private List<TConnectServer> tconnectList;
    private String anonymousType;

    public String getHash() {
        return hash;
    }

    public String getMessagesHash() {
        return messagesHash;
    }

    public String getProductHash() {
        return productHash;
    }

    public String getPresetsHash() {
        return presetsHash;
    }

    public Map<Integer,List<ManifestItem>> getItemsByCategory() {
        return itemsByCategory;
    }

    public List<Date> getManifestDate() {
        return manifestDate;
    }

    public List<ManifestCategory> getCategories() {
        return categories;
    }

    public String getAnonymousType() {
        return anonymousType;
    }

    public List<TConnectServer> getTConnectList() {
        return tconnectList;
    }
}
