/*
 * Flattens a tree of category nodes into one list by depth-first recursion, and searches that list
 * for a category identifier.
 */
package de.rendavia.mticket.model.product.category_tree;

import de.rendavia.mticket.model.product.category_tree.app_models.AppCategory;
import de.rendavia.mticket.model.product.category_tree.app_models.CategoryIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks the category tree of the catalogue.
 */
public final class CategoryTreeHelper {

    private CategoryTreeHelper() {
    }

    /**
     * All categories of the tree, parents before their children.
     */
    public static Collection<AppCategory> flattenCategories(List<CategoryTreeNode> nodes) {
        List<AppCategory> result = new ArrayList<>();
        // A null list, at the top or as a node's children, contributes nothing.
        if (nodes != null) {
            for (CategoryTreeNode node : nodes) {
                // A node without a category is skipped, but its children are still visited.
                if (node.getCategory() != null) {
                    result.add(node.getCategory());
                }
                // Recursing right after adding the node keeps each parent ahead of its subtree;
                // e.g. A with children B and C, where B holds D, gives A, B, D, C.
                result.addAll(flattenCategories(node.getChildren()));
            }
        }
        return result;
    }

    public static boolean containsCategory(List<CategoryTreeNode> nodes, CategoryIdentifier identifier) {
        // The whole flat list is built before the search starts, so the cost is the full tree even
        // when the first category matches; a null identifier never matches.
        for (AppCategory category : flattenCategories(nodes)) {
            if (category.getCategoryIdentifier().equals(identifier)) {
                return true;
            }
        }
        return false;
    }
}
