package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * An option of a push channel: a customer entry (its type and the customer id).
 */
public class HCISubscrChannelOption {
    @Expose
    private String customerType;

    @Expose
    private String customerId;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
