package de.rendavia.mticket.model.product.list;

/**
 * An entry of a product list: a category to open or a product.
 */
public abstract class Product {

    private String parentCategoryId;

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }
}
