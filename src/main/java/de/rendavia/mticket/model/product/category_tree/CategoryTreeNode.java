package de.rendavia.mticket.model.product.category_tree;

import de.rendavia.mticket.model.product.category_tree.app_models.AppCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the tree of the catalogue with its sub-categories.
 */
public class CategoryTreeNode {

    private AppCategory category;
    private List<CategoryTreeNode> children = new ArrayList<>();

    public AppCategory getCategory() {
        return category;
    }

    public List<CategoryTreeNode> getChildren() {
        return children;
    }
}
