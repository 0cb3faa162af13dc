package de.rendavia.mticket.model.payment.app;

import java.math.BigDecimal;

/**
 * The payment in the MobilePay app: order and amount.
 */
public class MobilePayAppData extends PaymentAppData {

    private String orderId;
    private BigDecimal amount;
    private String merchantId;

    public String getOrderId() {
        return orderId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
