package de.rendavia.mticket.model.product;

import de.rendavia.mticket.common.GsonProvider;

import java.util.Objects;

/**
 * Identifies a product: of the catalogue by its identifier, of a relation service by reference, path and service.
 */
public class ProductIdentifier {

    private String identifier;
    private String provider;
    private String backendKey;
    private String ref;
    private String path;
    private String service;

    public ProductIdentifier() {
    }

    /**
     * A product of the old numeric catalogue.
     */
    public ProductIdentifier(int id) {
        this.identifier = String.valueOf(id);
    }

    public ProductIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * A product of the relation (tariff) service, found by its reference and path there.
     */
    public ProductIdentifier(String ref, String path, String service) {
        this.identifier = ref;
        this.ref = ref;
        this.path = path;
        this.service = service;
    }

    public ProductIdentifier(ProductIdentifier other) {
        this.identifier = other.identifier;
        this.provider = other.provider;
        this.backendKey = other.backendKey;
        this.ref = other.ref;
        this.path = other.path;
        this.service = other.service;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getId() {
        return identifier;
    }

    public String toJson() {
        return GsonProvider.getGson().toJson(this);
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getBackendKey() {
        return backendKey;
    }

    public void setBackendKey(String backendKey) {
        this.backendKey = backendKey;
    }

    public String getRef() {
        return ref;
    }

    public String getPath() {
        return path;
    }

    public String getService() {
        return service;
    }

    /**
     * Products of a relation service are not in the local catalogue.
     */
    public boolean isExternal() {
        return service != null;
    }

    public boolean isEmpty() {
        return identifier == null || identifier.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductIdentifier)) {
            return false;
        }
        ProductIdentifier other = (ProductIdentifier) o;
        return Objects.equals(identifier, other.identifier) && Objects.equals(service, other.service)
                && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, service, path);
    }
}
