package de.rendavia.mticket.request.product;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue of the backend: its products and the tree of its categories.
 */
public class ProductResponse {

    private List<Product2> products = new ArrayList<>();
    private List<CategoryTreeNode> categoryTree = new ArrayList<>();

    public List<Product2> getProducts() {
        return products;
    }

    public List<CategoryTreeNode> getCategoryTree() {
        return categoryTree;
    }

    /**
     * The category tree alone, as JSON (kept in the preferences and read back as a response).
     */
    public String getCategoriesTree() {
        JsonObject tree = new JsonObject();
        tree.add("categoryTree", GsonProvider.getGson().toJsonTree(categoryTree));
        return tree.toString();
    }
}
