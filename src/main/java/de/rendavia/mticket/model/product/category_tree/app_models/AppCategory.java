package de.rendavia.mticket.model.product.category_tree.app_models;

import de.rendavia.mticket.model.manifest.product.category.CategoryImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the catalogue: its name, text, image and the identifiers of its products (shaped like ProductCategory, so a screen can read it as one).
 */
public class AppCategory {

    private String id;
    private String type;
    private String name;
    private String description;
    private CategoryImage image;
    private List<String> products = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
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

    public List<String> getProducts() {
        return products;
    }

    public CategoryIdentifier getCategoryIdentifier() {
        return new CategoryIdentifier(id, type);
    }
}
