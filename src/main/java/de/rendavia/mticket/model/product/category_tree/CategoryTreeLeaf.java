package de.rendavia.mticket.model.product.category_tree;

/**
 * A category of the tree as the backend sends every node.
 */
public class CategoryTreeLeaf extends CategoryTreeNode {
}
