package de.rendavia.mticket.model.product.list;

import de.rendavia.mticket.model.product.list.category.ProductCategory;

/**
 * An entry of a product list that opens a category.
 */
public class CategoryEntry extends Product implements CategoryListener {

    private ProductCategory category;

    public CategoryEntry(ProductCategory category, String parentCategoryId) {
        this.category = category;
        setParentCategoryId(parentCategoryId);
    }

    public ProductCategory getCategory() {
        return category;
    }
}
