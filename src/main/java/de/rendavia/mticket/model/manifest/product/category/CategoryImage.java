package de.rendavia.mticket.model.manifest.product.category;

/**
 * The picture of a category, a resource of the backend.
 */
public class CategoryImage {

    private String path;

    public String getPath() {
        return path;
    }

    public boolean hasImage() {
        return path != null && !path.isEmpty();
    }
}
