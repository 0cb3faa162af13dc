package de.rendavia.mticket.model.credit;

/**
 * A credit of the customer for a product, e.g. a remaining trip of a multi-trip ticket.
 */
public class Credit {

    private String productId;
    private String name;
    private String price;
    private String description;


    public Credit() {
    }

    public Credit(String productId, String name, String price, String description) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.description = description;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
