package de.rendavia.mticket.model.cart;

import com.google.gson.JsonObject;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.field.FieldError;
import de.rendavia.mticket.model.product.CustomerConsent;
import de.rendavia.mticket.model.product.Product;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The cart of a purchase: its items and, once priced, the answer of the backend about them.
 */
public class Cart extends CartContent {

    private List<CartItem> items = new ArrayList<>();
    private JsonObject customer;
    private String currency;
    private BigDecimal total;
    private BigDecimal summaryTotal;
    private BigDecimal price;
    private Map<String,Object> paymentData;
    private List<CartProduct> products;
    private List<CartProduct> productChanges;
    private Credits credits;
    private Summary summary;
    private ConsentInfo consentInfo;
    private ProductList productList;

    public List<CartItem> getItems() {
        return items;
    }

    public boolean hasCustomer() {
        return customer != null;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getSummaryTotal() {
        return summaryTotal;
    }

    public void setSummaryTotal(BigDecimal summaryTotal) {
        this.summaryTotal = summaryTotal;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Map<String,Object> getPaymentData() {
        return paymentData;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public List<CartProduct> getProductChanges() {
        return productChanges;
    }

    public Credits getCredits() {
        return credits;
    }

    public Summary getSummary() {
        return summary;
    }

    public ConsentInfo getConsentInfo() {
        return consentInfo;
    }

    public ProductList getProductList() {
        return productList;
    }

    public JsonObject getCustomer() {
        return customer;
    }

    public void addItem(CartItem item) {
        items.add(item);
    }

    public void removeItem(String guid) {
        Iterator<CartItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (guid.equals(iterator.next().getGuid())) {
                iterator.remove();
            }
        }
    }

    public CartItem getItem(String guid) {
        for (CartItem item : items) {
            if (guid.equals(item.getGuid())) {
                return item;
            }
        }
        return null;
    }

    public CartItem findItem(String id) {
        for (CartItem item : items) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public CartProduct findProduct(String productId) {
        if (products != null) {
            for (CartProduct product : products) {
                if (productId.equals(product.getProductId())) {
                    return product;
                }
            }
        }
        return null;
    }

    public void setCartItems(List<CartItem> items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * Forgets the backend's answer about the cart; the items stay.
     */
    public void clear() {
        total = null;
        summaryTotal = null;
        products = null;
        productChanges = null;
        credits = null;
        summary = null;
    }

    public void clearCustomer() {
        customer = null;
    }

    public boolean hasProductChanges() {
        return productChanges != null && !productChanges.isEmpty();
    }

    /**
     * The total is valid once the backend priced the cart and nothing was changed since.
     */
    public boolean isValidTotal() {
        return total != null && (summaryTotal == null || summaryTotal.compareTo(total) == 0);
    }

    public boolean containsVoucher() {
        return !getVoucherItems().isEmpty();
    }

    /**
     * The credits of the customer that pay for products of the cart.
     */
    public static class Credits {

        private List<CreditItem> items = new ArrayList<>();
        private List<FieldError> changes;

        public List<CreditItem> getItems() {
            return items;
        }

        public List<FieldError> getChanges() {
            return changes;
        }

        public boolean hasChanges() {
            return changes != null && !changes.isEmpty();
        }
    }

    /**
     * The backend's check of the cart: products it refused.
     */
    public static class Summary {

        private List<CartProduct> errors;

        public List<CartProduct> getErrors() {
            return errors;
        }
    }

    public static class ConsentInfo {

        private List<CustomerConsent> consents = new ArrayList<>();

        public List<CustomerConsent> getConsents() {
            return consents;
        }
    }

    public static class ProductList {

        private List<Product> items = new ArrayList<>();

        public List<Product> getItems() {
            return items;
        }
    }
}
