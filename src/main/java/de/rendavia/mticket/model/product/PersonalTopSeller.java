/*
 * Holds one entry of the customer's top-seller list: local id, backend key, customer code, rank
 * order, name and product identifier, plus the buy values and the next action kept as JSON
 * strings. getCartItem and getProduct parse those strings with the shared Gson on each call.
 * Unlike FavoriteProduct, it is not Parcelable.
 */
package de.rendavia.mticket.model.product;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.ticket.action.TicketAction;

/**
 * A product this customer buys often, as the backend ranks it, with the values they buy it with.
 */
public class PersonalTopSeller {

    /**
     * Stays -1 until setId assigns one.
     */
    private long id = -1;
    private String backendKey;
    private String customerCode;
    private int order;
    private String name;
    private ProductIdentifier productIdentifier;
    private String description;
    /**
     * Holds the CartProduct as JSON text that getCartItem parses. parametersHash is stored beside
     * it as given and is never computed here.
     */
    private String parameters;
    private String parametersHash;
    /**
     * Kept as a string; nothing in this class compares or parses it.
     */
    private String weight;
    private String nextActionType;
    private String nextAction;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBackendKey() {
        return backendKey;
    }

    public void setBackendKey(String backendKey) {
        this.backendKey = backendKey;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getParametersHash() {
        return parametersHash;
    }

    public void setParametersHash(String parametersHash) {
        this.parametersHash = parametersHash;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNextActionType() {
        return nextActionType;
    }

    public void setNextActionType(String nextActionType) {
        this.nextActionType = nextActionType;
    }

    public String getNextAction() {
        return nextAction;
    }

    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }

    /**
     * The cart product the customer buys it with.
     */
    public CartProduct getCartItem() {
        // Each call parses the JSON anew, so the returned object is a fresh copy and null
        // parameters give null; malformed JSON makes Gson throw.
        return parameters == null ? null : GsonProvider.getGson().fromJson(parameters, CartProduct.class);
    }

    /**
     * What buying it again does: the product and its values.
     */
    public TicketAction getProduct() {
        // Parses nextAction as a TicketAction whatever nextActionType holds, since nextActionType
        // is not consulted here; null nextAction gives null.
        return nextAction == null ? null : GsonProvider.getGson().fromJson(nextAction, TicketAction.class);
    }
}
