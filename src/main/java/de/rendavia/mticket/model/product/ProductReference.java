package de.rendavia.mticket.model.product;

/**
 * Where the form of a product is loaded from: the product in the catalogue or in a relation service.
 */
public class ProductReference {

    private String identifier;
    private String ref;
    private String path;
    private String service;

    public ProductReference(ProductIdentifier identifier) {
        this.identifier = identifier.getIdentifier();
        this.ref = identifier.getRef();
        this.path = identifier.getPath();
        this.service = identifier.getService();
    }

    public String getIdentifier() {
        return identifier;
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
}
