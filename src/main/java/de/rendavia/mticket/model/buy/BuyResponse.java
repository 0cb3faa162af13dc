/*
 * Holds the backend's reply to a purchase, which can take several shapes. It may carry data for a
 * payment app or a browser page, lists of products that changed, are unavailable, are invalid or
 * miss fields, or account problems. It may also carry the result and tickets of a finished
 * purchase. Callers use the has-methods to learn which shape arrived.
 */
package de.rendavia.mticket.model.buy;

import com.google.gson.JsonObject;
import de.rendavia.mticket.model.BrowserData;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.credit.Credit;
import de.rendavia.mticket.model.message.CartMessage;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.app.PaymentAppData;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the backend to a purchase: how to pay, what is wrong with the cart or the account, or the tickets bought.
 */
public class BuyResponse {

    private PaymentAppData appData;
    private BrowserData browserData;
    private PaymentMethod payment;
    /**
     * The product lists start empty rather than null, yet each has-method also checks for null, so
     * a null list counts as empty.
     */
    private List<CartProduct> changedProducts = new ArrayList<>();
    private List<CartProduct> unavailableProducts = new ArrayList<>();
    private List<CartProduct> invalidProducts = new ArrayList<>();
    private List<CartMessage> productErrors = new ArrayList<>();
    private List<CartProduct> missingFields = new ArrayList<>();
    private JsonObject customerData;
    private boolean accountErrors;
    private PurchaseResult purchaseResult;
    private List<Credit> tickets = new ArrayList<>();

    public PaymentAppData getAppData() {
        return appData;
    }

    public boolean hasAppData() {
        return appData != null;
    }

    public BrowserData getBrowserData() {
        return browserData;
    }

    public boolean hasBrowserData() {
        return browserData != null;
    }

    public PaymentMethod getPayment() {
        return payment;
    }

    public List<CartProduct> getChangedProducts() {
        return changedProducts;
    }

    public boolean hasChangedProducts() {
        return changedProducts != null && !changedProducts.isEmpty();
    }

    public List<CartProduct> getUnavailableProducts() {
        return unavailableProducts;
    }

    public boolean hasUnavailableProducts() {
        return unavailableProducts != null && !unavailableProducts.isEmpty();
    }

    public List<CartProduct> getInvalidProducts() {
        return invalidProducts;
    }

    public boolean hasInvalidProducts() {
        return invalidProducts != null && !invalidProducts.isEmpty();
    }

    public List<CartMessage> getProductErrors() {
        return productErrors;
    }

    public boolean hasProductErrors() {
        return productErrors != null && !productErrors.isEmpty();
    }

    public List<CartProduct> getMissingFields() {
        return missingFields;
    }

    public JsonObject getCustomerData() {
        return customerData;
    }

    public PurchaseResult getPurchaseResult() {
        return purchaseResult;
    }

    public List<Credit> getTickets() {
        return tickets;
    }

    public boolean hasAccountErrors() {
        // True if the account error flag is set or any product lacks fields, so missing fields
        // alone count as an account error even when the flag is false.
        return accountErrors || (missingFields != null && !missingFields.isEmpty());
    }
}
