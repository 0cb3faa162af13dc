/*
 * Mutable holder for a payment's bulk reference, order id and price, read and written through
 * plain getters and setters.
 */
package dk.galbeto.sdk.model;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.math.BigDecimal;

public class Payment {

    public String bulkRef;
    public String orderId;
    public BigDecimal productPrice;

    public String getBulkRef() {
        return bulkRef;
    }

    public String getOrderId() {
        return orderId;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    /**
     * The NonNull and Size limits are lint hints only; nothing checks null or length at runtime,
     * and the public fields can be assigned directly.
     */
    public void setBulkRef(@NonNull @Size(max = 18) String bulkRef) {
        this.bulkRef = bulkRef;
    }

    public void setOrderId(@NonNull @Size(min = 1, max = 50) String orderId) {
        this.orderId = orderId;
    }

    public void setProductPrice(@NonNull BigDecimal productPrice) {
        this.productPrice = productPrice;
    }
}
