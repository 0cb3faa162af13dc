/*
 * Reduces a shop product or a favourite to what a product list shows: the identifier, name, texts,
 * and whether it can also be bought through the journey planner. The shop constructor fills every
 * field, while from(FavoriteProduct) fills only the identifier, name and subtitle.
 */
package de.rendavia.mticket.model;

import de.rendavia.mticket.model.product.FavoriteProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.ShopProduct;

/**
 * What a list shows of a product.
 */
public class ProductInfo {

    private ProductIdentifier id;
    private String name;
    private String description;
    private String htmlDescription;
    private String subtitle;
    private boolean timetable;

    public ProductInfo() {
    }

    public ProductInfo(ShopProduct product) {
        this.id = product.getProductIdentifier();
        this.name = product.getName();
        this.description = product.getDescription();
        this.htmlDescription = product.getDescriptionHtml();
        // The subtitle is the plain description again, not a separate text, so a shop product
        // shows the same text in both places.
        this.subtitle = product.getDescription();
        this.timetable = product.isPurchasableViaTimetable();
    }

    public ProductIdentifier getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public static ProductInfo from(FavoriteProduct favorite) {
        // Built through the empty constructor, so for favourites description and htmlDescription
        // stay null and hasTimetable is false.
        ProductInfo info = new ProductInfo();
        info.id = favorite.getProductIdentifier();
        info.name = favorite.getName();
        info.subtitle = favorite.getSummary();
        return info;
    }

    /**
     * The product can also be bought for a connection of the journey planner.
     */
    public boolean hasTimetable() {
        return timetable;
    }
}
