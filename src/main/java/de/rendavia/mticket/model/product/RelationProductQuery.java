package de.rendavia.mticket.model.product;

/**
 * The product of a relation service the app asks the backend for.
 */
public class RelationProductQuery {

    private String ref;
    private String path;
    private String service;

    public RelationProductQuery(RelationReference reference) {
        this.ref = reference.getRef();
        this.path = reference.getPath();
        this.service = reference.getService();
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
