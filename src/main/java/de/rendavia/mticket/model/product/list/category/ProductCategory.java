/*
 * Immutable record of a category: id, name, description and image are set once in the constructor
 * and only read afterwards. None of them is checked, so any may be null.
 */
package de.rendavia.mticket.model.product.list.category;

import de.rendavia.mticket.model.manifest.product.category.CategoryImage;

/**
 * A category of products.
 */
public class ProductCategory {

    private String id;
    private String name;
    private String description;
    private CategoryImage image;

    public ProductCategory(String id, String name, String description, CategoryImage image) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public CategoryImage getImage() {
        return image;
    }
}
